/*
 * Builds orders with the OrdersTestBase helpers and the app's HTTP calls, then checks the orders
 * screens against the server's state. Each test logs in with an address and creates the orders it
 * needs. It then opens MyServiceActivity, whose UNPAID, TO_REVIEW and ALL tabs give the lists
 * used. Unpaid answers must leave an order at status 0 with the wallet unchanged. The detail must
 * show only the parts each kind of order has. Actions taken on a stale list must be refused with a
 * toast while the server's state stays as it was.
 */
package cn.ralvefen.otwooshop.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseBean;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.bean.AllCommentsBean;
import cn.ralvefen.otwooshop.main.bean.QueryUserCouponByBIdBean;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.activity.EvaluateActivity;
import cn.ralvefen.otwooshop.mine.activity.MyServiceActivity;
import cn.ralvefen.otwooshop.mine.activity.ShopOrdersDetailsActivity;
import cn.ralvefen.otwooshop.mine.bean.WalletMoneyBean;
import cn.ralvefen.otwooshop.shopcar.bean.NewBuyNowBean;

import org.junit.Test;

import java.time.LocalDate;

/**
 * The rules that the orders screens rest on: what each kind of order shows, the payment services
 * that answer unpaid, and the changes that the server refuses.
 */
public class OrderRulesTest extends OrdersTestBase {

    @Test
    public void paymentServicesThatAnswerUnpaidLeaveTheOrderUnpaid() throws Exception {
        logInWithAddress("13800000301");
        String orderNo = order(105, 12, "800 g", 1, 1);
        MyServiceActivity orders = openOrders();
        RecyclerView unpaid = tab(orders, UNPAID);

        // From the list: WeChat's user cancels, Alipay can't be reached, PayPal's user leaves.
        openPayment(row(unpaid, 0).findViewById(R.id.save_tv));
        choosePayment(en.other.wechatPay);
        // -2 is the WeChat SDK's ERR_USER_CANCEL, the code for a payment the user cancelled.
        assertEquals(en.buyImmediately.payFail, toastAfter(() -> weChatPayAnswers(orders, -2)));
        openPayment(row(unpaid, 0).findViewById(R.id.save_tv));
        // Alipay answers as soon as it is chosen, so the toast follows the choice itself.
        assertEquals(en.buyImmediately.payFail, toastAfter(() -> choosePayment(en.other.Alipay)));
        openPayment(row(unpaid, 0).findViewById(R.id.save_tv));
        choosePayment("paypal");
        payPalOpens(orders);
        assertEquals(en.buyImmediately.payFail, toastAfter(() -> payPalLeftUnpaid(orders)));

        // From the order's detail, the same answers keep the screen open on the unpaid order.
        ShopOrdersDetailsActivity detail = openDetail(orders, unpaid, 0);
        openPayment(detail.findViewById(R.id.save_tv));
        choosePayment(en.other.wechatPay);
        assertEquals(en.buyImmediately.payFail, toastAfter(() -> weChatPayAnswers(detail, -2)));
        openPayment(detail.findViewById(R.id.save_tv));
        assertEquals(en.buyImmediately.payFail, toastAfter(() -> choosePayment(en.other.Alipay)));
        openPayment(detail.findViewById(R.id.save_tv));
        choosePayment("paypal");
        payPalOpens(detail);
        assertEquals(en.buyImmediately.payFail, toastAfter(() -> payPalLeftUnpaid(detail)));
        // A failed payment keeps the detail open on the unpaid order.
        assertFalse(detail.isFinishing());

        // The order is still at status 0 and the only row on the unpaid tab, and the wallet still
        // holds 0.00.
        assertEquals(0, detail(orderNo).status);
        assertEquals(1, unpaid.getAdapter().getItemCount());
        assertEquals("0.00", ok(WalletMoneyBean.class, callback -> MineHttp.get().getWallet(callback)).data);
    }

