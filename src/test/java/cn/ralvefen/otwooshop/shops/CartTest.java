/*
 * Drives the cart as a user does: it fills the cart on the server, opens the cart tab of the main
 * screen, and checks the totals as lines are selected, changed and deleted. A second test checks
 * out part of the cart through the buy-now screen. There it adds an address, a pickup time, a
 * coupon, a remark and a balance payment, and confirms the new order on the server and the cart
 * that remains.
 */
package cn.ralvefen.otwooshop.shops;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.activity.MainActivity;
import cn.ralvefen.otwooshop.main.bean.ShoppingCarListBean;
import cn.ralvefen.otwooshop.mine.activity.AddressManagementActivity;
import cn.ralvefen.otwooshop.mine.activity.MyServiceActivity;
import cn.ralvefen.otwooshop.mine.bean.OrderNoBean;
import cn.ralvefen.otwooshop.shopcar.activity.BuyNowActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/**
 * The cart's jobs, one test each: the cart tab of the main screen, and checking the cart out.
 */
public class CartTest extends ShopsTestBase {

    /**
     * The third child of the number selector adds one piece to the line.
     */
    private static void plusOne(View line) {
        click(((ViewGroup) line.findViewById(R.id.snv_select_num)).getChildAt(2));
    }

    @Test
    public void keepGoodsInTheCart() throws Exception {
        logIn("13922000011", "secret");
        addToCart(8, 103, "Natural", 1);
        addToCart(7, 103, "White S", 3);
        addToCart(3, 101, "500 ml", 2);
        MainActivity main = start(new Intent(mApp, MainActivity.class));
        View cart = openCart(main);
        RecyclerView shops = cart.findViewById(R.id.recycler_view);
        // The shop of the latest addition is listed first.
        assertEquals(asList("Lotus Noodle House Catering Co., Ltd.", "Hutong Market Trading Co., Ltd."), rows(shops, R.id.tv_shop_name));
        RecyclerView market = row(shops, 1).findViewById(R.id.recyclerview);
        assertEquals(asList("Cotton T-shirt", "Canvas Tote Bag"), rows(market, R.id.tv_title));
        assertEquals(asList("$59.00", "$45.00"), rows(market, R.id.tv_price));

        // Deleting with nothing selected only asks the user to choose goods.
        assertEquals(en.buyGoodCar.pleaseSelectGoods, toastAfter(() -> click(cart.findViewById(R.id.tv_delete))));

        // Three T-shirts: a pair at the special price and one at the sale price, also where a comma
        // stands for the decimal point.
        Locale home = Locale.getDefault();
        // The locale is restored in finally, so the German setting cannot leak into other tests
        // when this step fails.
        Locale.setDefault(Locale.GERMANY);
        try {
            click(line(cart, 1, 0).findViewById(R.id.iv_select));
        } finally {
            Locale.setDefault(home);
        }
        assertEquals("$159.00", total(cart));
        // The tote bag goes from one to two: two at $45.00 add $90.00 to $159.00, which gives
        // $249.00.
        plusOne(line(cart, 1, 1));
        click(line(cart, 1, 1).findViewById(R.id.iv_select));
        assertEquals("$249.00", total(cart));
        // Selecting all adds the two 500 ml lines of the other shop, $14.00, which gives $263.00;
        // a second tap clears every selection.
        click(cart.findViewById(R.id.ll_all_select));
        assertTrue(bar(cart).findViewById(R.id.iv_select).isSelected());
        assertEquals("$263.00", total(cart));
        click(cart.findViewById(R.id.ll_all_select));
        assertEquals("$0.00", total(cart));

        // Shop 0 is the noodle house; deleting its only line removes the shop from the cart and
        // from the server's cart list.
        click(line(cart, 0, 0).findViewById(R.id.iv_select));
        click(cart.findViewById(R.id.tv_delete));
        waitFor(() -> shops.getAdapter().getItemCount() == 1);
        assertEquals(asList("Hutong Market Trading Co., Ltd."), rows(shops, R.id.tv_shop_name));
        ShoppingCarListBean onServer = (ShoppingCarListBean) answer(ShoppingCarListBean.class, callback -> MainHttp.get().shoppingCarList(1, 20, callback));
        assertEquals(1, onServer.data.list.size());

        click(row(shops, 0).findViewById(R.id.tv_contact_shop));
        Intent chat = shadowOf(main).getNextStartedActivity();
        // The chat is opened by intent, with the shop id prefixed by "s" and the shop's short name
        // as its title.
        assertEquals("s103", chat.getData().getQueryParameter("targetId"));
        assertEquals("Hutong Market", chat.getData().getQueryParameter("title"));
    }

