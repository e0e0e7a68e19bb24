/*
 * Lets the user top up an account: an amount is picked from a server-supplied grid or typed into a
 * filtered field, a payment channel is chosen, and confirming requests a payment order from the
 * server before handing it to WeChat Pay, Alipay or PayPal. mMoney and mType are the shared state:
 * the grid, the text watcher and the channel buttons write them, and save reads them. Each channel
 * reports back by a different route: WeChat through an EventBus event, Alipay through an Rx
 * callback, and PayPal through onActivityResult. A WeChat or Alipay success returns RESULT_OK and
 * closes the screen, while a failure only shows a toast.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.PrefUtil;
import cn.ralvefen.dlcpaymodule.alipay.AliPayHelper;
import cn.ralvefen.dlcpaymodule.alipay.AliPayResult;
import cn.ralvefen.dlcpaymodule.wechat.WXPayResult;
import cn.ralvefen.otwooshop.Information;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.base.BaseBean;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.adapter.RechargeAdapter;
import cn.ralvefen.otwooshop.mine.bean.PayAliBean;
import cn.ralvefen.otwooshop.mine.bean.PaypalBean;
import cn.ralvefen.otwooshop.mine.bean.RechargeMoneyBean;
import cn.ralvefen.otwooshop.mine.bean.WXbean;
import cn.ralvefen.paypalservice.PaypalInf;
import cn.ralvefen.paypalservice.PaypalResult;
import cn.ralvefen.paypalservice.PaypalService;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity {
    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.select_money_tv)
    TextView mSelectMoneyTv;
    @BindView(R.id.other_tv)
    TextView mOtherTv;
    @BindView(R.id.pecuniaryUnit_tv)
    TextView mPecuniaryUnitTv;
    @BindView(R.id.money_et)
    EditText mMoneyEt;
    @BindView(R.id.select_money_type_tv)
    TextView mSelectMoneyTypeTv;
    @BindView(R.id.wx_img)
    ImageView mWxImg;
    @BindView(R.id.wx_pay_tv)
    TextView mWxPayTv;
    @BindView(R.id.alipay_img)
    ImageView mAlipayImg;
    @BindView(R.id.alipay_tv)
    TextView mAlipayTv;
    @BindView(R.id.save_tv)
    TextView mSaveTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.apypal_img)
    ImageView mApypalImg;
    @BindView(R.id.apypal_tv)
    TextView mApypalTv;
    @BindView(R.id.wx_fl)
    FrameLayout mWxFl;
    @BindView(R.id.alipay_fl)
    FrameLayout mAlipayFl;
    @BindView(R.id.apypal_fl)
    FrameLayout mApypalFl;
    private RechargeAdapter mAdapter;
    private IWXAPI mIWXAPI;
    /**
     * Payment channel: 0 WeChat, 1 Alipay, 2 PayPal. It starts at 0 to match the WeChat icon that
     * initRecyclerView marks selected.
     */
    private int mType = 0;
    /**
     * Amount as text, written by whichever came last, a grid tap or typing. When it is null or
     * empty, save refuses to start a payment.
     */
    private String mMoney;
    /**
     * Order number from the PayPal order request, kept so onActivityResult can report it to the
     * server once PayPal returns.
     */
    private String mOrderNo;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initRecyclerView();
        initwx();
    }

    private void initwx() {
        mIWXAPI = WXAPIFactory.createWXAPI(this, Information.WeChatAppkey);
        // Registering with EventBus here is paired with unregistering in onDestroy; without it the
        // WeChat result event would never reach onMessageEvent.
        mIWXAPI.registerApp(Information.WeChatAppkey);
        // 注册EventBus
        EventBus.getDefault().register(this);

    }

    /**
     * 获取支付的结果
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXPayResult event) {
        // The waiting dialog is dismissed again here. Error code 0 counts as success and every
        // other code as failure.
        dismissWaitingDialog();
        if (event.getErrCode() == 0) {
            paySuccess();
        } else {
            payFailure(mLanguangeData.buyImmediately.payFail);
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering before the activity is destroyed keeps EventBus from delivering events to
        // a finished screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_recharge;
    }

    private void initView() {
        mTitleBar.leftExit(this);
        mApypalTv.setText("paypal");
        LanguageResultBean.RechargeBean recharge = mLanguangeData.recharge;

        mTitleBar.setTitle(recharge.recharge);
        mSelectMoneyTv.setText(recharge.selectRechargeAmount);
        mOtherTv.setText(recharge.otherAmount);
        mPecuniaryUnitTv.setText(recharge.pecuniaryUnit);
        mMoneyEt.setHint(recharge.enterRechargeAmount);
        mSelectMoneyTypeTv.setText(recharge.selectPayMethod);
        mWxPayTv.setText(recharge.wechatPay);
        mAlipayTv.setText(recharge.Alipay);
        mSaveTv.setText(recharge.confirmed);

        // Preset amounts come from the server. A failure is ignored, so the grid stays empty and
        // typing becomes the only way to give an amount.
        MineHttp.get().getRechargeMoneylist(new Bean01Callback<RechargeMoneyBean>() {
            @Override
            public void onSuccess(RechargeMoneyBean model) {
                List<String> list = model.data;
                mAdapter.setNewData(list);
            }

            @Override
            public void onFailure(String message, Throwable tr) {

            }
        });
    }

    private void initRecyclerView() {
        // Pre-selects the WeChat icon so the visible choice agrees with mType's initial 0.
        mWxImg.setSelected(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new RechargeAdapter(RechargeActivity.this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // When the field holds text, clearing it fires the watcher below, which blanks
                // mMoney and removes the grid highlight. The next two lines then restore the
                // tapped amount and its highlight; in the other order the tap would be wiped out.
                mMoneyEt.getText().clear();
                mAdapter.setPosition(position);
                mMoney = mAdapter.getItem(position);

            }
        });

        CashierInputFilter cashierInputFilter = new CashierInputFilter();
        InputFilter[] mFilter = {cashierInputFilter};
        mMoneyEt.setFilters(mFilter);
        mMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The typed value becomes the amount and any grid highlight is dropped, so only
                // one amount source looks chosen.
                mMoney = s.toString();
                mAdapter.setPosition(-1);
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.wx_fl, R.id.alipay_fl, R.id.save_tv, R.id.apypal_fl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wx_fl:
                // Each channel branch acts only when its icon is not already selected. It then
                // sets mType and leaves exactly one of the three icons selected.
                if (!mWxImg.isSelected()) {
                    mType = 0;
                    mWxImg.setSelected(true);
                    mAlipayImg.setSelected(false);
                    mApypalImg.setSelected(false);
                }

                break;
            case R.id.alipay_fl:
                if (!mAlipayImg.isSelected()) {
                    mType = 1;
                    mWxImg.setSelected(false);
                    mAlipayImg.setSelected(true);
                    mApypalImg.setSelected(false);
                }
                break;
            case R.id.apypal_fl:
                if (!mApypalImg.isSelected()) {
                    mType = 2;
                    mWxImg.setSelected(false);
                    mAlipayImg.setSelected(false);
                    mApypalImg.setSelected(true);
                }
                break;
            case R.id.save_tv:
                save();
                break;
        }
    }

    private void save() {
        LanguageResultBean.RechargeBean recharge = mLanguangeData.recharge;
        if (TextUtils.isEmpty(mMoney)) {
            // Both prompts are joined with || so one toast covers either way of giving an amount.
            showOneToast(recharge.selectRechargeAmount + "||" + recharge.enterRechargeAmount);
        } else {
            // Only 0, 1 and 2 are ever assigned to mType, so one of the three channels always
            // runs.
            switch (mType) {
                case 0:
                    wxPay();
                    break;
                case 1:
                    Alipay();
                    break;
                case 2:
                    payPal();
                    break;
            }
        }
    }

    private void payPal() {
        showWaitingDialog("", true);
        // PayPal is launched only after the server returns an order number, and its outcome comes
        // back through onActivityResult.
        MineHttp.get().paypalPay(mMoney, "", 2, new Bean01Callback<PaypalBean>() {
            @Override
            public void onSuccess(PaypalBean model) {
                dismissWaitingDialog();
                mOrderNo = model.data.orderNo;
                PaypalService.get().pay(RechargeActivity.this, mMoney,  model.data.orderNo, false, new PaypalInf() {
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


    private void Alipay() {
        showWaitingDialog("", false);
        MineHttp.get().payAli(mMoney, "", 2, new Bean01Callback<PayAliBean>() {
            @Override
            public void onSuccess(PayAliBean model) {
                dismissWaitingDialog();
                String data = model.data.data;
                // The Alipay call runs on an IO thread and its result is delivered on the main
                // thread, where the toast and finish can run.
                AliPayHelper.pay(getActivity(), data).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new BiConsumer<AliPayResult, Throwable>() {
                    @Override
                    public void accept(AliPayResult aliPayResult, Throwable throwable) throws Exception {
                        // A null result, as when the call ends with an error, counts as failure;
                        // only status 9000 counts as success.
                        String resultStatus = aliPayResult == null ? null : aliPayResult.getResultStatus();
                        if ("9000".equals(resultStatus)) {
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

    private void wxPay() {
        showWaitingDialog("", false);
        MineHttp.get().payWx(mMoney, "", 2, new Bean01Callback<WXbean>() {
            @Override
            public void onSuccess(WXbean model) {
                // The WeChat request is only sent here. The payment result arrives later as a
                // WXPayResult event handled by onMessageEvent.
                WXbean.DataBean data = model.data;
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


    public void weixinPay(WXbean.DataBean dataBean) {
        // Every signing field is copied unchanged from the server's order data, with packageX
        // supplying packageValue.
        PayReq request = new PayReq();
        request.appId = dataBean.appid;
        request.partnerId = dataBean.partnerid;
        request.prepayId = dataBean.prepayid;
        request.nonceStr = dataBean.noncestr;
        request.timeStamp = dataBean.timestamp;
        request.packageValue = dataBean.packageX;
        request.sign = dataBean.sign;
        request.extData = "app data";
        mIWXAPI.sendReq(request);
    }

    private void paySuccess() {
        showToast(mLanguangeData.buyImmediately.paySuccess);
        // RESULT_OK tells the activity that started this one that the top-up succeeded, before
        // this screen closes.
        this.setResult(RESULT_OK);
        finish();
    }

    private void payFailure(String failureMsg) {
        showToast(failureMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned intent is handed to PaypalService, which reports the outcome through the
        // callbacks below.
        PaypalService.get().ActivityResult(this, requestCode, resultCode, data, new PaypalResult() {
            @Override
            public void payScuess() {
                showToast(mLanguangeData.buyImmediately.paySuccess);
                // Order numbers not yet confirmed to the server are kept in preferences under
                // mOrderNo as a comma-separated list. For example, with A1 stored and a new order
                // B2, the server is sent B2,A1, and that list stays saved until the server accepts
                // it and the store is emptied.
                String pay_id = PrefUtil.getDefault().getString("mOrderNo", "");
                String order_no;
                if (!TextUtils.isEmpty(pay_id)) {
                    order_no = mOrderNo + "," + pay_id;
                } else {
                    order_no = mOrderNo;
                }
                PrefUtil.getDefault().saveString("mOrderNo", order_no);
                MineHttp.get().paypalSuccess("", order_no, new Bean01Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean model) {
                        PrefUtil.getDefault().saveString("mOrderNo", "");
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        showToast(message);
                    }
                });
            }

            @Override
            public void payCannle() {
                // A cancelled PayPal payment also clears the stored order list.
                PrefUtil.getDefault().saveString("mOrderNo", "");
                showToast(mLanguangeData.buyImmediately.payFail);
            }

            @Override
            public void payFail() {
                // A failed payment clears the stored list the same way.
                PrefUtil.getDefault().saveString("mOrderNo", "");
                showToast(mLanguangeData.buyImmediately.payFail);
            }

        });
    }

    /**
     * Input filter for the amount field. It allows digits and one decimal point with at most two
     * digits after it, no leading point, only a point after a lone 0, and no value above
     * Integer.MAX_VALUE. Returning an empty string rejects the typed text, while returning the
     * replaced range of dest leaves the field unchanged.
     */
    public class CashierInputFilter implements InputFilter {
        Pattern mPattern;
        private final static String POINTER = ".";
        private final static String ZERO = "0";
        /**
         * Number of digits allowed after the decimal point.
         */
        private final static int POINTER_LENGTH = 2;
        private final static int MAX_VALUE = Integer.MAX_VALUE;

        public CashierInputFilter() {
            //过滤输入内容
            mPattern = Pattern.compile("([0-9]|\\.)*");
        }


        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String sourceText = source.toString();
            String destText = dest.toString();
            //验证删除等按键
            if (TextUtils.isEmpty(sourceText)) {
                // An empty source is a deletion, and returning empty lets it go through.
                return "";
            }
            //验证非数字或者小数点的情况
            Matcher matcher = mPattern.matcher(source);

            if (destText.contains(POINTER)) {

                // Once the field holds a point, any character other than a digit or point is
                // refused, and so is a second point.
                if (!matcher.matches()) {
                    return "";
                } else {
                    if (sourceText.contains(POINTER)) {  //已经存在小数点的情况下，不能输入小数点
                        return "";
                    }
                }

                //已经输入小数点的情况下，只能输入小数点后两位
                int index = destText.indexOf(POINTER);
                // dend is the cursor position, so this counts the characters from the point to the
                // cursor. In 12.3, typing 4 at the end gives 4 - 2 = 2 and is kept. In 12.34,
                // typing 5 gives 5 - 2 = 3 and is refused. Typing before the point gives a
                // negative count and is allowed.
                int length = dend - index;
                if (length > POINTER_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            } else if (!matcher.matches()) {
                return "";
            } else {
                //第一位不能是小数点
                if ((POINTER.equals(source.toString())) && (TextUtils.isEmpty(destText))) {
                    // A point cannot start an empty field.
                    return "";
                }

                //如果第一位是0则后面只能输入小数点
                if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) {
                    // After a lone 0 only a point may follow, so 0.5 is allowed but 05 is not.
                    return "";
                }
            }

            // The value is checked as if the new text were appended at the end; for example, 12
            // and 3 give 123.
            double aDouble = Double.parseDouble(destText + sourceText);
            //如果输入的超出最大值则不变
            if (aDouble > MAX_VALUE) {
                // Returning the range being replaced keeps the field as it was.
                return dest.subSequence(dstart, dend);
            }
            // The source replaces the range from dstart to dend, so a selection is overwritten.
            return sourceText;
        }
    }
}
