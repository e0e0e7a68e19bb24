/*
 * Drives the orders screens end to end as a logged-in user would, with one test per job. Each test
 * logs in a fresh phone number, places orders through the shared helpers and sets their state on
 * the test server (credit, ship, track). It then opens the orders screen from the Mine tab and
 * taps rows, buttons and dialogs. Results are checked twice: on screen through row texts, toasts
 * and item counts, and on the server through order status, where 0 is unpaid, 1 to use, 3 to
 * review, 4 cancelled and 5 completed.
 */
package cn.ralvefen.otwooshop.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseBean;
import cn.ralvefen.otwooshop.chat.activity.ConversationActivity;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.activity.AllCommentsActivity;
import cn.ralvefen.otwooshop.main.bean.AllCommentsBean;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.activity.EvaluateActivity;
import cn.ralvefen.otwooshop.mine.activity.LogisticsInformationActivity;
import cn.ralvefen.otwooshop.mine.activity.MyServiceActivity;
import cn.ralvefen.otwooshop.mine.activity.ShopOrdersDetailsActivity;
import cn.ralvefen.otwooshop.mine.bean.WalletMoneyBean;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * The jobs of the orders screens, one test each, on orders that the user placed.
 */
public class OrdersTest extends OrdersTestBase {

    @Test
    public void ordersShowInTheTabOfTheirStatusPageByPage() throws Exception {
        // Every test uses its own phone number, so the orders a test sees are only the ones it
        // places.
        logInWithAddress("13800000201");
        // The oldest order: two White S T-shirts, delivered because the last argument is 1, left
        // unpaid.
        order(103, 7, "White S", 2, 1);
        String toUse = order(101, 1, "Regular", 1, 2);
        payByBalance(toUse);
        String shipped = order(105, 12, "800 g", 1, 1);
        payByBalance(shipped);
        sServer.ship(shipped);
        // Eighteen more unpaid orders bring the user to 21 in all, one more than the first page
        // shows.
        for (int i = 0; i < 18; i++) {
            order(105, 13, "1 piece", 1, 2);
        }

        MyServiceActivity orders = openOrders();
        RecyclerView all = list(orders, ALL);
        // The first page holds 20 of the 21 orders, and the newest comes first.
        assertEquals(20, all.getAdapter().getItemCount());
        List<String> newest = texts(row(all, 0));
        assertEquals(Arrays.asList("Bund Bakery", "Unpaid", "Egg Tart", "1 piece", "Original Price", "$9.00", "x1"), newest.subList(0, 7));
        assertEquals(Arrays.asList("Total 1 item(s)", "$9.00", "Contact Seller", "取消订单", "Pay Now"), newest.subList(8, 13));
        // Swiping to the end loads the next page; swiping past the last order finds no more.
        all.scrollBy(0, 100000);
        // Scrolling to the end fetches the second page, which holds only the single oldest order.
        waitFor(() -> all.getAdapter().getItemCount() == 21);
        assertEquals(en.discountCoupon.Nomoredata, toastAfter(() -> all.scrollBy(0, 100000)));
        assertEquals(21, all.getAdapter().getItemCount());
        // Row 20 is the first order placed: two shirts at the multi-buy price, $100.00 for the
        // pair.
        assertEquals(Arrays.asList("Hutong Market", "Unpaid", "Cotton T-shirt", "White S", "Multi-buy Price", "$100.00", "x2"),
                texts(row(all, 20)).subList(0, 7));

        // Unpaid holds the first order plus the eighteen, 19 in all, so it fits on one page.
        assertEquals(19, tab(orders, UNPAID).getAdapter().getItemCount());
        RecyclerView toUseTab = tab(orders, TO_USE);
        assertEquals(1, toUseTab.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Lotus Noodle House", "To Use", "Beef Noodle Soup", "Regular", "Sale Price", "$28.00", "x1"),
                texts(row(toUseTab, 0)).subList(0, 7));
        RecyclerView shippedTab = tab(orders, SHIPPED);
        assertEquals(1, shippedTab.getAdapter().getItemCount());
        List<String> parcel = texts(row(shippedTab, 0));
        assertEquals(Arrays.asList("Bund Bakery", "To Confirm", "Sourdough Loaf"), parcel.subList(0, 3));
        assertEquals("Confirm Receipt", parcel.get(parcel.size() - 1));
        RecyclerView toReview = tab(orders, TO_REVIEW);
        assertEquals(0, toReview.getAdapter().getItemCount());
        // With nothing received yet, the page shows its empty view in place of rows.
        assertTrue(((View) toReview.getParent().getParent()).findViewById(R.id.emptyView).isShown());
    }

