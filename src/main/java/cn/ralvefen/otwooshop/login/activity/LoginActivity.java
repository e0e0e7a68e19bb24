/*
 * Signs the user in by phone and password, by WeChat authorization through UMeng, or by Facebook
 * login. Each route ends in a server login whose LoginBean is saved through UserHelper.
 * loginSuccess then queries map shops for the stored location and language. After that it connects
 * to RongCloud with the token from the login reply; a successful connection sets the IM user,
 * posts a sticky "initFragment" event and closes the screen. The saved token is cleared on entry.
 * The phone number from the last successful password login is remembered in preferences and
 * prefilled. Facebook results arrive through onActivityResult, which hands them to
 * callbackManager.
 */
package cn.ralvefen.otwooshop.login.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.PrefUtil;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.base.BaseBean;
import cn.ralvefen.otwooshop.login.LoginHttp;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.bean.LoginBean;
import cn.ralvefen.otwooshop.main.bean.QueryMapShopBean;
import cn.ralvefen.otwooshop.utils.UserHelper;

import com.bumptech.glide.Glide;
import com.ralvefen.dlcrongcloudlibrary.mInterface.ConnectCallback;
import com.ralvefen.dlcrongcloudlibrary.tool.DLCIMKitTools;
import com.ralvefen.dlcrongcloudlibrary.tool.DLCIMTools;
import com.ralvefen.dlcrongcloudlibrary.tool.PolymerizationSetting;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.garnotia.myutils.LogPlus;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    /**
     * Tag for the Facebook callback log lines.
     */
    private static final String TAG = LoginActivity.class.getName();


    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_forget_password)
    TextView mTvPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;
    @BindView(R.id.iv_facebook)
    ImageView mIvFacebook;
    @BindView(R.id.tv_title_third_login)
    TextView mTvTitleThirdLogin;
    /**
     * Set in initFacebook during onCreate; onActivityResult uses it, so it has to exist before any
     * Facebook result comes back.
     */
    private CallbackManager callbackManager;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //先清空token
        UserHelper.get().saveToken(null);

        // Setup order: title bar, localized texts, Facebook callback, then logo and app name.
        initTitleBar(mTitlebar);
        initTitleView();
        initFacebook();
        initView();

        // Only a successful password login writes this key; the "" default leaves the field empty,
        // and setSelection moves the cursor to the end of any prefilled number.
        String phoneStr = PrefUtil.getDefault().getString("phoneStr", "");
        mEtPhone.setText(phoneStr);
        mEtPhone.setSelection(mEtPhone.getText().toString().length());
    }

    private void initTitleView() {
        mTitlebar.setTitle(mLanguangeData.login.login);
        mEtPhone.setHint(mLanguangeData.register.enterMobileNo);
        mEtPassword.setHint(mLanguangeData.login.enterPassword);
        mBtnLogin.setText(mLanguangeData.login.login);
        mTvRegister.setText(mLanguangeData.login.register);
        mTvPassword.setText(mLanguangeData.login.forgetPassword);
        mTvTitleThirdLogin.setText(mLanguangeData.login.thirdPartyLogin);
    }

    /**
     * Registers the Facebook result handler on a new CallbackManager; the handler fires only when
     * onActivityResult passes a result on to that manager.
     */
    private void initFacebook() {
        // 1. 创建一个回调管理者
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(
                callbackManager,
                new FacebookCallback<LoginResult>() {
                    // loginResult : 登录的结果集, 包含token , 与userID
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // 2. 登录成功之后的操作
                        Log.e(TAG, "登录成功");
                        Profile profile = null;
                        AccessToken accessToken = null;
                        profile = Profile.getCurrentProfile();
                        accessToken = AccessToken.getCurrentAccessToken();
                        // Proceeds only when both the current profile and the access token are
                        // present; otherwise a successful Facebook login does nothing further.
                        if (profile != null & accessToken != null) {
                            String id = profile.getId();
                            String name = profile.getName();
                            // Requests a 150 by 150 profile picture URI as the avatar; the sex
                            // argument is passed empty.
                            Uri uri = profile.getProfilePictureUri(150, 150);
                            String picture_path = uri.toString();
                            facebookLogin(id, name, picture_path, "", "fackbook");
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 3. 取消登录的操作
                        Log.e(TAG, "登录取消");
                    }

                    @Override
                    public void onError(FacebookException e) {
                        // 4. 登录异常
                        Log.e(TAG, "登录错误");
                    }
                });
    }

    /**
     * The server call receives the fixed value "4" along with the profile id, name, avatar and
     * sex.
     */
    private void facebookLogin(String id, String name, String avatar, String sex, String fackbook) {
        LoginHttp.get().faceBookLogin(id, name, avatar, sex, "4", new Bean01Callback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                // User info is saved before loginSuccess because the shop query reads location and
                // language from UserHelper, and the IM setup reads nickname and cover from it.
                UserHelper.get().saveUserInfo(loginBean);
                loginSuccess(loginBean.data.userInfo.rongCloudToken);
                showToast(loginBean.msg);
                finish();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
            }
        });
    }

    private void initView() {
        // Loads the bundled logo through Glide; the company name comes from the Home language
        // section.
        Glide.with(this).load(R.mipmap.logo_icon).into(mIvLogo);
        mTvCompanyName.setText(mLanguangeData.Home.appName);
    }

    @OnClick({R.id.btn_login, R.id.tv_forget_password, R.id.tv_register, R.id.iv_wechat, R.id.iv_facebook})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_forget_password:
                startActivity(ForgotPasswordActivity.class);
                break;
            case R.id.tv_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.iv_wechat:
                // Asks UMeng for WeChat user info; the outcome is delivered to umAuthListener.
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.iv_facebook:
                // Requests only the public_profile permission; the result returns through
                // onActivityResult to the handler registered in initFacebook.
                LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("public_profile"));
                break;
        }
    }

    /**
     * Receives the WeChat authorization outcome; only onComplete goes on to a server login, and
     * errors or cancels just show a toast.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogPlus.e("授权开始");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Every returned key and value is logged before the needed fields are read by name.
            logData(data);
            String openid = data.get("openid");
            String name = data.get("name");
            String unionid = data.get("unionid");
            String profile_image_url = data.get("profile_image_url");
            String sexStr = data.get("gender");
            // Every branch is empty, so all platforms continue the same way.
            switch (platform) {
                case QQ:
                    break;
                case WEIXIN:
                    break;
                case SINA:
                    break;
            }

            showWaitingDialog(mLanguangeData.other.pleaseWait, false);
            String sex="";
            // A gender of "男" maps to "1"; any other value, including a missing one (null), maps
            // to "2".
            if ("男".equals(sexStr)) {
                sex = "1";
            }else {
                sex = "2";
            }
            wxLogin(openid, name, profile_image_url, sex);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            showOneToast(mLanguangeData.login.authorizationFailed);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), mLanguangeData.login.deauthorization, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * On failure the waiting dialog is dismissed so the user can try again.
     */
    private void wxLogin(String openid, String name, String profile_image_url, String sexStr) {
        showWaitingDialog(mLanguangeData.other.pleaseWait, true);
        LoginHttp.get().wxLogin(openid, name, profile_image_url, sexStr, new Bean01Callback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                UserHelper.get().saveUserInfo(loginBean);
                loginSuccess(loginBean.data.userInfo.rongCloudToken);
                showToast(loginBean.msg);
                finish();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                dismissWaitingDialog();
            }
        });
    }

    private void logData(Map<String, String> data) {
        // The map is typed Map<String, String>, so the String casts on raw entries always hold.
        Iterator iter = data.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            String val = (String) entry.getValue();
            LogPlus.e("第三方数据 = Key = " + key + ", Value = " + val);
        }
    }

    /**
     * 监听facebook 登录的回调
     * 需要重写 Activity 的 onActivityResult(int requestCode, int resultCode, Intent data)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this hand-off the Facebook callback registered in initFacebook would never
        // receive the login result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void login() {
        // Both fields are trimmed, so whitespace-only input is rejected; phone is checked before
        // password.
        String phoneStr = mEtPhone.getText().toString().trim();
        String passwordStr = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            showToast(mLanguangeData.forgetPassword.enterMobileNo);
            return;
        } else if (TextUtils.isEmpty(passwordStr)) {
            showToast(mLanguangeData.login.enterPassword);
            return;
        }

        LoginHttp.get().login(phoneStr, passwordStr, new Bean01Callback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                //保存用户信息
                UserHelper.get().saveUserInfo(loginBean);
                // The phone number is stored only after the server accepts the login, and the next
                // onCreate prefills it.
                PrefUtil.getDefault().saveString("phoneStr", phoneStr);
                loginSuccess(loginBean.data.userInfo.rongCloudToken);
                showToast(loginBean.msg);
                finish();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
            }
        });
    }

    private void loginSuccess(String rongToken) {
        // The IM connection is started only after the shop query succeeds; if the query fails, the
        // toast is the only result and RongCloud is not connected.
        MainHttp.get().queryMapShop(UserHelper.get().getLng(), UserHelper.get().getLat(), UserHelper.get().getLanguageId(), "","", new Bean01Callback<QueryMapShopBean>() {
            @Override
            public void onSuccess(QueryMapShopBean queryMapShopBean) {
                connectRongIm(rongToken);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
            }
        });

    }

    /**
     * 连接融云
     */
    private void connectRongIm(String rongToken) {
        // With no RongCloud token the screen closes without an IM connection; the callers also
        // call finish right after loginSuccess.
        if (TextUtils.isEmpty(rongToken)) {
            finish();
        } else {
            DLCIMTools.getInstance(getActivity()).connect(rongToken, new ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    // An invalid or expired token is only logged, and nothing else is shown to the
                    // user.
                    Log.e("print", "融云token错误或过期 ");
                }

                @Override
                public void onSuccess(String userid) {
                    // The IM user is built from the connected id plus the nickname and cover saved
                    // by saveUserInfo earlier.
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(userid, UserHelper.get().getNickname(), Uri.parse(UserHelper.get().getUserCover())));
                    BaseBean baseBean = new BaseBean();
                    baseBean.msg = "initFragment";
                    // Posted as sticky so that a subscriber that registers after this screen
                    // closes still gets the "initFragment" message.
                    EventBus.getDefault().postSticky(baseBean);
                    finish();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    showOneToast(errorMsg);
                }
            });
        }
    }

    /**
     * Builds a PolymerizationSetting with private, group, chatroom and discussion all set to
     * false, opens the RongCloud conversation list with it, and closes this screen.
     */
    private void startMainActivity() {
        PolymerizationSetting polymerizationSetting = new PolymerizationSetting();
        polymerizationSetting.setPrivate(false);
        polymerizationSetting.setGroup(false);
        polymerizationSetting.setChatroom(false);
        polymerizationSetting.setDiscussion(false);
        DLCIMKitTools.getInstance(getActivity()).startConversationList(polymerizationSetting);
        finish();
    }
}
