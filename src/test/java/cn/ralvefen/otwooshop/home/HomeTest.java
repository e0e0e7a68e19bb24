/*
 * Drives the home area end to end through the main screen at a device position: the map's markers,
 * legend and zoom buttons, the scanner fed with generated QR frames, the shop search and its
 * history, the jobs board with posting and paging, and the third-party grid. Every map step that
 * makes the map ask the server again goes through redrawn, which waits for the answers so that a
 * late answer cannot redraw markers over the next step. Legend rows are reached by position: 0 is
 * Food & Drink, 4 People nearby, 5 the jobs board and 6 the third-party entries. The server is
 * driven directly for what users elsewhere would do, such as reviewing posts or creating the
 * account behind a QR card.
 */
package cn.ralvefen.otwooshop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.login.LoginHttp;
import cn.ralvefen.otwooshop.login.activity.MerChantCertificationActivity;
import cn.ralvefen.otwooshop.login.activity.NearByActivity;
import cn.ralvefen.otwooshop.login.activity.PersonDetailsActivity;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.activity.GoodDetailsOutdoorActivity;
import cn.ralvefen.otwooshop.main.activity.JobAndRecruitmentActivity;
import cn.ralvefen.otwooshop.main.activity.JobDetailsActivity;
import cn.ralvefen.otwooshop.main.activity.MainActivity;
import cn.ralvefen.otwooshop.main.activity.PostRecruitmentActivity;
import cn.ralvefen.otwooshop.main.activity.ScanActivity;
import cn.ralvefen.otwooshop.main.activity.SearchShopActivity;
import cn.ralvefen.otwooshop.main.activity.SearchShopDetailsActivity;
import cn.ralvefen.otwooshop.main.activity.ShopMainActivity;
import cn.ralvefen.otwooshop.main.activity.ThirdPartActivity;
import cn.ralvefen.otwooshop.main.adapter.JobAndRecruitmentAdapter;
import cn.ralvefen.otwooshop.main.bean.AllUserPublishBean;
import cn.ralvefen.otwooshop.main.bean.LoginBean;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.bean.PersonalDatabean;
import cn.ralvefen.otwooshop.mine.bean.PublishTypeBean;
import cn.ralvefen.otwooshop.publicview.PublicWebvie;

import com.amap.api.maps.MapView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The home map of the shops near the device, scanning, search, the jobs board and the third-party
 * entries, each reached from the main screen.
 */
public class HomeTest extends HomeTestBase {