    @Test
    public void checkOutTheCart() throws Exception {
        logIn("13922000012", "secret");
        addToCart(12, 105, "800 g", 1);
        addToCart(7, 103, "White S", 2);
        addToCart(8, 103, "Natural", 1);
        addToCart(9, 103, "250 g", 1);
        // Claims the shop's coupon, which is used at checkout below.
        claim(103, 4);
        MainActivity main = start(new Intent(mApp, MainActivity.class));
        View cart = openCart(main);
        // The three lines of the first shop: dried mango, tote bag and the pair of White S shirts.
        for (int i = 0; i < 3; i++) {
            click(line(cart, 0, i).findViewById(R.id.iv_select));
        }
        // $18.00 plus $45.00 plus $100.00 for the pair of shirts at the multi-buy price gives
        // $163.00.
        assertEquals("$163.00", total(cart));
        click(cart.findViewById(R.id.tv_settlement));
        BuyNowActivity buy = startNext(main);
        // The buy-now screen is ready once it asks for a consignee, because the user has no
        // address yet.
        waitFor(() -> text(buy, R.id.tv_receiver_address).equals(en.buyImmediately.addConsignee));
        RecyclerView shops = buy.findViewById(R.id.recyclerview);
        assertEquals(asList("Hutong Market"), rows(shops, R.id.tv_shop_name));
        assertEquals(asList("$163.00"), rows(shops, R.id.tv_sum_price));
        RecyclerView lines = row(shops, 0).findViewById(R.id.recyclerview);
        assertEquals(asList("$18.00", "$45.00", "$59.00"), rows(lines, R.id.tv_price));

        // Paying without a consignee only asks the user to choose one.
        assertEquals(en.ImmediatePurchase_physicalDelivery.pleaseSelection + en.ImmediatePurchase_physicalDelivery.consignee,
                toastAfter(() -> click(buy, R.id.btn_pay)));
        // The address is added on the server first, so the address list offers exactly one to
        // pick.
        addAddress("Ann Lee", "13922000012", "1 Wangfujing Street");
        click(buy, R.id.cl_add_receiver);
        AddressManagementActivity addresses = startNext(buy);
        RecyclerView addressList = addresses.findViewById(R.id.recycler_view);
        waitFor(() -> addressList.getChildCount() == 1);
        click(row(addressList, 0));
        returnResult(buy, addresses);
        assertEquals("Ann Lee", text(buy, R.id.tv_receiver_name));

        // The dried mango is picked up in the shop: it needs a time.
        assertEquals(en.ImmediatePurchase_physicalDelivery.pleaseSelection + en.ImmediatePurchase_physicalDelivery.deliveryTime,
                toastAfter(() -> click(buy, R.id.btn_pay)));
        // Accepting the time dialog as it opens is enough to give the pickup line a time.
        click(row(shops, 0).findViewById(R.id.ll_delivery));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertTrue(rows(shops, R.id.tv_delivery).get(0).length() > 0);
        click(row(shops, 0).findViewById(R.id.ll_coupon));
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        waitFor(() -> coupons.getChildCount() == 1);
        click(row(coupons, 0));
        // The claimed coupon takes $20.00 off, which brings $163.00 down to $143.00.
        assertEquals(asList("$143.00"), rows(shops, R.id.tv_sum_price));
        ((TextView) row(shops, 0).findViewById(R.id.et_remarks)).setText("Ring twice");
        RecyclerView payWays = buy.findViewById(R.id.recyclerview_pay);
        // Balance is the third way to pay.
        assertEquals(en.other.BalancePay, rows(payWays, R.id.tv_title).get(2));
        click(row(payWays, 2));

        // A credit of 150 covers the 143.00 due.
        assertTrue(sServer.credit(userId(), "150"));
        assertEquals(en.buyImmediately.paySuccess, toastAfter(() -> click(buy, R.id.btn_pay)));
        assertTrue(buy.isFinishing());
        // A paid checkout closes the buy-now screen and opens the orders screen.
        assertEquals(MyServiceActivity.class.getName(), component(shadowOf(buy).getNextStartedActivity()));
        OrderNoBean.DataBean order = newestOrder();
        assertEquals("143.00", order.realPayment);
        assertEquals("Ring twice", order.messages);
        // The newest order keeps the discounted price and the remark, and is paid, status 1.
        assertEquals(1, order.status);

        // Back on the cart, what was bought has left it.
        returnResult(main, buy);
        RecyclerView cartShops = cart.findViewById(R.id.recycler_view);
        // Only the Bund Bakery line, which was not selected, stays in the cart.
        waitFor(() -> cartShops.getAdapter().getItemCount() == 1);
        assertEquals(asList("Bund Bakery Food Co., Ltd."), rows(cartShops, R.id.tv_shop_name));
    }
}
