/*
 * Runs the three checkout screens end to end under Robolectric against the server object sServer:
 * delivered goods with an address, a delivery time and a coupon; goods used in the shop; and hotel
 * rooms with check-in and check-out dates. Each test logs a user in and sets up coupons, credit or
 * shop hours on the server. It then walks from a goods details screen to a checkout through the
 * private helpers at the end, taps through the dialogs and pays. Every result is checked twice: on
 * screen through toasts and row texts, and on the server through newestOrder or the order list.
 * The steps within each test rely on their order, since each tap acts on the dialog or screen that
 * the step before it left open.
 */
package cn.ralvefen.otwooshop.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.activity.BuyNowHotelActivity;
import cn.ralvefen.otwooshop.main.activity.BuyNowIndoorActivity;
import cn.ralvefen.otwooshop.main.activity.BuyNowOutdoorActivity;
import cn.ralvefen.otwooshop.main.activity.GoodDetailsHotelActivity;
import cn.ralvefen.otwooshop.main.activity.GoodDetailsIndoorActivity;
import cn.ralvefen.otwooshop.main.activity.GoodDetailsOutdoorActivity;
import cn.ralvefen.otwooshop.main.bean.GoodsDetailsBean;
import cn.ralvefen.otwooshop.main.bean.QueryUserCouponByBIdBean;
import cn.ralvefen.otwooshop.main.widget.SelectNumView;
import cn.ralvefen.otwooshop.main.widget.WheelDayHotelPicker;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.activity.AddressManagementActivity;
import cn.ralvefen.otwooshop.mine.activity.MyServiceActivity;
import cn.ralvefen.otwooshop.mine.bean.OrderNoBean;
import cn.ralvefen.otwooshop.mine.bean.ShopOrdersBean;

import com.aigestudio.wheelpicker.WheelPicker;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;

public class BuyNowTest extends GoodsTestBase {

    @Test
    public void buyDeliveredGoodsWithAnAddressACouponAndADeliveryTime() throws Exception {
        logIn("13600000004", "secret");
        // The user claims two coupons of shop 103; chooseCoupon later picks the one whose amount
        // reads "20".
        claim(103, 4);
        claim(103, 5);
        // A credit of 200 covers the 139.00 paid from the wallet at the end.
        sServer.credit(userId(), "200");
        // The market stays open past midnight, so that delivery times are offered at any hour.
        sServer.shopHours(103, "10:00-02:00");
        // This asks for three pieces of goods 7: buyNow starts from a count of one and taps "+"
        // twice.
        BuyNowOutdoorActivity checkout = buyNow(103, 7, 3);
        // With nothing chosen, paying is refused and the toast asks for the consignee first; the
        // delivery time is asked for only once an address is set.
        assertEquals(en.ImmediatePurchase_physicalDelivery.pleaseSelection + en.ImmediatePurchase_physicalDelivery.consignee,
                toastAfter(() -> click(checkout, R.id.btn_pay)));

        addAddress("Wang Fang", "13600000004", "8 Nanluoguxiang");
        click(checkout, R.id.cl_add_receiver);
        AddressManagementActivity addresses = startNext(checkout);
        click(row(addresses.findViewById(R.id.recycler_view), 0));
        // returnResult hands the row picked on the address screen back to the checkout, which then
        // fills its receiver fields.
        returnResult(checkout, addresses);
        assertEquals("Wang Fang", text(checkout, R.id.tv_receiver_name));
        // The address parts are run together with no separators, so any change in how the checkout
        // joins them breaks this line.
        assertEquals("BeijingBeijingDongcheng8 Nanluoguxiang", text(checkout, R.id.tv_receiver_address));
        assertEquals(en.ImmediatePurchase_physicalDelivery.pleaseSelection + en.ImmediatePurchase_physicalDelivery.deliveryTime,
                toastAfter(() -> click(checkout, R.id.btn_pay)));

        RecyclerView order = checkout.findViewById(R.id.recyclerview);
        click(row(order, 0).findViewById(R.id.ll_delivery));
        // The time dialog is confirmed without scrolling, so it keeps its top entry, which
        // deliveryTimesFollowTheShopHours finds to be immediate delivery.
        click(dialog().findViewById(R.id.tv_sure));
        assertEquals(en.detailsBeConfirmed_physicalDelivery.ImmediateDelivery, rowText(order, R.id.tv_delivery));
        click(row(order, 0).findViewById(R.id.ll_coupon));
        chooseCoupon("20");
        assertEquals("-$20.00", rowText(order, R.id.tv_coupon));
        // A pair at the pair price and one shirt at the unit price, less the coupon.
        assertEquals("$159.00", rowText(order, R.id.tv_item_sum_price));
        assertEquals(en.other.pecuniaryUnit + "139.00", rowText(order, R.id.tv_sum_price));
        ((EditText) row(order, 0).findViewById(R.id.et_remarks)).setText("Please ring twice");
        // Payment row 2 is the wallet, the way paymentsOutsideTheWalletLeaveTheOrderUnpaid finds
        // empty; row 1 is Alipay.
        click(row(checkout.findViewById(R.id.recyclerview_pay), 2));
        assertEquals(en.buyImmediately.paySuccess, toastAfter(() -> click(checkout, R.id.btn_pay)));
        // A successful payment moves on to MyServiceActivity.
        assertEquals(MyServiceActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());

        // The server record must agree with the screen: status 1 after a wallet payment, goodsSum
        // before the coupon, realPayment after it, and the time, remarks and first style as
        // chosen.
        OrderNoBean.DataBean placed = newestOrder();
        assertEquals(1, placed.status);
        assertEquals("159.00", placed.goodsSum);
        assertEquals("20.00", placed.couponMoney);
        assertEquals("139.00", placed.realPayment);
        assertEquals("Wang Fang", placed.receiveName);
        assertEquals(en.detailsBeConfirmed_physicalDelivery.ImmediateDelivery, placed.sendTime);
        assertEquals("Please ring twice", placed.messages);
        assertEquals("White S", placed.detailList.get(0).style);
    }

