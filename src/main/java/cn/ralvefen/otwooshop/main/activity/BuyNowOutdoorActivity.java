/*
 * Runs the single-product "buy now" checkout with physical delivery. The product, chosen
 * specification, quantity and order type arrive as intent extras; the user's first saved address
 * is then loaded and the product is shown in a one-item list where a coupon and a delivery time
 * are picked, with the payment methods listed beneath. Pressing pay checks the address and
 * delivery time, sends one order as JSON to create it, then pays by balance, WeChat, Alipay or
 * PayPal using the returned order number. Results come back through HTTP callbacks, an EventBus
 * WXPayResult or onActivityResult, and lead to paySuccess or payFailure, which open
 * MyServiceActivity and close this screen.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import cn.ralvefen.otwooshop.bean.WheelBean;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.adapter.BuyNowOutdoorAdapter;
import cn.ralvefen.otwooshop.main.bean.AddGoodsOrderByIdBean;
import cn.ralvefen.otwooshop.main.bean.GoodsDetailsBean;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.main.bean.QueryUserCouponByBIdBean;
import cn.ralvefen.otwooshop.main.widget.GetDeliveryTimesUtil;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.activity.AddressManagementActivity;
import cn.ralvefen.otwooshop.mine.activity.MyServiceActivity;
import cn.ralvefen.otwooshop.mine.bean.AddressManagementBean;
import cn.ralvefen.otwooshop.mine.bean.PayAliBean;
import cn.ralvefen.otwooshop.mine.bean.PaypalBean;
import cn.ralvefen.otwooshop.mine.bean.WXbean;
import cn.ralvefen.otwooshop.shopcar.adapter.PayAdapter;
import cn.ralvefen.otwooshop.shopcar.bean.NewBuyNowBean;
import cn.ralvefen.otwooshop.shopcar.bean.PayStyleBean;
import cn.ralvefen.otwooshop.utils.BigDecimalUtil;
import cn.ralvefen.otwooshop.utils.LanguageManager;
import cn.ralvefen.otwooshop.weight.CouponDialog;
import cn.ralvefen.otwooshop.weight.SingleSelectDialog;
import cn.ralvefen.otwooshop.weight.SpacesItemDecoration;
import cn.ralvefen.paypalservice.PaypalInf;
import cn.ralvefen.paypalservice.PaypalResult;
import cn.ralvefen.paypalservice.PaypalService;

import com.ralvefen.dlcrongcloudlibrary.tool.DLCIMKitTools;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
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

/**
 * 立即购买
 */
