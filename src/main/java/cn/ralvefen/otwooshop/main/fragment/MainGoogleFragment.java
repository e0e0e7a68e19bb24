/*
 * Shows a Google map with shop markers and a legend list of trade types. The base fragment's
 * listener callbacks drive queries. initMap queries at the user's stored coordinates, a camera
 * move queries at the new position, and getLocation only shows the address. initData fills the
 * legend, clears the map and adds one marker per shop. Each marker is drawn once Glide has loaded
 * its icon, and it is tagged with its shop bean for onMarkerClick. mMarkerGeneration stops icons
 * loaded for an older query from being drawn after a newer one has cleared the map.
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
import cn.ralvefen.otwooshop.base.BaseGoogleMapFragment;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

public class MainGoogleFragment extends BaseGoogleMapFragment implements GoogleMap.OnMarkerClickListener {

    private Unbinder unbinder;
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
        return R.layout.fragement_main_google;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding before onViewCreated means the @BindView fields are set when the init methods
        // use them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null and the @OnClick listeners are removed.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The legend adapter is created here, before any query is started. This means onSuccess
        // can always call setNewData on it.
        initRecycler();
        initTitleView();
        initMap();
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
             * @param address
             */
            @Override
            public void getLocation(String address) {
                // The address is shown in brackets, for example "[Paris]".
                mTvLocation.setText("["+address+"]");
            }


            @Override
            public void initMap() {
                // Queries at the coordinates held by UserHelper, with empty tradeId and status
                // strings, so no filter is applied.
                initData(UserHelper.get().getLng(), UserHelper.get().getLat(), "", "");
            }

            /**
             * 地图移动定位
             */
            @Override
            public void getMoveLocation(double lat, double lng) {
                // The callback gives latitude first, but initData takes longitude first, so the
                // order is swapped here.
                initData(String.valueOf(lng), String.valueOf(lat), "", "");
            }
        });
    }

    /**
     * All four arguments are strings and are passed as they are to queryMapShop with the user's
     * language id. Empty tradeId and status strings mean no filter.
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
                        // 获取经纬度，加载地图上的标记点
                        mShopList = queryMapShopBean.data.shopList;

                        // Clearing and then bumping the generation must happen together. Clearing
                        // removes the old markers, and the new number makes icons still loading
                        // for the old list drop themselves in onResourceReady.
                        gmap.clear();
                        mMarkerGeneration++;
                        for (int i = 0; i < mShopList.size(); i++) {
                            addMarker(mShopList.get(i));
                        }
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        // Unlike the success path, a failure keeps the current markers and legend
                        // and only shows the message.
                        showToast(message);
                    }
                });
    }

    private void addMarker(QueryMapShopBean.DataBean.ShopListBean shopListBean) {
        // Snapshot of the generation. For example, if query 1 is still loading icons when query 2
        // sets the generation to 2, query 1's icons compare 1 with 2 and are not drawn.
        final int generation = mMarkerGeneration;
        Glide.with(getActivity().getApplicationContext())
                .asBitmap()
                .load(shopListBean.imgUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (generation != mMarkerGeneration) {
                            return;
                        }
                        // 然后就是添加Marker标记了
                        MarkerOptions markerOptions = new MarkerOptions();
                        // LatLng takes latitude first, matching the bean's fields.
                        markerOptions.position(new LatLng(shopListBean.latitude, shopListBean.longitude));
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(resource));
                        Marker marker = gmap.addMarker(markerOptions);
                        // The tag carries the shop bean, which onMarkerClick reads back.
                        marker.setTag(shopListBean);
                    }
                });
        // Within this class the click listener is registered only here, once per shop drawn.
        // Setting it again replaces the same listener.
        gmap.setOnMarkerClickListener(this);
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
                            // Asks for page 1 with 20 entries. The friends screen opens only if
                            // this succeeds, and the response is not read here.
                            MainHttp.get().nearbyFriend(1, 20, new Bean01Callback<NearByBean>() {
                                @Override
                                public void onSuccess(NearByBean nearByBean) {
                                    Intent intent = new Intent(getActivity(), NearByActivity.class);
                                    intent.putExtra("from_main", "yes");
                                    startActivity(intent);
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
                    // and any other value is sent unchanged. For example, status 1 is sent as "0".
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
                    // This class does not write these keys. If nothing has stored them, empty
                    // strings are sent as the coordinates.
                    String mLong = PrefUtil.getDefault().getString("long", "");
                    String mLat = PrefUtil.getDefault().getString("lat", "");
                    initData(mLong, mLat, item.tradeId + "", status + "");
                }
            }
        });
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
                mZoomTo = 17;
                // Recenters on the base fragment's stored position and resets the tracked zoom to
                // 17.
                gmap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLatitude, mLongitude), mZoomTo));
                break;
            case R.id.jiada_img:
                // 加大
                if (mZoomTo < 20) {
                    // At 20 the press is ignored and the camera does not move.
                    mZoomTo++;
                    gmap.moveCamera(CameraUpdateFactory.zoomTo(mZoomTo));
                }
                break;
            case R.id.jianxiao_img:
                // 减小
                if (mZoomTo > 0) {
                    // At 0 the press is ignored, so the level never goes negative.
                    mZoomTo--;
                    gmap.moveCamera(CameraUpdateFactory.zoomTo(mZoomTo));
                }
                break;
            case R.id.renzhu_img:
                startActivity(MerChantCertificationActivity.newIntent(getActivity(), 1));
                break;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Relies on the ShopListBean that addMarker stored with setTag.
        QueryMapShopBean.DataBean.ShopListBean shopListBean = (QueryMapShopBean.DataBean.ShopListBean) marker.getTag();
        // 跳转到相应的店铺
        startActivity(ShopMainActivity.getNewIntent(getActivity(), shopListBean.bId, shopListBean.goodsId));
        // Returning false lets the map's default behaviour run as well: the camera moves to the
        // marker and its info window is shown.
        return false;
    }
}