    @Test
    public void buyInTheShopToTakeAwayWithACoupon() throws Exception {
        logIn("13600000005", "secret");
        claim(101, 1);
        claim(101, 2);
        sServer.credit(userId(), "100");
        // One bowl of goods 1 costs 28.00.
        BuyNowIndoorActivity checkout = buyInShop(101, 1);
        RecyclerView order = checkout.findViewById(R.id.recyclerview);
        assertEquals(en.other.pecuniaryUnit + "28.00", rowText(order, R.id.tv_item_sum_price));

        // For one bowl neither coupon can be used yet.
        click(row(order, 0).findViewById(R.id.ll_coupon));
        RecyclerView coupons = dialog().findViewById(R.id.recycler_view);
        // The sheet fills only after its request answers, so the test waits for both claimed
        // coupons before it reads their rows.
        waitFor(() -> coupons.getAdapter().getItemCount() == 2);
        for (int i = 0; i < 2; i++) {
            assertFalse(row(coupons, i).isEnabled());
            assertEquals(en.other.unavailable, ((TextView) row(coupons, i).findViewById(R.id.tv_btn)).getText().toString());
        }
        click(dialog().findViewById(R.id.btn_no_use_coupon));

        SelectNumView bowls = row(order, 0).findViewById(R.id.snv_select_num);
        // Child 2 of the SelectNumView is "+", so two taps give three bowls: 3 × 28.00 = 84.00.
        click(bowls.getChildAt(2));
        click(bowls.getChildAt(2));
        assertEquals(en.other.pecuniaryUnit + "84.00", rowText(order, R.id.tv_sum_price));
        // Choosing dabao_tv must leave daodian_tv unselected; the order then carries deliveType 3.
        click(row(order, 0).findViewById(R.id.dabao_tv));
        click(row(order, 0).findViewById(R.id.ll_coupon));
        chooseCoupon("10");
        // With three bowls the coupon of 10 becomes usable: 84.00 − 10 = 74.00.
        assertEquals(en.other.pecuniaryUnit + "74.00", rowText(order, R.id.tv_sum_price));
        assertTrue(row(order, 0).findViewById(R.id.dabao_tv).isSelected());
        assertFalse(row(order, 0).findViewById(R.id.daodian_tv).isSelected());
        ((EditText) row(order, 0).findViewById(R.id.et_remarks)).setText("No coriander");
        click(row(checkout.findViewById(R.id.recyclerview_pay), 2));
        assertEquals(en.buyImmediately.paySuccess, toastAfter(() -> click(checkout, R.id.btn_pay)));
        assertEquals(MyServiceActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());

        OrderNoBean.DataBean placed = newestOrder();
        assertEquals(1, placed.status);
        assertEquals("3", placed.buyCount);
        assertEquals("84.00", placed.goodsSum);
        assertEquals("74.00", placed.realPayment);
        assertEquals(3, placed.deliveType);
        assertEquals("No coriander", placed.messages);
        // A shop order comes back with a non-empty consumeNo.
        assertTrue(placed.consumeNo.length() > 0);

        // A coupon taken and then given up again is not sent with the order.
        sServer.credit(userId(), "100");
        BuyNowIndoorActivity again = buyInShop(101, 1);
        RecyclerView second = again.findViewById(R.id.recyclerview);
        // One "+" makes two bowls, 2 × 28.00 = 56.00.
        click(((SelectNumView) row(second, 0).findViewById(R.id.snv_select_num)).getChildAt(2));
        click(row(second, 0).findViewById(R.id.ll_coupon));
        chooseCoupon("5");
        click(row(second, 0).findViewById(R.id.ll_coupon));
        click(dialog().findViewById(R.id.btn_no_use_coupon));
        assertEquals(en.other.pecuniaryUnit + "56.00", rowText(second, R.id.tv_sum_price));
        click(row(again.findViewById(R.id.recyclerview_pay), 2));
        assertEquals(en.buyImmediately.paySuccess, toastAfter(() -> click(again, R.id.btn_pay)));
        // The server records 56.00 rather than 51.00, so the coupon of 5 that was given up is not
        // applied there either.
        assertEquals("56.00", newestOrder().realPayment);
    }

