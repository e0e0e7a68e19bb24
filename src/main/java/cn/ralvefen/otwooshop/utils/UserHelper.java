/*
 * Keeps the logged-in user's profile in memory as one UserInfo object and persists it as a JSON
 * record under `USER_INFO` in the default PrefUtil store. Setters update the object, most also
 * write a separate plain key, and then rewrite the JSON. Getters fall back either to reloading the
 * JSON when a field is null or zero, or to reading the separate key. `logout` clears the profile,
 * saves it, then logs out of RongIM.
 */
package cn.ralvefen.otwooshop.utils;

import android.support.annotation.NonNull;

import cn.ralvefen.commonlibrary.utils.PrefUtil;
import cn.ralvefen.otwooshop.main.bean.LoginBean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import io.rong.imkit.RongIM;

public class UserHelper {
    private static UserHelper instance = new UserHelper();

    private final Gson mGson;
    private UserInfo mUserInfo;

    private static final String USER_INFO = "user_info";
    private static final String TOKEN = "token";
    private static final String CITY = "City";
    private static final String NICKNAME = "Nickname";
    private static final String USERCOVER = "USERCOVER";
    private static final String LANGUAGE_FILENAME = "language_filename";
    private static final String LANGUAGE_id = "language_id";
    private static final String PHONE = "phone";


    private UserHelper() {
        // Nulls are serialized, so fields cleared by reset are written out explicitly.
        this.mGson = new GsonBuilder().serializeNulls().create();
        loadUserInfoFromFile();
        // If nothing is stored or the JSON fails to parse, an empty object is used so getters
        // never meet a null mUserInfo.
        if (mUserInfo == null) {
            mUserInfo = new UserInfo();
        }
    }

    public static UserHelper get() {
        return instance;
    }

    /**
     * 保存登录后的用户信息
     */
    public void saveUserInfo(LoginBean loginBean) {
        // The record is rewritten even when the login data carried no user info and nothing
        // changed.
        mUserInfo.updateFrom(loginBean);
        saveUserInfoToFile();
    }

    private void saveUserInfoToFile() {
        final String infoStr = mGson.toJson(mUserInfo);
        PrefUtil.getDefault().putString(USER_INFO, infoStr).apply();
    }

