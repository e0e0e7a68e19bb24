/*
 * Runs a single-product "buy now" checkout. The goods passed in the Intent fill a one-row goods
 * list, and a second list offers four payment methods. The pay button first posts the order as
 * JSON, then charges the order number the server returns through balance, WeChat, Alipay or
 * PayPal. Each route ends in paySuccess or payFailure; WeChat results arrive through EventBus and
 * PayPal results through onActivityResult. The coupon picked in CouponDialog is kept in
 * mCouponBean and in the row's coupon string, and both the order body and the charged amount read
 * it.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.PrefUtil;
import cn.ralvefen.dlcpaymodule.alipay.AliPayHelper;
import cn.ralvefen.dlcpaymodule.alipay.AliPayResult;
import cn.ralvefen.dlcpaymodule.wechat.WXPayResult;
import cn.ralvefen.otwooshop.Information;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.base.BaseBean;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.adapter.BuyNowIndoorAdapter;
import cn.ralvefen.otwooshop.main.bean.AddGoodsOrderByIdBean;
import cn.ralvefen.otwooshop.main.bean.GoodsDetailsBean;
import cn.ralvefen.otwooshop.main.bean.QueryUserCouponByBIdBean;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.activity.MyServiceActivity;
import cn.ralvefen.otwooshop.mine.bean.PayAliBean;
import cn.ralvefen.otwooshop.mine.bean.PaypalBean;
import cn.ralvefen.otwooshop.mine.bean.WXbean;
import cn.ralvefen.otwooshop.shopcar.adapter.PayAdapter;
import cn.ralvefen.otwooshop.shopcar.bean.NewBuyNowBean;
import cn.ralvefen.otwooshop.shopcar.bean.PayStyleBean;
import cn.ralvefen.otwooshop.utils.BigDecimalUtil;
import cn.ralvefen.otwooshop.weight.CouponDialog;
import cn.ralvefen.otwooshop.weight.SpacesItemDecoration;
import cn.ralvefen.paypalservice.PaypalInf;
import cn.ralvefen.paypalservice.PaypalResult;
import cn.ralvefen.paypalservice.PaypalService;

import com.ralvefen.dlcrongcloudlibrary.tool.DLCIMKitTools;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyNowIndoorActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.recyclerview_pay)
    RecyclerView mRecyclerviewPay;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.tv_title_pay_type)
    TextView mTvTitlePayType;
    private BuyNowIndoorAdapter mBuyNowAdapter;
    private PayAdapter mPayAdapter;
    /**
     * Order type taken from the launching Intent; -1 when the extra is absent. It is copied into
     * the order body unchanged.
     */
    private int mOrderType;
    private GoodsDetailsBean.DataBean mData;
    private String orderNo;
    /**
     * Coupon chosen in CouponDialog; null means no coupon, and transformNewBuyNowBean then leaves
     * couponId unset and skips the discount.
     */
    private QueryUserCouponByBIdBean.DataBean mCouponBean;
    private CouponDialog mCouponDialog;
    /**
     * 微信支付api
     */
    private IWXAPI mIWXAPI;
    /**
     * PayPal order number, kept so onActivityResult can confirm this order once the PayPal screen
     * returns.
     */
    private String mOrderNo;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_buy_now_indoor;
    }

    /**
     * Order matters here: both recycler setups create the adapters, so they must run before
     * initPayData and initData fill them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitleBar(mTitlebar);
        initTitleView();

        initwx();
        resolveIntent();

        initPayRecycler();
        initGoodsRecycler();

        initPayData();
        initData();
    }

    /**
     * Registers with EventBus here, and onDestroy unregisters, so onMessageEvent can receive
     * WeChat results while the screen is alive.
     */
    private void initwx() {
        mIWXAPI = WXAPIFactory.createWXAPI(this, Information.WeChatAppkey);
        mIWXAPI.registerApp(Information.WeChatAppkey);
        EventBus.getDefault().register(this);

    }

    /**
     * Handles a WXPayResult on the main thread. Error code 0 counts as paid; any other code takes
     * the failure path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXPayResult result) {
        dismissWaitingDialog();
        Log.e("TAG", "wxpay");
        if (result.getErrCode() == 0) {
            paySuccess();
        } else {
            payFailure(mLanguangeData.buyImmediately.payFail);
        }
    }

    private void initTitleView() {
        mTitlebar.setTitle(mLanguangeData.buyImmediately.buyImmediately);
        mTvTitlePayType.setText(mLanguangeData.buyImmediately.selectPayMethod);
    }

    /**
     * 传入参数
     */
    public static Intent getNewIntent(Context context, GoodsDetailsBean.DataBean data, int orderType) {
        // The extra keys "data" and "orderType" must match the ones resolveIntent reads back. The
        // goods bean travels as a Serializable.
        Intent intent = new Intent(context, BuyNowIndoorActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("orderType", orderType);
        return intent;
    }

    /**
     * The cast expects the Serializable put in by getNewIntent.
     */
    private void resolveIntent() {
        mData = (GoodsDetailsBean.DataBean) getIntent().getSerializableExtra("data");
        mOrderType = getIntent().getIntExtra("orderType", -1);
    }

    /**
     * The goods list always holds exactly this one bean. onViewClicked and transformNewBuyNowBean
     * depend on that and read position 0.
     */
    private void initData() {
        ArrayList<GoodsDetailsBean.DataBean> dataBeans = new ArrayList<>();
        dataBeans.add(mData);
        mBuyNowAdapter.setNewData(dataBeans);
    }

    /**
     * The first constructor argument is the pay-type code that onViewClicked switches on and that
     * the order body records: 1 WeChat, 2 Alipay, 0 balance, 3 PayPal.
     */
    private void initPayData() {
        ArrayList<PayStyleBean> payList = new ArrayList<>();
        payList.add(new PayStyleBean(1,null, R.mipmap.ic_weixin, mLanguangeData.other.wechatPay));
        payList.add(new PayStyleBean(2, null,R.mipmap.pay_zhifubao, mLanguangeData.other.Alipay));
        payList.add(new PayStyleBean(0, null,R.mipmap.ic_yue, mLanguangeData.other.BalancePay));
        payList.add(new PayStyleBean(3, null,R.mipmap.ic_paypal, "paypal"));

        mPayAdapter.setNewData(payList);
    }

    private void initGoodsRecycler() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //间距
        mRecyclerview.addItemDecoration(new SpacesItemDecoration(20));
        mRecyclerview.setNestedScrollingEnabled(false);
        mBuyNowAdapter = new BuyNowIndoorAdapter(this);
        mRecyclerview.setAdapter(mBuyNowAdapter);
        // Row callbacks: picking a coupon changes that row's coupon amount, and contacting the
        // shop opens a chat using the shop fields of mData.
        mBuyNowAdapter.setOnBuyNowAdapterListener(new BuyNowIndoorAdapter.OnBuyNowAdapterListener() {
            @Override
            public void clickCoupon(int position, String itemSumPrice) {
                //选择优惠券
                mCouponDialog = new CouponDialog(getActivity());
                // Each click builds a new dialog and feeds it the row's price and shop id, so the
                // coupons listed match this purchase.
                mCouponDialog.setData(1,itemSumPrice,mBuyNowAdapter.getData().get(position).bId);
                mCouponDialog.setOnCouponDialogListener(new CouponDialog.OnCouponDialogListener() {
                    @Override
                    public void selectCoupon(int postion) {
                        // Keeps the chosen coupon for the order body. The row's coupon string is
                        // passed through add with "0" at scale 2, so the amount goes into later
                        // price maths at two decimals.
                        mCouponBean = mCouponDialog.getData().get(postion);
                        mBuyNowAdapter.getData().get(position).coupon = BigDecimalUtil.add(mCouponDialog.getData().get(postion).couponPrice, "0",2);
                        mBuyNowAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void btnClick() {
                        // Cancelling the coupon clears both places it lives, the bean and the row
                        // string, so neither the order nor the charge keeps a discount.
                        mCouponBean = null;
                        mBuyNowAdapter.getData().get(position).coupon="0";
                        mBuyNowAdapter.notifyDataSetChanged();
                    }
                });
                mCouponDialog.show();
            }

            @Override
            public void clickDelivery(int position) {
                //配送
            }

            @Override
            public void clickContactShop(int position) {
                //联系商家
                DLCIMKitTools.getInstance(getActivity()).startConversation(1, mData.rongCloudId, mData.shortName);
            }
        });
    }

    /**
     * The adapter must exist before initPayData, which calls setNewData on it.
     */
    private void initPayRecycler() {
        mRecyclerviewPay.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(this,
                        DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_decoration_line));
        mRecyclerviewPay.addItemDecoration(dividerItemDecoration);
        mPayAdapter = new PayAdapter(this);
        mRecyclerviewPay.setAdapter(mPayAdapter);
    }

    /**
     * Checkout runs in two steps: create the order, then charge it. The payment call runs only
     * inside onSuccess of addGoodsOrderById, because its response data is the order number to
     * charge.
     */
    @OnClick(R.id.btn_pay)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //立即支付

            case R.id.btn_pay:
                // The selected pay style decides both the payType written into the order and which
                // payment branch runs afterwards.
                final PayStyleBean selectBean = mPayAdapter.getSelectBean();
                // Position 0 is the only row, as set by initData.
                final GoodsDetailsBean.DataBean dataBean = mBuyNowAdapter.getData().get(0);

                //转换参数，调用接口
                final List<NewBuyNowBean> newBuyNowBeans = transformNewBuyNowBean(dataBean, selectBean);
                Gson gson = new Gson();
                // The body is a JSON array of NewBuyNowBean, with a single element for one
                // product.
                String jsonArray = gson.toJson(newBuyNowBeans);
                showWaitingDialog("", true);
                MainHttp.get().addGoodsOrderById(jsonArray, null, 2, new Bean01Callback<AddGoodsOrderByIdBean>() {
                    @Override
                    public void onSuccess(AddGoodsOrderByIdBean addGoodsOrderByIdBean) {
                        // Every branch charges the same amount: unit price times quantity, minus
                        // the row's coupon, at scale 2. For example, itemSumPrice "12.5" with
                        // number 2 gives "25.0", and the coupon is then subtracted from that.
                        switch (selectBean.payType) {
                            //余额支付

                            case 0:
                                // The balance branch closes the waiting dialog only on failure. On
                                // success, paySuccess leaves the screen.
                                MineHttp.get().balancePay(BigDecimalUtil.subNotBelowZero(String.valueOf(Double.valueOf(dataBean.itemSumPrice) * dataBean.number), dataBean.coupon, 2), addGoodsOrderByIdBean.data, null, new Bean01Callback<SendCodeBean>() {
                                    @Override
                                    public void onSuccess(SendCodeBean sendCodeBean) {
                                        paySuccess();
                                    }

                                    @Override
                                    public void onFailure(String message, Throwable tr) {
                                        payFailure(message);
                                        dismissWaitingDialog();
                                    }
                                });
                                break;
                            //微信支付
                            case 1:
                                wxPay(BigDecimalUtil.subNotBelowZero(String.valueOf(Double.valueOf(dataBean.itemSumPrice) * dataBean.number), dataBean.coupon, 2), addGoodsOrderByIdBean.data,1);
                                break;
                            //支付宝支付
                            case 2:
                                Alipay(BigDecimalUtil.subNotBelowZero(String.valueOf(Double.valueOf(dataBean.itemSumPrice) * dataBean.number), dataBean.coupon, 2), addGoodsOrderByIdBean.data,1);
                                break;
                            //paypal
                            case 3:
                                paypal(BigDecimalUtil.subNotBelowZero(String.valueOf(Double.valueOf(dataBean.itemSumPrice) * dataBean.number), dataBean.coupon, 2), addGoodsOrderByIdBean.data,1);
                                break;
                        }
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        showToast(message);
                        dismissWaitingDialog();
                    }
                });
                break;
        }
    }

    /**
     * Asks the server to register the PayPal payment first. Only on success does it open the
     * PayPal flow, whose outcome comes back in onActivityResult.
     */
    private void paypal(String money, String orderNo,int payType) {
        // Saved before the request so onActivityResult knows which order to confirm.
        mOrderNo = orderNo;
        showWaitingDialog("",true);
        MineHttp.get().paypalPay(money, orderNo, payType, new Bean01Callback<PaypalBean>() {
            @Override
            public void onSuccess(PaypalBean sendCodeBean) {
                dismissWaitingDialog();
                // The PaypalInf callback supplies the client id to the PayPal service.
                PaypalService.get().pay(BuyNowIndoorActivity.this, money, orderNo, false, new PaypalInf() {
                    @Override
                    public String getConfigClientId() {
                        return Information.payPalID;
                    }
                });
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(message);
            }
        });
    }

    /**
     * Fetches a signed order string from the server, then hands it to AliPayHelper.
     */
    private void Alipay(String money, String orderNo,int payType) {
        showWaitingDialog("", false);
        MineHttp.get().payAli(money, orderNo,payType, new Bean01Callback<PayAliBean>() {
            @Override
            public void onSuccess(PayAliBean payAliBean) {
                dismissWaitingDialog();
                String data = payAliBean.data.data;
                // The Alipay SDK call runs on the io scheduler, and the result is observed on the
                // main thread so the toast and activity start work.
                AliPayHelper.pay(getActivity(), data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BiConsumer<AliPayResult, Throwable>() {
                            @Override
                            public void accept(AliPayResult aliPayResult, Throwable throwable) throws Exception {
                                // A null result, as when the stream fails and only the throwable
                                // is set, is treated as a failed payment.
                                if (aliPayResult == null) {
                                    payFailure(mLanguangeData.buyImmediately.payFail);
                                    return;
                                }
                                // Result status "9000" is taken as success. Any other status, such
                                // as a user cancel, goes to payFailure.
                                String resultStatus = aliPayResult.getResultStatus();
                                //  if 支付成功,则展示成功的页面
                                if ("9000".equals(resultStatus)) {
                                    paySuccess();
                                }else {
                                    payFailure(mLanguangeData.buyImmediately.payFail);
                                }
                            }
                        });
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showToast(message);
            }
        });
    }

    /**
     * Fetches signed WeChat parameters from the server and opens WeChat. The final result arrives
     * later in onMessageEvent, not here.
     */
    private void wxPay(String money, String orderNo,int payType) {
        showWaitingDialog("", false);
        MineHttp.get().payWx(money, orderNo,payType, new Bean01Callback<WXbean>() {
            @Override
            public void onSuccess(WXbean wXbean) {
                WXbean.DataBean data = wXbean.data;
                weixinPay(data);
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showToast(message);
            }
        });
    }

    /**
     * Copies the server-signed fields into a PayReq unchanged. sendReq only hands the request to
     * WeChat, so completion is reported through onMessageEvent.
     */
    public void weixinPay(WXbean.DataBean bean) {
        PayReq req = new PayReq();
        req.appId = bean.appid;            //应用的id
        req.partnerId = bean.partnerid;    //微信支付分配的商户ID
        req.prepayId = bean.prepayid;      //微信返回支付交易会话id
        req.nonceStr = bean.noncestr;      //随机字符串
        req.timeStamp = bean.timestamp;    //时间戳
        req.packageValue = bean.packageX;  //固定值
        req.sign = bean.sign;              //签名
        req.extData = "app data";          //可选
        mIWXAPI.sendReq(req);
    }

    /**
     * Builds the single-order body sent to addGoodsOrderById. It holds one NewBuyNowBean with one
     * detail line for the chosen goods.
     */
    private List<NewBuyNowBean> transformNewBuyNowBean(GoodsDetailsBean.DataBean dataBean, PayStyleBean selectBean) {
        List<NewBuyNowBean> newBuyNowBeans = new ArrayList<>();
        NewBuyNowBean newBuyNowBean = new NewBuyNowBean();
        //商品总计
        newBuyNowBean.goodsSum = Double.valueOf(dataBean.itemSumPrice);
        // goodsSum is the unit price, and the quantity is sent separately as buyCount.
        newBuyNowBean.buyCount = dataBean.number;
        // With a coupon, realPayment is the same discounted amount the payment branches charge.
        // Without one, it is price times quantity minus "0" at scale 2; for example, 12.5 × 2
        // gives 25.0.
        if (mCouponBean!=null) {
            newBuyNowBean.couponId = mCouponBean.couponId;
            //实付 = 商品总计 * 数量 - 优惠
            newBuyNowBean.realPayment = Double.valueOf(BigDecimalUtil.subNotBelowZero(String.valueOf(Double.valueOf(dataBean.itemSumPrice) * dataBean.number), dataBean.coupon, 2));
        } else {
            //实付 = 商品总计 * 数量
            newBuyNowBean.realPayment = Double.valueOf(BigDecimalUtil.sub(String.valueOf(Double.valueOf(dataBean.itemSumPrice) * dataBean.number), "0",2));
        }
        // The pay code from the selected PayStyleBean, using the codes from initPayData.
        newBuyNowBean.payType = selectBean.payType;
        newBuyNowBean.bId = mData.bId;
        newBuyNowBean.deliveType = mData.deliveType;
        newBuyNowBean.orderType = mOrderType;
        // The buyer's note is read from the adapter row, where the goods view can edit goodRemark.
        newBuyNowBean.messages = mBuyNowAdapter.getItem(0).goodRemark;

        ArrayList<NewBuyNowBean.OrderDetailListBean> orderDetailListBeans = new ArrayList<>();
        NewBuyNowBean.OrderDetailListBean orderDetailListBean = new NewBuyNowBean.OrderDetailListBean();
        orderDetailListBean.goodsId = dataBean.goodsId;
        orderDetailListBean.goodsNum = dataBean.number;
        // Needs mData.list to have at least one entry. The first entry's style is the one ordered.
        orderDetailListBean.style = mData.list.get(0).style;
        // The line total is undiscounted, for example 12.5 × 2 = 25.0. Only realPayment subtracts
        // the coupon.
        orderDetailListBean.totalPrice = Double.valueOf(dataBean.itemSumPrice) * dataBean.number;
        orderDetailListBeans.add(orderDetailListBean);
        newBuyNowBean.orderDetailList = orderDetailListBeans;
        newBuyNowBeans.add(newBuyNowBean);
        return newBuyNowBeans;
    }

    /**
     * Both outcomes open MyServiceActivity and close this screen, so a finished or failed checkout
     * can't be paid a second time from here.
     */
    private void paySuccess() {
        showToast(mLanguangeData.buyImmediately.paySuccess);
        startActivity(MyServiceActivity.class);
        finish();
    }
    private void payFailure(String message) {
        showToast(message);
        startActivity(MyServiceActivity.class);
        finish();
    }

    /**
     * Unregisters from EventBus so no WeChat result is delivered to a destroyed activity, then
     * releases the PayPal service.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        PaypalService.get().onDestroy(this);
        super.onDestroy();
    }

    /**
     * Lets PaypalService read the result of the PayPal screen started in paypal().
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("BuyNowIndoor", "onActivityResult: requestCode=" + requestCode + "resultCode==" + resultCode);

        PaypalService.get().ActivityResult(this, requestCode, resultCode, data, new PaypalResult() {
            @Override
            public void payScuess() {
                // Order numbers whose PayPal confirmation hasn't reached the server are kept under
                // the pref key "mOrderNo", comma-joined. If "A1" is pending and mOrderNo is "B2",
                // the request sends "B2,A1".
                String orderNo = PrefUtil.getDefault().getString("mOrderNo","");
                String od ="";
                if (!TextUtils.isEmpty(orderNo))
                    od = mOrderNo+","+orderNo;
                else
                    od = mOrderNo;
                // Saved before the request, so a failed confirmation leaves the list pending and
                // the next PayPal success sends it again.
                PrefUtil.getDefault().saveString("mOrderNo",od);
                MineHttp.get().paypalSuccess(od, "", new Bean01Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Cleared only after the server accepts the confirmation.
                        PrefUtil.getDefault().saveString("mOrderNo","");
                        paySuccess();
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        showToast(message);
                    }
                });
            }

            @Override
            public void payCannle() {
                // A cancel or a failure empties the pending list and stays on this screen, so the
                // user can choose another payment.
                PrefUtil.getDefault().saveString("mOrderNo","");
                showToast(mLanguangeData.buyImmediately.payFail);
            }

            @Override
            public void payFail() {
                PrefUtil.getDefault().saveString("mOrderNo","");
                showToast(mLanguangeData.buyImmediately.payFail);
            }
        });
    }
}
