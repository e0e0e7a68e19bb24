/*
 * Sends HTTP POST requests for the app's account, address, wallet, payment, order, logistics,
 * feedback and message screens through one shared OkGoWrapper. Each public method copies its
 * arguments into an HttpParams set under fixed server field names, or passes no parameter set at
 * all. It then hands that set, a fixed endpoint URL, the response class to parse into and the
 * caller's Bean01Callback to the wrapper's post. Every method returns void, so results reach
 * callers only through the callback they supply. No state is kept between calls apart from the
 * wrapper reference, so the methods can be called in any order.
 */
package cn.ralvefen.otwooshop.mine;

import android.text.TextUtils;

import cn.ralvefen.commonlibrary.okgo.OkGoWrapper;
import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.otwooshop.base.BaseBean;
import cn.ralvefen.otwooshop.login.bean.ApplicationProgressBean;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.mine.bean.AboutUsBean;
import cn.ralvefen.otwooshop.mine.bean.AddressManagementBean;
import cn.ralvefen.otwooshop.mine.bean.ApplicationProgressDetailBean;
import cn.ralvefen.otwooshop.mine.bean.DiscountCouponBean;
import cn.ralvefen.otwooshop.mine.bean.Exprue8sBean;
import cn.ralvefen.otwooshop.mine.bean.HelpBean;
import cn.ralvefen.otwooshop.mine.bean.LogisticsInformationBean;
import cn.ralvefen.otwooshop.mine.bean.MessageBean;
import cn.ralvefen.otwooshop.mine.bean.MessageDetailBean;
import cn.ralvefen.otwooshop.mine.bean.MyCollectBean;
import cn.ralvefen.otwooshop.mine.bean.ObjectAnimatorBena;
import cn.ralvefen.otwooshop.mine.bean.OrderNoBean;
import cn.ralvefen.otwooshop.mine.bean.PayAliBean;
import cn.ralvefen.otwooshop.mine.bean.PaypalBean;
import cn.ralvefen.otwooshop.mine.bean.PersonalDatabean;
import cn.ralvefen.otwooshop.mine.bean.PublishTypeBean;
import cn.ralvefen.otwooshop.mine.bean.RechargeMoneyBean;
import cn.ralvefen.otwooshop.mine.bean.SaveImgBean;
import cn.ralvefen.otwooshop.mine.bean.SelectByUserIdBean;
import cn.ralvefen.otwooshop.mine.bean.ShopOrdersBean;
import cn.ralvefen.otwooshop.mine.bean.VersionBean;
import cn.ralvefen.otwooshop.mine.bean.WXbean;
import cn.ralvefen.otwooshop.mine.bean.WalletBean;
import cn.ralvefen.otwooshop.mine.bean.WalletMoneyBean;
import cn.ralvefen.otwooshop.utils.UserHelper;

import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.List;

/**
 * Callers reach this class only through get(), because the constructor is private; the single
 * instance lives in InstanceHolder.
 */
public class MineHttp {
    /**
     * Set once in the constructor and shared by every request method; every call in the class goes
     * through this one wrapper.
     */
    private 	final  OkGoWrapper mOkGoWrapper;

    /**
     * Private so that InstanceHolder creates the only instance; the wrapper is fetched here once
     * instead of on each request.
     */
    private MineHttp() {
        mOkGoWrapper = OkGoWrapper.instance();
    }

    /**
     * The JVM initializes InstanceHolder only on its first use, which is the first call here, so
     * the MineHttp is built lazily and every later call returns that same object.
     */
    public static MineHttp get() {
        return MineHttp.InstanceHolder.sInstance;
    }

    /**
     * 根据userId查询用户信息
     */
    public void selectByUserId(Bean01Callback<SelectByUserIdBean> callback){
        HttpParams params = new HttpParams();
        // The parameter set is sent empty, so no user id goes into the body even though the
        // endpoint name refers to one.
        mOkGoWrapper.post("http://www.market.example/api/userInfo/selectByUserId", null, params, SelectByUserIdBean.class, callback);
    }

