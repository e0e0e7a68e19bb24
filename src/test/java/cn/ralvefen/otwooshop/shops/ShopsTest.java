/*
 * Robolectric tests for what a user does with one shop: open its home from its map marker, claim
 * its coupons, read its announcements, see its information (favourite, call, route, QR code),
 * share it, search inside it, and keep a list of favourite shops. Screens that a test only needs
 * to reach are checked through the intent they were started with, taken from
 * shadowOf(...).getNextStartedActivity(), while startNext is used where the next screen has to be
 * driven. Lists and dialogs fill from asynchronous answers, so each tap is followed by waitFor on
 * a row count, a refresh ending or a view state before rows are read. Several steps depend on
 * earlier ones: logIn changes what the same tap does next, and a screen opened before a change
 * still shows its old rows.
 */
package cn.ralvefen.otwooshop.shops;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.chat.activity.ConversationActivity;
import cn.ralvefen.otwooshop.login.activity.LoginActivity;
import cn.ralvefen.otwooshop.main.activity.AnnouncementActivity;
import cn.ralvefen.otwooshop.main.activity.GoodDetailsIndoorActivity;
import cn.ralvefen.otwooshop.main.activity.GoodDetailsOutdoorActivity;
import cn.ralvefen.otwooshop.main.activity.MainActivity;
import cn.ralvefen.otwooshop.main.activity.ShopDetailActivity;
import cn.ralvefen.otwooshop.main.activity.ShopIndoorSearchActivity;
import cn.ralvefen.otwooshop.main.activity.ShopIndoorSearchResultActivity;
import cn.ralvefen.otwooshop.main.activity.ShopMainActivity;
import cn.ralvefen.otwooshop.mine.activity.DiscountCouponActivity;
import cn.ralvefen.otwooshop.mine.activity.MyCollectActivity;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.facebook.FacebookActivity;
import com.simonfong.imageadd.addImage.viewpluimg.PlusImageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The shops' jobs, one test each: a shop's home, its coupons, its announcements, its information
 * and sharing, the search in one shop, and the favourite shops.
 */
public class ShopsTest extends ShopsTestBase {

