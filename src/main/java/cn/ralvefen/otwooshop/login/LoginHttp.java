/*
 * Wraps the server's calls for login, registration and merchant sign-up. Each method puts its
 * arguments into form parameters and posts them through the shared OkGoWrapper, and the callback
 * gets the answer parsed into the named bean class. InstanceHolder creates the one instance
 * lazily. uploadImg takes an observer instead of a callback: it wraps the upload in an RxJava
 * Observable and subscribes the observer at once, so the request starts inside the call.
 */
package cn.ralvefen.otwooshop.login;

import android.content.Context;

import cn.ralvefen.commonlibrary.okgo.OkGoWrapper;
import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.otwooshop.login.bean.ImgBean;
import cn.ralvefen.otwooshop.login.bean.ProtocolBean;
import cn.ralvefen.otwooshop.login.bean.SelectCategoryListBean;
import cn.ralvefen.otwooshop.login.bean.SelectWordLangMapListBean;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.main.bean.LoginBean;

import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

public class LoginHttp {

    /**
     * Taken once in the constructor, so every call goes through the same wrapper.
     */
    private final OkGoWrapper mOkGoWrapper;

    private LoginHttp() {
        mOkGoWrapper = OkGoWrapper.instance();
    }

    /**
     * The holder class is loaded on the first call, and the JVM's class initialisation creates the
     * instance once, even when several threads call at the same time.
     */
    public static LoginHttp get() {
        return InstanceHolder.sInstance;
    }

    //登录
    public void login(String phone, String password, Bean01Callback<LoginBean> callback) {
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("password", password);
        // Returns before the request ends; the answer or the failure arrives only through the
        // callback.
        mOkGoWrapper.post("http://www.market.example/api/user/login", null, params, LoginBean.class, callback);
    }

    //微信登录
    public void wxLogin(String openId, String nickname, String headImgUrl, String sex, Bean01Callback<LoginBean> callback) {
        // Facebook login sends these same four fields and adds type.
        HttpParams params = new HttpParams();
        params.put("openId", openId);
        params.put("nickname", nickname);
        params.put("headImgUrl", headImgUrl);
        params.put("sex", sex);
        mOkGoWrapper.post("http://www.market.example/api/user/wxLogin", null, params, LoginBean.class, callback);
    }

    //facebook登录
    public void faceBookLogin(String openId, String nickname, String headImgUrl, String sex, String type, Bean01Callback<LoginBean> callback) {
        HttpParams params = new HttpParams();
        params.put("openId", openId);
        params.put("nickname", nickname);
        params.put("headImgUrl", headImgUrl);
        params.put("sex", sex);
        params.put("type", type);
        mOkGoWrapper.post("http://www.market.example/api/user/faceBookLogin", null, params, LoginBean.class, callback);
    }

    //服务条款
    public void getProtocol(int languageId, Bean01Callback<ProtocolBean> callback) {
        HttpParams params = new HttpParams();
        params.put("languageId", languageId);
        mOkGoWrapper.post("http://www.market.example/api/common/getProtocol", null, params, ProtocolBean.class, callback);
    }

    //获取验证码
    public void sendCode(String phone, Bean01Callback<SendCodeBean> callback) {
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        mOkGoWrapper.post("http://www.market.example/api/user/sendCode", null, params, SendCodeBean.class, callback);
    }

    //注册
    public void register(String phone, String code, String password, String country, Bean01Callback<SendCodeBean> callback) {
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        // The country argument is sent under the name nationality.
        params.put("nationality", country);
        mOkGoWrapper.post("http://www.market.example/api/user/register", null, params, SendCodeBean.class, callback);
    }

    //忘记密码
    public void forgetPassword(String phone, String code, String password, Bean01Callback<SendCodeBean> callback) {
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        mOkGoWrapper.post("http://www.market.example/api/user/forgetPassword", null, params, SendCodeBean.class, callback);
    }

    //所有行业类型
    public void selectCategoryList(Bean01Callback<SelectCategoryListBean> callback) {
        // Takes no arguments, so an empty parameter set is posted.
        mOkGoWrapper.post("http://www.market.example/api/businessInfo/selectCategoryList", null, new HttpParams(), SelectCategoryListBean.class, callback);
    }

    //服务区域
    public void selectWordLangMapList(Bean01Callback<SelectWordLangMapListBean> callback) {
        mOkGoWrapper.post("http://www.market.example/api/businessInfo/selectWordLangMapList", null, new HttpParams(), SelectWordLangMapListBean.class, callback);
    }

    //商家入驻
    public void insertBusinessInfo(String shortName, String fullName, int tradeId, String trade, String serviceArea,
                                   String shopHours, String contacts, String phone, String address, String longitude,
                                   String latitude, String unionCode, String busslicUrl, String shopHeadUrl,
                                   String shopInnerUrl, String idCardUrl, String bankCardUrl, String bankDeposit,
                                   String busslicNum, String payee, String bankCardNo, Bean01Callback<SendCodeBean> callback) {
        // tradeId is sent as a number and every other field as text, longitude and latitude
        // included.
        HttpParams params = new HttpParams();
        params.put("shortName", shortName);
        params.put("fullName", fullName);
        params.put("tradeId", tradeId);
        params.put("trade", trade);
        params.put("serviceArea", serviceArea);
        params.put("shopHours", shopHours);
        params.put("contacts", contacts);
        params.put("phone", phone);
        params.put("address", address);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("unionCode", unionCode);
        params.put("busslicUrl", busslicUrl);
        params.put("shopHeadUrl", shopHeadUrl);
        params.put("shopInnerUrl", shopInnerUrl);
        params.put("idCardUrl", idCardUrl);
        params.put("bankCardUrl", bankCardUrl);
        params.put("bankDeposit", bankDeposit);
        params.put("busslicNum", busslicNum);
        params.put("payee", payee);
        params.put("bankCardNo", bankCardNo);
        // The answer is parsed as a SendCodeBean, as for register and forgetPassword.
        mOkGoWrapper.post("http://www.market.example/api/businessInfo/insertBusinessInfo", null, params, SendCodeBean.class, callback);
    }

    /**
     * Uploads the pictures in one request and emits the answer once: data.imgPath holds their
     * URLs, joined by commas.
     */
    public void uploadImg(Context context, List<String> paths, Observer<ImgBean> observer) {
        // An empty list still sends the request, with no files.
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            files.add(new File(path));
        }
        HttpParams params = new HttpParams();
        // All files go in one multipart request, under the single key "files".
        params.putFileParams("files", files);
        // subscribe runs this lambda at once, so the post starts here. The observer then gets
        // either one onNext followed by onComplete, or onError with the failure's throwable.
        Observable.create((ObservableOnSubscribe<ImgBean>) emitter ->
                mOkGoWrapper.post("http://www.market.example/api/upload", null, params, ImgBean.class, new Bean01Callback<ImgBean>() {
                    @Override
                    public void onSuccess(ImgBean imgBean) {
                        emitter.onNext(imgBean);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        emitter.onError(tr);
                    }
                })).subscribe(observer);
    }

    /**
     * Holds the single instance, so it is built only when get() first runs.
     */
    private static class InstanceHolder {
        private static final LoginHttp sInstance = new LoginHttp();
    }
}