  //退出登录
    public void loginOut(Bean01Callback<SendCodeBean> callback){
        HttpParams params = new HttpParams();
        mOkGoWrapper.post("http://www.market.example/api/user/loginOut", null, params, SendCodeBean.class, callback);
    }
    //获取用户信息
    public void getUsermessage(Bean01Callback<PersonalDatabean> callback){
        HttpParams params = new HttpParams();
        // Uses the same endpoint as selectByUserId but parses the reply into PersonalDatabean, so
        // the two methods give callers different views of one response.
        mOkGoWrapper.post("http://www.market.example/api/userInfo/selectByUserId", null, params, PersonalDatabean.class, callback);
    }
    // 存头像
    public void svaeImnage(String path,Bean01Callback<SaveImgBean> callback){
            HttpParams params = new HttpParams();
            // Creating the File does not check that the path exists; the wrapper receives whatever
            // file the path names.
            File file=new File(path);
           // Uses the same "files" key and upload endpoint as saveImages, which sends a list; this
           // method sends one file.
           params.put("files",file);
        mOkGoWrapper.post("http://www.market.example/api/upload", null, params, SaveImgBean.class, callback);
    }

    // 存资料
    public void svaeUsaeInfo(String headImgUrl ,String nickname, int sex, String birthday
    , String nationality,
                                      String email, String userSign,Bean01Callback<BaseBean> callback){
        HttpParams params = new HttpParams();
        // TextUtils.isEmpty is true for both null and "", so in either case the headImgUrl key is
        // left out. The remaining six fields are always put, whatever their values.
        if (!TextUtils.isEmpty(headImgUrl))
        params.put("headImgUrl",headImgUrl);
        params.put("nickname",nickname);
        params.put("sex",sex);
        params.put("birthday",birthday);
        params.put("nationality",nationality);
        params.put("email",email);
        params.put("userSign",userSign);
        mOkGoWrapper.post("http://www.market.example/api/userInfo/updateByUserPrimaryKey", null, params, BaseBean.class, callback);
    }

   //绑定手机号
    public void bindPhone(String phone,String code,Bean01Callback<BaseBean> callback){
        HttpParams params = new HttpParams();
        // The code is expected to come from a prior getCode call for the same phone; both values
        // go to the bind endpoint together.
        params.put("phone",phone);
        params.put("code",code);
        mOkGoWrapper.post("http://www.market.example/api/userInfo/updateBindPhone", null, params, BaseBean.class, callback);
    }
    //获取验证码
    public void getCode(String phone,Bean01Callback<BaseBean> callback){
        HttpParams params = new HttpParams();
        params.put("phone",phone);
        mOkGoWrapper.post("http://www.market.example/api/userInfo/sendCode", null, params, BaseBean.class, callback);
    }

  //获取地址
    public void getAddressList(int page,Bean01Callback<AddressManagementBean> callback){
        HttpParams params = new HttpParams();
        // Every paged method in this class fixes limit at 20, so callers choose only the page. For
        // example, page 2 here asks for the address entries of that page, at most 20 of them.
        params.put("page",page);
        params.put("limit",20);
        mOkGoWrapper.post("http://www.market.example/api/userAddress/selectUserAddressList", null, params, AddressManagementBean.class, callback);
    }
    //删除地址
    public void deleteAddress(String  userAddressId,Bean01Callback<BaseBean> callback){
        HttpParams params = new HttpParams();
        // Only the address id is sent, so the server must find the record from that id alone; the
        // same holds for updateIsDefault below.
        params.put("userAddressId",userAddressId);
        mOkGoWrapper.post("http://www.market.example/api/userAddress/deleteAddress", null, params, BaseBean.class, callback);
    }
    //修改默认地址
    public void updateIsDefault(String  userAddressId,Bean01Callback<BaseBean> callback){
        HttpParams params = new HttpParams();
        params.put("userAddressId",userAddressId);
        mOkGoWrapper.post("http://www.market.example/api/userAddress/updateIsDefault", null, params, BaseBean.class, callback);
    }
    //添加地址
    public void addAddress(String userName,String phone,String mailCode,String province
    ,String city,String zone,String addr,
                           int isDefault,Bean01Callback<BaseBean> callback){
        // isDefault is an int rather than a boolean, and the caller's value is passed through
        // unchecked.
        HttpParams params = new HttpParams();
        params.put("userName",userName);
        params.put("phone",phone);
        params.put("mailCode",mailCode);
        params.put("province",province);
        params.put("city",city);
        params.put("zone",zone);
        params.put("addr",addr);
        params.put("isDefault",isDefault);
        mOkGoWrapper.post("http://www.market.example/api/userAddress/insertAddress", null, params, BaseBean.class, callback);
    }
    //修改地址
    public void updataAddress(String  userAddressId,String userName,String phone,String mailCode
    ,String province
    ,String city,String zone,String addr,
                              int isDefault,Bean01Callback<BaseBean> callback){
        HttpParams params = new HttpParams();
        // Matches addAddress field for field, with userAddressId added first so the server knows
        // which record to overwrite.
        params.put("userAddressId",userAddressId);
        params.put("userName",userName);
        params.put("phone",phone);
        params.put("mailCode",mailCode);
        params.put("province",province);
        params.put("city",city);
        params.put("zone",zone);
        params.put("addr",addr);
        params.put("isDefault",isDefault);
        mOkGoWrapper.post("http://www.market.example/api/userAddress/updateAddress", null, params, BaseBean.class, callback);
    }

