/*
 * Robolectric tests that drive the shop screens, the cart and checkout through their views,
 * against server data seeded with sServer or through the logIn, addAddress, claim and addToCart
 * steps. Each test sets up its data first, then starts activities and taps views, and polls with
 * waitFor until the asynchronous answers have filled a list before it reads rows by view id.
 * checkOutAll needs the cart already open in MainActivity and returns a checkout whose address has
 * loaded. orders() reads the order list directly through MineHttp rather than a screen, and both
 * tests that call it log in first.
 */
package cn.ralvefen.otwooshop.shops;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.activity.AnnouncementActivity;
import cn.ralvefen.otwooshop.main.activity.MainActivity;
import cn.ralvefen.otwooshop.main.activity.ShopIndoorSearchActivity;
import cn.ralvefen.otwooshop.main.activity.ShopIndoorSearchResultActivity;
import cn.ralvefen.otwooshop.main.activity.ShopMainActivity;
import cn.ralvefen.otwooshop.main.bean.ShoppingCarListBean;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.activity.MyServiceActivity;
import cn.ralvefen.otwooshop.mine.bean.OrderNoBean;
import cn.ralvefen.otwooshop.mine.bean.ShopOrdersBean;
import cn.ralvefen.otwooshop.shopcar.activity.BuyNowActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The rules that the shops' and the cart's jobs rest on: paging, the goods a shop is opened for,
 * a shop that is gone, coupons and orders per shop at checkout, and checkouts left unpaid.
 */
public class ShopsRulesTest extends ShopsTestBase {

    @Test
    public void aShopsGoodsResultsAndAnnouncementsComeAPageAtATime() throws Exception {
        // Shop 107 ends up with 22 goods once these 21 are added: a first page of 20, then a
        // second page of 2 that ends with "Room service 21" at index 21.
        for (int i = 1; i <= 21; i++) {
            assertTrue(sServer.goods(10, "Room service " + i, "15") > 0);
        }
        // 25 notices come as a page of 20 and then a page of 5, newest first: "Text 25" heads the
        // list and "Text 1" is at index 24.
        for (int i = 1; i <= 25; i++) {
            assertTrue(sServer.notice(107, "Notice " + i, "Text " + i));
        }
        ShopMainActivity shop = openShop(107, "");
        RecyclerView goods = shop.findViewById(R.id.recycler_view);
        waitFor(() -> goods.getAdapter().getItemCount() == 20);
        // Scrolling far past the end asks for the next page; the count check that follows is what
        // waits for that page to arrive.
        goods.scrollBy(0, 100000);
        waitFor(() -> goods.getAdapter().getItemCount() == 22);
        assertEquals("Room service 21", rows(goods, R.id.tv_good_name).get(21));

        // The search inside the shop pages the same way: the 21 "service" goods come as 20, then
        // 21 after the scroll.
        ShopIndoorSearchActivity search = start(ShopIndoorSearchActivity.getNewIntent(mApp, 107, 2));
        searchFor(search, R.id.et_search_key, "service");
        ShopIndoorSearchResultActivity results = startNext(search);
        RecyclerView found = results.findViewById(R.id.recycler_view);
        waitFor(() -> found.getAdapter().getItemCount() == 20);
        found.scrollBy(0, 100000);
        waitFor(() -> found.getAdapter().getItemCount() == 21);

        AnnouncementActivity announcements = start(AnnouncementActivity.getNewIntent(mApp, 107));
        RecyclerView list = announcements.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("Text 25", rows(list, R.id.tv_title).get(0));
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        assertEquals("Text 1", rows(list, R.id.tv_title).get(24));
    }