    @Test
    public void theDetailShowsWhatEachKindOfOrderNeeds() throws Exception {
        logInWithAddress("13800000302");
        // The coupon claimed here is the one the query for 103 returns below.
        claim(103, 4);
        NewBuyNowBean withCoupon = buyNow(103, 7, "White S", 2, 1);
        // The first coupon returned for 103 is put on the order before it is placed.
        withCoupon.couponId = ok(QueryUserCouponByBIdBean.class, callback -> MainHttp.get().queryUserCouponByBId(103, callback)).data.get(0).couponId;
        place(withCoupon);
        String meal = order(101, 1, "Large", 1, 2);
        payByBalance(meal);
        NewBuyNowBean stay = buyNow(102, 5, "Double bed", 1, 3);
        // Check-in tomorrow and check-out three days from now make the two nights the detail
        // shows.
        stay.enterTime = LocalDate.now().plusDays(1).toString();
        stay.outTime = LocalDate.now().plusDays(3).toString();
        String room = place(stay);
        payByBalance(room);
        MyServiceActivity orders = openOrders();
        // The ALL list puts the newest order first: the stay, then the meal, then the parcel.
        RecyclerView all = list(orders, ALL);

        // A stay: the hotel's dates, the nights, the guest and the code that the hotel redeems.
        ShopOrdersDetailsActivity hotel = openDetail(orders, all, 0);
        assertEquals("To Use", text(hotel, R.id.type_tv));
        assertTrue(hotel.findViewById(R.id.hotel_ll).isShown());
        assertEquals(stay.enterTime, text(hotel, R.id.check_in_time_tv));
        assertEquals(stay.outTime, text(hotel, R.id.out_time_tv));
        assertEquals("Total 2 night(s)", text(hotel, R.id.nights_number_tv));
        assertEquals("Li Lei", text(hotel, R.id.check_in_name_tv));
        // The redeem code shown must equal the consumeNo held by the server.
        assertEquals(detail(room).consumeNo, text(hotel, R.id.code_tv));
        assertFalse(hotel.findViewById(R.id.car_ll).isShown());
        // A paid stay has no action button.
        assertFalse(hotel.findViewById(R.id.save_tv).isShown());

        // A meal in the shop: its code, no address, no parcel and no stay.
        ShopOrdersDetailsActivity shop = openDetail(orders, all, 1);
        assertEquals(detail(meal).consumeNo, text(shop, R.id.code_tv));
        assertTrue(shop.findViewById(R.id.code_ll).isShown());
        assertFalse(shop.findViewById(R.id.net_ll).isShown());
        assertFalse(shop.findViewById(R.id.car_ll).isShown());
        assertFalse(shop.findViewById(R.id.hotel_ll).isShown());

        // Delivered goods with a coupon: the pair price, the coupon taken off, no code yet.
        ShopOrdersDetailsActivity parcel = openDetail(orders, all, 2);
        // Placed but not paid, so it reads Unpaid and has no redeem code.
        assertEquals("Unpaid", text(parcel, R.id.type_tv));
        // (The goods lines above carry a money_tv of their own.)
        assertEquals("$100.00", ((TextView) ((View) parcel.findViewById(R.id.money_name_tv).getParent()).findViewById(R.id.money_tv)).getText());
        // $100.00 less the $20.00 coupon leaves $80.00 to pay.
        assertEquals("$20.00", text(parcel, R.id.coupon_money_tv));
        assertEquals("$80.00", text(parcel, R.id.end_money_tv));
        assertFalse(parcel.findViewById(R.id.code_ll).isShown());
        assertFalse(parcel.findViewById(R.id.hotel_ll).isShown());
        assertEquals("Pay Now", text(parcel, R.id.save_tv));
    }

    @Test
    public void theServerRefusesChangesToAnOrderThatMovedOnMeanwhile() throws Exception {
        logInWithAddress("13800000303");
        String paidElsewhere = order(105, 12, "800 g", 1, 1);
        String reviewedElsewhere = order(106, 16, "250 g", 1, 1);
        // After receive, this order sits on the TO_REVIEW tab.
        receive(reviewedElsewhere);
        MyServiceActivity orders = openOrders();

        // The list still shows the order as unpaid when it is paid from another screen.
        RecyclerView unpaid = tab(orders, UNPAID);
        payByBalance(paidElsewhere);
        click(row(unpaid, 0).findViewById(R.id.cancel_tv));
        // The server refuses the cancel because the order is already paid.
        assertEquals("This order can't be changed so", toastAfter(() -> click(dialog().findViewById(R.id.save_tv))));
        openPayment(row(unpaid, 0).findViewById(R.id.save_tv));
        // Paying again is refused too, and the status stays 1, as payByBalance left it.
        assertEquals("This order is not awaiting payment", toastAfter(() -> choosePayment(en.other.BalancePay)));
        assertEquals(1, detail(paidElsewhere).status);

        // And as awaiting its review when it was reviewed from another screen.
        RecyclerView toReview = tab(orders, TO_REVIEW);
        // The review is sent straight through MineHttp, so the open list doesn't learn of it.
        ok(BaseBean.class, callback -> MineHttp.get().evaluateGoods(reviewedElsewhere, 5, "Good", "", callback));
        click(row(toReview, 0).findViewById(R.id.save_tv));
        EvaluateActivity review = startNext(orders);
        type(review, R.id.et_content, "Good again");
        assertEquals("This order can't be reviewed now", toastAfter(() -> click(review, R.id.tv_confirm)));
        // The refused review keeps the form open.
        assertFalse(review.isFinishing());
        // Only one comment for 16 starts with "Good", so the second review was not stored.
        assertEquals(1, ok(AllCommentsBean.class, callback -> MainHttp.get().evaluateList("16", 1, 20, callback)).data.list.stream()
                .filter(comment -> comment.evContent.startsWith("Good")).count());
    }

    @Test
    public void aReviewWithoutStarsOrPhotosFromTheDetail() throws Exception {
        logInWithAddress("13800000304");
        String orderNo = order(105, 12, "800 g", 2, 1);
        receive(orderNo);
        MyServiceActivity orders = openOrders();
        ShopOrdersDetailsActivity detail = openDetail(orders, tab(orders, TO_REVIEW), 0);
        assertEquals("Review", text(detail, R.id.save_tv));
        click(detail, R.id.save_tv);
        EvaluateActivity review = startNext(detail);
        type(review, R.id.et_content, "Too dense for me.");
        // Text alone, with no stars or photos, is accepted.
        assertEquals("Thank you for your review", toastAfter(() -> click(review, R.id.tv_confirm)));
        // Hands the review screen's result back to the detail, which then finishes.
        returnResult(detail, review);
        assertTrue(detail.isFinishing());
        // A reviewed order moves to status 5.
        assertEquals(5, detail(orderNo).status);
        AllCommentsBean.DataBean.ListBean kept = ok(AllCommentsBean.class, callback -> MainHttp.get().evaluateList("12", 1, 20, callback)).data.list.get(0);
        assertEquals("Too dense for me.", kept.evContent);
        // Stored with no stars as level 0 and no photos as an empty string.
        assertEquals(0, kept.evLevel);
        assertEquals("", kept.evaluatImgUrl);
    }
}