   // 获取用户余额
    public void getWallet(Bean01Callback<WalletMoneyBean> callback){
        // Passes null rather than an empty HttpParams, as getRechargeMoneylist, queryHelpList,
        // getAboutUs, updateVersion and getImg also do.
        mOkGoWrapper.post("http://www.market.example/api/userWallet/queryWalletMoney", null, null, WalletMoneyBean.class, callback);
    }
    // 明细
    public void getWalletlist(int page,Bean01Callback<WalletBean> callback){
        HttpParams params = new HttpParams();
        params.put("page",page);
        params.put("limit",20);
        mOkGoWrapper.post("http://www.market.example/api/walletDetail/queryWalletRecord", null, params, WalletBean.class, callback);
    }
    //优惠券列表
    public void getCouponBeanlist(int page,Bean01Callback<DiscountCouponBean> callback){
        HttpParams params = new HttpParams();
        params.put("page",page);
        params.put("limit",20);
        mOkGoWrapper.post("http://www.market.example/api/userCoupon/selectUserCoupon", null, params, DiscountCouponBean.class, callback);
    }
    // 获取充值列表
    public void getRechargeMoneylist(Bean01Callback<RechargeMoneyBean> callback){
        mOkGoWrapper.post("http://www.market.example/api/common/queryRechargeMoney", null, null, RechargeMoneyBean.class, callback);
    }

    // 手机端微信支付
    public 	void payWx(String money,String oredNo,int type,Bean01Callback<WXbean>callback){
        HttpParams params = new HttpParams();
        // money stays a String, so the caller's formatting of the amount reaches the server
        // unchanged.
        params.put("money",money);
      // An empty or null order number is left out entirely. For example, payWx("10", "", 1, cb)
      // sends only money and payType, while payWx("10", "A1", 1, cb) also sends orderNo.
      if (!TextUtils.isEmpty(oredNo))
        params.put("orderNo",oredNo);
        params.put("payType",type);
        mOkGoWrapper.post("http://www.market.example/api/h5/wxPay", null, params, WXbean.class, callback);
    }
    // 手机端支付宝支付
    public 	void payAli(String money,String oredNo,int type ,Bean01Callback<PayAliBean> callback){
        HttpParams params = new HttpParams();
        params.put("money",money);
       // Same rule as payWx: orderNo is sent only when non-empty, and the reply is parsed into
       // PayAliBean.
       if (!TextUtils.isEmpty(oredNo))
        params.put("orderNo",oredNo);
        params.put("payType",type);
        mOkGoWrapper.post("http://www.market.example/api/zfbRecharge/zfbPay", null, params, PayAliBean.class, callback);
    }
    // 余额支付
    public 	void balancePay(String money,String oredNo,String openId,Bean01Callback<SendCodeBean>callback){
        HttpParams params = new HttpParams();
        params.put("money",money);
        // Unlike payWx and payAli, orderNo is put even when it is empty or null, and openId is
        // added.
        params.put("orderNo",oredNo);
        params.put("openId",openId);
        mOkGoWrapper.post("http://www.market.example/api/goodsOrder/balancePay", null, params, SendCodeBean.class, callback);
    }
   //paypal支付
    public void paypalPay(String money,String oredNo,int type ,Bean01Callback<PaypalBean> callback){
        HttpParams params = new HttpParams();
        params.put("money",money);
        params.put("orderNo",oredNo);
        params.put("payType",type);
        // The currency is hard-coded, so every PayPal request from this method names USD
        // regardless of the money value.
        params.put("currency","USD");
        mOkGoWrapper.post("http://www.market.example/api/pay/paypalPay", null, params, PaypalBean.class, callback);
    }
    // paypal支付成功通知后台
    public 	void paypalSuccess(String goodsOrderNo,String chargeOrderNo ,Bean01Callback<BaseBean> callback){
        HttpParams params = new HttpParams();
        // Each of the two order numbers is sent only when non-empty. If both are empty, the
        // request goes out with an empty parameter set.
        if (!TextUtils.isEmpty(goodsOrderNo))
        params.put("goodsOrderNo",goodsOrderNo);
        if (!TextUtils.isEmpty(chargeOrderNo))
        params.put("chargeOrderNo",chargeOrderNo);
        mOkGoWrapper.post("http://www.market.example/api/pay/paypalSuccess", null, params, BaseBean.class, callback);
    }
// 发布列表
public void getPublishList(String status,int page,Bean01Callback<PublishTypeBean> callback){
        HttpParams params = new HttpParams();
        // status is a String here but an int in changeOrder; each is passed to its endpoint as
        // given.
        params.put("status",status);
        params.put("page",page);
        params.put("limit",20);
        mOkGoWrapper.post("http://www.market.example/api/userPublish/selectStatusUserPublish", null, params, PublishTypeBean.class, callback);
        }
    // 帮助列表
    public void queryHelpList(Bean01Callback<HelpBean> callback){
        mOkGoWrapper.post("http://www.market.example/api/common/queryHelpList", null, null, HelpBean.class, callback);
    }