    private void loadUserInfoFromFile() {
        final String infoStr = PrefUtil.getDefault().getString(USER_INFO, "");

        try {
            // A null result leaves the current object untouched.
            UserInfo userInfo = mGson.fromJson(infoStr, UserInfo.class);
            if (userInfo != null) {
                mUserInfo = userInfo;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    public void logout() {
        // `reset` leaves the language fields, `userType`, and the stored coordinates in place, so
        // these survive logout.
        mUserInfo.reset();
        saveUserInfoToFile();
        RongIM.getInstance().logout();
    }

    /**
     * Reloading replaces the whole object with the last saved record; because every setter saves
     * at once, the two normally agree.
     */
    private void checkEmptyAndLoad(Object obj) {
        if (obj == null) {
            loadUserInfoFromFile();
        }
    }

    private void checkEmptyAndLoad(int num) {
        // Zero counts as unset, so a stored zero triggers a reload on every call.
        if (num == 0) {
            loadUserInfoFromFile();
        }
    }

    private void checkEmptyAndLoad(float num) {
        if (num == 0) {
            loadUserInfoFromFile();
        }
    }

    @NonNull
    private static String returnNotNull(String string) {
        return string == null ? "" : string;
    }

    public String getId() {
        // Example: if id is null and the saved record has none either, the reload changes nothing
        // and "" is returned.
        checkEmptyAndLoad(mUserInfo.id);

        return returnNotNull(mUserInfo.id);
    }


    public String getNickname() {
        checkEmptyAndLoad(mUserInfo.nickname);

        return returnNotNull(mUserInfo.nickname);
    }


    public String getUserCover() {
        checkEmptyAndLoad(mUserInfo.userCover);

        return returnNotNull(mUserInfo.userCover);
    }


    public void saveUserCover(String userCover) {
        mUserInfo.userCover = returnNotNull(userCover);

        // This writes the separate USERCOVER key and also rewrites the JSON record under USER_INFO.
        saveString(USERCOVER, userCover);
        saveUserInfoToFile();
    }

    public void saveNickname(String userNickname) {
        mUserInfo.nickname = returnNotNull(userNickname);

        saveString(NICKNAME, userNickname);
        saveUserInfoToFile();
    }


    public void saveCity(String city) {
        mUserInfo.city = returnNotNull(city);

        saveString(CITY, city);
        saveUserInfoToFile();
    }


    public String getCity() {
        checkEmptyAndLoad(mUserInfo.city);

        return returnNotNull(mUserInfo.city);
    }


    public String getRongToken() {
        checkEmptyAndLoad(mUserInfo.rongCloudToken);

        return returnNotNull(mUserInfo.rongCloudToken);
    }

    public void saveToken(String token) {
        // Memory holds "" for a null token, while the separate `TOKEN` key receives the raw value.
        mUserInfo.token = returnNotNull(token);

        saveString(TOKEN, token);
        saveUserInfoToFile();
    }


    public String getToken() {
        // Falls back to the separate `TOKEN` key rather than the JSON record; returns "" when
        // neither holds a value.
        if (mUserInfo.token == null) {
            mUserInfo.token = getString(TOKEN, "");
        }

        return mUserInfo.token;
    }

    public void saveLanguageFileName(String filename, int id) {
        mUserInfo.languageFileName = returnNotNull(filename);
        mUserInfo.languageId = id;

        saveString(LANGUAGE_FILENAME, filename);
        saveInt(LANGUAGE_id, id);
        saveUserInfoToFile();
    }

    public String getLanguageFileName() {
        if (mUserInfo.languageFileName == null) {
            mUserInfo.languageFileName = getString(LANGUAGE_FILENAME, "");
        }

        return mUserInfo.languageFileName;
    }


    public int getLanguageId() {
        // A language id of 0 is treated as unset and re-read from the `LANGUAGE_id` key, which
        // also defaults to 0.
        if (mUserInfo.languageId == 0) {
            mUserInfo.languageId = getInt(LANGUAGE_id, 0);
        }

        return mUserInfo.languageId;
    }

    public void savePhone(String phone) {
        mUserInfo.phone = returnNotNull(phone);

        saveString(PHONE, phone);
        saveUserInfoToFile();
    }


    public String getPhone() {
        if (mUserInfo.phone == null) {
            mUserInfo.phone = getString(PHONE, "");
        }

        return mUserInfo.phone;
    }


    /**
     * Longitude comes first in the parameters; coordinates live only in the JSON record, and null
     * values stay null in memory while the getters report "".
     */
    public void saveLatlon(String lng, String lat) {
        mUserInfo.userLat = lat;
        mUserInfo.userLng = lng;
        saveUserInfoToFile();
    }

    public String getLat() {
        return mUserInfo.userLat == null ? "" : mUserInfo.userLat;
    }

    public String getLng() {
        return mUserInfo.userLng == null ? "" : mUserInfo.userLng;
    }


    /**
     * Thin wrappers over the default PrefUtil store; the keys they write sit outside the JSON
     * record.
     */
    private void saveInt(String key, int value) {
        PrefUtil.getDefault().saveInt(key, value);
    }

    private int getInt(String key, int defValue) {
        return PrefUtil.getDefault().getInt(key, defValue);
    }

    private void saveLong(String key, long value) {
        PrefUtil.getDefault().saveLong(key, value);
    }

    private long getLong(String key, long defValue) {
        return PrefUtil.getDefault().getLong(key, defValue);
    }

    private void saveFloat(String key, float value) {
        PrefUtil.getDefault().saveFloat(key, value);
    }

    private float getFloat(String key, float defValue) {
        return PrefUtil.getDefault().getFloat(key, defValue);
    }

    private void saveString(String key, String value) {
        PrefUtil.getDefault().saveString(key, value);
    }

    private String getString(String key, String defValue) {
        return PrefUtil.getDefault().getString(key, defValue);
    }

    private void saveBoolean(String key, boolean value) {
        PrefUtil.getDefault().saveBoolean(key, value);
    }

    private boolean getBoolean(String key, boolean defValue) {
        return PrefUtil.getDefault().getBoolean(key, defValue);
    }


    /**
     * Mapped by Gson through its field names, so renaming a field stops older saved records from
     * filling it.
     */
    public static class UserInfo {
        private String token;
        private String id;
        private String nickname;
        private String userCover;
        private String phone;
        private String openId;
        private String qrCode;
        private String sex;
        private String email;
        private String nationality;
        private String birthday;
        private String userSign;
        private String rongCloudId;
        private String rongCloudToken;
        private int userType;
        private String city;
        private String userLng;
        private String userLat;
        private int language;
        // 国际化文件名
        private String languageFileName;
        // 国际化id
        private int languageId;

        public void updateFrom(LoginBean loginBean) {
            LoginBean.DataBean.UserInfoBean userInfo = loginBean.data.userInfo;
            if (userInfo != null) {
                // Login always sets the token to "1", which is the non-empty value RongImManager
                // checks before looking up profiles.
                token = "1";
                id = String.valueOf(userInfo.userId);
                nickname = userInfo.nickname;
                userCover = userInfo.headImgUrl;
                phone = userInfo.phone;
                openId = userInfo.openId;
                qrCode = userInfo.qrCode;
                sex = userInfo.sex;
                email = userInfo.email;
                nationality = userInfo.nationality;
                birthday = userInfo.birthday;
                userSign = userInfo.userSign;
                rongCloudId = userInfo.rongCloudId;
                rongCloudToken = userInfo.rongCloudToken;
                // City, coordinates and language fields are not touched by login data.
                userType = userInfo.userType;
            }
        }

        public void reset() {
            token = null;
            id = null;
            nickname = null;
            userCover = null;
            phone = null;
            openId = null;
            qrCode = null;
            sex = null;
            email = null;
            nationality = null;
            birthday = null;
            userSign = null;
            rongCloudId = null;
            rongCloudToken = null;
            city = null;
        }
    }

    /**
     * 标记语言状态
     */
    public void saveLanguageStatus(int language) {
        // Stored only inside the JSON record, with no separate key.
        mUserInfo.language = language;
        saveUserInfoToFile();
    }

    /**
     * 获得语言状态
     */
    public int getLanguageStatus() {
        // A status of 0 cannot be told apart from unset, so it forces a reload of the JSON each
        // time.
        checkEmptyAndLoad(mUserInfo.language);
        return mUserInfo.language;
    }
}
