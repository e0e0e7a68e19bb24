/*
 * Runs checkout for a hotel stay. The goods details and an order type come in through the intent
 * built by getNewIntent. The screen shows the room, lets the user pick check-in and check-out
 * dates through two chained dialogs, applies an optional coupon, and shows the total as nights ×
 * price minus the coupon. setDateAndPrice writes the subtotal into mData.itemSumPrice, and the
 * coupon flow writes mData.coupon; getPayMoney and the order JSON read both of them back. On pay,
 * the order is created on the server first. It is then paid by balance, WeChat (result arrives via
 * EventBus), Alipay (Rx result) or PayPal (result via onActivityResult), and success or failure
 * leaves for MyServiceActivity.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.annotation.SuppressLint;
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
import android.widget.EditText;
import android.widget.ImageView;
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
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.bean.AddGoodsOrderByIdBean;
import cn.ralvefen.otwooshop.main.bean.GoodsDetailsBean;
import cn.ralvefen.otwooshop.main.bean.QueryUserCouponByBIdBean;
import cn.ralvefen.otwooshop.main.widget.SelectDateHotelDialog;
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
import cn.ralvefen.paypalservice.PaypalInf;
import cn.ralvefen.paypalservice.PaypalResult;
import cn.ralvefen.paypalservice.PaypalService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralvefen.dlcrongcloudlibrary.tool.DLCIMKitTools;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps mutable checkout state shared across callbacks: mData is edited in place, and mDays,
 * mCouponBean, the start-date ints and mOrderNo are set by dialogs and payment steps, then read
 * later by pricing and order building.
 */