    @Test
    public void aShopOpenedForGoodsShowsThemFirstAndAShopThatIsGoneSaysSo() throws Exception {
        // As a search result opens the shop of the plum juice.
        ShopMainActivity shop = openShop(101, "4");
        // Opened for goods "4", shop 101 lists Drinks before Noodles and puts Plum Juice first;
        // opened from its map marker, it shows Noodles first and lists Jasmine Tea before Plum
        // Juice.
        assertEquals(asList("Drinks", "Noodles"), rows(shop.findViewById(R.id.recyclerview_title), R.id.tv_title));
        assertEquals(asList("Plum Juice", "Jasmine Tea, bottled"), rows(shop.findViewById(R.id.recycler_view), R.id.tv_good_name));

        // As the scanner opens the shop of a code of a shop that is no more.
        assertEquals("No such shop", toastAfter(() -> {
            try {
                // A checked exception from start is rethrown unchecked, so a screen that fails to
                // start still fails the test.
                start(ShopMainActivity.getNewIntent(mApp, 999));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
    }

    /** Selects all the cart and opens its checkout, once the address shows. */
    private BuyNowActivity checkOutAll(MainActivity main, View cart) throws Exception {
        click(cart.findViewById(R.id.ll_all_select));
        click(cart.findViewById(R.id.tv_settlement));
        // The settlement tap launches the checkout from main, so startNext(main) is what picks it
        // up.
        BuyNowActivity buy = startNext(main);
        waitFor(() -> text(buy, R.id.tv_receiver_name).length() > 0);
        return buy;
    }

    private List<ShopOrdersBean.DataBean.ListBean> orders() throws Exception {
        // Page 1 of the user's orders. In the checkout test the order made for the shop listed
        // second comes back first.
        return ((ShopOrdersBean) answer(ShopOrdersBean.class, callback -> MineHttp.get().getorderList("", 1, callback))).data.list;
    }

    @Test
    public void aCheckoutOfTwoShopsMakesAnOrderForEachWithItsOwnCoupon() throws Exception {
        logIn("13922000021", "secret");
        addAddress("Bo Wu", "13922000021", "1 Wangfujing Street");
        claim(101, 1);
        claim(103, 4);
        // Three bottles of goods 3 at shop 101 (Lotus Noodle House), and one "White M" of goods 7
        // at shop 103 (Hutong Market).
        addToCart(3, 101, "500 ml", 3);
        addToCart(7, 103, "White M", 1);
        MainActivity main = start(new Intent(mApp, MainActivity.class));
        View cart = openCart(main);
        // A second T-shirt, in the cart only: the order takes the number that the cart shows.
        click(((ViewGroup) line(cart, 0, 0).findViewById(R.id.snv_select_num)).getChildAt(2));
        BuyNowActivity buy = checkOutAll(main, cart);
        RecyclerView shops = buy.findViewById(R.id.recyclerview);
        // The checkout groups lines by shop, one row per shop, with the market first.
        assertEquals(asList("Hutong Market", "Lotus Noodle House"), rows(shops, R.id.tv_shop_name));
        assertEquals(asList("$100.00", "$22.00"), rows(shops, R.id.tv_sum_price));

        click(row(shops, 0).findViewById(R.id.ll_coupon));
        RecyclerView market = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        waitFor(() -> market.getChildCount() == 1);
        click(row(market, 0));
        // The noodle house's coupon needs 30 spent there: it can't be chosen for 22.
        click(row(shops, 1).findViewById(R.id.ll_coupon));
        Dialog noodles = ShadowDialog.getLatestDialog();
        RecyclerView noodleCoupons = noodles.findViewById(R.id.recycler_view);
        waitFor(() -> noodleCoupons.getChildCount() == 1);
        assertEquals(asList(en.other.unavailable), rows(noodleCoupons, R.id.tv_btn));
        assertFalse(row(noodleCoupons, 0).isEnabled());
        // Closing the dialog with no coupon leaves the noodle house at 22.00.
        click(noodles.findViewById(R.id.btn_no_use_coupon));
        assertEquals(asList("$80.00", "$22.00"), rows(shops, R.id.tv_sum_price));

        // Row 2 of the pay methods is the wallet, row 1 is Alipay, and row 0 (WeChat) is selected
        // at first.
        click(row(buy.findViewById(R.id.recyclerview_pay), 2));
        // The credit is exactly 80.00 + 22.00 = 102, the whole checkout after the market's coupon.
        assertTrue(sServer.credit(userId(), "102"));
        assertEquals(en.buyImmediately.paySuccess, toastAfter(() -> click(buy, R.id.btn_pay)));
        List<ShopOrdersBean.DataBean.ListBean> orders = orders();
        assertEquals(2, orders.size());
        OrderNoBean.DataBean noodleOrder = detail(orders.get(0).orderNo);
        OrderNoBean.DataBean marketOrder = detail(orders.get(1).orderNo);
        // A paid order has status 1, and an order without a coupon has an empty couponMoney. The
        // market's order shows the 20.00 taken off its 100.00.
        assertEquals(asList("22.00", "3", "", 1), asList(noodleOrder.realPayment, noodleOrder.buyCount, noodleOrder.couponMoney, noodleOrder.status));
        assertEquals(asList("80.00", "2", "20.00", 1), asList(marketOrder.realPayment, marketOrder.buyCount, marketOrder.couponMoney, marketOrder.status));
    }

    @Test
    public void checkoutsThatAreNotPaidLeaveTheirOrdersUnpaid() throws Exception {
        logIn("13922000022", "secret");
        addAddress("Cai Lin", "13922000022", "1 Wangfujing Street");
        addToCart(10, 103, "200 g", 1);
        MainActivity main = start(new Intent(mApp, MainActivity.class));
        View cart = openCart(main);

        // WeChat, the way chosen first, is not on the device: the order is made and nothing is paid.
        BuyNowActivity buy = checkOutAll(main, cart);
        click(buy, R.id.btn_pay);
        // The order call shows a ProgressDialog, and the test waits until it is dismissed. Since
        // WeChat is absent, the checkout stays open.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(buy.isFinishing());
        // Status 0 is the unpaid state. The order exists even though nothing was paid.
        assertEquals(0, detail(orders().get(0).orderNo).status);
        ShoppingCarListBean left = (ShoppingCarListBean) answer(ShoppingCarListBean.class, callback -> MainHttp.get().shoppingCarList(1, 20, callback));
        // Making the order empties the cart, paid or not, so the retry below finds no cart lines
        // to order.
        assertEquals(0, left.data.list.size());
        // Paying again orders the same cart lines again: the server refuses.
        assertEquals("These goods are no longer in your cart", toastAfter(() -> click(buy, R.id.btn_pay)));

        // Alipay answers unpaid, and an empty wallet is refused: the orders wait among the user's.
        buy.onBackPressed();
        addToCart(8, 103, "Natural", 1);
        // Handing the checkout's result back to main makes the cart refresh; waiting for the
        // refresh to end keeps the next checkout from reading stale lines.
        returnResult(main, buy);
        waitFor(() -> !refreshing(cart, R.id.refreshLayout));
        BuyNowActivity alipay = checkOutAll(main, cart);
        click(row(alipay.findViewById(R.id.recyclerview_pay), 1));
        assertEquals(en.buyImmediately.payFail, toastAfter(() -> click(alipay, R.id.btn_pay)));
        // A failed Alipay payment closes the checkout and opens MyServiceActivity.
        assertTrue(alipay.isFinishing());
        assertEquals(MyServiceActivity.class.getName(), component(shadowOf(alipay).getNextStartedActivity()));

        addToCart(8, 103, "Natural", 1);
        returnResult(main, alipay);
        waitFor(() -> !refreshing(cart, R.id.refreshLayout));
        BuyNowActivity wallet = checkOutAll(main, cart);
        click(row(wallet.findViewById(R.id.recyclerview_pay), 2));
        // Nothing was credited to this user, so the wallet's 0.00 can't cover 45.00, and the
        // server's refusal comes back as the toast.
        assertEquals("Your balance (0.00) is not enough to pay 45.00", toastAfter(() -> click(wallet, R.id.btn_pay)));
        assertTrue(wallet.isFinishing());
        List<ShopOrdersBean.DataBean.ListBean> orders = orders();
        // One order for each of the three checkouts, and all three are still unpaid.
        assertEquals(3, orders.size());
        for (ShopOrdersBean.DataBean.ListBean order : orders) {
            assertEquals(0, order.status);
        }
    }
}
