/*
 * Shows the user's published items as four swipeable pages under a tab strip, with every label
 * taken from the localized text bean. onCreate must call initData first, because the pager adapter
 * and the tab adapter both size themselves from mList, and the tabs read their titles from it.
 * Tapping a tab moves the pager, and ViewPagerHelper keeps the tab colours and indicator line
 * following the pager as it scrolls.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.mine.fragment.PublishTypeFragment;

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

public class PublishActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Tab titles in page order: position i is both a tab label and the index passed to the page
     * fragment at that position. It is null until initData runs.
     */
    private ArrayList<String> mList;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_publish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitlebar.leftExit(this);
        initData();
        initViewPager();
        initMagicIndicator();
    }

    private void initData() {
        // mLanguangeData is inherited from BaseActivity and holds the localized strings, so it
        // must already be loaded when onCreate reaches this point.
        LanguageResultBean.MyBean my = mLanguangeData.my;
        mTitlebar.setTitle(my.myRelease);
        LanguageResultBean.MyPublishBean myPublish = mLanguangeData.myPublish;
        mList = new ArrayList<>();
        mList.add(myPublish.all);
        mList.add(myPublish.underReview);
        mList.add(myPublish.hasBeenOn);
        mList.add(myPublish.failureAudit);


    }

    private void initViewPager() {
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Log.i("PublishActivity", "getItem: " + position);
                // The position is passed to the fragment unchanged, so page 0 pairs with the first
                // title (all) and page 3 with the last (failureAudit).
                PublishTypeFragment fragment = PublishTypeFragment.newInstance(position);
                return fragment;
            }

            // The empty body skips the base class's detach step. A page scrolled out of range
            // keeps its fragment instead of being torn down and rebuilt when the user returns.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Override
            public int getCount() {
                return mList.size();
            }
        });

    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the tabs evenly across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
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
                colorTransitionPagerTitleView.setTextSize(16f);
                // index is final so each listener keeps the position of the tab it was built for.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getActivity().getResources().getColor(R.color.color_03b5fe));
                // The line is as wide as the title text rather than the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // With the four titles from initData this asks for 3 dp, converted to pixels for the
        // screen density.
        titleContainer.setDividerPadding(UIUtil.dip2px(getActivity(), mList.size() - 1));
        // Binding happens last, once both the navigator and the pager adapter exist, so page
        // scrolls can drive the title colour transition and the line position.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }


}
