/*
 * Shows the user's goods orders in six status tabs: a ViewPager of ShopOrdersFragment pages with a
 * MagicIndicator tab bar built from the same title list. Payment is started by an EventBus event
 * carrying an order. The activity first registers the payment with the server, then launches
 * PaypalService. PayPal's answer comes back through onActivityResult with request code 1. A
 * successful payment is reported to the server with the pending order numbers kept in preferences,
 * and then the screen restarts. The subscriber is registered in onCreate and unregistered in
 * onDestroyUnbindView.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.PrefUtil;
import cn.ralvefen.otwooshop.Information;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.base.BaseBean;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.bean.EventbusBean;
import cn.ralvefen.otwooshop.mine.bean.PaypalBean;
import cn.ralvefen.otwooshop.mine.bean.ShopOrdersBean;
import cn.ralvefen.otwooshop.mine.fragment.ShopOrdersFragment;
import cn.ralvefen.paypalservice.PaypalInf;
import cn.ralvefen.paypalservice.PaypalResult;
import cn.ralvefen.paypalservice.PaypalService;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyServiceActivity extends BaseActivity {
    /**
     * Holds whichever fragment getItem created last, which is not necessarily the tab on screen.
     */
    private ShopOrdersFragment mFragment;

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    /**
     * Localized tab titles; its size sets both the pager's page count and the number of tabs.
     */
    private ArrayList<String> mList;
    @BindView(R.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Order number of the payment started most recently; payScuess reads it when PayPal returns.
     */
    private String mOrderNo;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitlebar.leftExit(this);
        initData();
        initViewPager();
        initMagicIndicator();
        // Registered after the views are built, so an event can already rely on them.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        LanguageResultBean.GoodsOrderBean goodsOrder = mLanguangeData.goodsOrder;
        mTitlebar.setTitle(goodsOrder.goodsOrders);
        mList = new ArrayList<>();
        // List order gives tab order: the title at index i belongs to the fragment created with
        // position i.
        mList.add(goodsOrder.all);
        mList.add(goodsOrder.obligation);
        mList.add(goodsOrder.toBeUsed);
        mList.add(goodsOrder.unconfirmed);
        mList.add(goodsOrder.remainEvaluated);
        mList.add(goodsOrder.completed);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventbusBean bean) {
        // Events without an order attached are ignored.
        if (bean.bean != null) {
            ShopOrdersBean.DataBean.ListBean listBean = bean.bean;
            mOrderNo = listBean.orderNo;
            // The order's amount and number are first sent to the server. PayPal is launched only
            // if that request succeeds, and a failure just shows the server message.
            MineHttp.get().paypalPay(listBean.goodsSum, listBean.orderNo, 1, new Bean01Callback<PaypalBean>() {
                @Override
                public void onSuccess(PaypalBean paypalBean) {
                    PaypalService.get().pay(MyServiceActivity.this, listBean.goodsSum, listBean.orderNo, false, new PaypalInf() {
                        @Override
                        public String getConfigClientId() {
                            // The PayPal client id comes from Information.payPalID.
                            return Information.payPalID;
                        }
                    });
                }

                @Override
                public void onFailure(String message, Throwable tr) {
                    showOneToast(message);
                }
            });
        }
    }

    private void initViewPager() {
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Log.i("devlog", "getItem: " + position);
                // FragmentPagerAdapter calls getItem only when the fragment manager has no
                // fragment for that position yet, so each tab's fragment is normally created once.
                mFragment = ShopOrdersFragment.newInstance(position);
                return mFragment;
            }

            @Override
            public int getCount() {
                return mList.size();
            }

            // Overriding without calling super skips FragmentPagerAdapter's detach, so pages
            // scrolled off screen keep their fragments attached.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        });
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, tabs keep their own width and the bar scrolls instead of splitting
        // the width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.color_999));
                colorTransitionPagerTitleView.setSelectedColor(getActivity().getResources().getColor(R.color.color_03b5fe));
                colorTransitionPagerTitleView.setText(mList.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab moves the pager. ViewPagerHelper.bind below keeps the
                        // indicator in step when the user swipes.
                        mViewPager.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getActivity().getResources().getColor(R.color.color_03b5fe));
                // MODE_WRAP_CONTENT makes the underline as wide as the tab's text rather than the
                // whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);

                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // The padding in dp is the tab count minus one. With six tabs that is 5 dp, converted to
        // pixels.
        titleContainer.setDividerPadding(UIUtil.dip2px(getActivity(), mList.size() - 1));
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("devlog", "onActivityResult:" + "requestCode== " + requestCode + "resultCode==" + resultCode);
        // Every result of request code 1 is passed to PaypalService, which tells payment, cancel
        // and failure apart.
        if (requestCode == 1) {
            PaypalService.get().ActivityResult(this, requestCode, resultCode, data, new PaypalResult() {
                @Override
                public void payScuess() {
                    // Order numbers whose success report has not yet been confirmed are kept under
                    // "mOrderNo" as a comma-separated list, newest first. Example: stored "A" and
                    // current "B" give "B,A". The list is saved before the request, so if the
                    // report fails, the next successful payment sends both.
                    String oldOrderNo = PrefUtil.getDefault().getString("mOrderNo", "");
                    String orderNo;
                    if (!TextUtils.isEmpty(oldOrderNo)) {
                        orderNo = mOrderNo + "," + oldOrderNo;
                    } else {
                        orderNo = mOrderNo;
                    }
                    PrefUtil.getDefault().saveString("mOrderNo", orderNo);
                    MineHttp.get().paypalSuccess(orderNo, "", new Bean01Callback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean baseBean) {
                            // Once the server accepts the report, the pending list is emptied. The
                            // activity then finishes and starts a fresh instance, so every tab
                            // reloads.
                            PrefUtil.getDefault().saveString("mOrderNo", "");
                            finish();
                            startActivity(MyServiceActivity.class);
                        }

                        @Override
                        public void onFailure(String message, Throwable tr) {
                            showOneToast(message);
                        }
                    });
                }

                @Override
                public void payCannle() {
                    // Cancel clears the pending list in the same way as failure.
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

    @Override
    protected void onDestroyUnbindView() {
        super.onDestroyUnbindView();
        // Matches the register call in onCreate, so no events reach an activity that has been
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