    @Test
    public void bookAHotelRoomForTheDatesChosen() throws Exception {
        logIn("13600000006", "secret");
        claim(102, 3);
        sServer.credit(userId(), "400");
        // Goods 5 of shop 102 is the room shown in GoodsDetailsTest at a preferential price of
        // 420.00 a night.
        GoodDetailsHotelActivity room = openGoods(102, 5);
        click(room, R.id.tv_buy_now);
        BuyNowHotelActivity booking = startNext(room);
        // today is read once and reused for every date compared below.
        LocalDate today = LocalDate.now();

        // The check-in date; the check-out dialog opens next, from the day after.
        click(booking, R.id.ll_start_time);
        Dialog checkIn = dialog();
        // The check-in wheel opens on today's day of the month.
        assertEquals(today.getDayOfMonth(), ((WheelDayHotelPicker) checkIn.findViewById(R.id.wheel_date_picker_day)).getCurrentDay());
        click(checkIn.findViewById(R.id.Confirm_tv));
        Dialog checkOut = dialog();
        // Confirming check-in must open a second, separate dialog rather than show the first one
        // again.
        assertNotSame(checkIn, checkOut);
        assertEquals(today.plusDays(1).getDayOfMonth(), ((WheelDayHotelPicker) checkOut.findViewById(R.id.wheel_date_picker_day)).getCurrentDay());
        click(checkOut.findViewById(R.id.Confirm_tv));
        assertEquals(today.toString(), text(booking, R.id.tv_start_time));
        assertEquals(today.plusDays(1).toString(), text(booking, R.id.tv_end_time));
        // Today to tomorrow counts as one night.
        assertEquals(en.productDetails_hotelConsumption.sum + 1 + en.productDetails_hotelConsumption.night, text(booking, R.id.tv_days));

        // The guest's name is checked before the phone, so the two toasts come in this order.
        assertEquals(en.other.pleaseEnter + en.productDetails_hotelConsumption.manStay, toastAfter(() -> click(booking, R.id.btn_pay)));
        type(booking, R.id.et_check_man, "Zhang Wei");
        assertEquals(en.other.pleaseEnter + en.productDetails_hotelConsumption.phone, toastAfter(() -> click(booking, R.id.btn_pay)));
        type(booking, R.id.et_contact_phone, "13600000006");
        click(booking, R.id.ll_coupon);
        chooseCoupon("50");
        // 420.00 for one night less the coupon of 50 gives 370.00.
        assertEquals(en.other.pecuniaryUnit + "370.00", text(booking, R.id.tv_sum_price));
        click(row(booking.findViewById(R.id.recyclerview_pay), 2));
        assertEquals(en.buyImmediately.paySuccess, toastAfter(() -> click(booking, R.id.btn_pay)));
        assertEquals(MyServiceActivity.class.getName(), shadowOf(booking).getNextStartedActivity().getComponent().getClassName());

        OrderNoBean.DataBean placed = newestOrder();
        assertEquals(1, placed.status);
        assertEquals(today.toString(), placed.enterTime);
        assertEquals("1", placed.night);
        assertEquals("420.00", placed.goodsSum);
        assertEquals("370.00", placed.realPayment);
        assertEquals("Zhang Wei", placed.receiveName);
        assertEquals("13600000006", placed.phone);
    }