    /** A shop's home, opened as the user does: a tap on its marker on the home map. */
    private ShopMainActivity openShopOnMap(double latitude, double longitude) throws Exception {
        // The user's position is set before MainActivity starts; the distances the tests assert,
        // such as 0.18Km, are measured from it.
        atPosition(LAT, LNG);
        MainActivity main = start(new Intent(mApp, MainActivity.class));
        MapView map = main.findViewById(R.id.mapView);
        // Taps the shop's icon, just above its position, until its marker is on the map.
        waitFor(() -> {
            // The shop's position is projected to screen pixels on every attempt, so each tap
            // follows the map's current projection rather than one computed before the map
            // settled.
            Point point = map.getMap().getProjection().toScreenLocation(new LatLng(latitude, longitude));
            long now = SystemClock.uptimeMillis();
            // A DOWN and an UP at the same moment and spot make one tap. The loop ends once a tap
            // has started an activity; peekNextStartedActivity leaves that intent in place for
            // startNext to take.
            map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y - 5, 0));
            map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point.x, point.y - 5, 0));
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        ShopMainActivity shop = startNext(main);
        RecyclerView goods = shop.findViewById(R.id.recycler_view);
        // Waits for both the adapter's count and the laid-out children, so later row reads see
        // views rather than an empty list.
        waitFor(() -> goods.getAdapter().getItemCount() > 0 && goods.getChildCount() > 0);
        return shop;
    }

    @Test
    public void browseAShopsHome() throws Exception {
        // These coordinates are shop 101's: its chat target is "s101", and the routing intents in
        // seeAShopsInformation point to the same latitude and longitude.
        ShopMainActivity shop = openShopOnMap(39.9125, 116.411);
        assertEquals("Lotus Noodle House", text(shop, R.id.tv_shop_name));
        assertEquals("(Distance: 0.18Km)", text(shop, R.id.distance_tv));
        ViewFlipper notices = shop.findViewById(R.id.view_flipper);
        // The flipper holds one TextView per notice, each text prefixed with "Notice:".
        assertEquals("Notice:New summer menu", ((TextView) notices.getChildAt(0)).getText().toString());
        assertEquals("Notice:Holiday hours", ((TextView) notices.getChildAt(1)).getText().toString());
        RecyclerView categories = shop.findViewById(R.id.recyclerview_title);
        RecyclerView goods = shop.findViewById(R.id.recycler_view);
        assertEquals(asList("Noodles", "Drinks"), rows(categories, R.id.tv_title));
        assertEquals(asList("Beef Noodle Soup", "Dan Dan Noodles"), rows(goods, R.id.tv_good_name));

        // The banner's first child is its ViewPager. Tapping the first page opens
        // PlusImageActivity with all of the shop's pictures in "img_list", not only the picture
        // tapped.
        ViewPager banner = (ViewPager) ((ViewGroup) shop.findViewById(R.id.banner)).getChildAt(0);
        click(banner.getChildAt(0));
        Intent pictures = shadowOf(shop).getNextStartedActivity();
        assertEquals(PlusImageActivity.class.getName(), component(pictures));
        assertEquals(asList("http://www.shop.example/files/shop_101_a.png", "http://www.shop.example/files/shop_101_b.png"),
                pictures.getStringArrayListExtra("img_list"));

        // Row 1 is Drinks. Picking it reloads the goods, so the test waits for the new names
        // rather than reading them at once.
        click(row(categories, 1));
        waitFor(() -> rows(goods, R.id.tv_good_name).equals(asList("Jasmine Tea, bottled", "Plum Juice")));
        // Jasmine Tea (goodsId 3) opens the outdoor details screen, while Plum Juice opens the
        // indoor one. Which details screen opens depends on the good, not on the row.
        click(row(goods, 0));
        Intent details = shadowOf(shop).getNextStartedActivity();
        assertEquals(GoodDetailsOutdoorActivity.class.getName(), component(details));
        assertEquals(3, details.getIntExtra("goodsId", 0));
        click(row(goods, 1));
        assertEquals(GoodDetailsIndoorActivity.class.getName(), component(shadowOf(shop).getNextStartedActivity()));

        // Chatting with the shop needs a login first.
        click(shop, R.id.call_tv);
        assertEquals(LoginActivity.class.getName(), component(shadowOf(shop).getNextStartedActivity()));
        logIn("13922000001", "secret");
        click(shop, R.id.call_tv);
        Intent chat = shadowOf(shop).getNextStartedActivity();
        // The chat intent names no component, so it is resolved through the package manager. Its
        // data carries the shop as targetId "s101" and its name as the title.
        assertEquals(ConversationActivity.class.getName(), mApp.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        assertEquals("s101", chat.getData().getQueryParameter("targetId"));
        assertEquals("Lotus Noodle House", chat.getData().getQueryParameter("title"));
    }

    @Test
    public void claimAShopsCoupons() throws Exception {
        ShopMainActivity earlier = openShop(103, "");
        click(earlier, R.id.cv_coupon);
        RecyclerView earlierCoupons = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        waitFor(() -> earlierCoupons.getChildCount() == 2);
        // Two coupons, of 20 and 5, both offered to claim.
        assertEquals(asList("20", "5"), rows(earlierCoupons, R.id.tv_money));
        assertEquals(asList(en.coupon.ImmediatelyReceive, en.coupon.ImmediatelyReceive), rows(earlierCoupons, R.id.tv_btn));
        assertEquals("Please log in", toastAfter(() -> click(row(earlierCoupons, 1))));

        logIn("13922000002", "secret");
        ShopMainActivity shop = openShop(103, "");
        click(shop, R.id.cv_coupon);
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        waitFor(() -> coupons.getChildCount() == 2);
        // Row 1 is the coupon of 5. Once it is claimed, the row's button changes to the received
        // label and the row is disabled, while row 0 is still offered.
        assertEquals(en.coupon.getSuccess, toastAfter(() -> click(row(coupons, 1))));
        waitFor(() -> rows(coupons, R.id.tv_btn).equals(asList(en.coupon.ImmediatelyReceive, en.coupon.ReceiveD)));
        assertFalse(row(coupons, 1).isEnabled());
        // The screen opened before still offers it: the server refuses it a second time.
        assertEquals("You have already claimed this coupon", toastAfter(() -> click(row(earlierCoupons, 1))));

        // The claimed coupon shows under the user's own coupons: one coupon of 5, from Hutong
        // Market (shop 103), unused.
        DiscountCouponActivity mine = start(new Intent(mApp, DiscountCouponActivity.class));
        RecyclerView myCoupons = mine.findViewById(R.id.recycler_view);
        waitFor(() -> myCoupons.getChildCount() == 1);
        assertEquals(asList("5"), rows(myCoupons, R.id.money_tv));
        assertEquals(asList("Hutong Market"), rows(myCoupons, R.id.name_tv));
        assertEquals(asList(en.discountCoupon.unused), rows(myCoupons, R.id.type_tv));
    }

    @Test
    public void readAShopsAnnouncements() throws Exception {
        ShopMainActivity shop = openShop(103, "");
        click(shop, R.id.cv_gonggao);
        AnnouncementActivity announcements = startNext(shop);
        RecyclerView list = announcements.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals(asList("The market is now open 24 hours a day.", "Buy cotton T-shirts in pairs and pay 100.00 a pair.",
                "Goods can be returned within 7 days with the receipt."), rows(list, R.id.tv_title));
        String time = rows(list, R.id.tv_time).get(1);
        // Only the time's format is checked; the same text must then appear in the dialog.
        assertTrue(time, time.matches("2024-0[45]-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        click(row(list, 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the announcement's title, which the list does not show, above the
        // content that the list shows as its row text.
        assertEquals("Two T-shirts for 100", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Buy cotton T-shirts in pairs and pay 100.00 a pair.", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(time, ((TextView) dialog.findViewById(R.id.tv_time)).getText().toString());

        // A shop with no announcements: no notice strip, and an empty list.
        ShopMainActivity spa = openShop(104, "");
        assertEquals(View.GONE, spa.findViewById(R.id.ll_announcement).getVisibility());
        click(spa, R.id.cv_gonggao);
        AnnouncementActivity none = startNext(spa);
        // An empty list has no rows to count, so the test waits for the refresh to end before
        // checking that the empty view shows.
        waitFor(() -> !refreshing(none.getWindow().getDecorView(), R.id.refreshLayout));
        assertEquals(View.VISIBLE, none.findViewById(R.id.EmptyView).getVisibility());
    }

    @Test
    public void seeAShopsInformation() throws Exception {
        ShopMainActivity shop = openShop(101, "");
        click(shop, R.id.iv_shop_icon);
        ShopDetailActivity info = startNext(shop);
        // The phone is filled from an asynchronous answer, and waiting for it means the details
        // have loaded.
        waitFor(() -> text(info, R.id.tv_phone).length() > 0);
        assertEquals("010-65120101", text(info, R.id.tv_phone));
        assertEquals("10:00-22:00", text(info, R.id.tv_hours));
        // Here the distance reads "0.18KM", while the shop's home writes it as "(Distance:
        // 0.18Km)".
        assertEquals("0.18KM", text(info, R.id.tv_distance));

        // While logged out, tapping favourite only toasts, and the star stays unselected.
        assertEquals("Please log in", toastAfter(() -> click(info, R.id.ll_shoucang)));
        assertFalse(info.findViewById(R.id.iv_shoucang).isSelected());
        logIn("13922000004", "secret");
        // Each tap toggles the favourite. The star follows the server's answer, and favourites()
        // confirms each state from the My favourites screen.
        click(info, R.id.ll_shoucang);
        waitFor(() -> info.findViewById(R.id.iv_shoucang).isSelected());
        assertEquals(asList("Lotus Noodle House"), favourites());
        click(info, R.id.ll_shoucang);
        waitFor(() -> !info.findViewById(R.id.iv_shoucang).isSelected());
        assertEquals(asList(), favourites());

        click(info, R.id.tv_phone);
        Intent dial = shadowOf(info).getNextStartedActivity();
        // The phone opens the dialer with ACTION_DIAL rather than placing a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65120101", dial.getDataString());

        // Amap is on the device and routes there; Google Maps is not, and its web page does.
        ComponentName amapApp = new ComponentName("com.autonavi.minimap", "com.autonavi.map.activity.NewMapActivity");
        // Registering the Amap activity with a VIEW filter for the "amapuri" scheme lets the
        // package manager resolve the routing intent to it.
        shadowOf(mApp.getPackageManager()).addActivityIfNotPresent(amapApp);
        IntentFilter route = new IntentFilter(Intent.ACTION_VIEW);
        route.addCategory(Intent.CATEGORY_DEFAULT);
        route.addDataScheme("amapuri");
        shadowOf(mApp.getPackageManager()).addIntentFilterForActivity(amapApp, route);
        click(info, R.id.iv_map);
        assertEquals(en.goodsDetails.scottNavigation, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo)).getText().toString());
        // The dialog's tv_take_photo row routes with Amap, and its tv_gallery row routes with
        // Google. Both use the shop's coordinates as the destination.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
        Intent amap = shadowOf(info).getNextStartedActivity();
        assertEquals(amapApp.getClassName(), mApp.getPackageManager().resolveActivity(amap, 0).activityInfo.name);
        assertEquals(asList("39.9125", "116.411"), asList(amap.getData().getQueryParameter("dlat"), amap.getData().getQueryParameter("dlon")));
        click(info, R.id.iv_map);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery));
        Intent google = shadowOf(info).getNextStartedActivity();
        // No Google Maps app is registered, so the route opens on the web host with "lat,lng" as
        // the destination.
        assertEquals("www.google.com", google.getData().getHost());
        assertEquals("39.9125,116.411", google.getData().getQueryParameter("destination"));

        click(info, R.id.code_cv);
        Dialog code = ShadowDialog.getLatestDialog();
        assertEquals(en.goodsDetails.shopQrCode, ((TextView) code.findViewById(R.id.my_code_tv)).getText().toString());
        ImageView qr = code.findViewById(R.id.code_img);
        // The QR image is made asynchronously, so the test waits for its drawable.
        waitFor(() -> qr.getDrawable() != null);
    }

    /** The names of the user's favourite shops, as My favourites lists them. */
    private List<String> favourites() throws Exception {
        MyCollectActivity favourites = start(new Intent(mApp, MyCollectActivity.class));
        // This screen's refresh view is R.id.refresh, not the refreshLayout used on the other
        // screens.
        waitFor(() -> !refreshing(favourites.getWindow().getDecorView(), R.id.refresh));
        return rows(favourites.findViewById(R.id.recycler_view), R.id.shop_name_tv);
    }

    @Test
    public void shareAShop() throws Exception {
        ShopDetailActivity info = start(ShopDetailActivity.getNewIntent(mApp, 101));
        // Waits for the shop's details to load before sharing.
        waitForAnswers();

        // WeChat is not installed yet.
        click(info, R.id.ll_fenxiang);
        // Without WeChat, sharing stops with an error toast. After weChatInstalled(), the same tap
        // sends an intent to the com.tencent.mm package with scene "session" and the share link as
        // its text.
        assertEquals(en.share.shareError, toastAfter(() -> click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat))));
        weChatInstalled();
        click(info, R.id.ll_fenxiang);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat));
        Intent toWeChat = shadowOf(info).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getPackage());
        assertEquals("session", toWeChat.getStringExtra("scene"));
        assertEquals("http://www.store.example/h5/share/app.html", toWeChat.getStringExtra(Intent.EXTRA_TEXT));
        // An answer with errCode -2 is reported as a cancelled share.
        assertEquals(en.share.shareCancel, toastAfter(() -> weChatAnswers(new Intent().putExtra("errCode", -2))));
        click(info, R.id.ll_fenxiang);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pengyouquan));
        // The moments option shares with scene "timeline" instead of "session".
        assertEquals("timeline", shadowOf(info).getNextStartedActivity().getStringExtra("scene"));

        click(info, R.id.ll_fenxiang);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_facebook));
        // Facebook's app is not installed: its SDK shares through its web dialog, and the user backs out.
        FacebookActivity facebook = startNext(info);
        Dialog web = ShadowDialog.getLatestDialog();
        web.cancel();
        // Idling the main looper lets the cancel of the web dialog finish before
        // FacebookActivity's result goes back to the details screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(en.share.shareCancel, toastAfter(() -> returnResult(info, facebook)));

        click(info, R.id.ll_fenxiang);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dx));
        Intent sms = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS has no recipient ("smsto:" alone); its body is a sentence followed by the same
        // share link.
        assertEquals("smsto:", sms.getDataString());
        assertEquals("Find shops near you with O2O Shop: http://www.store.example/h5/share/app.html", sms.getStringExtra("sms_body"));
    }

    @Test
    public void searchInOneShop() throws Exception {
        ShopMainActivity shop = openShop(103, "");
        click(shop, R.id.tv_search);
        ShopIndoorSearchActivity search = startNext(shop);
        RecyclerView bestSellers = search.findViewById(R.id.recyclerview_hot);
        // Waits for four best sellers in the adapter and for some rows laid out. Before any
        // search, the history section is hidden.
        waitFor(() -> bestSellers.getAdapter().getItemCount() == 4 && bestSellers.getChildCount() > 0);
        assertEquals(asList("Cotton T-shirt", "Canvas Tote Bag", "Dried Mango", "Sesame Candy"), rows(bestSellers, R.id.tv_good_name));
        assertEquals(View.GONE, search.findViewById(R.id.layout_history).getVisibility());

        // An empty key only toasts and starts no results screen.
        assertEquals(en.other.pleaseEnterSearchKey, toastAfter(() -> searchFor(search, R.id.et_search_key, "")));
        searchFor(search, R.id.et_search_key, "candy");
        ShopIndoorSearchResultActivity results = startNext(search);
        RecyclerView found = results.findViewById(R.id.recycler_view);
        waitFor(() -> found.getChildCount() == 1);
        assertEquals(asList("Sesame Candy"), rows(found, R.id.tv_good_name));
        click(row(found, 0));
        Intent details = shadowOf(results).getNextStartedActivity();
        assertEquals(GoodDetailsOutdoorActivity.class.getName(), component(details));
        // Sesame Candy is goodsId 10, and it opens the outdoor details screen.
        assertEquals(10, details.getIntExtra("goodsId", 0));

        searchFor(search, R.id.et_search_key, "shirt");
        // Takes the "shirt" results intent off the queue, so the next intent read is the one from
        // the history tap.
        shadowOf(search).getNextStartedActivity();
        // Back on the search screen, the history shows, most recent first: "shirt", then "candy".
        comeBack(search);
        RecyclerView history = search.findViewById(R.id.recyclerview_history);
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_history).getVisibility());
        waitFor(() -> history.getChildCount() == 2);
        assertEquals(asList("shirt", "candy"), rows(history, R.id.tv_content));
        click(row(history, 1));
        // Tapping a history entry searches again, with that entry as "search_key".
        assertEquals("candy", shadowOf(search).getNextStartedActivity().getStringExtra("search_key"));

        // Each shop keeps its own.
        ShopIndoorSearchActivity otherShop = start(ShopIndoorSearchActivity.getNewIntent(mApp, 101, 1));
        assertEquals(View.GONE, otherShop.findViewById(R.id.layout_history).getVisibility());

        click(search, R.id.iv_delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        // The history is hidden once the delete is confirmed, and it stays hidden after coming
        // back to the screen.
        assertEquals(View.GONE, search.findViewById(R.id.layout_history).getVisibility());
        comeBack(search);
        assertEquals(View.GONE, search.findViewById(R.id.layout_history).getVisibility());
    }

    @Test
    public void keepFavouriteShops() throws Exception {
        logIn("13922000006", "secret");
        // Favourites seven shops, one details screen at a time, waiting for each star before the
        // next.
        for (int bId : new int[]{107, 106, 105, 104, 102, 103, 101}) {
            ShopDetailActivity info = start(ShopDetailActivity.getNewIntent(mApp, bId));
            waitFor(() -> text(info, R.id.tv_phone).length() > 0);
            click(info, R.id.ll_shoucang);
            waitFor(() -> info.findViewById(R.id.iv_shoucang).isSelected());
        }
        MyCollectActivity favourites = start(new Intent(mApp, MyCollectActivity.class));
        RecyclerView list = favourites.findViewById(R.id.recycler_view);
        // Waits on the adapter's count of 7 rather than on children, since not all rows need to be
        // laid out.
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        // The first two rows are shop 101 and then shop 103, the last two favourited, at 0.18KM
        // and 0.66KM.
        assertEquals(asList("Lotus Noodle House", "Hutong Market"), rows(list, R.id.shop_name_tv).subList(0, 2));
        assertEquals(asList("0.18KM", "0.66KM"), rows(list, R.id.distance_tv).subList(0, 2));

        // Scrolling on past the last one.
        assertEquals(en.discountCoupon.Nomoredata, toastAfter(() -> list.scrollBy(0, 10000)));
        // Back to the top, and the looper idles so that row 0 is laid out again before it is
        // tapped.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Removed from your favourites", toastAfter(() -> click(row(list, 0).findViewById(R.id.delete_img))));
        // Deleting the first row takes the list from 7 to 6, and Hutong Market moves up to row 0.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("Hutong Market", rows(list, R.id.shop_name_tv).get(0));
        click(row(list, 0));
        Intent shop = shadowOf(favourites).getNextStartedActivity();
        assertEquals(ShopMainActivity.class.getName(), component(shop));
        // Tapping a favourite opens that shop's home, with its id as "bid": 103 for Hutong Market.
        assertEquals(103, shop.getIntExtra("bid", 0));
    }
}