    @Test
    public void payAnUnpaidOrderFromTheWallet() throws Exception {
        logInWithAddress("13800000202");
        String orderNo = order(103, 7, "White M", 2, 1);
        MyServiceActivity orders = openOrders();
        RecyclerView unpaid = tab(orders, UNPAID);
        openPayment(row(unpaid, 0).findViewById(R.id.save_tv));
        // The wallet starts at 0.00, so paying the 100.00 order from the balance is refused and
        // the status stays 0.
        assertEquals("Your balance (0.00) is not enough to pay 100.00", toastAfter(() -> choosePayment(en.other.BalancePay)));
        assertEquals(0, detail(orderNo).status);

        // After a credit of 120 and the 100.00 payment, 20.00 remains, which the wallet check at
        // the end confirms.
        assertTrue(sServer.credit(userId(), "120"));
        openPayment(row(unpaid, 0).findViewById(R.id.save_tv));
        assertEquals("Paid from your balance", toastAfter(() -> choosePayment(en.other.BalancePay)));
        // The paid order leaves the Unpaid tab and shows under To Use instead.
        waitFor(() -> unpaid.getAdapter().getItemCount() == 0);
        assertEquals(Arrays.asList("Hutong Market", "To Use", "Cotton T-shirt"), texts(row(tab(orders, TO_USE), 0)).subList(0, 3));
        assertEquals(1, detail(orderNo).status);
        // A balance payment is stored as pay type 0.
        assertEquals(0, detail(orderNo).payType);
        assertEquals("20.00", ok(WalletMoneyBean.class, callback -> MineHttp.get().getWallet(callback)).data);
    }

    @Test
    public void cancelAnOrderAndConfirmTheReceiptOfAnother() throws Exception {
        logInWithAddress("13800000203");
        String unpaid = order(103, 7, "White M", 2, 1);
        String shipped = order(105, 12, "800 g", 1, 1);
        payByBalance(shipped);
        sServer.ship(shipped);
        MyServiceActivity orders = openOrders();
        RecyclerView unpaidTab = tab(orders, UNPAID);

        // The user taps cancel, then thinks better of it.
        click(row(unpaidTab, 0).findViewById(R.id.cancel_tv));
        // The first tap only asks for confirmation; the dialog's cancel button closes it and
        // leaves the order unpaid.
        assertEquals(en.goodsOrder.sureCancelOrder, ((TextView) dialog().findViewById(R.id.title_tv)).getText().toString());
        click(dialog().findViewById(R.id.cancel_tv));
        assertFalse(dialog().isShowing());
        assertEquals(0, detail(unpaid).status);
        click(row(unpaidTab, 0).findViewById(R.id.cancel_tv));
        // Confirming cancels the order on the server with status 4 and takes it out of the Unpaid
        // tab.
        assertEquals("The order has been cancelled", toastAfter(() -> click(dialog().findViewById(R.id.save_tv))));
        waitFor(() -> unpaidTab.getAdapter().getItemCount() == 0);
        assertEquals(4, detail(unpaid).status);

        RecyclerView shippedTab = tab(orders, SHIPPED);
        // On a shipped row this button confirms receipt, which moves the order to To Review with
        // status 3.
        click(row(shippedTab, 0).findViewById(R.id.save_tv));
        assertEquals(en.goodsOrder.sureReceiveGood, ((TextView) dialog().findViewById(R.id.title_tv)).getText().toString());
        assertEquals("Receipt confirmed", toastAfter(() -> click(dialog().findViewById(R.id.save_tv))));
        waitFor(() -> shippedTab.getAdapter().getItemCount() == 0);
        List<String> received = texts(row(tab(orders, TO_REVIEW), 0));
        assertEquals(Arrays.asList("Bund Bakery", "To Review", "Sourdough Loaf"), received.subList(0, 3));
        assertEquals("Review", received.get(received.size() - 1));
        assertEquals(3, detail(shipped).status);
    }

