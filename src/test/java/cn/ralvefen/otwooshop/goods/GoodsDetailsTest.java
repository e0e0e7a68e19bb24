/*
 * Checks the goods details screens of all three order types under Robolectric. It covers the
 * names, prices and web description they show, the pictures they open full screen, their comments
 * and the paged comment list, and the spec dialog with its stock limit. It also checks what buying
 * or adding to the cart does when logged out, when logged in, and when the details never loaded.
 * Reviews and logins are set up on the server first. Counts such as stock and the comment total
 * are then read back through MainHttp, so the expected numbers need not be fixed in advance.
 * profileOpened reads which user a tapped avatar leads to.
 */
package cn.ralvefen.otwooshop.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.login.activity.LoginActivity;
import cn.ralvefen.otwooshop.login.activity.PersonDetailsActivity;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.activity.AllCommentsActivity;
import cn.ralvefen.otwooshop.main.activity.BuyNowOutdoorActivity;
import cn.ralvefen.otwooshop.main.activity.GoodDetailsHotelActivity;
import cn.ralvefen.otwooshop.main.activity.GoodDetailsIndoorActivity;
import cn.ralvefen.otwooshop.main.activity.GoodDetailsOutdoorActivity;
import cn.ralvefen.otwooshop.main.activity.ShopMainActivity;
import cn.ralvefen.otwooshop.main.adapter.AllCommentsAdapter;
import cn.ralvefen.otwooshop.main.bean.AllCommentsBean;
import cn.ralvefen.otwooshop.main.bean.GoodsDetailsBean;
import cn.ralvefen.otwooshop.main.bean.ShoppingCarListBean;
import cn.ralvefen.otwooshop.main.widget.SelectNumView;

import com.simonfong.imageadd.addImage.ui.RatingBar;
import com.simonfong.imageadd.addImage.viewpluimg.PlusImageActivity;

import org.junit.Test;

import java.util.Arrays;

public class GoodsDetailsTest extends GoodsTestBase {
    /**
     * PICTURE_1 and PICTURE_2 are the two pictures attached to the review; PICTURE_2 is also the
     * goods' own first banner picture.
     */
    private static final String PICTURE_1 = "http://www.shop.example/files/review_1.png";
    private static final String PICTURE_2 = "http://www.shop.example/files/goods_13.png";