    @Test
    public void deliveryTimesFollowTheShopHours() throws Exception {
        logIn("13600000008", "secret");
        // Equal opening and closing times of 00:00 count as closed: tapping the delivery line
        // shows storeIsClose instead of a list.
        sServer.shopHours(103, "00:00-00:00");
        View closed = deliveryTime(buyNow(103, 10, 1));
        assertEquals(en.other.storeIsClose, toastAfter(() -> click(closed)));

        // Open until two at night: the times offered go on past midnight, from 00:xx.
        sServer.shopHours(103, "10:00-02:00");
        BuyNowOutdoorActivity late = buyNow(103, 10, 1);
        click(deliveryTime(late));
        List<?> times = ((WheelPicker) dialog().findViewById(R.id.wheel_select)).getData();
        assertEquals(en.detailsBeConfirmed_physicalDelivery.ImmediateDelivery, times.get(0));
        for (Object time : times.subList(1, times.size())) {
            // Every time after the first must be HH:mm with an hour of 00, 01 or 10 to 23, so none
            // falls in the closed hours from 02:00 to 09:59.
            assertTrue(String.valueOf(time), time.toString().matches("(0[0-1]|1[0-9]|2[0-3]):[0-5][0-9]"));
        }
        // HH:mm is zero-padded, so comparing strings orders times correctly; for example "01:30"
        // sorts before "02:00".
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        // From 02:00 on, the list runs through the night: some time starts with "00:", and the
        // last one starts with "01:" because closing is at 02:00.
        if (now.compareTo("02:00") >= 0) {
            assertTrue(times.stream().anyMatch(time -> time.toString().startsWith("00:")));
            assertTrue(times.get(times.size() - 1).toString().startsWith("01:"));
        } else {
            // After midnight, only the times left of this night are offered.
            for (Object time : times.subList(1, times.size())) {
                // The comparison is strict, so a time equal to now must not be offered.
                assertTrue(String.valueOf(time), time.toString().compareTo(now) > 0);
            }
        }
    }

