/*
 * Checkout screen for buying items now. It receives shop groups of cart items through its intent,
 * loads the first saved address as the consignee, and lists the groups with per-shop coupon and
 * delivery-time choices plus four payment methods. Pressing pay checks the consignee and delivery
 * times, converts the groups into order beans serialized with Gson, and creates the order on the
 * server. The returned order number goes to WeChat, Alipay, balance or PayPal payment, chosen by
 * the selected payType code. WeChat results arrive through EventBus and PayPal results through
 * onActivityResult, and both success and failure end by opening MyServiceActivity and finishing
 * this screen.
 */
package cn.ralvefen.otwooshop.shopcar.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import cn.ralvefen.otwooshop.main.activity.ShopDetailActivity;
import cn.ralvefen.otwooshop.main.bean.AddGoodsOrderByIdBean;
import cn.ralvefen.otwooshop.main.bean.QueryUserCouponByBIdBean;
import cn.ralvefen.otwooshop.main.bean.ShoppingCarListBean;
import cn.ralvefen.otwooshop.main.widget.GetDeliveryTimesUtil;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.activity.AddressManagementActivity;
import cn.ralvefen.otwooshop.mine.activity.MyServiceActivity;
import cn.ralvefen.otwooshop.mine.bean.AddressManagementBean;
import cn.ralvefen.otwooshop.mine.bean.PayAliBean;
import cn.ralvefen.otwooshop.mine.bean.PaypalBean;
import cn.ralvefen.otwooshop.mine.bean.WXbean;
import cn.ralvefen.otwooshop.shopcar.adapter.BuyNowAdapter;
import cn.ralvefen.otwooshop.shopcar.adapter.PayAdapter;
import cn.ralvefen.otwooshop.shopcar.bean.NewBuyNowShopCarBean;
import cn.ralvefen.otwooshop.shopcar.bean.PayStyleBean;
import cn.ralvefen.otwooshop.utils.BigDecimalUtil;
import cn.ralvefen.otwooshop.weight.CouponDialog;
import cn.ralvefen.otwooshop.weight.SingleSelectDialog;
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

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shared state: mData holds the groups from the intent, mListBean the chosen consignee, and
 * mOrderNo the order being paid through PayPal. Both adapters are created in onCreate before any
 * request that fills them.
 */