    @Test
    public void readTheDetailsAndCommentsOfGoodsThenContactTheShop() throws Exception {
        logIn("13600000001", "secret");
        // The reviewer's id is kept so that the friendId of the opened profile can be compared
        // with it.
        int reviewer = userId();
        // The two pictures are sent as one comma-joined string.
        review(105, 13, "1 piece", 4, "Crisp and still warm", PICTURE_1 + "," + PICTURE_2);
        // Logging out makes the buy tap below lead to the login screen.
        logOut();

        GoodDetailsIndoorActivity tart = openGoods(105, 13);
        assertEquals("Egg Tart", text(tart, R.id.tv_good_name));
        // Only one price is shown for the tart: the favourable field carries the original-cost
        // label, and the original-price field is gone.
        assertEquals(en.productdetails_inStoreconsumption.originalCost + ":" + en.other.pecuniaryUnit + "9.00", text(tart, R.id.tv_good_price_favourable));
        assertEquals(View.GONE, tart.findViewById(R.id.tv_good_price_original).getVisibility());
        assertEquals("Cakes", text(tart, R.id.tv_good_type));
        assertEquals("13600000001", text(tart, R.id.tv_comment_name));
        assertEquals("Crisp and still warm", text(tart, R.id.tv_comment_content));
        assertEquals(en.productdetails_inStoreconsumption.productTypes + ":1 piece", text(tart, R.id.tv_comment_type));
        // The description goes into the WebView as HTML through loadDataWithBaseURL.
        assertTrue(shadowOf((WebView) tart.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("<p>Flaky pastry"));

        // The banner's second picture, then the comment's second picture, full screen.
        ViewPager banner = (ViewPager) ((ViewGroup) tart.findViewById(R.id.banner)).getChildAt(0);
        // The banner's second child opens the picture viewer with the goods' list and position 1.
        click(banner.getChildAt(1));
        Intent pictures = shadowOf(tart).getNextStartedActivity();
        assertEquals(Arrays.asList("http://www.shop.example/files/goods_13.png", "http://www.shop.example/files/shop_105_a.png"),
                pictures.getStringArrayListExtra("img_list"));
        assertEquals(1, pictures.getIntExtra("position", -1));
        // Row 1 of the comment's pictures opens PlusImageActivity with both review pictures.
        click(row(tart.findViewById(R.id.recycler_view), 1));
        PlusImageActivity full = start(shadowOf(tart).getNextStartedActivity());
        assertEquals(Arrays.asList(PICTURE_1, PICTURE_2), full.getIntent().getStringArrayListExtra("img_list"));

        // Logged out, buying opens the login screen.
        click(tart, R.id.tv_buy_now);
        assertEquals(LoginActivity.class.getName(), shadowOf(tart).getNextStartedActivity().getComponent().getClassName());

        click(tart, R.id.ll_all_comments);
        AllCommentsActivity comments = startNext(tart);
        RecyclerView list = comments.findViewById(R.id.recycler_view);
        View first = row(list, 0);
        assertEquals(en.evaluate.all + "(" + list.getAdapter().getItemCount() + ")", text(comments, R.id.tv_all_comments_num));
        assertEquals("Crisp and still warm", ((TextView) first.findViewById(R.id.tv_comment_content)).getText().toString());
        // Four stars out of five show as a progress of 0.8.
        assertEquals(0.8f, ((RatingBar) first.findViewById(R.id.pingjia_star)).getProgress(), 0.001);

        // Logged in, the commenter's avatar opens their profile, on both screens, and the shop can be contacted.
        logIn("13600000002", "secret");
        click(first.findViewById(R.id.iv_comment_icon));
        assertEquals(reviewer, profileOpened(comments));
        click(tart, R.id.iv_comment_icon);
        assertEquals(reviewer, profileOpened(tart));
        click(tart, R.id.tv_contact_shop);
        Uri conversation = shadowOf(tart).getNextStartedActivity().getData();
        // The conversation targets the shop's id with an "s" prefix and is titled with the shop's
        // name.
        assertEquals("s105", conversation.getQueryParameter("targetId"));
        assertEquals("Bund Bakery", conversation.getQueryParameter("title"));

        // The other two order types: a hotel room at a preferential price, delivered goods priced by the pair.
        GoodDetailsHotelActivity room = openGoods(102, 5);
        assertEquals(en.productdetails_inStoreconsumption.preferentialPrice + ":" + en.other.pecuniaryUnit + "420.00", text(room, R.id.tv_good_price_favourable));
        assertEquals(en.productdetails_inStoreconsumption.originalCost + ":" + en.other.pecuniaryUnit + "480.00", text(room, R.id.tv_good_price_original));
        GoodDetailsOutdoorActivity tea = openGoods(101, 3);
        // The tea's price appears in tv_good_price_many, under the fivePrice label.
        assertEquals(en.productdetails_inStoreconsumption.fivePrice + ":" + en.other.pecuniaryUnit + "14.00", text(tea, R.id.tv_good_price_many));
    }

    @Test
    public void chooseASpecAndQuantityThenAddToTheCartOrBuyNow() throws Exception {
        GoodDetailsOutdoorActivity shirt = openGoods(103, 7);
        // Logged out, adding to the cart asks the user to log in.
        click(shirt, R.id.tv_add_car);
        click(dialog().findViewById(R.id.tv_add_car));
        assertEquals(LoginActivity.class.getName(), shadowOf(shirt).getNextStartedActivity().getComponent().getClassName());

        logIn("13600000003", "secret");
        // The stock of the third style, Black M, is read from the server.
        int stock = ok(GoodsDetailsBean.class, callback -> MainHttp.get().goodsDetails("7", "", callback)).data.list.get(2).total;
        click(shirt, R.id.ll_specification);
        Dialog spec = dialog();
        TextView blackM = row(spec.findViewById(R.id.recycler_view), 2).findViewById(R.id.tv_specification);
        assertEquals("Black M", blackM.getText().toString());
        click(blackM);
        assertTrue(blackM.isSelected());
        // "+" goes no further than the stock of the style.
        SelectNumView pieces = spec.findViewById(R.id.snv_select_num);
        // From a count of one, stock + 1 taps would go past the stock; the count must stop at the
        // stock instead.
        for (int i = 0; i <= stock; i++) {
            click(pieces.getChildAt(2));
        }
        assertEquals(String.valueOf(stock), ((TextView) pieces.getChildAt(1)).getText().toString());
        assertEquals("Added to the cart", toastAfter(() -> click(spec.findViewById(R.id.tv_add_car))));
        // Adding to the cart closes the spec dialog.
        assertFalse(spec.isShowing());
        ShoppingCarListBean.DataBean.ListBeanX cart = ok(ShoppingCarListBean.class, callback -> MainHttp.get().shoppingCarList(1, 20, callback)).data.list.get(0);
        assertEquals(103, cart.bId);
        assertEquals("Black M", cart.list.get(0).style);
        // The cart holds shop 103 with Black M at the full stock count.
        assertEquals(stock, cart.list.get(0).goodsNum);

        // Two of the first style, bought at once: a pair at the pair price.
        click(shirt, R.id.tv_buy_now);
        Dialog buy = dialog();
        click(((SelectNumView) buy.findViewById(R.id.snv_select_num)).getChildAt(2));
        click(buy.findViewById(R.id.tv_buy_now));
        BuyNowOutdoorActivity checkout = startNext(shirt);
        View order = row(checkout.findViewById(R.id.recyclerview), 0);
        assertEquals("2", ((TextView) order.findViewById(R.id.tv_num)).getText().toString());
        // Two of the first style cost the pair price, $100.00.
        assertEquals("$100.00", ((TextView) order.findViewById(R.id.tv_item_sum_price)).getText().toString());
        assertEquals("White S", ((TextView) row(order.findViewById(R.id.recyclerview), 0).findViewById(R.id.tv_type)).getText().toString());

        // Details that did not come open nothing.
        ShopMainActivity shop = openShop(103, "7");
        // The server is down while these details load. waitForAnswers lets the failed request
        // finish before the server comes back, so the screen stays unloaded.
        serverDown();
        click(row(shop.findViewById(R.id.recycler_view), 0));
        GoodDetailsOutdoorActivity unloaded = startNext(shop);
        waitForAnswers();
        serverUp();
        click(unloaded, R.id.tv_buy_now);
        // Buying on details that never loaded starts nothing.
        assertNull(shadowOf(unloaded).getNextStartedActivity());
    }

    @Test
    public void allCommentsComeAPageAtATime() throws Exception {
        logIn("13600000007", "secret");
        // Twenty-one reviews are one more than a page of 20.
        for (int bowl = 1; bowl <= 21; bowl++) {
            review(101, 2, "Regular", 5, "Bowl " + bowl, null);
        }
        // The total comes from the server, so any earlier reviews of these goods are counted too.
        int total = ok(AllCommentsBean.class, callback -> MainHttp.get().evaluateList("2", 1, 20, callback)).data.totalCount;
        GoodDetailsIndoorActivity noodles = openGoods(101, 2);
        // The details screen shows the newest comment.
        assertEquals("Bowl 21", text(noodles, R.id.tv_comment_content));
        click(noodles, R.id.ll_all_comments);
        AllCommentsActivity comments = startNext(noodles);
        RecyclerView list = comments.findViewById(R.id.recycler_view);
        // This waits until the list has its first row before the header is read.
        row(list, 0);
        assertEquals(en.evaluate.all + "(" + total + ")", text(comments, R.id.tv_all_comments_num));
        assertEquals(20, list.getAdapter().getItemCount());

        // Scrolling to the end adds the next page.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == total);
        // Item 20, the 21st, is "Bowl 1", the oldest, since comments come newest first.
        assertEquals("Bowl 1", ((AllCommentsAdapter) list.getAdapter()).getItem(20).evContent);
    }

    /** The user whose profile the screen opened. */
    private int profileOpened(Activity screen) throws Exception {
        // peekNextStartedActivity leaves the intent in place for getNextStartedActivity to take;
        // the result is the friendId extra, or -1 if it is absent.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonDetailsActivity.class.getName(), profile.getComponent().getClassName());
        return profile.getIntExtra("friendId", -1);
    }
}