    @Test
    public void anOrderForMoreThanIsLeftIsRefused() throws Exception {
        logIn("13600000009", "secret");
        // User 9's address is kept for that user's competing order below.
        String otherAddress = addAddress("Chen Jing", "13600000009", "8 Nanluoguxiang");
        logIn("13600000010", "secret");
        addAddress("Liu Yang", "13600000010", "8 Nanluoguxiang");
        sServer.credit(userId(), "100");
        sServer.shopHours(103, "10:00-02:00");
        // User 10 asks for two pieces of goods 10.
        BuyNowOutdoorActivity checkout = buyNow(103, 10, 2);
        // The delivery time and the wallet are chosen while stock still suffices, so the only
        // refusal left at payment is stock.
        click(deliveryTime(checkout));
        click(dialog().findViewById(R.id.tv_sure));
        click(row(checkout.findViewById(R.id.recyclerview_pay), 2));

        // Meanwhile another buyer orders all but one box.
        logInAs("13600000009", "secret");
        // Stock is read from the server rather than fixed. Ordering stock − 1 leaves one; for
        // example, of 50 boxes 49 are ordered and 1 is left, fewer than the 2 in this checkout.
        int stock = ok(GoodsDetailsBean.class, callback -> MainHttp.get().goodsDetails("10", "", callback)).data.list.get(0).total;
        order(103, 1, 10, "200 g", stock - 1, otherAddress);
        logInAs("13600000010", "secret");
        // The refusal text comes from the server and names the goods and what is left.
        assertEquals("Sesame Candy: only 1 left in stock", toastAfter(() -> click(checkout, R.id.btn_pay)));
        assertFalse(checkout.isFinishing());
        // User 10 has no orders at all, so the refused order was never created.
        assertEquals(0, ok(ShopOrdersBean.class, callback -> MineHttp.get().getorderList(null, 1, callback)).data.totalCount);
    }

