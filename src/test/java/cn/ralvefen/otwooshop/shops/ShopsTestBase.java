package cn.ralvefen.otwooshop.shops;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.utils.PrefUtil;
import cn.ralvefen.otwooshop.AppTestBase;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.activity.MainActivity;
import cn.ralvefen.otwooshop.main.fragment.ShopCarFragment;
import cn.ralvefen.otwooshop.utils.UserHelper;

import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

/**
 * What the tests of the shops and the cart share: English, the user in Beijing, the lists' rows,
 * the cart tab and what the user puts in the cart.
 */
public abstract class ShopsTestBase extends AppTestBase {
    /** The test position: Wangfujing, Beijing. */
    protected static final double LAT = 39.911;
    protected static final double LNG = 116.4103;

    @Before
    public void chooseEnglishInBeijing() throws Exception {
        useEnglish();
        // What the home map keeps of the device's position once it has a fix.
        PrefUtil.getDefault().saveString("long", String.valueOf(LNG));
        PrefUtil.getDefault().saveString("lat", String.valueOf(LAT));
        UserHelper.get().saveLatlon(String.valueOf(LNG), String.valueOf(LAT));
    }

    /** The texts of one view of each row of the list, as the user reads them scrolling down. */
    protected List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        return texts;
    }

    protected static String component(Intent intent) {
        return intent.getComponent().getClassName();
    }

    protected static boolean refreshing(View screen, int id) {
        return ((SwipeRefreshLayout) screen.findViewById(id)).isRefreshing();
    }

    /** Puts pieces of a style of delivered goods in the cart, as the goods' details screen does. */
    protected void addToCart(int goodsId, int bId, String style, int pieces) throws Exception {
        ok(SendCodeBean.class, callback -> MainHttp.get().addShoppingCar(UserHelper.get().getId(), String.valueOf(goodsId),
                String.valueOf(bId), String.valueOf(pieces), "", "", "", "", style, "", "", 1, callback));
    }

    /** The cart tab, opened from the main screen's tab bar, once it has loaded. */
    protected View openCart(MainActivity main) throws Exception {
        tapTab(main, 2);
        View cart = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof ShopCarFragment) {
                cart = page.getView();
            }
        }
        View tab = cart;
        waitFor(() -> !refreshing(tab, R.id.refreshLayout));
        return cart;
    }

    /** A line of the cart: the shop's group, then its line. */
    protected View line(View cart, int shop, int line) {
        RecyclerView shops = cart.findViewById(R.id.recycler_view);
        return row((RecyclerView) row(shops, shop).findViewById(R.id.recyclerview), line);
    }

    /** The bar under the cart's list (whose lines have views of the same ids). */
    protected static View bar(View cart) {
        return (View) cart.findViewById(R.id.ll_all_select).getParent();
    }

    protected static String total(View cart) {
        return ((TextView) bar(cart).findViewById(R.id.tv_price)).getText().toString();
    }
}