public class BuyNowActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.tv_receiver_name)
    TextView mTvReceiverName;
    @BindView(R.id.tv_receiver_phone)
    TextView mTvReceiverPhone;
    @BindView(R.id.tv_receiver_address)
    TextView mTvReceiverAddress;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.cl_add_receiver)
    ConstraintLayout mClAddReceiver;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_title_pay_type)
    TextView mTvTitlePayType;
    @BindView(R.id.recyclerview_pay)
    RecyclerView mRecyclerviewPay;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    private BuyNowAdapter mBuyNowAdapter;
    private PayAdapter mPayAdapter;
    /**
     * One entry per shop, each holding its cart items in list. It is filled only from the intent
     * extra and handed to the goods adapter once the address request ends.
     */
    private List<ShoppingCarListBean.DataBean.ListBeanX> mData;
    /**
     * Null means no consignee is chosen: setReceiver then hides the name and phone, and the pay
     * button refuses to proceed.
     */
    private AddressManagementBean.DataBean.ListBean mListBean;
    /**
     * WeChat API handle created in initwx; weixinPay sends pay requests through it.
     */
    private IWXAPI mIWXAPI;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_buy_now;
    }

    /**
     * The order of these calls matters. The adapters must exist before initPayData and initData
     * fill them, and resolveIntent must set mData before initData's callback hands it to the goods
     * adapter. initwx also registers this activity on EventBus, which onDestroy undoes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(mTitlebar);
        initwx();
        initTitleView();
        resolveIntent();
        initPayRecycler();
        initGoodsRecycler();
        initPayData();
        initData();
    }

    private void initTitleView() {
        mTitlebar.setTitle(mLanguangeData.buyImmediately.buyImmediately);
        mTvTitlePayType.setText(mLanguangeData.buyImmediately.selectPayMethod);
    }

    /**
     * The list is cast to Serializable, so the caller's list implementation must really be
     * serializable or the cast throws ClassCastException. resolveIntent reads the list back using
     * the same "bundle" and "data" keys.
     */
    public static Intent getNewIntent(Context context, List<ShoppingCarListBean.DataBean.ListBeanX> data) {
        Intent intent = new Intent(context, BuyNowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) data);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /**
     * Assumes the activity was started with an intent built by getNewIntent; without the "bundle"
     * extra, bundle is null and the next call throws.
     */
    private void resolveIntent() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mData = (List<ShoppingCarListBean.DataBean.ListBeanX>) bundle.getSerializable("data");
    }

    /**
     * Requests the first page of saved addresses and takes the first entry as the default
     * consignee, or clears the consignee when the list is empty. The goods list is filled only
     * after this request ends, on success or failure, so the items appear once the address state
     * is settled. This method is called again when the address picker returns without data.
     */
    private void initData() {
        MineHttp.get().getAddressList(1, new Bean01Callback<AddressManagementBean>() {
            @Override
            public void onSuccess(AddressManagementBean o) {
                if (o.data.list != null && o.data.list.size() > 0) {
                    mListBean = o.data.list.get(0);
                    setReceiver();
                } else {
                    mListBean = null;
                    setReceiver();
                }
                mBuyNowAdapter.setNewData(mData);
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                showOneToast(msg);
                mBuyNowAdapter.setNewData(mData);
            }
        });
    }

    /**
     * Shows either a prompt to add a consignee, with name and phone hidden, or the chosen
     * address's name, phone and address. transformNewBuyNowBean later reads the name and phone
     * back from these TextViews.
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
            mTvReceiverAddress.setText(mListBean.addr);
        }
    }

    /**
     * The first argument is the payType code that the pay switch uses and that each order bean
     * sends: 1 WeChat, 2 Alipay, 0 balance, 3 PayPal. The order of this list only sets the display
     * order.
     */
    private void initPayData() {
        List<PayStyleBean> list = new ArrayList<>();
        list.add(new PayStyleBean(1, null, R.mipmap.ic_weixin, mLanguangeData.other.wechatPay));
        list.add(new PayStyleBean(2, null, R.mipmap.pay_zhifubao, mLanguangeData.other.Alipay));
        list.add(new PayStyleBean(0, null, R.mipmap.ic_yue, mLanguangeData.other.BalancePay));
        list.add(new PayStyleBean(3, null, R.mipmap.ic_paypal, "paypal"));
        mPayAdapter.setNewData(list);
    }


    private void initGoodsRecycler() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerview.addItemDecoration(new SpacesItemDecoration(20));
        mRecyclerview.setNestedScrollingEnabled(false);
        mBuyNowAdapter = new BuyNowAdapter(this);
        mRecyclerview.setAdapter(mBuyNowAdapter);
        mBuyNowAdapter.setOnBuyNowAdapterListener(new BuyNowAdapter.OnBuyNowAdapterListener() {
            @Override
            public void clickCoupon(int position, String itemSumPrice) {
                // The dialog is given the group's itemSumPrice and bId so it can offer coupons for
                // that shop. The chosen coupon is written back into the group at the captured
                // position.
                CouponDialog couponDialog = new CouponDialog(getActivity());
                couponDialog.setOnCouponDialogListener(new CouponDialog.OnCouponDialogListener() {
                    @Override
                    public void selectCoupon(int position2) {
                        // Kept as a string because transformNewBuyNowBean passes it to
                        // BigDecimalUtil.sub against itemSumPrice. A non-empty coupon also makes
                        // that method send couponId.
                        mBuyNowAdapter.getData().get(position).coupon = BigDecimalUtil.add(couponDialog.getData().get(position2).couponPrice, "0", 2);
                        mBuyNowAdapter.getData().get(position).couponId = couponDialog.getData().get(position2).couponId;
                        //刷新商品总额
                        mBuyNowAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void btnClick() {
                        // An empty coupon is what transformNewBuyNowBean checks to skip the
                        // discount. couponId keeps its old value but is then not sent.
                        mBuyNowAdapter.getData().get(position).coupon = "";
                        mBuyNowAdapter.notifyDataSetChanged();
                    }
                });
                couponDialog.setData(1, itemSumPrice, mBuyNowAdapter.getData().get(position).bId);
                couponDialog.show();
            }

            @Override
            public void clickDelivery(int position) {
                SingleSelectDialog singleSelectDialog = new SingleSelectDialog(getActivity());
                // shopHours is expected as start and end joined by one hyphen, e.g. "09:00-18:00"
                // gives "09:00" and "18:00". Without a hyphen, split[1] throws
                // ArrayIndexOutOfBoundsException.
                String[] split = mData.get(position).shopHours.split("-");
                List<WheelBean> deliveryTimes = GetDeliveryTimesUtil.getDeliveryTimes(getActivity(), split[0], split[1]);
                singleSelectDialog.setWheelSelectData(mLanguangeData.ImmediatePurchase_physicalDelivery.deliveryTime, deliveryTimes);
                singleSelectDialog.setButtonClickListener(new SingleSelectDialog.ButtonClickListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void sure(WheelBean wheelBean) {
                        // The chosen string becomes deliveryTime. The pay check requires it for
                        // groups whose first item has deliveType 1, and it is sent as sendTime.
                        ShoppingCarListBean.DataBean.ListBeanX listBeanX = mBuyNowAdapter.getItem(position);
                        listBeanX.deliveryTime = wheelBean.selectStr;
                        mBuyNowAdapter.notifyDataSetChanged();
                    }
                });
                singleSelectDialog.show();

            }

            @Override
            public void clickContactShop(int position) {
                // Both actions run on one tap: makePhone with the shop phone, then an IM
                // conversation keyed by the same phone and labelled with shortName.
                ShopDetailActivity.makePhone(mData.get(position).phone, getActivity());
                DLCIMKitTools.getInstance(getActivity()).startConversation(1, mData.get(position).phone, mData.get(position).shortName);
            }
        });
    }

    /**
     * Vertical list with a drawable divider. btn_pay reads the selected method from this adapter
     * through getSelectBean.
     */
    private void initPayRecycler() {
        mRecyclerviewPay.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.shape_decoration_line);
        dividerItemDecoration.setDrawable(drawable);
        mRecyclerviewPay.addItemDecoration(dividerItemDecoration);
        mPayAdapter = new PayAdapter(this);
        mRecyclerviewPay.setAdapter(mPayAdapter);
    }

    @OnClick({R.id.cl_add_receiver, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_add_receiver:
                // Request code 1005 ties the address picker to the first branch of
                // onActivityResult.
                Intent intent = AddressManagementActivity.getNewIntent(getActivity(), "buy");
                startActivityForResult(intent, 1005);
                break;
            case R.id.btn_pay:


                // An address is required because transformNewBuyNowBean reads
                // mListBean.userAddressId.
                if (mListBean == null) {
                    showToast(mLanguangeData.ImmediatePurchase_physicalDelivery.pleaseSelection + mLanguangeData.ImmediatePurchase_physicalDelivery.consignee);
                    return;
                }


                List<ShoppingCarListBean.DataBean.ListBeanX> data = mBuyNowAdapter.getData();
                // Only the first item of each shop group is checked for deliveType, so each group
                // must hold at least one item. Any group with deliveType 1 and no chosen time
                // stops payment before the order is created.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).list.get(0).deliveType == 1 && TextUtils.isEmpty(mBuyNowAdapter.getItem(i).deliveryTime)) {
                        showToast(mLanguangeData.ImmediatePurchase_physicalDelivery.pleaseSelection + mLanguangeData.ImmediatePurchase_physicalDelivery.deliveryTime);
                        return;
                    }
                }

                //准备支付
                PayStyleBean selectBean = mPayAdapter.getSelectBean();

                // The groups are converted and serialized before the request, so the JSON holds
                // the coupon and delivery state at the moment of the tap. The same beans are
                // reused in onSuccess to total the amount.
                List<NewBuyNowShopCarBean> newBuyNowShopCarBeans = transformNewBuyNowBean(mBuyNowAdapter.getData(), selectBean);
                Gson gson = new Gson();
                String s = gson.toJson(newBuyNowShopCarBeans);

                // Non-cancelable waiting dialog. Only the failure branch below dismisses it; the
                // WeChat, Alipay and PayPal helpers show and dismiss their own.
                showWaitingDialog("", false);
                // The cart ids of selected items are sent with the order (see
                // getDelShoppingCarId). The returned data is the order number passed to every
                // payment path.
                MainHttp.get().addGoodsOrderById(s, getDelShoppingCarId(), 1, new Bean01Callback<AddGoodsOrderByIdBean>() {
                    @Override
                    public void onSuccess(AddGoodsOrderByIdBean addGoodsOrderByIdBean) {
                        // The amount to pay is the sum of each group's realPayment at scale 2,
                        // e.g. 10.5 and 3.2 give 13.70. Coupons are already included because
                        // realPayment has them subtracted.
                        String sumPrice = "0";
                        for (int i = 0; i < newBuyNowShopCarBeans.size(); i++) {
                            sumPrice = BigDecimalUtil.add(sumPrice, String.valueOf(newBuyNowShopCarBeans.get(i).realPayment), 2);
                        }

                        switch (selectBean.payType) {
                            case 1:
                                wxPay(sumPrice, addGoodsOrderByIdBean.data, 1);
                                break;
                            case 2:
                                Alipay(sumPrice, addGoodsOrderByIdBean.data, 1);
                                break;
                            case 0:
                                // Balance payment completes in this single request with no
                                // third-party step; the third argument is passed as null.
                                MineHttp.get().balancePay(sumPrice, addGoodsOrderByIdBean.data, null, new Bean01Callback<SendCodeBean>() {
                                    @Override
                                    public void onSuccess(SendCodeBean o) {
                                        paySuccess();
                                    }

                                    @Override
                                    public void onFailure(String msg, Throwable e) {
                                        payFailure(msg);
                                    }
                                });
                                break;
                            case 3:
                                paypal(sumPrice, addGoodsOrderByIdBean.data, 1);
                                break;
                            default:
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
            default:
                break;
        }
    }

    /**
     * Kept because the PayPal result arrives later in onActivityResult, where payScuess needs this
     * order number to report the payment.
     */
    private String mOrderNo;

    /**
     * Asks the server to set up PayPal payment for the amount and order number. Only on success
     * does it start the PayPal SDK flow, whose result returns through onActivityResult.
     */
    private void paypal(String balance, String orderNo, int source) {
        mOrderNo = orderNo;
        showWaitingDialog("", true);
        MineHttp.get().paypalPay(balance, orderNo, source, new Bean01Callback<PaypalBean>() {
            @Override
            public void onSuccess(PaypalBean paypalBean) {
                dismissWaitingDialog();
                PaypalService.get().pay(BuyNowActivity.this, balance, orderNo, false, new PaypalInf() {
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
     * Joins the shoppingCarId of every selected item across all groups with commas, then drops the
     * trailing comma, e.g. ids 11 and 12 give "11,12". With nothing selected it returns the empty
     * string.
     */
    private String getDelShoppingCarId() {
        String delIds = "";
        List<ShoppingCarListBean.DataBean.ListBeanX> data = mBuyNowAdapter.getData();
        for (int j = 0; j < data.size(); j++) {
            ShoppingCarListBean.DataBean.ListBeanX listBeanX = data.get(j);
            ArrayList<ShoppingCarListBean.DataBean.ListBeanX.ListBean> cartIds = new ArrayList<>();
            for (int i = 0; i < listBeanX.list.size(); i++) {
                ShoppingCarListBean.DataBean.ListBeanX.ListBean listBean = listBeanX.list.get(i);
                if (listBean.isSelect) {
                    delIds += listBean.shoppingCarId + ",";
                }
            }
        }
        if (!TextUtils.isEmpty(delIds)) {
            delIds = delIds.substring(0, delIds.length() - 1);
        }
        return delIds;
    }

    /**
     * Fetches the payment string from the server, then runs AliPayHelper.pay on an IO thread and
     * handles the result on the main thread.
     */
    private void Alipay(final String money, final String orderNo, int type) {
        showWaitingDialog("", false);
        MineHttp.get().payAli(money, orderNo, type, new Bean01Callback<PayAliBean>() {
            @Override
            public void onSuccess(PayAliBean payAliBean) {
                dismissWaitingDialog();
                String data2 = payAliBean.data.data;
                AliPayHelper.pay(getActivity(), data2)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BiConsumer<AliPayResult, Throwable>() {
                            @Override
                            public void accept(AliPayResult aliPayResult, Throwable throwable) throws Exception {
                                // Only the status string 9000 is treated as success. A null
                                // result, which is what an error delivers here, or any other
                                // status goes to payFailure with the generic failure text.
                                String res = aliPayResult == null ? null : aliPayResult.getResultStatus();
                                if ("9000".equals(res)) {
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
                showOneToast(msg);
            }
        });
    }


    /**
     * Gets the prepay parameters from the server and hands them to weixinPay. The dialog is
     * dismissed right after the request is sent, and the outcome arrives later as a WXPayResult
     * event.
     */
    private void wxPay(String balance, String orderNo, int source) {
        showWaitingDialog("", false);
        MineHttp.get().payWx(balance, orderNo, source, new Bean01Callback<WXbean>() {
            @Override
            public void onSuccess(WXbean cabBean) {
                WXbean.DataBean data2 = cabBean.data;
                weixinPay(data2);
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                dismissWaitingDialog();
                showOneToast(msg);
            }
        });
    }

    /**
     * Copies the server's prepay fields one to one into a PayReq. The WeChat client reports the
     * result through EventBus to onMessageEvent, not back to this method.
     */
    public void weixinPay(WXbean.DataBean wxBean) {
        PayReq req = new PayReq();
        req.appId = wxBean.appid;
        req.partnerId = wxBean.partnerid;
        req.prepayId = wxBean.prepayid;
        req.nonceStr = wxBean.noncestr;
        req.timeStamp = wxBean.timestamp;
        req.packageValue = wxBean.packageX;
        req.sign = wxBean.sign;
        req.extData = "app data"; // optional
        mIWXAPI.sendReq(req);
    }

    //将bean转换为网络请求需要的bean
    private List<NewBuyNowShopCarBean> transformNewBuyNowBean(List<ShoppingCarListBean.DataBean.ListBeanX> dataBeanList, PayStyleBean payStyleBean) {
        // One order bean per shop group. realPayment is itemSumPrice minus the coupon when one is
        // set, e.g. "50.00" minus "5.00" gives 45.0, and itemSumPrice otherwise. The receiver name
        // and phone come from the TextViews filled by setReceiver, and mListBean must be non-null.
        List<NewBuyNowShopCarBean> newBuyNowBeans = new ArrayList<>();
        for (int i = 0; i < dataBeanList.size(); i++) {
            ShoppingCarListBean.DataBean.ListBeanX dataBean = dataBeanList.get(i);
            NewBuyNowShopCarBean newBuyNowBean = new NewBuyNowShopCarBean();
            newBuyNowBean.goodsSum = Double.valueOf(dataBean.itemSumPrice);
            newBuyNowBean.buyCount = dataBean.itemSumNum;
            if (!TextUtils.isEmpty(dataBean.coupon)) {
                newBuyNowBean.couponId = dataBean.couponId;
                newBuyNowBean.realPayment = Double.valueOf(BigDecimalUtil.sub(dataBean.itemSumPrice, dataBean.coupon, 2));
            } else {
                newBuyNowBean.realPayment = Double.valueOf(BigDecimalUtil.sub(dataBean.itemSumPrice, "0", 2));
            }
            newBuyNowBean.payType = payStyleBean.payType;
            newBuyNowBean.bId = dataBean.bId;
            newBuyNowBean.deliveType = dataBean.deliveType;
            newBuyNowBean.sendTime = dataBean.deliveryTime;
            newBuyNowBean.orderType = 1;
            newBuyNowBean.receiveName = mTvReceiverName.getText().toString();
            newBuyNowBean.receivePhone = mTvReceiverPhone.getText().toString();
            newBuyNowBean.receiveAddrId = mListBean.userAddressId;
            newBuyNowBean.messages = dataBean.remarks;
            //订单
            ArrayList<NewBuyNowShopCarBean.OrderDetailListBean> orderDetailListBeans = new ArrayList<>();
            for (int j = 0; j < dataBean.list.size(); j++) {
                ShoppingCarListBean.DataBean.ListBeanX.ListBean listBean = dataBean.list.get(j);
                NewBuyNowShopCarBean.OrderDetailListBean orderDetailListBean = new NewBuyNowShopCarBean.OrderDetailListBean();
                orderDetailListBean.shoppingCarId = listBean.shoppingCarId;
                orderDetailListBean.goodsNum = listBean.goodsNum;
                // Plain price times count; both branches below overwrite it.
                orderDetailListBean.totalPrice = Double.valueOf(BigDecimalUtil.mul(listBean.price, String.valueOf(listBean.goodsNum), 2));
                // With a specialPrice, items are priced in pairs. Each pair costs specialPrice and
                // a leftover single costs prefPrice, or price when prefPrice is empty. E.g.
                // goodsNum 5, specialPrice 9 and prefPrice 4 give 2 pairs and 1 single, so the
                // total is 2*9 + 1*4 = 22.00.
                if (!TextUtils.isEmpty(listBean.specialPrice)) {
                    int pairs = listBean.goodsNum / 2;
                    int singles = listBean.goodsNum % 2;

                    Double unitPrice = TextUtils.isEmpty(listBean.prefPrice) ? Double.valueOf(listBean.price) : Double.valueOf(listBean.prefPrice);
                    // Locale.US symbols keep the decimal separator a dot, so Double.valueOf can
                    // parse the formatted string; with a comma separator the parse would throw.
                    DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                    String s = decimalFormat.format(pairs * Double.valueOf(listBean.specialPrice) + singles * unitPrice);
                    orderDetailListBean.totalPrice = Double.valueOf(s);
                    Log.i("lxk", "商品总价: " + s);

                } else {
                    //这里的商品总价要考虑商品优惠价了
                    String mul = BigDecimalUtil.mul(!TextUtils.isEmpty(listBean.prefPrice) ? listBean.prefPrice : listBean.price, String.valueOf(listBean.goodsNum), 2);
                    orderDetailListBean.totalPrice = Double.valueOf(mul);
                    Log.i("lxk", "商品总价: " + mul);
                }
                orderDetailListBeans.add(orderDetailListBean);
            }
            newBuyNowBean.orderDetailList = orderDetailListBeans;
            newBuyNowBeans.add(newBuyNowBean);
        }
        return newBuyNowBeans;
    }

    /**
     * Registers the app with WeChat before any pay request can be sent, and subscribes to EventBus
     * so onMessageEvent can receive WeChat pay results.
     */
    private void initwx() {
        mIWXAPI = WXAPIFactory.createWXAPI(this, Information.WeChatAppkey);
        mIWXAPI.registerApp(Information.WeChatAppkey);
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread. Error code 0 counts as success and anything else as failure;
     * either way the screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXPayResult wxpay) {
        dismissWaitingDialog();
        if (wxpay.getErrCode() == 0) {
            paySuccess();
        } else {
            payFailure(mLanguangeData.buyImmediately.payFail);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address picker result. No data means nothing was chosen, so the first saved address is
        // loaded again; otherwise the returned address becomes the consignee.
        if (requestCode == 1005) {
            if (data == null) {
                initData();
            } else {
                AddressManagementBean.DataBean.ListBean serializableExtra = (AddressManagementBean.DataBean.ListBean) data.getSerializableExtra("data");
                mListBean = serializableExtra;
                setReceiver();
            }
        } else {
            // Any other request code is passed to PaypalService, which calls back with success,
            // cancel or failure.
            PaypalService.get().ActivityResult(this, requestCode, resultCode, data, new PaypalResult() {
                @Override
                public void payScuess() {
                    // Order numbers whose server confirmation failed earlier stay in preferences
                    // under "mOrderNo" and are joined after the current one, e.g. current A and
                    // stored "B" give "A,B". The list is saved before the request so it survives a
                    // failure, and it is cleared once the server confirms.
                    String str = PrefUtil.getDefault().getString("mOrderNo", "");
                    String ids;
                    if (!TextUtils.isEmpty(str)) {
                        ids = mOrderNo + "," + str;
                    } else {
                        ids = mOrderNo;
                    }
                    PrefUtil.getDefault().saveString("mOrderNo", ids);
                    MineHttp.get().paypalSuccess(ids, "", new Bean01Callback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean baseBean) {
                            PrefUtil.getDefault().saveString("mOrderNo", "");
                            paySuccess();
                        }

                        @Override
                        public void onFailure(String msg, Throwable e) {
                            payFailure(msg);

                        }
                    });
                }

                @Override
                public void payCannle() {
                    // Cancel and failure both clear the stored order numbers, including any left
                    // from earlier payments, and keep the screen open.
                    PrefUtil.getDefault().saveString("mOrderNo", "");

                    showToast(mLanguangeData.buyImmediately.payFail);
                }

                @Override
                public void payFail() {
                    PrefUtil.getDefault().saveString("mOrderNo", "");
                    showToast(mLanguangeData.buyImmediately.payFail);
                }
            });
        }
    }

    /**
     * Success and failure both leave checkout for MyServiceActivity; the order was already created
     * on the server before any payment path ran.
     */
    private void paySuccess() {
        showToast(mLanguangeData.buyImmediately.paySuccess);
        BuyNowActivity.this.startActivity(MyServiceActivity.class);
        BuyNowActivity.this.finish();
    }

    private void payFailure(String msg) {
        showToast(msg);
        BuyNowActivity.this.startActivity(MyServiceActivity.class);
        BuyNowActivity.this.finish();
    }
    /**
     * Matches the register call in initwx, so the destroyed activity receives no more WXPayResult
     * events.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