public class BuyNowOutdoorActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.tv_receiver_name)
    TextView mTvReceiverName;
    @BindView(R.id.tv_receiver_phone)
    TextView mTvReceiverPhone;
    @BindView(R.id.tv_receiver_address)
    TextView mTvReceiverAddress;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.recyclerview_pay)
    RecyclerView mRecyclerviewPay;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.cl_add_receiver)
    ConstraintLayout mClAddReceiver;
    @BindView(R.id.tv_title_pay_type)
    TextView mTvTitlePayType;

    /**
     * Product passed in by getNewIntent; its shopHours, bId, deliveType, rongCloudId and shortName
     * are read directly, and it is the single item handed to the goods adapter.
     */
    private GoodsDetailsBean.DataBean mData;
    /**
     * Chosen specification; only its style is sent, in the order line item.
     */
    private GoodsDetailsBean.DataBean.ListBean mSpecification;
    /**
     * Quantity from the intent, or -1 when the "num" extra is absent; sent both as buyCount and as
     * the line item's goodsNum.
     */
    private int mBuyNum;
    private BuyNowOutdoorAdapter mBuyNowAdapter;
    private PayAdapter mPayAdapter;
    /**
     * Selected receiver address. Null means none is chosen; setReceiver then shows the
     * add-consignee prompt and the pay button refuses to continue.
     */
    private AddressManagementBean.DataBean.ListBean mListBean;
    /**
     * Coupon picked in CouponDialog, or null when none is used; its presence decides how
     * transformNewBuyNowBean fills couponId.
     */
    private QueryUserCouponByBIdBean.DataBean mCouponBean;
    private IWXAPI mIWXAPI;
    /**
     * Order number kept by paypal() so onActivityResult can report it after the PayPal screen
     * returns.
     */
    private String mOrderNo;
    private int mOrderType;
    private LanguageResultBean mLanguageResultBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_buy_now_outdoor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before initTitleView and the click handlers, which read their labels from it.
        mLanguageResultBean = LanguageManager.getInstance().getData(this);
        initTitleBar(mTitlebar);
        // Must run before the list setup and initData, which use mData, mSpecification and
        // mBuyNum.
        resolveIntent();

        initwx();
        initTitleView();
        // Both adapters are created here, before initPayData and initData, because those two call
        // setNewData on them.
        initPayRecycler();
        initGoodsRecycler();
        initPayData();
        initData();
    }


    private void initTitleView() {
        mTitlebar.setTitle(mLanguangeData.buyImmediately.buyImmediately);
        mTvTitlePayType.setText(mLanguageResultBean.ImmediatePurchase_physicalDelivery.selectPayMethod);
        mBtnPay.setText(mLanguageResultBean.ImmediatePurchase_physicalDelivery.pay);
    }

    /**
     * The extra keys here must match those read in resolveIntent; data and specification are read
     * back with getSerializableExtra.
     */
    public static Intent getNewIntent(Context context, GoodsDetailsBean.DataBean data, GoodsDetailsBean.DataBean.ListBean specification, int buyNum, int orderType) {
        Intent intent = new Intent(context, BuyNowOutdoorActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("specification", specification);
        intent.putExtra("num", buyNum);
        intent.putExtra("orderType",orderType);
        return intent;
    }

    /**
     * Fetches the address list and uses only its first entry as the default receiver. The goods
     * list is filled only inside onSuccess, so it is set after the address reply arrives; on
     * failure only a toast appears.
     */
    private void initData() {
        //获取收货地址列表
        MineHttp.get().getAddressList(1, new Bean01Callback<AddressManagementBean>() {
            @Override
            public void onSuccess(AddressManagementBean bean) {
                // Both a null and an empty list lead to mListBean = null, which puts the view into
                // its "add consignee" state.
                if (bean.data.list != null && bean.data.list.size() > 0) {
                    mListBean = bean.data.list.get(0);
                    setReceiver();
                } else {
                    mListBean = null;
                    setReceiver();
                }
                // The adapter always holds exactly one item, which is why later code reads
                // position 0 as the product being bought.
                ArrayList<GoodsDetailsBean.DataBean> data = new ArrayList<>();
                data.add(mData);
                mBuyNowAdapter.setNewData(data, mSpecification, mBuyNum);
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                showOneToast(msg);
            }
        });
    }

    /**
     * Name and phone shown here are read back from these TextViews in transformNewBuyNowBean, so
     * this method decides what receiver name and phone are sent. The address line joins province,
     * city, zone and addr with no separator.
     */
    private void setReceiver() {
        if (mListBean == null) {
            mTvReceiverName.setVisibility(View.GONE);
            mTvReceiverPhone.setVisibility(View.GONE);
            mTvReceiverAddress.setText(mLanguangeData.buyImmediately.addConsignee);
        } else {
            mTvReceiverName.setVisibility(View.VISIBLE);
            mTvReceiverPhone.setVisibility(View.VISIBLE);
            mTvReceiverName.setText(mListBean.userName);
            mTvReceiverPhone.setText(mListBean.phone);
            mTvReceiverAddress.setText(mListBean.province + mListBean.city + mListBean.zone + mListBean.addr);
        }
    }

    private void resolveIntent() {
        mData = (GoodsDetailsBean.DataBean) getIntent().getSerializableExtra("data");
        mSpecification = (GoodsDetailsBean.DataBean.ListBean) getIntent().getSerializableExtra("specification");
        // Missing extras fall back to -1 for both quantity and order type.
        mBuyNum = getIntent().getIntExtra("num", -1);
        mOrderType=getIntent().getIntExtra("orderType",-1);
    }

    private void initPayData() {
        List<PayStyleBean> payList = new ArrayList<>();
        // The first argument is the payType that onViewClicked switches on: 1 WeChat, 2 Alipay, 0
        // balance, 3 PayPal. List order is the display order, not the code order.
        payList.add(new PayStyleBean(1, null, R.mipmap.ic_weixin, mLanguangeData.other.wechatPay));
        payList.add(new PayStyleBean(2, null, R.mipmap.pay_zhifubao, mLanguangeData.other.Alipay));
        payList.add(new PayStyleBean(0, null, R.mipmap.ic_yue, mLanguangeData.other.BalancePay));
        payList.add(new PayStyleBean(3, null, R.mipmap.ic_paypal, "paypal"));
        mPayAdapter.setNewData(payList);
    }

    private void initGoodsRecycler() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(BuyNowOutdoorActivity.this, LinearLayoutManager.VERTICAL, false));
        mRecyclerview.addItemDecoration(new SpacesItemDecoration(20));
        //禁止滑动
        mRecyclerview.setNestedScrollingEnabled(false);
        //========================商品详情======================
        mBuyNowAdapter = new BuyNowOutdoorAdapter(this);
        mRecyclerview.setAdapter(mBuyNowAdapter);
        //选择优惠券、配送时间、联系商家
        mBuyNowAdapter.setOnBuyNowAdapterListener(new BuyNowOutdoorAdapter.OnBuyNowAdapterListener() {
            @Override
            public void clickCoupon(int position, String itemSumPrice) {
                // A new dialog each time, loaded with coupons for the item's store (bId) against
                // the item's sum price.
                CouponDialog couponDialog = new CouponDialog(getActivity());
                couponDialog.setOnCouponDialogListener(new CouponDialog.OnCouponDialogListener() {
                    @Override
                    public void selectCoupon(int select) {
                        // Both the coupon object and its price are kept: mCouponBean supplies
                        // couponId for the order, while the item's coupon string is subtracted
                        // from the price at payment time.
                        mCouponBean = couponDialog.getData().get(select);
                        // The selected coupon price goes through BigDecimalUtil.add with "0" and
                        // scale argument 2 before being stored on the item.
                        mBuyNowAdapter.getData().get(position).coupon = BigDecimalUtil.add(couponDialog.getData().get(select).couponPrice, "0", 2);
                        mBuyNowAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void btnClick() {
                        //不使用优惠卷
                        mCouponBean = null;
                        // Setting "0" rather than clearing it keeps the later itemSumPrice minus
                        // coupon subtraction working, so the full price is charged.
                        mBuyNowAdapter.getData().get(position).coupon = "0";
                        mBuyNowAdapter.notifyDataSetChanged();
                    }
                });
                couponDialog.setData(1, itemSumPrice, mBuyNowAdapter.getData().get(position).bId);
                couponDialog.show();
            }

            @Override
            public void clickDelivery(int position) {
                SingleSelectDialog singleSelectDialog = new SingleSelectDialog(getActivity());
                // shopHours is expected as a start and end time joined by a hyphen; the two halves
                // bound the offered delivery times.
                String[] time = mData.shopHours.split("-");
                List<WheelBean> deliveryTimes = GetDeliveryTimesUtil.getDeliveryTimes3(getActivity(), time[0], time[1]);
                // A null or empty list means no delivery slot is available, so the store-closed
                // toast is shown and no dialog opens.
                if (deliveryTimes == null || deliveryTimes.size() == 0) {
                    showToast(mLanguageResultBean.other.storeIsClose);
                    return;
                }
                singleSelectDialog.setWheelSelectData(mLanguageResultBean.ImmediatePurchase_physicalDelivery.deliveryTime, deliveryTimes);
                singleSelectDialog.setButtonClickListener(new SingleSelectDialog.ButtonClickListener() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void sure(WheelBean selectBean) {
                        // The chosen text becomes the item's deliveryTime, which the pay button
                        // requires and which is sent as sendTime.
                        mBuyNowAdapter.getItem(position).deliveryTime = selectBean.selectStr;
                        mBuyNowAdapter.notifyDataSetChanged();
                    }
                });
                singleSelectDialog.show();
            }

            @Override
            public void clickContactShop(int position) {
                // Opens a chat with the store using its rongCloudId and shortName from the product
                // data.
                DLCIMKitTools.getInstance(getActivity()).startConversation(1, mData.rongCloudId, mData.shortName);
            }

        });
    }

    private void initPayRecycler() {
        mRecyclerviewPay.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //添加分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_decoration_line));
        mRecyclerviewPay.addItemDecoration(itemDecoration);
        mPayAdapter = new PayAdapter(this);
        mRecyclerviewPay.setAdapter(mPayAdapter);
    }

    @OnClick({R.id.btn_pay, R.id.cl_add_receiver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                //去支付
                if (mListBean == null) {
                    // Checked before the delivery time, so a missing address is reported first;
                    // each message joins the "please select" text with the field label.
                    showToast(mLanguageResultBean.ImmediatePurchase_physicalDelivery.pleaseSelection+mLanguageResultBean.ImmediatePurchase_physicalDelivery.consignee);
                    return;
                }
                if (TextUtils.isEmpty(mBuyNowAdapter.getItem(0).deliveryTime)) {
                    showToast(mLanguageResultBean.ImmediatePurchase_physicalDelivery.pleaseSelection+mLanguageResultBean.ImmediatePurchase_physicalDelivery.deliveryTime);
                    return;
                }
                //选择的支付方式
                PayStyleBean selectBean = mPayAdapter.getSelectBean();

                GoodsDetailsBean.DataBean dataBean = mBuyNowAdapter.getData().get(0);
                //新型购买商品的bean
                List<NewBuyNowBean> newBuyNowBeans = transformNewBuyNowBean(dataBean, selectBean);
                Gson gson = new Gson();
                // The request body is a JSON array holding one order object built by
                // transformNewBuyNowBean.
                String mD = gson.toJson(newBuyNowBeans);
                // This waiting dialog stays up through order creation; the balance branch
                // dismisses it only on failure, while the other branches show and dismiss their
                // own.
                showWaitingDialog("", true);
                MainHttp.get().addGoodsOrderById(mD, null, 2, new Bean01Callback<AddGoodsOrderByIdBean>() {
                    @Override
                    public void onSuccess(AddGoodsOrderByIdBean bean) {
                        // bean.data is the new order number given to every payment call. The
                        // amount is itemSumPrice minus coupon via subNotBelowZero at scale 2; for
                        // example 100.00 with a 15.00 coupon gives 85.00.
                        switch (selectBean.payType) {
                            case 0://余额支付
                                // Balance payment settles at once in this callback: success leads
                                // to paySuccess, failure to payFailure with the server message.
                                MineHttp.get().balancePay(BigDecimalUtil.subNotBelowZero(dataBean.itemSumPrice, dataBean.coupon, 2), bean.data, null, new Bean01Callback<SendCodeBean>() {
                                    @Override
                                    public void onSuccess(SendCodeBean sendCodeBean) {
                                        paySuccess();
                                    }

                                    @Override
                                    public void onFailure(String msg, Throwable e) {
                                        payFailure(msg);
                                        dismissWaitingDialog();
                                    }
                                });
                                break;
                            case 1://微信支付
                                // The final 1 is passed as the type argument to payWx; the WeChat
                                // result comes back later through onMessageEvent.
                                wxPay(BigDecimalUtil.subNotBelowZero(dataBean.itemSumPrice, dataBean.coupon, 2), bean.data,1);
                                break;
                            case 2: // 支付宝
                                Alipay(BigDecimalUtil.subNotBelowZero(dataBean.itemSumPrice, dataBean.coupon, 2), bean.data, 1);

                                break;
                            case 3: // paypal
                                paypal(BigDecimalUtil.subNotBelowZero(mData.itemSumPrice, mData.coupon, 2), bean.data, 1);
                                break;
                        }
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        showToast(msg);
                        dismissWaitingDialog();
                    }
                });
                break;
            case R.id.cl_add_receiver:
                //增加收货地址
                Intent newIntent = AddressManagementActivity.getNewIntent(getActivity(), "buy");
                // Request code 1005 is matched in onActivityResult to take the returned or
                // refreshed address.
                startActivityForResult(newIntent, 1005);
                break;
        }
    }

    /**
     * paypal 支付
     */
    private void paypal(final String money, final String orderNo, final int orderType) {
        // Kept in a field because the PayPal outcome arrives in onActivityResult, after this
        // method has returned.
        mOrderNo = orderNo;
        showWaitingDialog("", true);
        MineHttp.get().paypalPay(money, orderNo, orderType, new Bean01Callback<PaypalBean>() {
            @Override
            public void onSuccess(PaypalBean bean) {
                dismissWaitingDialog();
                // Payment starts only after the server call succeeds; the SDK gets the same amount
                // and order number, with the client id supplied through PaypalInf. Its result is
                // handled in onActivityResult under request code 1.
                PaypalService.get().pay(BuyNowOutdoorActivity.this, money, orderNo, false, new PaypalInf() {
                    @Override
                    public String getConfigClientId() {
                        return Information.payPalID;
                    }
                });
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                dismissWaitingDialog();
                showOneToast(msg);
            }
        });
    }


    /**
     * 支付宝支付
     */
    private void Alipay(String money, String mData, int selectPosition) {
        showWaitingDialog("", false);
        MineHttp.get().payAli(money, mData, selectPosition, new Bean01Callback<PayAliBean>() {
            @Override
            public void onSuccess(PayAliBean bean) {
                dismissWaitingDialog();
                // The server-prepared order string is handed to AliPayHelper unchanged.
                String data = bean.data.data;
                AliPayHelper.pay(getActivity(), data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BiConsumer<AliPayResult, Throwable>() {
                            @Override
                            public void accept(AliPayResult aliPayResult, Throwable throwable) throws Exception {
                                // BiConsumer receives either a result or an error; an error leaves
                                // the result null, the status null, and so takes the failure
                                // branch.
                                String resultStatus = aliPayResult == null ? null : aliPayResult.getResultStatus();
                                // Only the status string "9000" counts as success; every other
                                // status, including null, goes to payFailure.
                                if ("9000".equals(resultStatus)) {
                                    //支付成功
                                    paySuccess();
                                } else {
                                    payFailure(mLanguangeData.buyImmediately.payFail);
                                }
                            }
                        });
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                dismissWaitingDialog();
                showToast(msg);
            }
        });
    }

    /**
     * 微信支付
     */
    private void wxPay(String totalPrice, String mData, int type) {
        showWaitingDialog("", false);
        MineHttp.get().payWx(totalPrice, mData, type, new Bean01Callback<WXbean>() {
            @Override
            public void onSuccess(WXbean bean) {
                // The server returns the signed WeChat parameters; the app only copies them into
                // the request.
                WXbean.DataBean data = bean.data;
                weixinPay(data);
                // Dismissed right after sending because the outcome arrives separately, as a
                // WXPayResult event.
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                dismissWaitingDialog();
                showToast(msg);
            }
        });
    }

    /**
     * 微信支付
     */
    public void weixinPay(WXbean.DataBean weixinBean) {
        // 微信支付
        PayReq request = new PayReq();
        // Every field comes from the server response; mIWXAPI must already be set by initwx, which
        // onCreate calls first.
        request.appId = weixinBean.appid;
        request.partnerId = weixinBean.partnerid;
        request.prepayId = weixinBean.prepayid;
        request.nonceStr = weixinBean.noncestr;
        request.timeStamp = weixinBean.timestamp;
        request.packageValue = weixinBean.packageX;
        request.sign = weixinBean.sign;
        request.extData = "app data"; // optional
        mIWXAPI.sendReq(request);

    }

    /**
     * 新型购买商品的bean
     */
    private List<NewBuyNowBean> transformNewBuyNowBean(GoodsDetailsBean.DataBean dataBean, PayStyleBean payStyleBean) {
        // Builds one order with one line item. Prices arrive as strings and are parsed with
        // Double.valueOf, which throws NumberFormatException on text that is not a number.
        List<NewBuyNowBean> newBuyNowBeans = new ArrayList<>();
        NewBuyNowBean newBuyNowBean = new NewBuyNowBean();

        //订单详情
        newBuyNowBean.goodsSum = Double.valueOf(dataBean.itemSumPrice);
        // 购买数量
        newBuyNowBean.buyCount = mBuyNum;
        // With a coupon, the real payment is itemSumPrice minus the coupon string set in the
        // coupon dialog; without one, the full itemSumPrice is used via sub with "0".
        if (mCouponBean != null) {
            // 优惠卷ID
            newBuyNowBean.couponId = mCouponBean.couponId;
            //实际支付
            newBuyNowBean.realPayment = Double.valueOf(BigDecimalUtil.subNotBelowZero(dataBean.itemSumPrice, dataBean.coupon, 2));
            //实际支付
            newBuyNowBean.realPayment = Double.valueOf(BigDecimalUtil.subNotBelowZero(dataBean.itemSumPrice, dataBean.coupon, 2));
        } else {
            // 实际支付
            newBuyNowBean.realPayment = Double.valueOf(BigDecimalUtil.sub(dataBean.itemSumPrice, "0", 2));
        }

        //支付方式
        newBuyNowBean.payType = payStyleBean.payType;
        //购买的门店id
        newBuyNowBean.bId = mData.bId;
        //配送类型
        newBuyNowBean.deliveType = mData.deliveType;
        //送货时间 select data
        newBuyNowBean.sendTime = mBuyNowAdapter.getItem(0).deliveryTime;
        //订单类型
        newBuyNowBean.orderType = mOrderType;
        //收货人姓名
        newBuyNowBean.receiveName = mTvReceiverName.getText().toString();
        //收货人电话 receivePhone
        newBuyNowBean.receivePhone = mTvReceiverPhone.getText().toString();
        //收货地址ID receiveAddrId
        newBuyNowBean.receiveAddrId = mListBean.userAddressId;
        //留言 messages
        newBuyNowBean.messages = mBuyNowAdapter.getItem(0).goodRemark;

        //订单商品详情对象
        List<NewBuyNowBean.OrderDetailListBean> orderDetailListBeans = new ArrayList<>();
        // The line item repeats the product id, quantity, specification style and itemSumPrice as
        // its total price.
        NewBuyNowBean.OrderDetailListBean orderDetailListBean = new NewBuyNowBean.OrderDetailListBean();
        //商品id goodsId
        orderDetailListBean.goodsId = dataBean.goodsId;
        // 购买数量
        orderDetailListBean.goodsNum = mBuyNum;
        // 款式
        orderDetailListBean.style = mSpecification.style;
        // 总价格
        orderDetailListBean.totalPrice = Double.valueOf(dataBean.itemSumPrice);

        // 添加到列表
        orderDetailListBeans.add(orderDetailListBean);
        //订单详情
        newBuyNowBean.orderDetailList = orderDetailListBeans;
        newBuyNowBeans.add(newBuyNowBean);
        return newBuyNowBeans;
    }

    /**
     * 注册微信支付
     */
    private void initwx() {
        // The WeChat API object is created and registered with the same app key before any PayReq
        // is sent.
        mIWXAPI = WXAPIFactory.createWXAPI(this, Information.WeChatAppkey);
        mIWXAPI.registerApp(Information.WeChatAppkey);

        // Registration lets onMessageEvent receive WXPayResult; onDestroy unregisters so the
        // finished activity gets no more events.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread; only ERR_OK counts as success, while cancel or any other error
     * code goes to payFailure with the pay-fail text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXPayResult event) {
        dismissWaitingDialog();
        if (event.getErrCode() == BaseResp.ErrCode.ERR_OK) {
            //成功
            paySuccess();
        } else {
            payFailure(mLanguangeData.buyImmediately.payFail);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //增加收货地址
        if (requestCode == 1005) {
            // A null result reloads the list and takes its first address again; a returned address
            // replaces the current one directly.
            if (data == null) {
                //刷新
                initData();
            } else {
                //修改地址
                mListBean = (AddressManagementBean.DataBean.ListBean) data.getSerializableExtra("data");
                setReceiver();
            }

        }
        // Only request code 1 is handled here, for PayPal; 1005 was handled above.
        switch (requestCode) {
            case 1://PAYPAL
                    // PaypalService reads the result and calls back with success, cancel or
                    // failure.
                    PaypalService.get().ActivityResult(this, requestCode, resultCode, data, new PaypalResult() {
                        @Override
                        public void payScuess() {
                            // Order numbers that have not yet been confirmed are kept in
                            // preferences under "mOrderNo". The current one is put in front of any
                            // saved ones: saved "A1" and current "B2" give "B2,A1".
                            String string = PrefUtil.getDefault().getString("mOrderNo", "");
                            String orderNo;
                            if (!TextUtils.isEmpty(string)) {
                                orderNo = mOrderNo + "," + string;
                            } else {
                                orderNo = mOrderNo;
                            }
                            // Saved before the confirm call, so if paypalSuccess fails the numbers
                            // stay stored and are sent again on the next PayPal success.
                            PrefUtil.getDefault().saveString("mOrderNo", orderNo);
                            MineHttp.get().paypalSuccess(orderNo, "", new Bean01Callback<BaseBean>() {
                                @Override
                                public void onSuccess(BaseBean baseBean) {
                                    // Cleared only after the server confirms every listed order.
                                    PrefUtil.getDefault().saveString("mOrderNo", "");
                                    paySuccess();
                                }

                                @Override
                                public void onFailure(String msg, Throwable e) {
                                    showToast(msg);
                                }
                            });

                        }

                        @Override
                        public void payCannle() {
                            // Cancel and failure also clear the saved numbers, but only show a
                            // toast; unlike paySuccess and payFailure they leave this screen open.
                            PrefUtil.getDefault().saveString("mOrderNo", "");
                            showToast(mLanguangeData.buyImmediately.payFail);
                        }

                        @Override
                        public void payFail() {
                            PrefUtil.getDefault().saveString("mOrderNo", "");
                            showToast(mLanguangeData.buyImmediately.payFail);
                        }
                    });
                break;
        }
    }

    /**
     * Success and failure both end on MyServiceActivity and close checkout; they differ only in
     * the toast.
     */
    private void paySuccess() {
        showToast(mLanguangeData.buyImmediately.paySuccess);
        startActivity(MyServiceActivity.class);
        BuyNowOutdoorActivity.this.finish();
    }

    private void payFailure(String msg) {
        showToast(msg);
        startActivity(MyServiceActivity.class);
        BuyNowOutdoorActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and releases PaypalService before the base teardown.
        EventBus.getDefault().unregister(this);
        PaypalService.get().onDestroy(this);
        super.onDestroy();
    }
}
