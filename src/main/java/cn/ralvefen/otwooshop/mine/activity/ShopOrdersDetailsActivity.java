/*
 * Shows one order's details and lets the user act on it: cancel, pay, confirm receipt or evaluate.
 * The launching intent carries status, type and order number (see newInten). initTypeView sets the
 * stage texts and section visibility from type and status, then getOrderDetail fills the rows, the
 * item list and, for delivered goods, the first tracking entry. The bottom buttons branch on
 * mType; payment goes through balance, WeChat, Alipay or PayPal, and each returns its result by a
 * different path (callback, EventBus event, Rx stream or onActivityResult request 1). Most
 * successful actions finish the screen.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.adapter.ShopOrdersDetailsAdapter;
import cn.ralvefen.otwooshop.mine.bean.CouponBean;
import cn.ralvefen.otwooshop.mine.bean.Exprue8sBean;
import cn.ralvefen.otwooshop.mine.bean.OrderNoBean;
import cn.ralvefen.otwooshop.mine.bean.PayAliBean;
import cn.ralvefen.otwooshop.mine.bean.PaypalBean;
import cn.ralvefen.otwooshop.mine.bean.WXbean;
import cn.ralvefen.otwooshop.mine.widget.PayDialog;
import cn.ralvefen.otwooshop.mine.widget.PayTypeDioag;
import cn.ralvefen.otwooshop.weight.CouponDialog;
import cn.ralvefen.paypalservice.PaypalInf;
import cn.ralvefen.paypalservice.PaypalResult;
import cn.ralvefen.paypalservice.PaypalService;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Nearly all work runs on the main thread through network callbacks. Clicks that read mData rely
 * on getOrderDetail having already succeeded.
 */
