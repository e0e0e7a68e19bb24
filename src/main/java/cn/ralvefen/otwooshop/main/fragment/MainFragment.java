/*
 * Shows an AMap map with shop markers and a legend list of trade types. Location callbacks from
 * the base fragment call initData, which queries shops around a longitude and latitude. On
 * success, initData refills the legend, clears the map and calls addMarker for each shop.
 * addMarker loads the shop image with Glide and adds a marker carrying the shop bean, and
 * onMarkerClick reads that bean to open the shop page. Legend clicks either query again with a
 * trade and status filter or open other screens. mMarkerGeneration links clearing and icon loading
 * so that late icons from an older query are never drawn.
 */
package cn.ralvefen.otwooshop.main.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.PrefUtil;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseMapFragment;
import cn.ralvefen.otwooshop.login.activity.MerChantCertificationActivity;
import cn.ralvefen.otwooshop.login.activity.NearByActivity;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.activity.JobAndRecruitmentActivity;
import cn.ralvefen.otwooshop.main.activity.ScanActivity;
import cn.ralvefen.otwooshop.main.activity.SearchShopActivity;
import cn.ralvefen.otwooshop.main.activity.ShopMainActivity;
import cn.ralvefen.otwooshop.main.activity.ThirdPartActivity;
import cn.ralvefen.otwooshop.main.adapter.LegendAdapter;
import cn.ralvefen.otwooshop.main.bean.NearByBean;
import cn.ralvefen.otwooshop.main.bean.QueryMapShopBean;
import cn.ralvefen.otwooshop.utils.UserHelper;
import cn.ralvefen.otwooshop.weight.SpacesItemDecoration;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public class MainFragment extends BaseMapFragment implements AMap.OnMarkerClickListener {
    @BindView(R.id.mapView)
    MapView mMapView;
    Unbinder unbinder;
    @BindView(R.id.recyclerview_legend)
    RecyclerView mRecyclerviewLegend;
    @BindView(R.id.weizhi_img)
    ImageView mWeizhiImg;
    @BindView(R.id.jiada_img)
    ImageView mJiadaImg;
    @BindView(R.id.jianxiao_img)
    ImageView mJianxiaoImg;
    @BindView(R.id.renzhu_img)
    ImageView mRenzhuImg;
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.tv_location)
    TextView mTvLocation;

    private LegendAdapter mLegendAdapter;
    /**
     * Zoom level that the buttons track, kept between 0 and 20. Only onViewClicked changes it; it
     * starts at, and resets to, 17.
     */
    private int mZoomTo = 17;
    /**
     * Shops from the latest successful query. Markers are rebuilt from this list each time.
     */
    private List<QueryMapShopBean.DataBean.ShopListBean> mShopList;
    /**
     * Bumped each time the map is cleared; icon loads from an earlier query are ignored.
     */
    private int mMarkerGeneration;


    @Override
    protected int getLayoutId() {
        return R.layout.fragement_main;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here, before onViewCreated runs, means the @BindView fields are set when the
        // init methods use them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields and clears the click listeners that @OnClick
        // added, so no view field may be used after this.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map is set up before the location listener is registered in initEvent, because that
        // listener's callbacks query shops and draw on aMap.
        initAMap(savedInstanceState, R.id.mapView);
        initRecycler();
        initTitleView();

        initEvent();

    }

    private void initTitleView() {
        mTvSearch.setText(mLanguangeData.Home.search);
        mTitlebar.setTitle(mLanguangeData.Home.appName);
    }

    private void initEvent() {
        setOnLocationListener(new OnLocationListener() {
            /**
             * 地图定位
             *
             * @param aMapLocation
             */
            @Override
            public void getLocation(AMapLocation aMapLocation) {
                double longitude = aMapLocation.getLongitude();
                double latitude = aMapLocation.getLatitude();
                // 存储手机定位到的经纬度
                PrefUtil.getDefault().saveString("long", longitude + "");
                PrefUtil.getDefault().saveString("lat", latitude + "");

                // First query at the fix, with empty tradeId and status strings, so no filter is
                // applied.
                initData(String.valueOf(aMapLocation.getLongitude()), String.valueOf(aMapLocation.getLatitude()), "", "");
                mTvLocation.setText("["+aMapLocation.getCity()+"]");
            }

            /**
             * 地图移动定位
             */
            @Override
            public void getMoveLocation(double latitude, double longitude) {
                // The callback gives latitude first, but initData takes longitude first, so the
                // order is swapped here.
                initData(String.valueOf(longitude), String.valueOf(latitude), "", "");
            }
        });
    }

    /**
     * All four arguments are strings and are passed as they are to queryMapShop with the user's
     * language id. Callers pass empty strings for no trade or status filter.
     */
    private void initData(String longitude, String latitude, String tradeId, String status) {
        MainHttp.get().queryMapShop(longitude, latitude, UserHelper.get().getLanguageId(), tradeId, status,
                new Bean01Callback<QueryMapShopBean>() {
                    @Override
                    public void onSuccess(QueryMapShopBean queryMapShopBean) {
                        // The user has left the screen: there is no map to draw on.
                        if (getActivity() == null) {
                            return;
                        }
                        // 设置上边导航类型
                        List<QueryMapShopBean.DataBean.TypeListBean> typeList = queryMapShopBean.data.typeList;
                        mLegendAdapter.setNewData(typeList);
                        // Clearing and then bumping the generation must happen together. Clearing
                        // removes the old markers, and the new number makes icons still loading
                        // for the old list drop themselves in onResourceReady.
                        aMap.clear();
                        mMarkerGeneration++;
                        // 获取经纬度，加载地图上的标记点
                        mShopList = queryMapShopBean.data.shopList;
                        for (int i = 0; i < mShopList.size(); i++) {
                            addMarker(mShopList.get(i));
                        }
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {

                    }
                });
        // Runs on every query. Setting the same listener again just replaces it.
        aMap.setOnMarkerClickListener(this);
    }

    private void addMarker(QueryMapShopBean.DataBean.ShopListBean shopListBean) {
        // The 80dp dimension, converted to pixels and truncated to an int, is used as both the
        // width and the height of the requested bitmap, so every icon is square.
        float dimension = getResources().getDimension(R.dimen.normal_80dp);
        // Snapshot of the generation. For example, query A sets it to 1 and starts its loads, and
        // query B then clears the map and sets it to 2. A bitmap from A that arrives afterwards
        // sees 1 != 2 and is discarded, so B's map gets no stray markers.
        final int generation = mMarkerGeneration;
        // Glide loads tied to the application context are not cancelled when this fragment goes
        // away. That is why the generation check is the only gate on drawing a late icon.
        Glide.with(getActivity().getApplicationContext())
                .asBitmap()
                .load(shopListBean.imgUrl)
                .into(new SimpleTarget<Bitmap>((int) dimension, (int) dimension) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (generation != mMarkerGeneration) {
                            return;
                        }
                        // 然后就是添加Marker标记了
                        MarkerOptions markerOptions = new MarkerOptions();
                        // LatLng takes latitude first. Here the order matches the bean's field
                        // names.
                        markerOptions.position(new LatLng(shopListBean.latitude, shopListBean.longitude));
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(resource));
                        Marker marker = aMap.addMarker(markerOptions);
                        // The bean is attached so that onMarkerClick can read the shop's ids back
                        // from the clicked marker.
                        marker.setObject(shopListBean);
                    }
                });
    }


    private void initRecycler() {
        mRecyclerviewLegend.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerviewLegend.addItemDecoration(new SpacesItemDecoration(10)); // 间隔
        mLegendAdapter = new LegendAdapter(getActivity());
        mRecyclerviewLegend.setAdapter(mLegendAdapter);

        mLegendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<QueryMapShopBean.DataBean.TypeListBean>() {

            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                QueryMapShopBean.DataBean.TypeListBean item = mLegendAdapter.getItem(position);
                // Positions 0 to 3 filter the map. From position 4 on, the tradeId picks a screen
                // to open: 42, 41 or 43. Any other tradeId at those positions does nothing.
                if (position > 3) {
                    switch (item.tradeId) {
                        case 42:
                            startActivity(JobAndRecruitmentActivity.class);
                            break;
                        case 41:
                            // The friends screen opens only after this request succeeds. The
                            // response itself is not read here.
                            MainHttp.get().nearbyFriend(page, 20, new Bean01Callback<NearByBean>() {
                                @Override
                                public void onSuccess(NearByBean nearByBean) {
                                    Intent intent1 = new Intent(getActivity(), NearByActivity.class);
                                    intent1.putExtra("from_main", "yes");
                                    startActivity(intent1);
                                }

                                @Override
                                public void onFailure(String message, Throwable tr) {

                                }
                            });
                            break;
                        // 三方
                        case 43:
                            startActivity(ThirdPartActivity.class);
                            break;
                    }
                } else {
                    int status;
                    // The item's status is flipped before it is sent: 0 becomes 1, 1 becomes 0,
                    // and any other value is sent unchanged. For example, tradeId 5 with status 0
                    // queries with "5" and "1".
                    switch (item.status) {
                        case 0:
                            status = 1;
                            break;
                        case 1:
                            status = 0;
                            break;
                        default:
                            status = item.status;
                            break;

                    }
                    // These are the coordinates saved by getLocation. If no fix has been saved
                    // yet, the default empty strings are sent.
                    String mLong = PrefUtil.getDefault().getString("long", "");
                    String mLat = PrefUtil.getDefault().getString("lat", "");
                    initData(mLong, mLat, item.tradeId + "", status + "");
                }
            }
        });
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // Relies on the ShopListBean that addMarker attached with setObject.
        QueryMapShopBean.DataBean.ShopListBean shopListBean = (QueryMapShopBean.DataBean.ShopListBean) marker.getObject();
        // 跳转到相应的店铺
        startActivity(ShopMainActivity.getNewIntent(getActivity(), shopListBean.bId, shopListBean.goodsId));
        // Returning false lets the map's default marker handling run after the shop page is
        // opened.
        return false;
    }

    @OnClick({R.id.iv_scan, R.id.tv_search, R.id.weizhi_img, R.id.jiada_img, R.id.jianxiao_img, R.id.renzhu_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                startActivity(ScanActivity.class);
                break;
            case R.id.tv_search:
                startActivity(SearchShopActivity.class);
                break;
            case R.id.weizhi_img:
                // Recenters on the base fragment's stored position and resets the tracked zoom, so
                // the plus and minus buttons step from 17 again.
                mZoomTo = 17;
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLatitude, mLongitude), mZoomTo));
                break;
            case R.id.jiada_img:
                // 加大
                if (mZoomTo < 20) {
                    // At 20 the press is ignored and the camera does not move.
                    mZoomTo++;
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(mZoomTo));
                }
                break;
            case R.id.jianxiao_img:
                // 减小
                if (mZoomTo > 0) {
                    // At 0 the press is ignored, so the level never goes negative.
                    mZoomTo--;
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(mZoomTo));
                }
                break;
            case R.id.renzhu_img:
                startActivity(MerChantCertificationActivity.newIntent(getActivity(), 1));
                break;
        }
    }
}