    @Test
    public void orderDetailPaysAndShowsTheLastTrackingLine() throws Exception {
        logInWithAddress("13800000204");
        // Two 800 g loaves, delivered, so the detail shows the address that logInWithAddress gave.
        String orderNo = order(105, 12, "800 g", 2, 1);
        MyServiceActivity orders = openOrders();
        click(row(tab(orders, UNPAID), 0));
        ShopOrdersDetailsActivity unpaid = startNext(orders);
        // The detail loads asynchronously and is ready once its number line ends with the order
        // number.
        waitFor(() -> text(unpaid, R.id.orders_number_tv).endsWith(orderNo));
        assertEquals("Unpaid", text(unpaid, R.id.type_tv));
        assertEquals("Li Lei       13800000204", text(unpaid, R.id.name_phone_tv));
        // The address parts are joined with no separators between them.
        assertEquals("BeijingBeijingDongcheng1 Wangfujing Street", text(unpaid, R.id.address_tv));
        assertEquals("$76.00", text(unpaid, R.id.end_money_tv));
        openPayment(unpaid.findViewById(R.id.save_tv));
        assertEquals("Your balance (0.00) is not enough to pay 76.00", toastAfter(() -> choosePayment(en.other.BalancePay)));
        // A refused payment leaves the detail open; a successful one closes it.
        assertFalse(unpaid.isFinishing());
        assertTrue(sServer.credit(userId(), "76"));
        openPayment(unpaid.findViewById(R.id.save_tv));
        assertEquals("Paid from your balance", toastAfter(() -> choosePayment(en.other.BalancePay)));
        assertTrue(unpaid.isFinishing());

        // Shipping returns the tracking number, which then takes a tracking line.
        String trackingNo = sServer.ship(orderNo);
        assertTrue(sServer.track(trackingNo, "Arrived at the Beijing sorting centre"));
        click(row(tab(orders, SHIPPED), 0));
        ShopOrdersDetailsActivity shipped = startNext(orders);
        // The detail shows only the latest tracking line, once it has loaded.
        waitFor(() -> text(shipped, R.id.car_out_tv).length() > 0);
        assertEquals("To Confirm", text(shipped, R.id.type_tv));
        assertEquals("Arrived at the Beijing sorting centre", text(shipped, R.id.car_out_tv));
        assertEquals("Payment Method: Balance", text(shipped, R.id.pay_type_tv));
        assertEquals("Confirm Receipt", text(shipped, R.id.save_tv));
    }

