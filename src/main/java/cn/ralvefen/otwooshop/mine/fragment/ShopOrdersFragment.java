/*
 * Shows one order-status tab as a pull-to-refresh, load-more list and runs the actions on each
 * order row: open its details, cancel it, pay for it, confirm receipt, rate it, or chat with the
 * shop. Actions that change an order end by restarting the refresh, which reloads from page 1
 * through getData. Payment goes through balance, WeChat, Alipay or an EventBus post. The WeChat
 * result returns asynchronously as a WXPayResult event, so this fragment stays subscribed on the
 * default EventBus from the moment it becomes visible. mIWXAPI is created in onViewCreated and has
 * to exist before weixinPay runs.
 */
package cn.ralvefen.otwooshop.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.dlcpaymodule.alipay.AliPayHelper;
import cn.ralvefen.dlcpaymodule.alipay.AliPayResult;
import cn.ralvefen.dlcpaymodule.wechat.WXPayResult;
import cn.ralvefen.otwooshop.Information;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseBean;
import cn.ralvefen.otwooshop.base.BaseFragment;
import cn.ralvefen.otwooshop.login.activity.LoginActivity;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.activity.EvaluateActivity;
import cn.ralvefen.otwooshop.mine.activity.ShopOrdersDetailsActivity;
import cn.ralvefen.otwooshop.mine.adapter.ShopOrdersAdapter;
import cn.ralvefen.otwooshop.mine.bean.EventbusBean;
import cn.ralvefen.otwooshop.mine.bean.PayAliBean;
import cn.ralvefen.otwooshop.mine.bean.ShopOrdersBean;
import cn.ralvefen.otwooshop.mine.bean.WXbean;
import cn.ralvefen.otwooshop.mine.widget.PayDialog;
import cn.ralvefen.otwooshop.mine.widget.PayTypeDioag;
import cn.ralvefen.otwooshop.utils.UserHelper;
import cn.ralvefen.otwooshop.weight.EmptyView;