    /**
     * Reads the title of a legend row after legendRow has scrolled it into view, so rows below the
     * fold can be read too.
     */
    private String legendText(Activity main, int position) throws Exception {
        return ((TextView) legendRow(main, position).findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Does the action and waits until the map has shown the server's answers to its queries: an
     * answer that comes late would draw the markers of an earlier query again.
     */
    private void redrawn(Runnable action) throws Exception {
        // The action runs first and the wait comes after it, so waitForAnswers covers the queries
        // that the action itself sent.
        action.run();
        waitForAnswers();
    }

    /** A tap on a type of shop of the legend, which hides or shows them on the map. */
    private void tapLegend(Activity main, int position) throws Exception {
        // The row is looked up before the tap, outside the lambda, so the scroll into view is not
        // part of the redraw being waited for.
        View row = legendRow(main, position);
        redrawn(() -> click(row));
    }

    /**
     * Polls instead of asserting once, because the row's holder is null until the legend lays it
     * out, and the colour changes only after the server has stored the choice.
     */
    private void waitForLegendColour(Activity main, int position, int colour) throws Exception {
        // Compares resolved colour values rather than resource ids, since getCurrentTextColor
        // gives the colour itself.
        int wanted = mApp.getResources().getColor(colour);
        RecyclerView legend = main.findViewById(R.id.recyclerview_legend);
        waitFor(() -> legend.findViewHolderForAdapterPosition(position) != null && ((TextView) legend
                .findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getCurrentTextColor() == wanted);
    }

    /**
     * The legend hides its first type, Food & Drink, and shows it again: meanwhile the food shop's
     * marker is gone while the other shop's still opens its shop.
     */
    private void assertLegendHidesFood(Activity main, int food, double foodLat, double foodLng, int other, double otherLat, double otherLng)
            throws Exception {
        // The first tap hides Food & Drink; the title turning color_999 marks the type as hidden.
        tapLegend(main, 0);
        waitForLegendColour(main, 0, R.color.color_999);
        assertOpensShop(main, other, otherLat, otherLng);
        // A single tap is enough here: the food marker was already shown before, so a missing shop
        // means it is hidden, not still loading.
        tapMap(main, foodLat, foodLng);
        // getNextStartedActivity consumes the queue, so any screen started by this tap would show
        // here as non-null.
        assertNull(shadowOf(main).getNextStartedActivity());
        // A second tap on the same row shows the type again, and color_333 marks it as shown.
        tapLegend(main, 0);
        waitForLegendColour(main, 0, R.color.color_333);
        assertOpensShop(main, food, foodLat, foodLng);
    }

    /**
     * The 1e-9 tolerance requires the camera to sit exactly on the position given to atPosition,
     * with no rounding by the map.
     */
    private static void assertCentredOnTheDevice(MapView map) {
        // 39.911, 116.4103 is the position that mainInBeijing passes to mainAt.
        assertEquals(39.911, map.getMap().getCameraPosition().target.latitude, 1e-9);
        assertEquals(116.4103, map.getMap().getCameraPosition().target.longitude, 1e-9);
    }

    @Test
    public void theMapShowsTheShopsNearTheDevice() throws Exception {
        MainActivity main = mainInBeijing();
        MapView map = main.findViewById(R.id.mapView);
        assertEquals(en.Home.search, text(main, R.id.tv_search));
        assertEquals("Food & Drink", legendText(main, 0));
        assertCentredOnTheDevice(map);

        // Zoomed out one step, the noodle house (Food & Drink) and the hotel show; a tap opens one.
        redrawn(() -> click(main, R.id.jianxiao_img));
        // Each call taps until the marker opens its shop, because marker icons can still be
        // loading after the redraw.
        assertOpensShop(main, 101, 39.9125, 116.411);
        assertOpensShop(main, 102, 39.915, 116.404);

        // The legend hides a type of shop and shows it again; the server keeps the choice.
        assertLegendHidesFood(main, 101, 39.9125, 116.411, 102, 39.915, 116.404);

        // People nearby needs a log-in: logged out, the tap opens nothing.
        click(legendRow(main, 4));
        // next asserts that exactly one screen was started since the last check, so the People
        // nearby tap just before, if it had opened anything, would make this assertion fail.
        click(legendRow(main, 5));
        assertEquals(JobAndRecruitmentActivity.class.getName(), next(main).getComponent().getClassName());
        click(legendRow(main, 6));
        assertEquals(ThirdPartActivity.class.getName(), next(main).getComponent().getClassName());

        // A drag moves the map away; the position button brings it back to the device at zoom 17.
        touch(map, MotionEvent.ACTION_DOWN, 160, 150);
        // The drag moves 100 pixels right and 100 down between the down and up events at the same
        // view.
        touch(map, MotionEvent.ACTION_MOVE, 260, 250);
        touch(map, MotionEvent.ACTION_UP, 260, 250);
        // The delta of 0.001 means the drag has to move the centre by more than a thousandth of a
        // degree for the test to pass.
        assertNotEquals(39.911, map.getMap().getCameraPosition().target.latitude, 0.001);
        click(main, R.id.weizhi_img);
        // The position button re-centres exactly on the device, which assertCentredOnTheDevice
        // checks.
        assertCentredOnTheDevice(map);
        assertEquals(17, map.getMap().getCameraPosition().zoom, 0);
        click(main, R.id.jiada_img);
        // One tap on the zoom-in button adds one level: 17 becomes 18.
        assertEquals(18, map.getMap().getCameraPosition().zoom, 0);
        for (int i = 0; i < 4; i++) {
            click(main, R.id.jiada_img);
        }
        // Four more taps would reach 22, but the zoom stays at 20, so zooming in stops at that
        // level.
        assertEquals(20, map.getMap().getCameraPosition().zoom, 0);

        click(main, R.id.iv_scan);
        assertEquals(ScanActivity.class.getName(), next(main).getComponent().getClassName());
        click(main, R.id.tv_search);
        assertEquals(SearchShopActivity.class.getName(), next(main).getComponent().getClassName());
        click(main, R.id.renzhu_img);
        Intent apply = next(main);
        assertEquals(MerChantCertificationActivity.class.getName(), apply.getComponent().getClassName());
        // The certification screen opened from this button gets the int extra "type" equal to 1; 0
        // is the default when the extra is missing.
        assertEquals(1, apply.getIntExtra("type", 0));

        // Logged in, People nearby opens once the server has answered.
        logIn("13912120031", "secret");
        // The re-centring is wrapped in redrawn so that the map's pending answers land before the
        // legend is tapped.
        redrawn(() -> click(main, R.id.weizhi_img));
        click(legendRow(main, 4));
        // Logged in, the screen opens only after a server answer, so the test polls the queue with
        // peek, which leaves the intent for next.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent nearby = next(main);
        assertEquals(NearByActivity.class.getName(), nearby.getComponent().getClassName());
        // NearByActivity is told that it came from the main screen through a string extra "yes",
        // not a boolean.
        assertEquals("yes", nearby.getStringExtra("from_main"));
    }

    @Test
    public void withoutAPositionTheLegendStillHidesATypeOfShop() throws Exception {
        // No atPosition call is made here, so the map starts with no device position and start
        // does not wait for the map's answers.
        MainActivity main = start(new Intent(mApp, MainActivity.class));
        // Zooming out first so that the legend's later query covers a wider area.
        redrawn(() -> click(main, R.id.jianxiao_img));
        tapLegend(main, 0);
        // Waiting for color_999 shows that the hide went through even without a device position to
        // query around.
        waitForLegendColour(main, 0, R.color.color_999);
    }

    @Test
    public void abroadTheMapIsGooglesAndItsLegendFiltersAroundTheDevice() throws Exception {
        // Paris is outside the region where the AMap view is used, so the page builds a Google
        // MapView instead.
        MainActivity main = mainAt(48.8606, 2.3376);
        assertTrue(main.findViewById(R.id.mapView) instanceof com.google.android.gms.maps.MapView);
        // Five zoom steps, each waiting for its own answers, bring the café at 48.86, 2.34 onto
        // the visible map.
        for (int i = 0; i < 5; i++) {
            redrawn(() -> click(main, R.id.jianxiao_img));
        }
        // assertOpensShop works on both maps because onMap in the base class projects the position
        // through whichever map the page holds.
        assertOpensShop(main, 106, 48.86, 2.34);

        // Hiding the cafés asks again around the device's position, so the hotel still shows.
        assertLegendHidesFood(main, 106, 48.86, 2.34, 107, 48.857, 2.298);
    }

    /** The user leaves the main screen at the position while its map's first query is on its way. */
    private void leaveWhileTheMapAsks(double latitude, double longitude) throws Exception {
        // The position must be set before the activity is built, since setup runs onCreate and
        // onResume, which start the map's first query.
        atPosition(latitude, longitude);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling the main looper lets the map send its first query without waiting for the answer.
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is destroyed before waitForAnswers delivers the answer, so the answer reaches
        // a destroyed screen; the test passes only if that throws nothing.
        main.pause().stop().destroy();
        waitForAnswers();
    }

    @Test
    public void theMapsAnswerAfterTheScreenIsLeftIsLetGo() throws Exception {
        // One position for each map, AMap in Beijing and Google in Paris, because each has its own
        // query path to let go.
        leaveWhileTheMapAsks(39.911, 116.4103);
        leaveWhileTheMapAsks(48.8606, 2.3376);
    }

    /** The camera's next frame shows the QR code of the text: the scanner reads it as on a device. */
    private static void cameraShows(ScanActivity scan, String text) {
        // Reflection and QR encoding throw checked exceptions, so they are wrapped to keep the
        // helper usable inside lambdas such as toastAfter's.
        try {
            // The scanner view keeps its camera in the private field mCamera of QRCodeView, read
            // here to reach the shadow camera that takes frames.
            Field field = QRCodeView.class.getDeclaredField("mCamera");
            field.setAccessible(true);
            Camera camera = (Camera) field.get(scan.findViewById(R.id.zxingview));
            // The scanner asks the camera for a frame a moment after it starts spotting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The frame is built at the camera's own preview size, because the scanner decodes
            // frames at that size.
            Camera.Size size = camera.getParameters().getPreviewSize();
            // The code takes three quarters of the shorter side, e.g. 360 pixels for a 640 by 480
            // preview.
            int side = Math.min(size.width, size.height) * 3 / 4;
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            // Android's default NV21 preview layout holds a full-size luma plane and then half as
            // many chroma bytes: 640 by 480 gives 460800 bytes.
            byte[] frame = new byte[size.width * size.height * 3 / 2];
            // Filling everything with 128 sets the chroma bytes to neutral, so the frame is a
            // plain grey-scale image; the loop then overwrites only the luma plane.
            Arrays.fill(frame, (byte) 128);
            for (int y = 0; y < size.height; y++) {
                for (int x = 0; x < size.width; x++) {
                    // The code is centred: for 640 by 480 and a side of 360, it starts at x 140
                    // and y 60.
                    int codeX = x - (size.width - side) / 2;
                    int codeY = y - (size.height - side) / 2;
                    // Pixels outside the code's square stay white, which gives the decoder a quiet
                    // zone around the code.
                    boolean dark = codeX >= 0 && codeY >= 0 && codeX < side && codeY < side && code.get(codeX, codeY);
                    // Luma 0 is black for a dark module and 255 white for a light one, at
                    // row-major index y times width plus x.
                    frame[y * size.width + x] = dark ? 0 : (byte) 255;
                }
            }
            // The frame goes to the preview callback that the scanner registered, as if the camera
            // had delivered it.
            shadowOf(camera).invokePreviewCallback(frame);
        } catch (ReflectiveOperationException | WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void scanningACodeOpensItsShopItsGoodsOrItsPerson() throws Exception {
        // Robolectric's camera shadow knows no cameras by default, so a back-facing camera is
        // registered as id 0 for the scanner to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // Another user shows the QR card of their profile.
        createAccount("13912120001", "secret");
        // These calls go straight to the server, outside any screen, so only the other user's QR
        // card is taken from them before logging out again.
        answer(LoginBean.class, callback -> LoginHttp.get().login("13912120001", "secret", callback));
        String card = ((PersonalDatabean) answer(PersonalDatabean.class, callback -> MineHttp.get().getUsermessage(callback))).data.qrCode;
        answer(SendCodeBean.class, callback -> MineHttp.get().loginOut(callback));
        MainActivity main = mainInBeijing();

        click(main, R.id.iv_scan);
        ScanActivity scan = startNext(main);
        // A shop's code is read as a shop id: "o2oshop_103" opens shop 103 through the int extra
        // "bid".
        cameraShows(scan, "o2oshop_103");
        // The scanner finishes itself once it has handed a code on, so waiting for that means the
        // decode is done.
        waitFor(scan::isFinishing);
        Intent shop = next(scan);
        assertEquals(ShopMainActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(103, shop.getIntExtra("bid", 0));

        click(main, R.id.iv_scan);
        ScanActivity goods = startNext(main);
        // A goods barcode, here drawn as a QR code, opens the outdoor goods details with goodsId
        // 7.
        cameraShows(goods, "6970000000007");
        waitFor(goods::isFinishing);
        Intent details = next(goods);
        assertEquals(GoodDetailsOutdoorActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(7, details.getIntExtra("goodsId", 0));

        // A person's card needs a log-in: the scanner says so and stays.
        click(main, R.id.iv_scan);
        ScanActivity person = startNext(main);
        // cameraShows runs inside toastAfter so the toast raised by the decode is captured.
        assertEquals("Please log in", toastAfter(() -> cameraShows(person, card)));
        assertFalse(person.isFinishing());
        logIn("13912120002", "secret");
        // The same scanner screen, still open, reads the card again after the log-in.
        cameraShows(person, card);
        waitFor(person::isFinishing);
        Intent profile = next(person);
        assertEquals(PersonDetailsActivity.class.getName(), profile.getComponent().getClassName());
        // The card's text is "o2osc_" followed by the person's id, which the scanner passes on as
        // the int extra "friendId".
        assertEquals(card, "o2osc_" + profile.getIntExtra("friendId", 0));
    }

    @Test
    public void searchingShowsTheShopsWithTheirGoodsAndKeepsTheKey() throws Exception {
        MainActivity main = mainInBeijing();
        click(main, R.id.tv_search);
        SearchShopActivity search = startNext(main);
        // With no search done yet, the history block is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.layout_history).getVisibility());
        // A key of spaces only starts no search, so no results screen opens.
        searchFor(search, R.id.et_search_key, "  ");
        assertNull(shadowOf(search).getNextStartedActivity());

        searchFor(search, R.id.et_search_key, "tote");
        // start runs the results screen from the intent that the search screen sent.
        SearchShopDetailsActivity results = start(next(search));
        RecyclerView shops = results.findViewById(R.id.recycler_view);
        waitFor(() -> shops.getChildCount() == 1);
        View hutong = shops.getChildAt(0);
        assertEquals("Hutong Market", ((TextView) hutong.findViewById(R.id.tv_shop_name)).getText().toString());
        // The distance is measured from the Wangfujing position set by mainInBeijing.
        assertEquals("0.66km", ((TextView) hutong.findViewById(R.id.distance_tv)).getText().toString());
        RecyclerView goods = hutong.findViewById(R.id.recyclerview);
        assertEquals(Collections.singletonList("Canvas Tote Bag"), column(goods, R.id.tv_good_name));
        click(goods.getChildAt(0));
        Intent shop = next(results);
        assertEquals(ShopMainActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(103, shop.getIntExtra("bid", 0));
        // Unlike bid, the goodsId extra is a String, "8", here the tote bag's id.
        assertEquals("8", shop.getStringExtra("goodsId"));

        // Searched once, the key heads the history and is among the server's latest searches.
        click(main, R.id.tv_search);
        SearchShopActivity again = startNext(main);
        RecyclerView history = again.findViewById(R.id.recyclerview_history);
        RecyclerView hot = again.findViewById(R.id.recyclerview_hot);
        // The hot list comes from the server, so it is polled until the new key shows there; the
        // local history is already filled.
        waitFor(() -> column(hot, R.id.tv_content).contains("tote"));
        assertEquals(Collections.singletonList("tote"), column(history, R.id.tv_content));
        // The chips take their own height under their titles.
        assertTrue(hot.getHeight() > 0 && history.getHeight() > 0);
        assertEquals(en.seach.hotsearch, text(again, R.id.tv_title_hot_record));
        assertEquals(en.seach.recentSearch, text(again, R.id.tv_title_history_record));
        assertEquals(en.seach.clearSearchHistory, text(again, R.id.tv_clear_history));
        click(history.getChildAt(0));
        // A tap on a history chip searches that key again, and the key goes out as "search_key".
        assertEquals("tote", next(again).getStringExtra("search_key"));
        click(again, R.id.tv_clear_history);
        // Clearing asks for confirmation in a dialog, and the history hides only after its sure
        // button is tapped.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        assertEquals(View.GONE, again.findViewById(R.id.layout_history).getVisibility());

        // A tap on a shop's row opens that shop at its first goods.
        searchFor(again, R.id.et_search_key, "hotel");
        SearchShopDetailsActivity hotels = start(next(again));
        RecyclerView found = hotels.findViewById(R.id.recycler_view);
        // The item count is used because the two rows may not all be laid out as children; row
        // scrolls each one into view.
        waitFor(() -> found.getAdapter().getItemCount() == 2);
        click(row(found, 0));
        assertEquals(102, next(hotels).getIntExtra("bid", 0));
        click(row(found, 1));
        // The second hotel's row opens its shop at goods "17", its first goods.
        assertEquals("17", next(hotels).getStringExtra("goodsId"));
    }

    @Test
    public void theJobsBoardShowsThePostsAndPublishesOneOnceReviewed() throws Exception {
        logIn("13912120011", "secret");
        // The two pictures set up here are what pick offers later, at indexes 0 and 1.
        pictures("counter.png", "kitchen.png");
        MainActivity main = mainInBeijing();
        click(legendRow(main, 5));
        JobAndRecruitmentActivity board = startNext(main);
        assertEquals(en.recruitment.theirrelease, title(board));
        RecyclerView posts = board.findViewById(R.id.recycler_view);
        waitFor(() -> posts.getChildCount() > 0);
        // The newest post is read from the adapter so the check does not depend on which posts the
        // server holds.
        AllUserPublishBean.DataBean.ListBean newest = ((JobAndRecruitmentAdapter) posts.getAdapter()).getItem(0);
        assertEquals(newest.title, column(posts, R.id.tv_content).get(0));
        click(posts.getChildAt(0));
        PublicWebvie page = start(next(board));
        assertEquals(en.recruitment.details, title(page));
        // The details page is a web view whose URL ends with the post's publishId.
        assertEquals("http://www.store.example/h5/share/share.html?id=" + newest.publishId,
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        click(board, R.id.tv_btn_release);
        PostRecruitmentActivity post = startNext(board);
        type(post, R.id.et_content, "Two years in a noodle kitchen; weekends.");
        // With a content but no title, the publish button only warns, and the toast joins the two
        // strings of the English pack.
        assertEquals(en.jobPost.pleaseEnter + en.jobPost.title, toastAfter(() -> click(post, R.id.btn_publishImmediately)));
        type(post, R.id.et_title, "Cook wanted");
        // The first child of the picture view is the add button that opens the picker.
        click(((ViewGroup) post.findViewById(R.id.apv_pic)).getChildAt(0));
        pick(post, 0, 1);
        // The post is sent only once a title is given; the screen then finishes.
        assertEquals("Your post has been sent for review", toastAfter(() -> click(post, R.id.btn_publishImmediately)));
        assertTrue(post.isFinishing());

        // The board shows the post once the platform has published it, with both pictures.
        PublishTypeBean.DataBean.ListBean mine = ((PublishTypeBean) answer(PublishTypeBean.class,
                callback -> MineHttp.get().getPublishList("0", 1, callback))).data.list.get(0);
        // The two picked pictures are stored as one comma-separated string of URLs.
        assertEquals(2, mine.publishImgUrl.split(",").length);
        // A review result of 1 publishes the post, and only then does the board list it.
        sServer.reviewPost(mine.publishId, 1);
        // The board is opened again because a board already open does not reload by itself.
        click(legendRow(main, 5));
        JobAndRecruitmentActivity again = startNext(main);
        RecyclerView board2 = again.findViewById(R.id.recycler_view);
        waitFor(() -> board2.getChildCount() > 0);
        assertEquals("Cook wanted", column(board2, R.id.tv_content).get(0));

        // The details screen shows a post from the extras that it is given.
        JobDetailsActivity details = start(JobDetailsActivity.getNewIntent(mApp, mine.headImgUrl, mine.publishImgUrl,
                "2024-05-01", mine.title, String.valueOf(mine.userId), mine.content, String.valueOf(mine.publishId), "1"));
        assertEquals("Cook wanted", text(details, R.id.tv_title));
        assertEquals("2024-05-01", text(details, R.id.tv_time));
        assertEquals("Two years in a noodle kitchen; weekends.", text(details, R.id.tv_content));
    }

    @Test
    public void theThirdPartyEntriesShowInAGrid() throws Exception {
        MainActivity main = mainInBeijing();
        click(legendRow(main, 6));
        ThirdPartActivity thirdParty = startNext(main);
        assertEquals(en.netAboutTravel.thirdParty, title(thirdParty));
        RecyclerView grid = thirdParty.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getChildCount() == 4);
        // All four entries carry the same name from the server's data.
        assertEquals(Collections.nCopies(4, "支付宝"), column(grid, R.id.tv_name));
        ImageView icon = grid.getChildAt(0).findViewById(R.id.iv_icon);
        // The icon starts as the default placeholder, so waiting for another resource shows that
        // the real image has loaded.
        waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() != R.mipmap.image_default);
        // The entries are only shown: a tap opens nothing.
        click(grid.getChildAt(0));
        // getNextStartedActivity being null proves the tap started no screen.
        assertNull(shadowOf(thirdParty).getNextStartedActivity());
    }

    /** The titles of the posts that the board has loaded. */
    private static List<String> postTitles(JobAndRecruitmentActivity board) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = board.findViewById(R.id.recycler_view);
        // The adapter's data is read instead of the views, so posts scrolled out of sight still
        // count.
        List<?> posts = ((BaseRecyclerAdapter<?>) list.getAdapter()).getData();
        // Before the first page arrives the data is null, and an empty list is used so that size
        // checks give 0 instead of failing.
        for (Object post : posts == null ? Collections.emptyList() : posts) {
            titles.add(((AllUserPublishBean.DataBean.ListBean) post).title);
        }
        return titles;
    }

    @Test
    public void aPostWithoutPicturesIsPublishedAndTheBoardLoadsTwentyPostsAtATime() throws Exception {
        logIn("13912120021", "secret");
        MainActivity main = mainInBeijing();
        click(legendRow(main, 5));
        JobAndRecruitmentActivity board = startNext(main);
        click(board, R.id.tv_btn_release);
        PostRecruitmentActivity post = startNext(board);
        type(post, R.id.et_title, "Night porter wanted");
        assertEquals(en.jobPost.pleaseEnter + en.jobPost.content, toastAfter(() -> click(post, R.id.btn_publishImmediately)));
        type(post, R.id.et_content, "Nights at the Jade Garden Hotel.");
        assertEquals("Your post has been sent for review", toastAfter(() -> click(post, R.id.btn_publishImmediately)));

        // Twenty newer posts: once all are published, the board's first page holds them and the next the first post.
        for (int i = 1; i <= 20; i++) {
            String title = "Shift " + i;
            // Each loop pass gets its own title variable, as the lambda needs an effectively final
            // value; the empty string and null go as the post's remaining arguments.
            answer(SendCodeBean.class, callback -> MainHttp.get().insertUserPublish(title, "Weekends.", "", null, callback));
        }
        // The platform publishes the user's waiting posts, a page at a time (each page it publishes leaves the list).
        for (int page = 1; page <= 2; page++) {
            PublishTypeBean waiting = (PublishTypeBean) answer(PublishTypeBean.class, callback -> MineHttp.get().getPublishList("0", 1, callback));
            for (PublishTypeBean.DataBean.ListBean mine : waiting.data.list) {
                // Review result 1 publishes each waiting post, so the next pass finds the rest at
                // page 1.
                sServer.reviewPost(mine.publishId, 1);
            }
        }
        click(legendRow(main, 5));
        JobAndRecruitmentActivity again = startNext(main);
        RecyclerView posts = again.findViewById(R.id.recycler_view);
        // 21 posts are published, so reaching exactly 20 shows the first page's size.
        waitFor(() -> postTitles(again).size() == 20);
        assertEquals("Shift 20", postTitles(again).get(0));
        // Newest first: "Shift 20" heads the page and "Shift 1" closes it at index 19.
        assertEquals("Shift 1", postTitles(again).get(19));
        // Scrolling far past the end reaches the bottom of the list, which loads the next page.
        posts.scrollBy(0, 100000);
        waitFor(() -> postTitles(again).size() > 20);
        // The next page starts with the oldest post, the one without pictures that was written
        // first.
        assertEquals("Night porter wanted", postTitles(again).get(20));
    }
}