    // 收藏列表
    public void getCollectList(int page,Bean01Callback<MyCollectBean> callback) {
       HttpParams params=new  HttpParams();
        params.put("page",page);
        params.put("limit",20);
        // Coordinates are read from UserHelper at the moment of the call, so the request carries
        // whatever location was stored last.
        params.put("userLng",UserHelper.get().getLng());
        params.put("userLat",UserHelper.get().getLat());
        mOkGoWrapper.post("http://www.market.example/api/collection/selectAllCollection", null, params, MyCollectBean.class, callback);
    }
// 取消收藏
    public void deleteCollection(String bId,Bean01Callback<BaseBean> callback){
       HttpParams params=new  HttpParams();
        // bId is the only field sent; the reply is parsed into BaseBean.
        params.put("bId",bId);
      mOkGoWrapper.post("http://www.market.example/api/collection/deleteCollectionById", null, params, BaseBean.class, callback);
    }

    //关于我们
    public void getAboutUs(Bean01Callback<AboutUsBean> callback){
        mOkGoWrapper.post("http://www.market.example/api/common/aboutUs", null, null, AboutUsBean.class, callback);
    }
    //上传图片
    public  void saveImages(List<File> file,Bean01Callback<SaveImgBean> callback){
        HttpParams  Params=new  HttpParams();
        // putFileParams attaches every file in the list under the single key "files", to the same
        // upload endpoint svaeImnage uses.
        Params.putFileParams("files",file);
        mOkGoWrapper.post("http://www.market.example/api/upload", null, Params, SaveImgBean.class, callback);
    }
  // 意见反馈
    public   void   suggestBack(int type, String content, String phone, String imgUrl,Bean01Callback<BaseBean> callback){
        HttpParams  Params=new  HttpParams();
        // type is an int chosen by the caller and is passed through unchecked.
        Params.put("type", type);
        Params.put("content", content);
        // imgUrl is a single String, so several uploaded images must already be joined by the
        // caller before this call.
        Params.put("imgUrl", imgUrl);
        Params.put("phone", phone);
        mOkGoWrapper.post("http://www.market.example/api/common/suggestBack", null, Params, BaseBean.class, callback);
    }
  //软件版本更新
    public  void  updateVersion(Bean01Callback<VersionBean> callback){
        mOkGoWrapper.post("http://www.market.example/api/common/updateVersion",null,null, VersionBean.class,callback);
    }
    // 订单列表
   public  void  getorderList(String status ,int page ,Bean01Callback<ShopOrdersBean> callback){
        HttpParams  Params=new  HttpParams();
       // A null or empty status leaves the key out, so the request carries only page and limit.
       if (!TextUtils.isEmpty(status))
        Params.put("status",status);
       Params.put("page",page);
       Params.put("limit",20);
        mOkGoWrapper.post("http://www.market.example/api/goodsOrder/orderList", null, Params, ShopOrdersBean.class, callback);
    }
  //取消 延长收货 等订单
    public void  changeOrder(String orderNo,int status,Bean01Callback<BaseBean> callback){
        HttpParams  Params=new  HttpParams();
        Params.put("orderNo",orderNo);
        // The int status selects which change is requested for the order; it is passed through
        // unchanged.
        Params.put("status",status);
        mOkGoWrapper.post("http://www.market.example/api/goodsOrder/changeOrder", null, Params, BaseBean.class, callback);
    }
   // 评价商品
    public  void  evaluateGoods(String orderId ,int evLevel, String evContent, String evaluatImgUrl, Bean01Callback<BaseBean> callback){
        HttpParams  Params=new HttpParams();
        // The parameter is named orderId but is sent under the key orderNo, which is the name the
        // endpoint receives.
        Params.put("orderNo",orderId);
        Params.put("evLevel",evLevel);
        Params.put("evContent",evContent);
        Params.put("evaluatImgUrl",evaluatImgUrl);
        mOkGoWrapper.post("http://www.market.example/api/goodsEvaluate/evaluateGoods", null, Params, BaseBean.class, callback);
    }

