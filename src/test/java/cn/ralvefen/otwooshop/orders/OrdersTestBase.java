package cn.ralvefen.otwooshop.orders;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.ralvefen.otwooshop.AppTestBase;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseBean;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.main.activity.MainActivity;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.activity.MyServiceActivity;
import cn.ralvefen.otwooshop.mine.activity.ShopOrdersDetailsActivity;
import cn.ralvefen.otwooshop.mine.fragment.ShopOrdersFragment;
import cn.ralvefen.otwooshop.shopcar.bean.NewBuyNowBean;
import cn.ralvefen.otwooshop.utils.UserHelper;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Before;

/**
 * What the tests of the orders screens share: the English pack, a user with a delivery address,
 * orders placed as the buy-now screens place them, the orders screen as the Mine tab opens it, and
 * its tabs and rows as the user sees them.
 */
public abstract class OrdersTestBase extends AppTestBase {
    /** The tabs of the orders screen, in their order. */
    protected static final int ALL = 0;
    protected static final int UNPAID = 1;
    protected static final int TO_USE = 2;
    protected static final int SHIPPED = 3;
    protected static final int TO_REVIEW = 4;
    protected static final int COMPLETED = 5;
    /** The user's delivery address, for delivered goods. */
    protected String mAddressId;

    @Before
    public void chooseEnglish() throws Exception {
        useEnglish();
    }

    /** Logs a new user in and gives them a delivery address. */
    protected void logInWithAddress(String phone) throws Exception {
        logIn(phone, "secret");
        mAddressId = addAddress("Li Lei", phone, "1 Wangfujing Street");
    }

    /**
     * An order of pieces of one goods of a shop, as the buy-now screens fill it: delivered goods go
     * to the user's address, goods used in the shop are taken away.
     */
    protected NewBuyNowBean buyNow(int bId, int goodsId, String style, int pieces, int orderType) {
        NewBuyNowBean order = orderOf(bId, goodsId, style, pieces, orderType);
        order.deliveType = orderType == 1 ? 2 : 3;
        order.buyCount = pieces;
        order.receiveAddrId = orderType == 1 ? mAddressId : null;
        order.receiveName = "Li Lei";
        order.receivePhone = UserHelper.get().getPhone();
        order.messages = "";
        return order;
    }

    /** Places the order of the buy-now screens and gives its number; it is unpaid. */
    protected String order(int bId, int goodsId, String style, int pieces, int orderType) throws Exception {
        return place(buyNow(bId, goodsId, style, pieces, orderType));
    }

    /** Pays an order from a wallet credited with just its price, as a buy-now screen's balance choice does. */
    protected void payByBalance(String orderNo) throws Exception {
        String price = detail(orderNo).realPayment;
        assertTrue(sServer.credit(userId(), price));
        ok(SendCodeBean.class, callback -> MineHttp.get().balancePay(price, orderNo, null, callback));
    }

    /** Pays, ships and receives a delivered order: it awaits its review. */
    protected void receive(String orderNo) throws Exception {
        payByBalance(orderNo);
        sServer.ship(orderNo);
        ok(BaseBean.class, callback -> MineHttp.get().changeOrder(orderNo, 3, callback));
    }

    /** Taps the row of the list and gives the order's detail screen once loaded. */
    protected ShopOrdersDetailsActivity openDetail(MyServiceActivity orders, RecyclerView list, int position) throws Exception {
        click(row(list, position));
        ShopOrdersDetailsActivity detail = startNext(orders);
        waitFor(() -> text(detail, R.id.orders_number_tv).contains(": 2"));
        return detail;
    }

    /** Opens the orders screen from the Mine tab, as the user does. */
    protected MyServiceActivity openOrders() throws Exception {
        MainActivity main = start(new Intent(mApp, MainActivity.class));
        tapTab(main, 3);
        click(main, R.id.my_service_fl);
        MyServiceActivity orders = startNext(main);
        list(orders, ALL);
        return orders;
    }

    /** Taps the tab's title and gives its list once loaded. */
    protected RecyclerView tab(MyServiceActivity orders, int tab) throws Exception {
        click(find(orders.findViewById(R.id.magicIndicator), new String[]{en.goodsOrder.all, en.goodsOrder.obligation,
                en.goodsOrder.toBeUsed, en.goodsOrder.unconfirmed, en.goodsOrder.remainEvaluated, en.goodsOrder.completed}[tab]));
        return list(orders, tab);
    }

    /** The list of the tab once it has loaded and shows its rows. */
    protected RecyclerView list(MyServiceActivity orders, int tab) throws Exception {
        waitFor(() -> fragment(orders, tab) != null && fragment(orders, tab).getView() != null);
        View page = fragment(orders, tab).getView();
        TwinklingRefreshLayout refresh = page.findViewById(R.id.refresh);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        waitFor(() -> !refresh.isRefreshing() && !list.isLayoutRequested()
                && (list.getAdapter().getItemCount() == 0) == (list.getChildCount() == 0));
        return list;
    }

    private static Fragment fragment(MyServiceActivity orders, int tab) {
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShopOrdersFragment && fragment.getArguments().getInt("type") == tab) {
                return fragment;
            }
        }
        return null;
    }

    /** Taps the button and waits for the payment dialog that it opens to list the ways to pay. */
    protected void openPayment(View button) throws Exception {
        click(button);
        waitFor(() -> dialog().isShowing() && dialog().findViewById(R.id.recyclerview) != null
                && ((RecyclerView) dialog().findViewById(R.id.recyclerview)).getChildCount() == 4);
    }

    /** Chooses a way to pay in the open payment dialog (by its name) and confirms. */
    protected static void choosePayment(String name) {
        RecyclerView ways = dialog().findViewById(R.id.recyclerview);
        View way = find(ways, name);
        while (way.getParent() != ways) {
            way = (View) way.getParent();
        }
        click(way);
        click(dialog().findViewById(R.id.save_tv));
    }
}