import com.ralvefen.dlcrongcloudlibrary.tool.DLCIMKitTools;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopOrdersFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    /**
     * Status filter string sent with every order-list request, set by getIntentData from the tab
     * argument.
     */
    private String mState;
    private ShopOrdersAdapter mAdapter;
    /**
     * Next page to request, with the same rule as the paging in getData: reset to 1 on refresh and
     * raised only by non-empty replies.
     */
    private int page;
    /**
     * WeChat API handle registered in initwx. weixinPay sends payment requests through it.
     */
    private IWXAPI mIWXAPI;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_orders;
    }

    /**
     * Stores the tab index under "type", which getIntentData reads back when the view is created.
     */
    public static ShopOrdersFragment newInstance(int type) {

        Bundle args = new Bundle();
        ShopOrdersFragment fragment = new ShopOrdersFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getIntentData();
        initRecyclerView();
        initwx();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * mRefresh is null until the views are bound, so the check skips the reload if onResume comes
     * first.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mRefresh != null) {
            mRefresh.startRefresh();
        }

    }

    /**
     * ViewPager-style hosts can call this before onViewCreated, which is why mRefresh is checked
     * for null. Showing the tab reloads it and subscribes for WXPayResult events. Hiding it
     * unsubscribes, so only the visible tab reacts to a payment result.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mRefresh != null) {
                mRefresh.startRefresh();
            }
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this); // 注册
            }
        }else {
            if(EventBus.getDefault().isRegistered(this)){
                Log.e("------------","EventBus.getDefault().unregister");
                EventBus.getDefault().unregister(this); // 取消订阅
            }
        }

    }

    /**
     * The subscription lasts while the screen is paused for the payment app, so its result comes
     * back here; it is dropped when the tab is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            Log.e("------------","EventBus.getDefault().unregister");
            EventBus.getDefault().unregister(this); // 取消订阅
        }
    }

    /**
     * Tabs 0 to 4 send "" and "0" to "3", and tab 5 sends "5", so no tab sends "4". Other indexes
     * leave mState unassigned.
     */
    private void getIntentData() {
        int type = getArguments().getInt("type");
        switch (type) {
            case 0:
                mState = "";
                break;
            case 1:
                mState = "0";
                break;
            case 2:
                mState = "1";
                break;
            case 3:
                mState = "2";
                break;
            case 4:
                mState = "3";
                break;
            case 5:
                mState = "5";
                break;
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new ShopOrdersAdapter(getActivity(), mLanguangeData);
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        initRefresh();
        // Every callback resolves its row with mAdapter.getItem(position), so positions have to
        // match the adapter's current data.
        mAdapter.setCallBack(new ShopOrdersAdapter.CallBack() {
            @Override
            public void onClick(int position) {
                ShopOrdersBean.DataBean.ListBean listBean = mAdapter.getItem(position);
                startActivity(ShopOrdersDetailsActivity.newInten(getActivity(), listBean.orderType, listBean.status, listBean.orderNo));
            }

            @Override
            public void cancel(int position) {
                ShopOrdersBean.DataBean.ListBean listBean = mAdapter.getItem(position);
                showDialog(listBean, 2);

            }

            // Action codes from the adapter: 0 opens the payment-method dialog, 2 asks to confirm
            // receipt (showDialog type 3), and 3 opens the rating screen. Any other code does
            // nothing.
            @Override
            public void save(int position, int type) {
                ShopOrdersBean.DataBean.ListBean listBean = mAdapter.getItem(position);
                switch (type) {
                    case 0:
                        showPayTypeDialog(listBean);
                        break;
                    case 2:
                        showDialog(listBean, 3);
                        break;
                    case 3:
                        String orderNo = listBean.orderNo;
                        // Request code 10001 is matched in onActivityResult to reload the list
                        // after a successful rating.
                        startActivityForResult(EvaluateActivity.newIntent(getActivity(), orderNo), 10001);
                        break;
                }
            }

            @Override
            public void call(int position) {
                ShopOrdersBean.DataBean.ListBean listBean = mAdapter.getItem(position);
                // With no login token the user is sent to LoginActivity. With a token but an empty
                // rongCloudId, nothing happens.
                if (TextUtils.isEmpty(UserHelper.get().getToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    if(!TextUtils.isEmpty(listBean.rongCloudId)){
                        DLCIMKitTools.getInstance(getActivity()).startConversation(1, listBean.rongCloudId, listBean.shortName);
                    }

                }
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the rating screen reloads the list; a cancelled return
        // leaves it as it is.
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                if (mRefresh != null) {
                    mRefresh.startRefresh();
                }
            }
        }
    }
    /**
     * The dialog reports the chosen method as 0 to 3: 0 is balance, 1 WeChat, 2 Alipay and 3 the
     * EventBus post in paypal. Each uses the order's realPayment and orderNo.
     */
    private void showPayTypeDialog(final ShopOrdersBean.DataBean.ListBean listBean) {
        final LanguageResultBean.OtherBean other = mLanguangeData.other;
        final LanguageResultBean.GoodsOrderBean goodsOrder = mLanguangeData.goodsOrder;
        PayTypeDioag dialog = new PayTypeDioag(getActivity());
        dialog.setGoodsOrder(other, goodsOrder);
        dialog.show();
        dialog.setCallBack(new PayTypeDioag.CallBack() {
            @Override
            public void save(int type) {
                switch (type) {
                    case 0:
                        // Balance payment finishes inside this request, so success reloads the
                        // list directly with no outside result to wait for.
                        MineHttp.get().balancePay(listBean.realPayment, listBean.orderNo, null, new Bean01Callback<SendCodeBean>() {
                            @Override
                            public void onSuccess(SendCodeBean sendCodeBean) {
                                showToast(sendCodeBean.msg);
                                mRefresh.startRefresh();
                            }

                            @Override
                            public void onFailure(String msg, Throwable e) {
                                showToast(msg);
                            }
                        });

                        break;
                    case 1:
                        wxPay(listBean,1);
                        break;
                    case 2:
                        Alipay(listBean,1);
                        break;
                    case 3:
                        paypal(listBean);
                        break;
                }
            }
        });
    }

    /**
     * Hands the order to whatever subscriber handles EventbusBean on the default bus. This
     * fragment subscribes only to WXPayResult, so it does not receive this post itself.
     */
    private void paypal(ShopOrdersBean.DataBean.ListBean listBean) {
        EventbusBean eventbusBean = new EventbusBean();
        eventbusBean.bean = listBean;
        EventBus.getDefault().post(eventbusBean);
    }

    /**
     * Asks the server for a signed Alipay order string, then runs the payment on the io scheduler
     * and handles its outcome on the main thread. The waiting dialog is closed as soon as the
     * server replies, before the payment itself finishes.
     */
    private void Alipay(ShopOrdersBean.DataBean.ListBean listBean, int type) {
        showWaitingDialog("", false);
        MineHttp.get().payAli( listBean.realPayment,  listBean.orderNo,  type, new Bean01Callback<PayAliBean>() {
            @Override
            public void onSuccess(PayAliBean s) {
                dismissWaitingDialog();
                String aliOrder = s.data.data;
                AliPayHelper.pay(getActivity(), aliOrder)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BiConsumer<AliPayResult, Throwable>() {
                            @Override
                            public void accept(AliPayResult aliPayResult, Throwable throwable) throws Exception {
                                // on error the result is null
                                String resultStatus = aliPayResult == null ? null : aliPayResult.getResultStatus();
                                // Only result status "9000" counts as paid and reloads the list.
                                // Every other status, and a null result, shows the failure text.
                                if ("9000".equals(resultStatus)) {
                                    showToast(mLanguangeData.buyImmediately.paySuccess);
                                    mRefresh.startRefresh();
                                } else {
                                    showToast(mLanguangeData.buyImmediately.payFail);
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
     * Fetches WeChat prepay data from the server and launches the payment. The outcome does not
     * come back here; it arrives later as a WXPayResult in onMessageEvent.
     */
    private void wxPay(ShopOrdersBean.DataBean.ListBean listBean,  int type) {
        showWaitingDialog("", false);
        MineHttp.get().payWx( listBean.realPayment,  listBean.orderNo,  type, new Bean01Callback<WXbean>() {
            @Override
            public void onSuccess(WXbean s) {
                WXbean.DataBean data = s.data;
                weixinPay(data);
                // The dialog can close right after sendReq, because onMessageEvent dismisses it
                // again and handles the result.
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
     * Copies the server's signed prepay fields into a PayReq one to one. The sign covers these
     * values, so none of them may be altered. mIWXAPI must already be set by initwx.
     */
    public void weixinPay(WXbean.DataBean bean) {
        PayReq req = new PayReq();
        req.appId = bean.appid;
        req.partnerId   = bean.partnerid;
        req.prepayId = bean.prepayid;

        req.nonceStr = bean.noncestr;
        req.timeStamp = bean.timestamp;
        req.packageValue = bean.packageX;
        req.sign = bean.sign;
        req.extData = "app data"; // optional

        mIWXAPI.sendReq(req);
    }
    /**
     * Type 2 asks to cancel and then sends status 4 for the order. Type 3 asks to confirm receipt
     * and sends status 3. For any other type the dialog has no title and confirming does nothing.
     */
    private void showDialog(final ShopOrdersBean.DataBean.ListBean listBean, final int type) {
        final LanguageResultBean.GoodsOrderBean goodsOrder = mLanguangeData.goodsOrder;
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
                switch (type) {
                    case 2:
                        showWaitingDialog("",true);
                        // Cancel request. Success shows the server message and reloads, so the
                        // order moves out of tabs that filter it out.
                        MineHttp.get().changeOrder(listBean.orderNo, 4, new Bean01Callback<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                dismissWaitingDialog();
                                showOneToast(baseBean.msg);
                                mRefresh.startRefresh();
                            }

                            @Override
                            public void onFailure(String msg, Throwable e) {
                                dismissWaitingDialog();
                                showOneToast(msg);
                            }
                        });
                        break;
                    case 3:
                        showWaitingDialog("",true);
                        // Receipt-confirmation request, handled the same way as the cancel above
                        // except for the status value.
                        MineHttp.get().changeOrder(listBean.orderNo, 3, new Bean01Callback<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                dismissWaitingDialog();
                                showOneToast(baseBean.msg);
                                mRefresh.startRefresh();
                            }

                            @Override
                            public void onFailure(String msg, Throwable e) {
                                dismissWaitingDialog();
                                showOneToast(msg);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Like onResume, this starts a first load through the listener set just above, so onRefresh
     * sets page to 1 before getData runs.
     */
    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_03b5fe);
        mRefresh.setHeaderView(mProgressLayout);
        mRefresh.setFloatRefresh(true);
        mRefresh.setEnableOverScroll(false);
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData();
            }
        });
        mRefresh.startRefresh();
    }

    /**
     * Trace: refresh sets page to 1, and a reply of 10 orders replaces the list and sets page to
     * 2. The next load-more appends page 2 and sets page to 3. An empty page 1 leaves page at 1,
     * so a load-more fetches page 1 again and replaces the list.
     */
    private void getData() {
        final LanguageResultBean.DiscountCouponBean discountCoupon = mLanguangeData.discountCoupon;
        MineHttp.get().getorderList(mState, page, new Bean01Callback<ShopOrdersBean>() {
            @Override
            public void onSuccess(ShopOrdersBean shopOrdersBean) {
                List<ShopOrdersBean.DataBean.ListBean> list = shopOrdersBean.data.list;
                if (page == 1) {
                    mAdapter.setNewData(list);
                    if (list != null && list.size() != 0) {
                        page++;
                    }
                    // Page 1 can be reached by either gesture, so both the refresh and the
                    // load-more indicators are closed.
                    mRefresh.finishRefreshing();
                    mRefresh.finishLoadmore();
                } else {
                    if (list != null && list.size() != 0) {
                        mAdapter.appendData(list);
                        page++;
                    } else {
                        // An empty later page shows the no-more-data text and keeps page, so the
                        // next load-more asks for the same page again.
                        showOneToast(discountCoupon.Nomoredata);
                    }
                    mRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                // page is unchanged on failure, so the next gesture retries the same page.
                showOneToast(msg);
                mRefresh.finishRefreshing();
                mRefresh.finishLoadmore();
            }
        });
    }

    private void initwx(){
        // Creates and registers the handle with Information.WeChatAppkey. It runs in
        // onViewCreated, before any payment can start.
        mIWXAPI = WXAPIFactory.createWXAPI(getActivity(), Information.WeChatAppkey);
        mIWXAPI.registerApp(Information.WeChatAppkey);
    }
    /**
     * Runs on the main thread because it touches dialogs and views. It only fires while this
     * fragment is registered, which is from becoming visible until it is hidden or destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) // 在ui线程执行
    public void onMessageEvent(WXPayResult event) {
        dismissWaitingDialog();
        // Only errCode 0 counts as paid and reloads the list; any other code shows the failure
        // text.
        if (event.getErrCode() == 0 ) {
            showToast(mLanguangeData.buyImmediately.paySuccess);
            mRefresh.startRefresh();
        } else {
            showToast(mLanguangeData.buyImmediately.payFail);
        }
    }

    /**
     * Public hook for the host to reload this tab from page 1 through the refresh listener. It
     * needs the views to be bound first.
     */
    public void refresh() {
        mRefresh.startRefresh();
    }
}