    @Test
    public void followTheParcelOnItsTimeline() throws Exception {
        logInWithAddress("13800000205");
        String orderNo = order(106, 16, "250 g", 1, 1);
        payByBalance(orderNo);
        MyServiceActivity orders = openOrders();
        // Before the shop ships it, the parcel has no tracking to follow.
        click(row(tab(orders, TO_USE), 0));
        ShopOrdersDetailsActivity paid = startNext(orders);
        waitFor(() -> text(paid, R.id.orders_number_tv).endsWith(orderNo));
        click(paid, R.id.car_ll);
        LogisticsInformationActivity nothingYet = startNext(paid);
        // The logistics screen is loaded once its own waiting dialog has gone.
        waitFor(() -> !shown(nothingYet));
        assertEquals(0, ((RecyclerView) nothingYet.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // With nothing shipped, the list is empty and the tracking number after the label is
        // blank.
        assertEquals("Tracking No.: ", text(nothingYet, R.id.number_tv));

        String trackingNo = sServer.ship(orderNo);
        assertTrue(sServer.track(trackingNo, "Arrived at the Paris sorting centre"));
        assertTrue(sServer.track(trackingNo, "Out for delivery"));
        click(row(tab(orders, SHIPPED), 0));
        ShopOrdersDetailsActivity shipped = startNext(orders);
        waitFor(() -> text(shipped, R.id.car_out_tv).length() > 0);
        click(shipped, R.id.car_ll);
        LogisticsInformationActivity timeline = startNext(shipped);
        RecyclerView records = timeline.findViewById(R.id.recycler_view);
        // Three records: the pickup that shipping adds, then the two tracked lines.
        waitFor(() -> records.getChildCount() == 3);
        assertEquals("Carrier: SF Express", text(timeline, R.id.name_tv));
        assertEquals("Tracking No.: " + trackingNo, text(timeline, R.id.number_tv));
        // The records run newest first, so the pickup line comes last.
        assertEquals("Out for delivery", texts(records.getChildAt(0)).get(0));
        assertEquals("Arrived at the Paris sorting centre", texts(records.getChildAt(1)).get(0));
        assertEquals("SF Express has picked up the parcel from Le Petit Cafe", texts(records.getChildAt(2)).get(0));
    }

    @Test
    public void reviewAReceivedOrderWithStarsTextAndPhotos() throws Exception {
        logInWithAddress("13800000206");
        String orderNo = order(106, 16, "250 g", 1, 1);
        payByBalance(orderNo);
        sServer.ship(orderNo);
        // Status 3 marks the order as received, the same way the shared receive helper does.
        ok(BaseBean.class, callback -> MineHttp.get().changeOrder(orderNo, 3, callback));
        // These three pictures are the ones the gallery offers, chosen later by index 0, 1 and 2.
        pictures("box.png", "candy.png", "parcel.png");
        MyServiceActivity orders = openOrders();
        RecyclerView toReview = tab(orders, TO_REVIEW);
        click(row(toReview, 0).findViewById(R.id.save_tv));
        EvaluateActivity review = startNext(orders);
        // Confirming an empty review only asks the user to write one.
        assertEquals(en.beEvaluatedDetail.commentYourRealThought, toastAfter(() -> click(review, R.id.tv_confirm)));

        View stars = review.findViewById(R.id.ratingBar);
        waitFor(() -> stars.getWidth() > 0);
        // A touch at 70% of the bar's width gives four stars, as the stored level of 4 below
        // shows.
        float fourth = stars.getWidth() * 0.7f;
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fourth, stars.getHeight() / 2f, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, fourth, stars.getHeight() / 2f, 0));
        type(review, R.id.et_content, "Fresh and fragrant, well packed.");
        RecyclerView photos = review.findViewById(R.id.recyclerView);
        // The last cell of the photo row is the one that adds photos.
        click(photos.getChildAt(photos.getChildCount() - 1));
        click(dialog().findViewById(R.id.tv_gallery));
        pick(review, 0, 1, 2);
        // Three photos fill the row: the cell that adds more is gone.
        waitFor(() -> photos.getAdapter().getItemCount() == 4 && photos.getChildCount() == 4);
        assertFalse(photos.getChildAt(3).findViewById(R.id.title_image).isShown());
        assertEquals("Thank you for your review", toastAfter(() -> click(review, R.id.tv_confirm)));
        assertTrue(review.isFinishing());
        // Handing the review's result back makes the orders screen reload, so the order leaves To
        // Review.
        returnResult(orders, review);
        waitFor(() -> toReview.getAdapter().getItemCount() == 0);
        assertEquals(Arrays.asList("Le Petit Cafe", "Completed", "Coffee Beans"), texts(row(tab(orders, COMPLETED), 0)).subList(0, 3));
        // A reviewed order is completed, status 5.
        assertEquals(5, detail(orderNo).status);

        // The comments of goods 16, the coffee beans reviewed above.
        AllCommentsActivity comments = start(AllCommentsActivity.getNewIntent(mApp, 16));
        RecyclerView list = comments.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() > 0);
        assertTrue(texts(list.getChildAt(0)).contains("Fresh and fragrant, well packed."));
        AllCommentsBean.DataBean.ListBean kept = ok(AllCommentsBean.class, callback -> MainHttp.get().evaluateList("16", 1, 20, callback)).data.list.get(0);
        assertEquals(4, kept.evLevel);
        // The photo URLs are stored joined by commas, so three photos give three parts.
        assertEquals(3, kept.evaluatImgUrl.split(",").length);
    }

    @Test
    public void contactTheShopOfAnOrder() throws Exception {
        logInWithAddress("13800000207");
        order(103, 8, "Natural", 1, 1);
        connectIm();
        MyServiceActivity orders = openOrders();
        // The contact button of a row opens the chat with that order's shop.
        click(row(list(orders, ALL), 0).findViewById(R.id.call_tv));
        ConversationActivity chat = startNext(orders);
        assertTrue(texts(chat.findViewById(R.id.titlebar)).contains("Hutong Market"));
        // The chat's input box and message list are found relative to the Send button: the box is
        // the first child of Send's parent, and the list is the first child of the parent above
        // that.
        View send = find(chat.findViewById(R.id.conversation), "Send");
        EditText box = (EditText) ((ViewGroup) send.getParent()).getChildAt(0);
        RecyclerView messages = (RecyclerView) ((ViewGroup) ((ViewGroup) send.getParent()).getParent()).getChildAt(0);
        // An empty box sends nothing.
        click(send);
        // Waits for the layout to settle, so a count of zero means nothing was sent.
        waitFor(() -> !messages.isLayoutRequested());
        assertEquals(0, messages.getAdapter().getItemCount());
        box.setText("Is my tote bag on its way?");
        click(send);
        waitFor(() -> messages.getChildCount() == 1);
        assertTrue(texts(messages.getChildAt(0)).contains("Is my tote bag on its way?"));
        // Sending clears the box.
        assertEquals("", box.getText().toString());
    }

    /** Whether the screen's waiting dialog shows. */
    private static boolean shown(Activity screen) {
        // Checks the dialog's owner as well, so that a dialog left open by another screen does not
        // count as this screen waiting.
        return dialog() != null && dialog().isShowing() && dialog().getOwnerActivity() == screen;
    }
}