public class ShopOrdersDetailsActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private ShopOrdersDetailsAdapter mAdapter;
    @BindView(R.id.name_phone_tv)
    TextView mNamePhoneTv;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.type_tv)
    TextView mTypeTv;
    @BindView(R.id.car_out_tv)
    TextView mCarOutTv;
    @BindView(R.id.car_time_tv)
    TextView mCarTimeTv;
    @BindView(R.id.edit_et)
    EditText mEditEt;
    @BindView(R.id.check_in_time_tv)
    TextView mCheckInTimeTv;
    @BindView(R.id.out_time_tv)
    TextView mOutTimeTv;
    @BindView(R.id.nights_number_tv)
    TextView mNightsNumberTv;
    @BindView(R.id.check_in_name_tv)
    TextView mCheckInNameTv;
    @BindView(R.id.code_ll)
    FrameLayout mCodeLl;
    @BindView(R.id.code_name_tv)
    TextView mCodeNameTv;
    @BindView(R.id.code_tv)
    TextView mCodeTv;
    @BindView(R.id.car_ll)
    LinearLayout mCarLl;
    @BindView(R.id.net_ll)
    LinearLayout mNetLl;
    @BindView(R.id.hotel_ll)
    LinearLayout mHotelLl;
    @BindView(R.id.pay_ll)
    LinearLayout mPayLl;
    @BindView(R.id.coupon_fl)
    FrameLayout mCouponFl;
    @BindView(R.id.orders_number_tv)
    TextView mOrdersNumberTv;
    @BindView(R.id.transaction_number_tv)
    TextView mTransactionNumberTv;
    @BindView(R.id.pay_type_tv)
    TextView mPayTypeTv;
    @BindView(R.id.send_time_tv)
    TextView mSendTimeTv;
    @BindView(R.id.pay_time_tv)
    TextView mPayTimeTv;
    @BindView(R.id.shipments_time_tv)
    TextView mShipmentsTimeTv;
    @BindView(R.id.Receiving_time_tv)
    TextView mReceivingTimeTv;
    @BindView(R.id.check_in_time_name_tv)
    TextView mCheckInTimeNameTv;
    @BindView(R.id.end_time_tv)
    TextView mEndTimeTv;
    @BindView(R.id.edit_ll)
    LinearLayout mEditLl;
    @BindView(R.id.edit_name_tv)
    TextView mEditNameTv;
    @BindView(R.id.check_in_tv)
    TextView mCheckInTv;
    @BindView(R.id.money_name_tv)
    TextView mMoneyNameTv;
    @BindView(R.id.money_tv)
    TextView mMoneyTv;
    @BindView(R.id.coupon_money_name_tv)
    TextView mCouponMoneyNameTv;
    @BindView(R.id.coupon_money_tv)
    TextView mCouponMoneyTv;
    @BindView(R.id.end_money_name_tv)
    TextView mEndMoneyNameTv;
    @BindView(R.id.end_money_tv)
    TextView mEndMoneyTv;
    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.save_tv)
    TextView mSaveTv;
    /**
     * Order stage from the intent "type" extra, or -1 if absent. initTypeView uses 0, 1, 2, 3 and
     * 5 for texts and layout, and onClick uses 0, 2 and 3 to pick the save button's action.
     */
    private int mType;
    /**
     * Stays null until getOrderDetail succeeds; the payment, logistics and evaluate paths all read
     * it.
     */
    private OrderNoBean.DataBean mData;
    /**
     * Created and registered in initwx; weixinPay sends payment requests through it.
     */
    private IWXAPI mIWXAPI;
    /**
     * Set by paypal() before the PayPal screen opens, so payScuess can still report the number
     * after the result returns in onActivityResult.
     */
    private String mOrderNo;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_shop_orders_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below use the bound views and mLanguangeData, so they must run after
        // super.onCreate. initRecyclerView must come before initView, because initView's callback
        // fills mAdapter.
        super.onCreate(savedInstanceState);
        mTitlebar.leftExit(this);
        initRecyclerView();
        initView();
        initwx();
    }


    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ShopOrdersDetailsAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Packs the three extras that initView and showmyDialog read back. status selects the section
     * layout (3 also shows the hotel block), type selects the order stage, and orderNo is used for
     * every order request.
     */
    public static Intent newInten(Context context, int status, int type, String orderNo) {
        Intent intent = new Intent(context, ShopOrdersDetailsActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("type", type);
        intent.putExtra("orderNo", orderNo);
        return intent;
    }

    private void initView() {
        LanguageResultBean.DetailsBeConfirmedPhysicalDeliveryBean detailsBeConfirmed_physicalDeliveryBean = mLanguangeData.detailsBeConfirmed_physicalDelivery;
        mTitlebar.setTitle(detailsBeConfirmed_physicalDeliveryBean.details);
        LanguageResultBean.GoodsOrderBean goodsOrder = mLanguangeData.goodsOrder;
        // With no extra, both values are -1; no case in initTypeView matches, so the layout keeps
        // its XML visibility.
        int status = getIntent().getIntExtra("status", -1);
        mType = getIntent().getIntExtra("type", -1);
        Log.i("jdoe", "InitView: " + mType);
        LanguageResultBean.DetailsBeEvaluatedHotelBean detailsBeEvaluated_hotel = mLanguangeData.detailsBeEvaluated_hotel;
        mCheckInTimeNameTv.setText(detailsBeEvaluated_hotel.startTime);//入住时间
        mEndTimeTv.setText(detailsBeEvaluated_hotel.departureTime);//离店时间
        mCheckInTv.setText(detailsBeEvaluated_hotel.manStay);//入住人
        mMoneyNameTv.setText(detailsBeEvaluated_hotel.subtotal);//小计
        mCouponMoneyNameTv.setText(detailsBeEvaluated_hotel.coupon);//优惠券
        mEndMoneyNameTv.setText(detailsBeEvaluated_hotel.actualPayment);//实际付款
        mEditNameTv.setText(detailsBeConfirmed_physicalDeliveryBean.remark);//备注
        mCodeNameTv.setText(detailsBeEvaluated_hotel.couponCode);//兑换券号码

        Log.e("jdoe", "InitView: " + status);
        // Layout is set before the request so the screen has its shape while the waiting dialog is
        // shown. Some of these choices are overridden once the order data arrives.
        initTypeView(status);

        String orderNo = getIntent().getStringExtra("orderNo");
        showWaitingDialog("", true);
        MineHttp.get().getOrderDetail(orderNo, new Bean01Callback<OrderNoBean>() {
            @Override
            public void onSuccess(OrderNoBean orderNoBean) {
                dismissWaitingDialog();
                // The item list is handed straight to the adapter, which draws one row per entry.
                List<OrderNoBean.DataBean.DetailListBean> detailList = orderNoBean.data.detailList;
                mAdapter.setNewData(detailList);
                mData = orderNoBean.data;

                // The remark row's visibility is decided only here, from whether the order has
                // message text.
                if (!TextUtils.isEmpty(mData.messages)) {
                    mEditLl.setVisibility(View.VISIBLE);
                    mEditEt.setText(mData.messages);
                } else {
                    mEditLl.setVisibility(View.GONE);
                }
                // Name and phone share one text view, separated by spaces.
                mNamePhoneTv.setText(mData.receiveName + "       " + mData.phone);

                mAddressTv.setText(mData.addressDetail);
                LanguageResultBean.CompletedDetailsPhysicalDeliveryBean completedDetails_physicalDeliveryBean = mLanguangeData.completedDetails_physicalDelivery;
                // payTime, deliveryTime and tradeTime arrive as text holding epoch milliseconds.
                // They are parsed with Long.valueOf and formatted in the device's time zone; text
                // that is not a number throws NumberFormatException.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                mCheckInTimeTv.setText(mData.enterTime);
                mOutTimeTv.setText(mData.outTime);
                // Built by plain concatenation: localized prefix, night count, localized suffix.
                mNightsNumberTv.setText(completedDetails_physicalDeliveryBean.sum + mData.night + completedDetails_physicalDeliveryBean.night);
                mCheckInNameTv.setText(mData.receiveName);
                mMoneyTv.setText(completedDetails_physicalDeliveryBean.pecuniaryUnit + mData.goodsSum);
                // With no coupon amount, the coupon row keeps the text it already has.
                if (!TextUtils.isEmpty(mData.couponMoney)) {
                    mCouponMoneyTv.setText(completedDetails_physicalDeliveryBean.pecuniaryUnit + mData.couponMoney);
                }
                mEndMoneyTv.setText(completedDetails_physicalDeliveryBean.pecuniaryUnit + mData.realPayment);
                // This runs after initTypeView, so the consumeNo check here replaces any
                // code-frame visibility chosen there.
                if (TextUtils.isEmpty(mData.consumeNo)) {
                    mCodeLl.setVisibility(View.GONE);
                } else {
                    mCodeLl.setVisibility(View.VISIBLE);
                    mCodeTv.setText(mData.consumeNo);
                }

                mOrdersNumberTv.setText(completedDetails_physicalDeliveryBean.orderNo + ": " + mData.orderNo);
                mTransactionNumberTv.setText(completedDetails_physicalDeliveryBean.transactionNo + ": " + mData.transactionNo);
                Log.i("jdoe", "onSuccess: " + mData.payType);
                // 0 balance, 1 WeChat, 2 Alipay, 3 PayPal; any other value leaves the row's text
                // unchanged.
                switch (mData.payType) {
                    case 0:
                        mPayTypeTv.setText(completedDetails_physicalDeliveryBean.payType + ": " + completedDetails_physicalDeliveryBean.yuE);
                        break;
                    case 1:
                        mPayTypeTv.setText(completedDetails_physicalDeliveryBean.payType + ": " + completedDetails_physicalDeliveryBean.wx);
                        break;
                    case 2:
                        mPayTypeTv.setText(completedDetails_physicalDeliveryBean.payType + ": " + completedDetails_physicalDeliveryBean.AlipayType);
                        break;
                    case 3:
                        mPayTypeTv.setText(completedDetails_physicalDeliveryBean.payType + ": payPal ");
                        break;
                }

                mSendTimeTv.setText(completedDetails_physicalDeliveryBean.deliveryTime + ": " + mData.sendTime);
                // When payTime is empty or null it is appended as is, so the row shows the label
                // followed by nothing or the text "null".
                if (!TextUtils.isEmpty(mData.payTime)) {
                    mPayTimeTv.setText(completedDetails_physicalDeliveryBean.buyTime + ": " + simpleDateFormat.format(Long.valueOf(mData.payTime)));
                } else {
                    mPayTimeTv.setText(completedDetails_physicalDeliveryBean.buyTime + ": " + mData.payTime);
                }
                if (!TextUtils.isEmpty(mData.deliveryTime)) {
                    mShipmentsTimeTv.setText(completedDetails_physicalDeliveryBean.sendGoodsTime + ": " + simpleDateFormat.format(Long.valueOf(mData.deliveryTime)));
                } else {
                    mShipmentsTimeTv.setText(completedDetails_physicalDeliveryBean.sendGoodsTime + ": " + mData.deliveryTime);
                }
                // The receiving row is set only when tradeTime is present. orderType 1 uses the
                // receipt label, and every other type uses the store consumption use-time label.
                if (!TextUtils.isEmpty(mData.tradeTime))
                    if (mData.orderType == 1) {
                        mReceivingTimeTv.setText(completedDetails_physicalDeliveryBean.timeReceipt + ": " + simpleDateFormat.format(Long.valueOf(mData.tradeTime)));
                    } else {
                        mReceivingTimeTv.setText(mLanguangeData.completedDetails_storeConsumption.useTime + ": " + simpleDateFormat.format(Long.valueOf(mData.tradeTime)));
                    }
                // Only deliveType 2 looks up tracking by logisticsNo. Every other value hides the
                // delivery block, replacing the car visibility set in initTypeView.
                if (mData.deliveType == 2) {
                    MineHttp.get().getExpresslist(mData.logisticsNo, new Bean01Callback<Exprue8sBean>() {
                        @Override
                        public void onSuccess(Exprue8sBean orderNoBean) {
                            // Only the first tracking entry is shown. With no entries yet the
                            // row keeps its current text.
                            if (orderNoBean.resultItemList == null || orderNoBean.resultItemList.isEmpty()) {
                                return;
                            }
                            Exprue8sBean.ResultItemListBean bean = orderNoBean.resultItemList.get(0);
                            mCarOutTv.setText(bean.context);
                            mCarTimeTv.setText(bean.ftime);
                        }

                        // A failed tracking lookup leaves the delivery rows unchanged and shows no
                        // message.
                        @Override
                        public void onFailure(String message, Throwable tr) {

                        }
                    });
                } else {
                    mCarLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // On failure the screen keeps only the texts set before the request.
                showOneToast(message);
                dismissWaitingDialog();
            }
        });
    }

    /**
     * Two-level switch: mType sets the stage text and button labels, and status picks the
     * visibility set passed to setTypeView. For example, type 0 with status 1 hides the car, code,
     * shipment and receiving rows and shows both buttons as cancel and pay. Pairs not listed, such
     * as type 1 with status 1 or type 2 with status 2, keep the XML visibility. Status 3 also
     * shows the hotel block, and nothing here hides it again.
     */
    private void initTypeView(int status) {

        LanguageResultBean.GoodsOrderBean goodsOrder = mLanguangeData.goodsOrder;
        switch (mType) {
            case 0:

                mTypeTv.setText(goodsOrder.obligation);
                mCancelTv.setText(mLanguangeData.goodsOrder.cancelOrder);
                mSaveTv.setText(mLanguangeData.goodsOrder.immediatePayment);
                // Any status other than 1, 2 or 3 sets the texts but leaves the sections as laid
                // out in XML.
                switch (status) {
                    case 1:
                        setTypeView(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
                        break;
                    case 2:
                        setTypeView(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
                        break;
                    case 3:
                        mHotelLl.setVisibility(View.VISIBLE);
                        setTypeView(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
                        break;

                }
                break;

            case 1:
                mTypeTv.setText(goodsOrder.toBeUsed);
                // Type 1 sets no button texts, since both of its layouts hide both buttons.
                switch (status) {
                    case 2:
                        setTypeView(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                        break;
                    case 3:
                        mHotelLl.setVisibility(View.VISIBLE);
                        setTypeView(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                        break;
                }
                break;
            case 2:
                mTypeTv.setText(goodsOrder.unconfirmed);
                mSaveTv.setText(mLanguangeData.goodsOrder.confirmReceipt);
                switch (status) {
                    case 1:
                        // The cancel button is INVISIBLE rather than GONE, so it keeps its space
                        // while only the confirm-receipt button shows.
                        setTypeView(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.INVISIBLE, View.VISIBLE);
                        break;
                }
                break;
            case 3:
                mTypeTv.setText(goodsOrder.remainEvaluated);
                mSaveTv.setText(goodsOrder.evaluate);
                switch (status) {
                    case 1:
                        setTypeView(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
                        break;
                    case 2:
                        // For status 2 the code row's label becomes package information in place
                        // of the coupon code label set in initView.
                        mCodeNameTv.setText(mLanguangeData.completedDetails_storeConsumption.packageInformation);
                        setTypeView(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
                        break;
                    case 3:
                        mHotelLl.setVisibility(View.VISIBLE);
                        setTypeView(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
                        break;

                }
                break;
            case 5:
                mTypeTv.setText(goodsOrder.completed);
                switch (status) {
                    case 1:
                        // Completed orders hide both buttons in every status layout.
                        setTypeView(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
                        break;
                    case 2:
                        mCodeNameTv.setText(mLanguangeData.completedDetails_storeConsumption.packageInformation);
                        setTypeView(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                        break;

                    case 3:
                        mHotelLl.setVisibility(View.VISIBLE);
                        setTypeView(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                        break;

                }
                break;
        }
    }

    // Visibility of the detail sections and the two bottom buttons; the edit value is not applied
    private void setTypeView(int car, int net, int edit, int code, int numberTv, int transaction, int paymentTypeTv, int SendTimeTv, int paytime, int shipments, int receiving, int menu, int badge) {
        // Argument order matters to every caller: the twelfth value goes to the cancel button and
        // the thirteenth to the save button.
        mCarLl.setVisibility(car);
        mNetLl.setVisibility(net);
        mCodeLl.setVisibility(code);
        mOrdersNumberTv.setVisibility(numberTv);
        mTransactionNumberTv.setVisibility(transaction);
        mPayTypeTv.setVisibility(paymentTypeTv);
        mSendTimeTv.setVisibility(SendTimeTv);
        mPayTimeTv.setVisibility(paytime);
        mShipmentsTimeTv.setVisibility(shipments);
        mReceivingTimeTv.setVisibility(receiving);
        mCancelTv.setVisibility(menu);
        mSaveTv.setVisibility(badge);
    }

    /**
     * The car row opens logistics with mData. The save button's action depends on mType: 0 pay, 2
     * confirm receipt, 3 evaluate, and any other type does nothing. The cancel button always asks
     * before cancelling.
     */
    @OnClick({R.id.car_ll, R.id.cancel_tv, R.id.save_tv, R.id.coupon_fl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.car_ll:
                startActivity(LogisticsInformationActivity.newItent(this, mData));
                break;
            case R.id.save_tv:
                //包含去支付，去评价，确认收货
                switch (mType) {
                    case 2:
                        //确认收货
                        showmyDialog(3);
                        break;
                    case 0:
                        //去支付
                        showPayTypeDialog();
                        break;
                    case 3:
                        //去评价
                        startActivityForResult(EvaluateActivity.newIntent(getActivity(), mData.orderNo), 10001);
                        break;
                }
                break;
            case R.id.cancel_tv:
                showmyDialog(2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen after a successful evaluation; execution still continues to the
        // checks below in the same call.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            finish();
        }
        Log.i("jdoe", "onActivityResult:requestCode== " + requestCode + "resultCode==" + resultCode);
        // Every result of request 1 is passed on to PaypalService, which tells payment, cancel and
        // failure apart.
        if (requestCode == 1) {
            PaypalService.get().ActivityResult(this, requestCode, resultCode, data, new PaypalResult() {
                @Override
                public void payScuess() {
                    // Numbers kept from earlier PayPal successes that were never reported are
                    // joined after the current one with commas. For example, a kept "A1" and a
                    // current "B2" give "B2,A1".
                    String orderNo = PrefUtil.getDefault().getString("mOrderNo", "");
                    String order;
                    if (!TextUtils.isEmpty(orderNo)) {
                        order = mOrderNo + "," + orderNo;
                    } else {
                        order = mOrderNo;
                    }
                    // The joined numbers are stored before the report request. If that request
                    // does not succeed, they stay for the next PayPal success to send again.
                    PrefUtil.getDefault().saveString("mOrderNo", order);
                    MineHttp.get().paypalSuccess(order, "", new Bean01Callback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean sendCodeBean) {
                            // Clearing the stored list only after the server accepts it means each
                            // kept number is reported until one report succeeds.
                            PrefUtil.getDefault().saveString("mOrderNo", "");
                            showToast(mLanguangeData.buyImmediately.paySuccess);
                            finish();
                        }

                        @Override
                        public void onFailure(String message, Throwable tr) {
                            showToast(message);
                        }
                    });

                }

                @Override
                public void payCannle() {
                    // Cancel and fail clear the stored list, which also drops numbers kept from
                    // earlier unreported successes.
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
     * The dialog reports a payType from 0 to 3. Balance pays at once from realPayment and orderNo,
     * and the other three start their own flows, each passing 1 as its int argument. The callback
     * is set after show(), which is enough because it runs only when the user confirms.
     */
    private void showPayTypeDialog() {
        LanguageResultBean.OtherBean other = mLanguangeData.other;
        LanguageResultBean.GoodsOrderBean goodsOrder = mLanguangeData.goodsOrder;
        PayTypeDioag signDialog = new PayTypeDioag(getActivity());
        signDialog.setGoodsOrder(other, goodsOrder);
        signDialog.show();
        signDialog.setCallBack(new PayTypeDioag.CallBack() {
            @Override
            public void save(int payType) {
                switch (payType) {
                    case 0:
                        // A successful balance payment shows the server's message and closes the
                        // screen; a failure only shows the message.
                        MineHttp.get().balancePay(mData.realPayment, mData.orderNo, null, new Bean01Callback<SendCodeBean>() {
                            @Override
                            public void onSuccess(SendCodeBean sendCodeBean) {
                                showToast(sendCodeBean.msg);
                                finish();
                            }

                            @Override
                            public void onFailure(String message, Throwable tr) {
                                showToast(message);
                            }
                        });
                        break;
                    case 1:
                        wxPay(1);
                        break;
                    case 2:
                        Alipay(1);
                        break;
                    case 3://payPal
                        paypal(1);
                        break;

                }
            }

        });
    }

    /**
     * Two steps: the server request registers the PayPal payment first, and only when it succeeds
     * does PaypalService open the payment for the same amount and order number. The outcome comes
     * back through onActivityResult request 1.
     */
    private void paypal(int payType) {
        mOrderNo = mData.orderNo;
        showWaitingDialog("", true);
        MineHttp.get().paypalPay(mData.realPayment, mData.orderNo, payType, new Bean01Callback<PaypalBean>() {
            @Override
            public void onSuccess(PaypalBean sendCodeBean) {
                dismissWaitingDialog();
                // The client id comes from Information.payPalID through PaypalInf.
                PaypalService.get().pay(ShopOrdersDetailsActivity.this, mData.realPayment, mData.orderNo, false, new PaypalInf() {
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
     * The server returns the signed order string in data.data. AliPayHelper runs on the io
     * scheduler and the result is handled on the main thread.
     */
    private void Alipay(int i) {
        showWaitingDialog("", false);
        MineHttp.get().payAli(mData.realPayment, mData.orderNo, i, new Bean01Callback<PayAliBean>() {
            @Override
            public void onSuccess(PayAliBean payAliBean) {
                dismissWaitingDialog();
                String s = payAliBean.data.data;
                AliPayHelper.pay(getActivity(), s)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BiConsumer<AliPayResult, Throwable>() {
                            @Override
                            public void accept(AliPayResult aliPayResult, Throwable throwable) throws Exception {
                                // BiConsumer gets a null result when the stream fails, so the
                                // status is null and a failure is shown. Only status "9000" counts
                                // as success and closes the screen.
                                String resultStatus = aliPayResult == null ? null : aliPayResult.getResultStatus();
                                if (TextUtils.equals("9000", resultStatus)) {
                                    showToast(mLanguangeData.buyImmediately.paySuccess);
                                    finish();
                                } else {
                                    showToast(mLanguangeData.buyImmediately.payFail);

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
     * The server returns the prepay parameters and weixinPay hands them to WeChat. The dialog
     * closes as soon as the request is sent, and the outcome arrives later as the WXPayResult
     * event handled in onMessageEvent.
     */
    private void wxPay(int i) {
        showWaitingDialog("", false);
        MineHttp.get().payWx(mData.realPayment, mData.orderNo, i, new Bean01Callback<WXbean>() {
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
     * Copies the server's prepay fields into a PayReq one-to-one; extData is a fixed text. mIWXAPI
     * must have been created by initwx before this runs.
     */
    public void weixinPay(WXbean.DataBean response) {
        PayReq request = new PayReq();//调起微信APP的对象
        //请求app支付的回调之后将返回的参数，填在对应的参数上
        request.appId = response.appid;
        request.partnerId = response.partnerid;
        request.prepayId = response.prepayid;
        request.nonceStr = response.noncestr;
        request.timeStamp = response.timestamp;
        request.packageValue = response.packageX;
        request.sign = response.sign;
        request.extData = "app data";
        mIWXAPI.sendReq(request);//向微信发送数据
    }

    /**
     * type 2 is cancel and type 3 is confirm receipt; any other value shows a dialog with no title
     * set and does nothing on confirm. The callback captures type, so the request chosen is the
     * one the dialog was opened for.
     */
    private void showmyDialog(int type) {
        LanguageResultBean.GoodsOrderBean goodsOrder = mLanguangeData.goodsOrder;
        PayDialog dialog = new PayDialog(getActivity());
        dialog.setGoodsOrderBean(goodsOrder);

        switch (type) {
            case 2:
                dialog.setTitle(goodsOrder.sureCancelOrder);
                break;
            case 3:
                dialog.setTitle(goodsOrder.sureReceiveGood);
                break;
        }
        dialog.show();
        dialog.setCallBack(new PayDialog.CallBack() {
            @Override
            public void callBack() {
                // The order number comes with the intent, so this does not wait for the details.
                String orderNo = getIntent().getStringExtra("orderNo");
                switch (type) {
                    case 2:
                        //取消订单
                        showWaitingDialog("", true);
                        // The cancel path sends 4 with the order number; on success the server's
                        // message is shown and the screen closes.
                        MineHttp.get().changeOrder(orderNo, 4, new Bean01Callback<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                dismissWaitingDialog();
                                showOneToast(baseBean.msg);
                                finish();
                            }

                            @Override
                            public void onFailure(String message, Throwable tr) {
                                dismissWaitingDialog();
                                showOneToast(message);
                            }
                        });

                        break;
                    case 3:
                        //确认收货
                        showWaitingDialog("", true);
                        // The receipt path sends 3 instead; otherwise it handles success and
                        // failure the same way as cancel.
                        MineHttp.get().changeOrder(orderNo, 3, new Bean01Callback<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                dismissWaitingDialog();
                                showOneToast(baseBean.msg);
                                finish();
                            }

                            @Override
                            public void onFailure(String message, Throwable tr) {
                                dismissWaitingDialog();
                                showOneToast(message);
                            }
                        });
                        break;
                }


            }
        });
    }

    private void showCouPonDialog() {
        CouponDialog dialog = new CouponDialog(getActivity());
        ArrayList<CouponBean> couponBeans = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            CouponBean couponBean = new CouponBean();
            couponBean.money = (i + 1) + "";
            couponBean.fullMoney = ((i) * 10) + "";
            couponBean.time = "2018/1/8-2018/2/8";
            couponBeans.add(couponBean);
        }
        dialog.setOnCouponDialogListener(new CouponDialog.OnCouponDialogListener() {
            @Override
            public void selectCoupon(int position) {
                CouponBean bean = couponBeans.get(position);
                String money = bean.money;
                mCouponMoneyTv.setText("-" + mLanguangeData.other.pecuniaryUnit + money);
            }

            @Override
            public void btnClick() {
                mCouponMoneyTv.setText("未使用优惠券");
            }
        });
        dialog.setData(1, null, 0);
        dialog.show();
    }

    private void initwx() {
        // 初始化手机微信
        mIWXAPI = WXAPIFactory.createWXAPI(getActivity(), Information.WeChatAppkey);
        // Registration uses the same app key that created the API object.
        mIWXAPI.registerApp(Information.WeChatAppkey);
        Log.e("------------", "EventBus.getDefault().register");
        // Subscribes this activity to WXPayResult events. It must be called once per instance,
        // since EventBus throws on a second register, and onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread whatever thread posts the event. It closes any waiting dialog still
     * open from wxPay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXPayResult result) {
        Log.e("------------", "result");
        dismissWaitingDialog();
        // Only error code 0 counts as success and closes the screen; any other code shows the
        // failure text and keeps the screen open.
        if (result.getErrCode() == 0) {
            showToast(mLanguangeData.buyImmediately.paySuccess);
            finish();
        } else {
            Log.e("------------", "payFail");
            showToast(mLanguangeData.buyImmediately.payFail);
        }


    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops WeChat results from reaching a destroyed
        // activity. PaypalService is also told this activity is going away.
        EventBus.getDefault().unregister(this);
        PaypalService.get().onDestroy(this);
        super.onDestroy();
    }
}