    @Test
    public void paymentsOutsideTheWalletLeaveTheOrderUnpaid() throws Exception {
        logIn("13600000011", "secret");
        // WeChat, the way chosen first, is not on the device: nothing is paid and the screen stays.
        BuyNowIndoorActivity checkout = buyInShop(101, 4);
        click(checkout, R.id.btn_pay);
        // The payment attempt is over once a ProgressDialog has been shown and dismissed.
        waitFor(() -> dialog() instanceof ProgressDialog && !dialog().isShowing());
        assertFalse(checkout.isFinishing());
        // The order already exists on the server, left at status 0.
        assertEquals(0, newestOrder().status);

        // Alipay answers unpaid: the order waits among the user's orders.
        click(row(checkout.findViewById(R.id.recyclerview_pay), 1));
        // Unlike the WeChat case, an unpaid answer from Alipay still moves on to MyServiceActivity
        // and closes the checkout.
        assertEquals(en.buyImmediately.payFail, toastAfter(() -> click(checkout, R.id.btn_pay)));
        assertEquals(MyServiceActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
        assertTrue(checkout.isFinishing());

        // An empty wallet: the server refuses and says why.
        BuyNowIndoorActivity again = buyInShop(101, 4);
        click(row(again.findViewById(R.id.recyclerview_pay), 2));
        // The server's message quotes both the balance and the amount due.
        assertEquals("Your balance (0.00) is not enough to pay 12.00", toastAfter(() -> click(again, R.id.btn_pay)));
        ShopOrdersBean orders = ok(ShopOrdersBean.class, callback -> MineHttp.get().getorderList("0", 1, callback));
        // Each of the three attempts leaves one order at 12.00 under filter "0", the status
        // newestOrder reported for the unpaid order.
        assertEquals(3, orders.data.totalCount);
        assertEquals("12.00", orders.data.list.get(0).realPayment);
    }

    @Test
    public void changingTheHotelDatesDropsTheCoupon() throws Exception {
        logIn("13600000012", "secret");
        claim(102, 3);
        sServer.credit(userId(), "680");
        GoodDetailsHotelActivity room = openGoods(102, 6);
        click(room, R.id.tv_buy_now);
        BuyNowHotelActivity booking = startNext(room);
        // Goods 6 costs 680.00 for the dates the booking opens with.
        assertEquals(en.other.pecuniaryUnit + "680.00", text(booking, R.id.tv_sum_price));
        click(booking, R.id.ll_coupon);
        chooseCoupon("50");
        assertEquals(en.other.pecuniaryUnit + "630.00", text(booking, R.id.tv_sum_price));

        // Getting through the date dialogs takes two confirms. Confirming with the wheels left
        // unmoved still counts as a change of dates.
        click(booking, R.id.ll_end_time);
        click(dialog().findViewById(R.id.Confirm_tv));
        click(dialog().findViewById(R.id.Confirm_tv));
        // The coupon text is cleared and the total goes back to 680.00.
        assertEquals("", text(booking, R.id.tv_coupon));
        assertEquals(en.other.pecuniaryUnit + "680.00", text(booking, R.id.tv_sum_price));
        type(booking, R.id.et_check_man, "Zhao Lei");
        type(booking, R.id.et_contact_phone, "13600000012");
        click(row(booking.findViewById(R.id.recyclerview_pay), 2));
        assertEquals(en.buyImmediately.paySuccess, toastAfter(() -> click(booking, R.id.btn_pay)));
        OrderNoBean.DataBean placed = newestOrder();
        assertEquals("680.00", placed.realPayment);
        // An order placed without a coupon carries an empty couponMoney.
        assertEquals("", placed.couponMoney);
        // The coupon dropped from the booking is still held by the user for shop 102.
        assertEquals(1, ok(QueryUserCouponByBIdBean.class, callback -> MainHttp.get().queryUserCouponByBId(102, callback)).data.size());
    }

    /** Opens delivered goods from their shop and buys pieces of their first style at once. */
    private BuyNowOutdoorActivity buyNow(int bId, int goodsId, int pieces) throws Exception {
        GoodDetailsOutdoorActivity details = openGoods(bId, goodsId);
        click(details, R.id.tv_buy_now);
        Dialog spec = dialog();
        // The count starts at one, so pieces − 1 taps on "+" (child 2) give the number asked for.
        for (int i = 1; i < pieces; i++) {
            click(((SelectNumView) spec.findViewById(R.id.snv_select_num)).getChildAt(2));
        }
        click(spec.findViewById(R.id.tv_buy_now));
        BuyNowOutdoorActivity checkout = startNext(details);
        // The row is discarded; the call makes sure the order list has its first row before the
        // checkout is returned.
        row(checkout.findViewById(R.id.recyclerview), 0);
        return checkout;
    }

    /** Opens goods used in the shop from their shop and taps "buy now". */
    private BuyNowIndoorActivity buyInShop(int bId, int goodsId) throws Exception {
        // Goods used in the shop open the checkout straight away, with no spec dialog to pass
        // through.
        GoodDetailsIndoorActivity details = openGoods(bId, goodsId);
        click(details, R.id.tv_buy_now);
        BuyNowIndoorActivity checkout = startNext(details);
        row(checkout.findViewById(R.id.recyclerview), 0);
        return checkout;
    }

    /** The delivery time line of the checkout's order. */
    private View deliveryTime(BuyNowOutdoorActivity checkout) throws Exception {
        // Looks only at the first order row, which is the only row in these checkouts.
        return row(checkout.findViewById(R.id.recyclerview), 0).findViewById(R.id.ll_delivery);
    }

    /** Taps the coupon of that amount in the coupon sheet shown. */
    private void chooseCoupon(String amount) throws Exception {
        RecyclerView coupons = dialog().findViewById(R.id.recycler_view);
        // The sheet loads its coupons after it opens, so the rows are read only once some have
        // arrived.
        waitFor(() -> coupons.getAdapter().getItemCount() > 0);
        for (int i = 0; i < coupons.getAdapter().getItemCount(); i++) {
            View coupon = row(coupons, i);
            // The amount must match the whole text, so "20" does not pick a coupon reading "200".
            if (amount.equals(((TextView) coupon.findViewById(R.id.tv_money)).getText().toString())) {
                click(coupon);
                return;
            }
        }
        // An amount that is not in the sheet fails the test here instead of paying without a
        // coupon.
        throw new AssertionError("no coupon of " + amount);
    }

    private String rowText(RecyclerView list, int id) throws Exception {
        // Reads from row 0, since every checkout here holds a single order.
        return ((TextView) row(list, 0).findViewById(id)).getText().toString();
    }
}