public class BuyNowHotelActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_contact_shop)
    TextView mTvContactShop;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_item_num)
    TextView mTvItemNum;
    @BindView(R.id.tv_title_start_time)
    TextView mTvTitleStartTime;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.ll_start_time)
    LinearLayout mLlStartTime;
    @BindView(R.id.tv_title_end_time)
    TextView mTvTitleEndTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.ll_end_time)
    LinearLayout mLlEndTime;
    @BindView(R.id.et_check_man)
    EditText mEtCheckMan;
    @BindView(R.id.tv_title_contact_phone)
    TextView mTvTitleContactPhone;
    @BindView(R.id.et_contact_phone)
    EditText mEtContactPhone;
    @BindView(R.id.tv_title_coupon)
    TextView mTvTitleCoupon;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.ll_coupon)
    LinearLayout mLlCoupon;
    @BindView(R.id.tv_title_pay_type)
    TextView mTvTitlePayType;
    @BindView(R.id.recyclerview_pay)
    RecyclerView mRecyclerviewPay;
    @BindView(R.id.tv_sum_num)
    TextView mTvSumNum;
    @BindView(R.id.tv_price_xiaoji)
    TextView mTvPriceXiaoji;
    @BindView(R.id.tv_title_sum)
    TextView mTvTitleSum;
    @BindView(R.id.tv_sum_price)
    TextView mTvSumPrice;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;

    private PayAdapter mPayAdapter;
    /**
     * Deserialized from the "data" extra. This activity overwrites its itemSumPrice and coupon
     * fields, which later feed getPayMoney, the coupon dialog and the order JSON.
     */
    private GoodsDetailsBean.DataBean mData;
    /**
     * Read from the "orderType" extra, or -1 when absent, and copied unchanged into the submitted
     * order.
     */
    private int mOrderType;
    private IWXAPI mIWXAPI;
    /**
     * Number of nights between the displayed dates, recomputed in setDateAndPrice. It is used both
     * as the line count and as the quantity sent to the server.
     */
    private long mDays;
    /**
     * Null means no coupon applies. It is set by the coupon dialog, and cleared by that dialog's
     * button and whenever a new end date is submitted.
     */
    private QueryUserCouponByBIdBean.DataBean mCouponBean;
    @BindView(R.id.tv_days)
    TextView mTvDays;
    @BindView(R.id.tv_title_check_man)
    TextView mTvTitleCheckMan;

    /**
     * Both formats the default dates and parses the text views in setDateAndPrice, so any date
     * text written into those views has to match yyyy-MM-dd.
     */
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Used only by showEndTimeDialog to rebuild a Date from the stored start components.
     */
    private static SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * All three stay 0 until the start-date dialog is submitted; onViewClicked treats all-zero as
     * "no start chosen". The month is 1-based, as the dialogs use it.
     */
    private int mStartYear;
    private int mStartMonth;
    private int mStartDay;
    /**
     * Set only by paypal(), and read in onActivityResult to report the finished PayPal payment.
     */
    private String mOrderNo;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_buy_now_hotel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        initTitleBar(mTitlebar);
        initwx();
        resolveIntent();

        initPayRecycler();
        initPayData();

        initTitleView();

        initData();
    }

    /**
     * The EventBus registration lets onMessageEvent receive WeChat results; it is undone in
     * onDestroy.
     */
    private void initwx() {
        mIWXAPI = WXAPIFactory.createWXAPI(this, Information.WeChatAppkey);
        mIWXAPI.registerApp(Information.WeChatAppkey);
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread. Error code 0 leads to paySuccess, and any other code leads to
     * payFailure with the generic failure text; both paths leave the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXPayResult result) {
        Log.e("TAG", "wxpay");
        dismissWaitingDialog();
        if (result.getErrCode() == 0) {
            paySuccess();
        } else {
            payFailure(mLanguangeData.buyImmediately.payFail);
        }
    }

    /**
     * The extra keys "data" and "orderType" must match the ones read back in resolveIntent.
     */
    public static Intent getNewIntent(Context context, GoodsDetailsBean.DataBean data, int orderType) {
        Intent intent = new Intent(context, BuyNowHotelActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("orderType", orderType);
        return intent;
    }

    private void resolveIntent() {
        mData = (GoodsDetailsBean.DataBean) getIntent().getSerializableExtra("data");
        mOrderType = getIntent().getIntExtra("orderType", -1);
    }

    /**
     * Fills the static goods info, then prices a default one-night stay. The price label shows
     * prefPrice when it is non-empty and price otherwise, the same choice setDateAndPrice makes.
     */
    private void initData() {
        mTvShopName.setText(mData.shortName);
        Glide.with(this).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.image_default).transform(new CenterCrop())).load(mData.imgUrl).into(mIvIcon);
        mTvTitle.setText(mData.name);
        mTvType.setText(mData.typeName);
        if (TextUtils.isEmpty(mData.prefPrice)) {
            mTvPrice.setText(mLanguangeData.productDetails_hotelConsumption.preferentialPrice + ":" + mLanguangeData.other.pecuniaryUnit + mData.price);
        } else {
            mTvPrice.setText(mLanguangeData.productDetails_hotelConsumption.preferentialPrice + ":" + mLanguangeData.other.pecuniaryUnit + mData.prefPrice);
        }
        mTvItemNum.setText("x1");
        // The default start is today and the end is the next day; Calendar.add carries month and
        // year boundaries, so mDays starts at 1.
        Calendar c = Calendar.getInstance();
        String startTime = df.format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, 1);

        String endTime = df.format(c.getTime());
        setDateAndPrice(startTime, endTime);

    }

    /**
     * Central recompute, called at start-up, after a coupon is picked or cleared, and after an end
     * date is submitted. It parses the two date strings, derives nights, multiplies by the unit
     * price, subtracts any coupon and refreshes every price label.
     */
    @SuppressLint("SetTextI18n")
    private void setDateAndPrice(String startTime, String endTime) {

        try {
            mTvStartTime.setText(startTime);
            mTvEndTime.setText(endTime);
            // Re-shows the coupon amount with a minus sign, so the coupon row stays in step after
            // the dates change.
            if (mCouponBean != null && mCouponBean.couponPrice != null)
                mTvCoupon.setText("-" + mLanguangeData.other.pecuniaryUnit + mCouponBean.couponPrice);
            Date d1 = df.parse(endTime);
            Date d2 = df.parse(startTime);
            // Integer division of the millisecond gap by 86,400,000. For example, check-in three
            // days before check-out gives 259,200,000 / 86,400,000 = 3 nights.
            mDays = (d1.getTime() - d2.getTime()) / (24 * 3600 * 1000);
            mTvDays.setText(mLanguangeData.productDetails_hotelConsumption.sum + mDays + mLanguangeData.productDetails_hotelConsumption.night);
            String realPrice;
            // Uses the same price choice as the label, so a unit price of 300 over 3 nights gives
            // a subtotal of 300 × 3 = 900.
            if (TextUtils.isEmpty(mData.prefPrice)) {
                realPrice = BigDecimalUtil.mul(mData.price, String.valueOf(mDays), 2);
            } else {
                realPrice = BigDecimalUtil.mul(mData.prefPrice, String.valueOf(mDays), 2);
            }
            mTvPriceXiaoji.setText(mLanguangeData.productDetails_hotelConsumption.subtotal + ":" + mLanguangeData.other.pecuniaryUnit + realPrice);
            // The displayed subtotal is stored back into mData, so the coupon dialog, getPayMoney
            // and transformNewBuyNowBean all price from this same value.
            mData.itemSumPrice = realPrice;
            mTvSumNum.setText(mLanguangeData.productDetails_hotelConsumption.sum + mDays + mLanguangeData.productDetails_hotelConsumption.unitGood);
            String sumPrice;
            // With a coupon of 50 on a subtotal of 900 the total is 850. When
            // BigDecimalUtil.compare reports false for the difference against "0", the total shown
            // is replaced by 0.00.
            if (mCouponBean != null) {
                if (!TextUtils.isEmpty(mCouponBean.couponPrice)) {
                    sumPrice = BigDecimalUtil.sub(realPrice, mCouponBean.couponPrice, 2);
                    boolean compare = BigDecimalUtil.compare(sumPrice, "0");
                    if (!compare) {
                        sumPrice = "0.00";
                    }
                } else
                    sumPrice = realPrice;
            } else {
                sumPrice = realPrice;
            }
            mTvSumPrice.setText(mLanguangeData.other.pecuniaryUnit + sumPrice);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the labels, button text and input hints from the localized text in mLanguangeData.
     */
    private void initTitleView() {
        mTitlebar.setTitle(mLanguangeData.productDetails_hotelConsumption.buyImmediately);
        mTvTitleStartTime.setText(mLanguangeData.productDetails_hotelConsumption.startTime);

        mTvTitleEndTime.setText(mLanguangeData.productDetails_hotelConsumption.departureTime);

        mTvTitleCheckMan.setText(mLanguangeData.productDetails_hotelConsumption.manStay);

        mTvTitleContactPhone.setText(mLanguangeData.productDetails_hotelConsumption.phone);

        mTvTitleCoupon.setText(mLanguangeData.productDetails_hotelConsumption.coupon);

        mTvTitlePayType.setText(mLanguangeData.productDetails_hotelConsumption.selectPayMethod);

        mBtnPay.setText(mLanguangeData.productDetails_hotelConsumption.pay);

        mTvTitleSum.setText(mLanguangeData.productDetails_hotelConsumption.total + ":");

        mEtCheckMan.setHint(mLanguangeData.other.pleaseEnter);
        mEtContactPhone.setHint(mLanguangeData.other.pleaseEnter);
    }


    /**
     * The integer passed to each PayStyleBean is the payType that pay() switches on: 1 WeChat, 2
     * Alipay, 0 balance, 3 PayPal. List order only sets the display order.
     */
    private void initPayData() {
        ArrayList<PayStyleBean> payList = new ArrayList<>();
        payList.add(new PayStyleBean(1, null, R.mipmap.ic_weixin, mLanguangeData.other.wechatPay));
        payList.add(new PayStyleBean(2, null, R.mipmap.pay_zhifubao, mLanguangeData.other.Alipay));
        payList.add(new PayStyleBean(0, null, R.mipmap.ic_yue, mLanguangeData.other.BalancePay));
        payList.add(new PayStyleBean(3, null, R.mipmap.ic_paypal, "paypal"));

        mPayAdapter.setNewData(payList);
    }

    /**
     * Sets up a vertical list of payment options with a custom divider drawable, backed by the
     * PayAdapter that initPayData fills.
     */
    private void initPayRecycler() {
        mRecyclerviewPay.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_decoration_line));
        mRecyclerviewPay.addItemDecoration(dividerItemDecoration);
        mPayAdapter = new PayAdapter(this);
        mRecyclerviewPay.setAdapter(mPayAdapter);
    }


    @OnClick({R.id.tv_contact_shop, R.id.ll_start_time, R.id.ll_end_time, R.id.ll_coupon, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_contact_shop:
                // Opens a chat with the shop through DLCIMKitTools, using the shop's rongCloudId
                // and short name.
                DLCIMKitTools.getInstance(this).startConversation(1, mData.rongCloudId, mData.shortName);
                break;
            case R.id.ll_start_time:
                showStartTimeDialog();
                break;

            case R.id.ll_end_time:
                // showEndTimeDialog builds its starting date from the stored start fields, so
                // without a chosen start the start dialog is shown instead.
                if (mStartYear == 0 && mStartMonth == 0 && mStartDay == 0) {
                    showStartTimeDialog();
                } else {
                    showEndTimeDialog();
                }
                break;
            case R.id.ll_coupon:
                ShowCouponDialog();
                break;
            case R.id.btn_pay:
                pay();
                break;
        }
    }

    /**
     * Loads the dialog with the current subtotal and shop bId, so the coupons offered depend on
     * the price computed by setDateAndPrice.
     */
    private void ShowCouponDialog() {
        CouponDialog couponDialog = new CouponDialog(getActivity());

        couponDialog.setOnCouponDialogListener(new CouponDialog.OnCouponDialogListener() {
            @Override
            public void selectCoupon(int pos) {
                // Copies the coupon price into mData.coupon, which getPayMoney subtracts, then
                // reprices using the dates currently on screen.
                mCouponBean = couponDialog.getData().get(pos);
                mData.coupon = mCouponBean.couponPrice;
                setDateAndPrice(mTvStartTime.getText().toString(), mTvEndTime.getText().toString());
            }

            @Override
            public void btnClick() {
                mCouponBean = null;
                mTvCoupon.setText("");
                // Sets the coupon to "0" rather than null, so getPayMoney subtracts nothing after
                // a coupon is removed.
                mData.coupon = "0";
                setDateAndPrice(mTvStartTime.getText().toString(), mTvEndTime.getText().toString());
            }
        });


        couponDialog.setData(1, mData.itemSumPrice, mData.bId);
        couponDialog.show();

    }


    /**
     * The dialog's submit writes both the zero-padded start date and the chosen end date into the
     * text views. It then drops any coupon and reprices, so the start text changes only when an
     * end date is confirmed.
     */
    private void showEndTimeDialog() {
        SelectDateHotelDialog endTimeHotelDialog = new SelectDateHotelDialog(this) {

            @Override
            protected void submit(int mYear, int mMonth, int mDay) {
                String startMonth;
                // Pads single digits, so that month 3 and day 7 become "03" and "07", keeping the
                // text in the yyyy-MM-dd shape that df parses.
                if (mStartMonth < 10) {
                    startMonth = ("0" + mStartMonth);
                } else {
                    startMonth = ("" + mStartMonth);
                }

                String startDay;
                if (mStartDay < 10) {
                    startDay = ("0" + mStartDay);
                } else {
                    startDay = "" + mStartDay;
                }
                mTvStartTime.setText(mStartYear + "-" + startMonth + "-" + startDay);

                // The start-padding variables are reused here to hold the padded end month and
                // day.
                if (mMonth < 10) {
                    startMonth = ("0" + mMonth);
                } else {
                    startMonth = ("" + mMonth);
                }
                if (mDay < 10) {
                    startDay = "0" + mDay;
                } else {
                    startDay = "" + mDay;
                }
                // Changing the stay changes the subtotal, so any selected coupon is cleared, and
                // the total is recomputed without it.
                mCouponBean = null;
                mTvCoupon.setText("");
                mData.coupon = "0";
                mTvEndTime.setText(mYear + "-" + startMonth + "-" + startDay);

                setDateAndPrice(mTvStartTime.getText().toString(), mTvEndTime.getText().toString());

            }
        };
        try {
            // Parses the unpadded stored start, then moves forward one day. Calendar's default
            // lenient mode rolls the last day of a month into the next month.
            Date startTime = mSimpleDateFormat.parse(mStartYear + "-" + mStartMonth + "-" + mStartDay);
            Calendar time = Calendar.getInstance();
            time.setTime(startTime);
            time.set(time.DAY_OF_MONTH, time.get(time.DAY_OF_MONTH) + 1);
            // Calendar.MONTH is 0-based, so 1 is added to match the 1-based months the dialogs
            // exchange. The day after the start is passed along with the title.
            endTimeHotelDialog.setData(mLanguangeData.productDetails_hotelConsumption.departureTime, time.get(Calendar.YEAR), time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH));

            endTimeHotelDialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Offers today, with a 1-based month, as the starting value. Submitting only stores the choice
     * in the mStart fields and opens the end dialog right away. If that dialog is dismissed, the
     * stored start stays set while the shown start text does not change.
     */
    private void showStartTimeDialog() {
        SelectDateHotelDialog startTimeHotelDialog = new SelectDateHotelDialog(this) {

            @Override
            protected void submit(int mYear, int mMonth, int mDay) {
                mStartYear = mYear;
                mStartMonth = mMonth;
                mStartDay = mDay;

                showEndTimeDialog();

            }
        };
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH) + 1;
        int day = instance.get(Calendar.DAY_OF_MONTH);


        startTimeHotelDialog.setData(mLanguangeData.productDetails_hotelConsumption.startTime, year, month, day);
        startTimeHotelDialog.show();
    }

    /**
     * Checks that the trimmed guest name and phone are non-empty. It then creates the order on the
     * server from a one-element JSON list, and only after that starts the chosen payment with the
     * returned order number.
     */
    private void pay() {

        PayStyleBean selectBean = mPayAdapter.getSelectBean();
        String checkMan = mEtCheckMan.getText().toString().trim();
        String contactPhone = mEtContactPhone.getText().toString().trim();

        if (TextUtils.isEmpty(checkMan)) {
            showToast(mLanguangeData.other.pleaseEnter + mLanguangeData.productDetails_hotelConsumption.manStay);
            return;
        }

        if (TextUtils.isEmpty(contactPhone)) {
            showToast(mLanguangeData.other.pleaseEnter + mLanguangeData.productDetails_hotelConsumption.phone);
            return;
        }

        List<NewBuyNowBean> newBuyNowBeans = transformNewBuyNowBean(mData, selectBean);
        Gson gson = new Gson();
        String jsonArray = gson.toJson(newBuyNowBeans);

        showWaitingDialog("", true);
        // The server creates the order before any payment; addGoodsOrderByIdBean.data is used as
        // the order number on every payment path.
        MainHttp.get().addGoodsOrderById(jsonArray, null, 2, new Bean01Callback<AddGoodsOrderByIdBean>() {
            @Override
            public void onSuccess(AddGoodsOrderByIdBean addGoodsOrderByIdBean) {
                switch (selectBean.payType) {
                    case 0:
                        // Balance payment succeeds or fails directly in this callback; paySuccess
                        // then finishes the activity.
                        MineHttp.get().balancePay(getPayMoney(), addGoodsOrderByIdBean.data, null, new Bean01Callback<SendCodeBean>() {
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
                    case 1:
                        // WeChat, Alipay and PayPal each show their own waiting dialog and report
                        // their results through separate channels described at their methods.
                        wxPay(getPayMoney(), addGoodsOrderByIdBean.data, 1);
                        break;
                    case 2:
                        Alipay(getPayMoney(), addGoodsOrderByIdBean.data, 1);
                        break;
                    case 3:
                        paypal(getPayMoney(), addGoodsOrderByIdBean.data, 1);
                        break;
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                dismissWaitingDialog();
            }
        });


    }

    /**
     * Subtracts mData.coupon from the stored subtotal; a subtotal of 900 with a coupon of 50 gives
     * 850.
     */
    private String getPayMoney() {
        return BigDecimalUtil.subNotBelowZero(mData.itemSumPrice, mData.coupon, 2);
    }

    /**
     * Stores orderNo so that onActivityResult can report it. After the server call succeeds,
     * PaypalService starts the PayPal flow with the configured client id, and its outcome comes
     * back through onActivityResult.
     */
    private void paypal(String money, String orderNo, int payType) {
        mOrderNo = orderNo;
        showWaitingDialog("", true);
        MineHttp.get().paypalPay(money, orderNo, payType, new Bean01Callback<PaypalBean>() {
            @Override
            public void onSuccess(PaypalBean paypalBean) {
                dismissWaitingDialog();
                PaypalService.get().pay(BuyNowHotelActivity.this, money, orderNo, false, new PaypalInf() {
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
     * Sends the server-built order string in payAliBean.data.data to AliPayHelper. That runs on
     * the io scheduler, and its result is observed on the main thread so paySuccess and payFailure
     * can touch views. Only resultStatus "9000" counts as success; an error, a null result or any
     * other status leads to payFailure.
     */
    private void Alipay(String money, String orderNo, int payType) {
        showWaitingDialog("", false);
        MineHttp.get().payAli(money, orderNo, payType, new Bean01Callback<PayAliBean>() {
            @Override
            public void onSuccess(PayAliBean payAliBean) {
                dismissWaitingDialog();
                String data = payAliBean.data.data;
                AliPayHelper.pay(getActivity(), data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BiConsumer<AliPayResult, Throwable>() {
                    @Override
                    public void accept(AliPayResult aliPayResult, Throwable throwable) throws Exception {
                        if (throwable != null || aliPayResult == null) {
                            payFailure(mLanguangeData.buyImmediately.payFail);
                            return;
                        }
                        String resultStatus = aliPayResult.getResultStatus();
                        if (TextUtils.equals("9000", resultStatus)) {
                            paySuccess();
                        } else {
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
     * This callback only gets the prepay data and hands it to the WeChat app. The payment result
     * arrives later as a WXPayResult event in onMessageEvent.
     */
    private void wxPay(String money, String orderNo, int payType) {
        showWaitingDialog("", false);
        MineHttp.get().payWx(money, orderNo, payType, new Bean01Callback<WXbean>() {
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
     * Copies the server's prepay fields into a PayReq one to one, with packageX mapped to
     * packageValue, and sends it through the API registered in initwx.
     */
    public void weixinPay(WXbean.DataBean bean) {
        PayReq req = new PayReq();
        req.appId = bean.appid;
        req.partnerId = bean.partnerid;
        req.prepayId = bean.prepayid;
        req.nonceStr = bean.noncestr;
        req.timeStamp = bean.timestamp;
        req.packageValue = bean.packageX;
        req.sign = bean.sign;
        req.extData = "app data";
        mIWXAPI.sendReq(req);
    }

    /**
     * Builds the single order entry sent as JSON. goodsSum and totalPrice hold the subtotal before
     * the coupon, realPayment holds the amount after it, and both buyCount and goodsNum are the
     * number of nights. For example, 3 nights at 300 with a coupon of 50 give goodsSum 900,
     * realPayment 850 and buyCount 3.
     */
    private List<NewBuyNowBean> transformNewBuyNowBean(GoodsDetailsBean.DataBean dataBean, PayStyleBean selectBean) {
        List<NewBuyNowBean> newBuyNowBeans = new ArrayList<>();

        NewBuyNowBean newBuyNowBean = new NewBuyNowBean();
        newBuyNowBean.goodsSum = Double.valueOf(dataBean.itemSumPrice);
        newBuyNowBean.buyCount = (int) mDays;
        if (mCouponBean != null) {
            newBuyNowBean.couponId = mCouponBean.couponId;
            // With a coupon the real payment is getPayMoney; without one it is the subtotal minus
            // "0", i.e. the subtotal itself.
            newBuyNowBean.realPayment = Double.valueOf(getPayMoney());
        } else {
            newBuyNowBean.realPayment = Double.valueOf(BigDecimalUtil.sub(dataBean.itemSumPrice, "0", 2));
        }
        newBuyNowBean.payType = selectBean.payType;
        newBuyNowBean.bId = mData.bId;
        newBuyNowBean.deliveType = mData.deliveType;
        newBuyNowBean.orderType = mOrderType;

        // Sends the raw text of the name and phone fields, while pay() checked their trimmed
        // forms.
        newBuyNowBean.receiveName = mEtCheckMan.getText().toString();
        newBuyNowBean.receivePhone = mEtContactPhone.getText().toString();

        // The check-in and check-out dates are taken from the displayed yyyy-MM-dd text, the same
        // strings setDateAndPrice priced.
        newBuyNowBean.enterTime = mTvStartTime.getText().toString();
        newBuyNowBean.outTime = mTvEndTime.getText().toString();

        ArrayList<NewBuyNowBean.OrderDetailListBean> orderDetailListBeans = new ArrayList<>();
        NewBuyNowBean.OrderDetailListBean orderDetailListBean = new NewBuyNowBean.OrderDetailListBean();
        orderDetailListBean.goodsId = dataBean.goodsId;
        orderDetailListBean.goodsNum = (int) mDays;
        // The style comes from the first entry of mData.list.
        orderDetailListBean.style = mData.list.get(0).style;
        orderDetailListBean.totalPrice = Double.valueOf(dataBean.itemSumPrice);
        orderDetailListBeans.add(orderDetailListBean);

        newBuyNowBean.orderDetailList = orderDetailListBeans;
        newBuyNowBeans.add(newBuyNowBean);

        return newBuyNowBeans;
    }

    /**
     * Success and failure both open MyServiceActivity and finish this screen; they differ only in
     * the toast shown.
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

    @Override
    protected void onDestroy() {
        // Matches the registration in initwx and lets PaypalService release what it holds for this
        // activity.
        EventBus.getDefault().unregister(this);
        PaypalService.get().onDestroy(this);
        super.onDestroy();
    }

    /**
     * PayPal results come back here through PaypalService. A success reports the order numbers to
     * the server, while a cancel or failure only shows a toast and keeps the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PaypalService.get().ActivityResult(this, requestCode, resultCode, data, new PaypalResult() {
            @Override
            public void payScuess() {
                // include an order number still pending from an earlier PayPal payment
                String orderNo = PrefUtil.getDefault().getString("mOrderNo", "");
                // Joins the current number with any pending ones, so saved "A1" and current "B2"
                // give "B2,A1".
                String endOrderNo;
                if (!TextUtils.isEmpty(orderNo)) {
                    endOrderNo = mOrderNo + "," + orderNo;
                } else {
                    endOrderNo = mOrderNo;
                }
                // The joined list is saved before reporting and cleared only after the server
                // confirms. If the report fails, it is sent again with the next PayPal success.
                PrefUtil.getDefault().saveString("mOrderNo", endOrderNo);
                MineHttp.get().paypalSuccess(endOrderNo, "", new Bean01Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        PrefUtil.getDefault().saveString("mOrderNo", "");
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
                // Cancelling also clears any pending order numbers saved from earlier successes,
                // as a failure does below.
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
