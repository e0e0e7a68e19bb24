/*
 * Hosts the app's four tabbed sections: a home page chosen by region, chat, shopping cart and
 * account. initData builds the fragments, the tab bar and the pager, then links them both ways:
 * selecting a tab moves the pager, and a page change updates the tab. Moving to any page other
 * than home triggers a user lookup, and a failure with API code 101 sends the pager back to home.
 * EventBus messages can reset the pager to home or rebuild the tabs. The back key must be pressed
 * twice within a second to finish the activity.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.okgo.exception.ApiException;
import cn.ralvefen.commonlibrary.ui.adapter.CommonPagerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.NoScrollViewPager;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.base.BaseBean;
import cn.ralvefen.otwooshop.main.bean.TabEntity;
import cn.ralvefen.otwooshop.main.fragment.ChatFragment;
import cn.ralvefen.otwooshop.main.fragment.MainFragment;
import cn.ralvefen.otwooshop.main.fragment.MainGoogleFragment;
import cn.ralvefen.otwooshop.main.fragment.ShopCarFragment;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.bean.SelectByUserIdBean;
import cn.ralvefen.otwooshop.mine.fragment.MineFragment;
import cn.ralvefen.otwooshop.utils.ToolUtils;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.alphaIndicator)
    AlphaTabsIndicator mAlphaIndicator;
    @BindView(R.id.atv_home)
    AlphaTabView mAtvHome;
    @BindView(R.id.commontablayout)
    CommonTabLayout mCommontablayout;
    @BindView(R.id.atv_chat)
    AlphaTabView mAtvChat;
    @BindView(R.id.atv_shop_car)
    AlphaTabView mAtvShopCar;
    @BindView(R.id.atv_mine)
    AlphaTabView mAtvMine;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewpager;
    /**
     * The time in milliseconds of the last back press that showed the exit toast. Its starting
     * value of 0 means the first press always shows the toast.
     */
    private long exittime = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscribers below receive events
        // only while the activity is alive.
        EventBus.getDefault().register(this);
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String result){
        if (result.equals("resetPage")) {
            mViewpager.setCurrentItem(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseBean event) {
        // LoginActivity's word once the user has logged in: the tabs are set up again for the user.
        if ("initFragment".equals(event.msg)) {
            // Removing the sticky copy stops the same event from being delivered again to a later
            // registration.
            EventBus.getDefault().removeStickyEvent(event);
            initData();
        }
    }

    private void initData() {
        MainGoogleFragment mMainGoogleFragment = new MainGoogleFragment();
        MainFragment mMainFragment = new MainFragment();
        ChatFragment mChatFragment = new ChatFragment();
        ShopCarFragment mShopCarFragment = new ShopCarFragment();
        MineFragment mMineFragment = new MineFragment();

        ArrayList<Fragment> mFragments = new ArrayList<>();
        // Only the home slot varies: MainFragment is used when ToolUtils.isInChina returns true,
        // and MainGoogleFragment otherwise.
        if (ToolUtils.isInChina(this)) {
            mFragments.add(mMainFragment);
        } else {
            mFragments.add(mMainGoogleFragment);
        }
        mFragments.add(mChatFragment);
        mFragments.add(mShopCarFragment);
        mFragments.add(mMineFragment);

        // The tab order must match the fragment list index for index, because tab positions and
        // pager positions are passed to each other unchanged.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity(mLanguangeData.my.homePage, R.mipmap.ic_souye, R.mipmap.ic_souye1));
        tabEntities.add(new TabEntity(mLanguangeData.my.chat, R.mipmap.ic_liaotian, R.mipmap.ic_liaotian1));
        tabEntities.add(new TabEntity(mLanguangeData.my.shoppingTrolley, R.mipmap.ic_gwc222, R.mipmap.ic_gwc));
        tabEntities.add(new TabEntity(mLanguangeData.my.my, R.mipmap.ic_wode, R.mipmap.ic_wode1));
        mCommontablayout.setTabData(tabEntities);


        mCommontablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        CommonPagerAdapter mCommonPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), mFragments);
        // With four pages, a limit of 4 keeps every fragment alive once created, so switching tabs
        // does not recreate them.
        mViewpager.setOffscreenPageLimit(4);
        mViewpager.setAdapter(mCommonPagerAdapter);
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step with every page change, including changes the code
                // makes itself through setCurrentItem.
                mCommontablayout.setCurrentTab(position);

                // Home needs no check. Every other page queries the current user, and only the
                // failure path takes action.
                if (position!=0) {
                    MineHttp.get().selectByUserId(new Bean01Callback<SelectByUserIdBean>() {
                        @Override
                        public void onSuccess(SelectByUserIdBean selectByUserIdBean) {

                        }

                        @Override
                        public void onFailure(String message, Throwable tr) {
                            if (tr instanceof ApiException) {
                                ApiException ex = (ApiException) tr;
                                // An ApiException with code 101 sends pages 1 to 3 back to home.
                                // For example, opening the cart at position 2 and getting code 101
                                // returns the pager to 0, which updates the tab bar through
                                // onPageSelected.
                                if (ex.getCode() == 101) {
                                    switch (position) {
                                        case 1:
                                        case 2:
                                        case 3:
                                            mViewpager.setCurrentItem(0);
                                            break;
                                        case 0:
                                            break;
                                    }
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;

        // The back key goes to exit instead of the default handling, and the method then returns
        // false. Other keys return the superclass result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
    private void exit() {
        // A press more than 1000 ms after the last toast shows the toast again and restarts the
        // window, while a press inside the window finishes the activity. Presses at 5000 and 5600
        // ms finish it, whereas presses at 5000 and 6200 ms each show a toast.
        if((System.currentTimeMillis() - exittime) > 1000){
            showToast("再按一次退出程序");
            exittime = System.currentTimeMillis();
        }else{
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