    // 获取订单详情
    public void   getOrderDetail(String orderNo,Bean01Callback<OrderNoBean> callback ){
        HttpParams  Params=new HttpParams();
        Params.put("orderNo",orderNo);
        mOkGoWrapper.post("http://www.market.example/api/goodsOrder/OrderDetail", null, Params, OrderNoBean.class, callback);
    }

    // 获取快递最新信息
     public void  getExpresslist(String orderNo,Bean01Callback<Exprue8sBean> callback){
        HttpParams Params=new HttpParams();
        // The order number is sent under the key "nu", the same key queryExpressMsg uses for its
        // nums argument.
        Params.put("nu",orderNo);
        mOkGoWrapper.post("http://www.market.example/api/express/queryExpressLastMsg", null, Params, Exprue8sBean.class, callback);
    }

    // 获取物流详情
    public  void   queryExpressMsg(String nums ,String comj,Bean01Callback<LogisticsInformationBean> callback){
        HttpParams Params=new HttpParams();
        Params.put("nu",nums);
        // comj is sent under the key "com" next to nu, so this query carries two fields where
        // getExpresslist carries one.
        Params.put("com",comj);
        mOkGoWrapper.post("http://www.market.example/api/express/queryExpressMsg", null, Params, LogisticsInformationBean.class, callback);
    }

    // 开屏图片
   public  void  getImg(Bean01Callback<ObjectAnimatorBena> callback){
        mOkGoWrapper.post("http://www.market.example/api/common/startPicture",null,null, ObjectAnimatorBena.class,callback);
    }

   // 入驻申请进度
public void  getAuditSchedule(int page,Bean01Callback<ApplicationProgressBean> callback){
        HttpParams Params=new HttpParams();
        // Paged like the other list calls, with the page size fixed at 20.
        Params.put("page",page);
        Params.put("limit",20);
        mOkGoWrapper.post("http://www.market.example/api/businessInfo/auditSchedule", null, Params, ApplicationProgressBean.class, callback);
    }
    // 入驻申请进度详情
    public void  auditScheduleDetail(String bId,Bean01Callback<ApplicationProgressDetailBean> callback){
        HttpParams Params=new HttpParams();
        Params.put("bId",bId);
        mOkGoWrapper.post("http://www.market.example/api/businessInfo/auditScheduleDetail", null, Params, ApplicationProgressDetailBean.class, callback);
    }
    //消息列表
    public void queryMyNoticeList(int page,Bean01Callback<MessageBean> callback){
        HttpParams Params=new HttpParams();
        Params.put("page",page);
        Params.put("limit",20);
        mOkGoWrapper.post("http://www.market.example/api/user/queryMyNoticeList", null, Params, MessageBean.class, callback);
    }
    // 消息详情
    public  void  queryNoticeDetail(int umId,Bean01Callback<MessageDetailBean> callback){
        HttpParams  Params=new HttpParams();
        // umId is an int here, while other ids in this class, such as bId and userAddressId, are
        // Strings.
        Params.put("umId",umId);
        mOkGoWrapper.post("http://www.market.example/api/user/queryNoticeDetail", null, Params, MessageDetailBean.class, callback);
    }
      //单例
    private static class InstanceHolder {
        /**
         * Built when InstanceHolder is first initialized, which happens on the first call to
         * get().
         */
        private static final MineHttp sInstance = new MineHttp();
    }
}
