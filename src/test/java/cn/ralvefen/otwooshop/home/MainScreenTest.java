/*
 * Checks the app's start, the main screen's four tabs and their log-in rules, the Mine tab's
 * entries and share dialog, and how WeChat's answers reach the app. Logged out, the Chat and Me
 * tabs fall back to the map page, so each test logs in before it needs them, or does so through a
 * shop's log-in screen. The share checks fake WeChat's presence and replies and inspect the
 * intents the app sends, and payment results are caught from the default EventBus by a registered
 * subscriber. next from the base class is used after each tap, so each tap must start exactly one
 * screen.
 */
package cn.ralvefen.otwooshop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;

import cn.ralvefen.dlcpaymodule.wechat.WXPayResult;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.login.activity.LoginActivity;
import cn.ralvefen.otwooshop.login.activity.MerChantCertificationActivity;
import cn.ralvefen.otwooshop.main.activity.MainActivity;
import cn.ralvefen.otwooshop.main.activity.ShopMainActivity;
import cn.ralvefen.otwooshop.main.fragment.MainFragment;
import cn.ralvefen.otwooshop.mine.activity.AddressManagementActivity;
import cn.ralvefen.otwooshop.mine.activity.DiscountCouponActivity;
import cn.ralvefen.otwooshop.mine.activity.MessageActivity;
import cn.ralvefen.otwooshop.mine.activity.MyCollectActivity;
import cn.ralvefen.otwooshop.mine.activity.MyServiceActivity;
import cn.ralvefen.otwooshop.mine.activity.PersonalDataActivity;
import cn.ralvefen.otwooshop.mine.activity.PublishActivity;
import cn.ralvefen.otwooshop.mine.activity.SettingAcrivity;
import cn.ralvefen.otwooshop.mine.activity.WalletActivity;
import cn.ralvefen.otwooshop.wxapi.WXEntryActivity;

import com.facebook.FacebookActivity;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.internal.NativeProtocol;
import com.flyco.tablayout.CommonTabLayout;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start, the main screen and its tabs, the Mine tab with its entries and its share of the app,
 * and WeChat's answers to the app.
 */
public class MainScreenTest extends HomeTestBase {

    /**
     * Only the down event is sent, which is enough to make the main screen react to Back here.
     */
    private static void pressBack(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void theStartOpensTheMainScreenWhoseTabsSwitchPages() throws Exception {
        // The position is set first because startApp goes through to the main screen, whose map
        // queries as soon as it starts.
        atPosition(39.911, 116.4103);
        // The language picker opens the IM's conversation list, which the manifest gives to MainActivity.
        MainActivity main = startApp();
        CommonTabLayout tabs = main.findViewById(R.id.commontablayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTitleView(i).getText().toString());
        }
        assertEquals(Arrays.asList("Home", "Chat", "Cart", "Me"), titles);
        // The first fragment of the screen's manager is the map page.
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof MainFragment);

        // Logged out, the chat tab is refused: the server asks for a log-in and the map shows again.
        tapTab(main, 1);
        // Both the shown page and the tab bar must go back to 0, since the server's refusal comes
        // after the tab had switched.
        waitFor(() -> page(main) == 0 && tabs.getCurrentTab() == 0);

        logIn("13912130001", "secret");
        tapTab(main, 2);
        assertEquals(2, page(main));
        tapTab(main, 3);
        // The Me page fills its ID only after the user's data has loaded, so it is polled.
        waitFor(() -> text(main, R.id.name_id_tv).startsWith("ID: "));
        assertEquals(3, page(main));

        // The first Back only shows a toast asking for a second press, and the screen stays.
        assertEquals("再按一次退出程序", toastAfter(() -> pressBack(main)));
        assertFalse(main.isFinishing());
        pressBack(main);
        // A second press right after the first finishes the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void theMineTabShowsTheUserOnceLoggedInAndOpensEachEntry() throws Exception {
        // The account is only created, not logged in, so the tabs first see a logged-out user.
        createAccount("13912130011", "secret");
        MainActivity main = mainInBeijing();
        // Logged out, the Mine tab is refused and the map shows again.
        tapTab(main, 3);
        waitFor(() -> page(main) == 0);

        // The user logs in where a shop asks for it; the main screen then sets its tabs up again.
        click(main, R.id.jianxiao_img);
        ShopMainActivity shop = start(assertOpensShop(main, 101, 39.9125, 116.411));
        // The call button needs a log-in, so it opens the log-in screen instead.
        click(shop, R.id.call_tv);
        LoginActivity login = startNext(shop);
        type(login, R.id.et_phone, "13912130011");
        type(login, R.id.et_password, "secret");
        // The map view is kept to see the main screen rebuild its pages after the log-in: a new
        // view under the same id.
        View mapBefore = main.findViewById(R.id.mapView);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        waitFor(() -> main.findViewById(R.id.mapView) != mapBefore);
        assertEquals(0, page(main));

        tapTab(main, 3);
        waitFor(() -> text(main, R.id.name_id_tv).startsWith("ID: "));
        assertEquals(3, page(main));
        assertEquals("13912130011", text(main, R.id.name_tv));
        // The red marker on the message icon shows while logged in.
        assertEquals(View.VISIBLE, main.findViewById(R.id.red_img).getVisibility());
        // entries and screens are read in pairs by index, so both arrays must keep the same length
        // and order.
        int[] entries = {R.id.personal_data_ll, R.id.address_fl, R.id.wallet_fl, R.id.discount_coupon_fl, R.id.my_service_fl,
                R.id.my_collect_fl, R.id.publish_fl, R.id.message_img, R.id.setting_tv, R.id.become_fl};
        Class<?>[] screens = {PersonalDataActivity.class, AddressManagementActivity.class, WalletActivity.class, DiscountCouponActivity.class,
                MyServiceActivity.class, MyCollectActivity.class, PublishActivity.class, MessageActivity.class, SettingAcrivity.class,
                MerChantCertificationActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            // next also asserts that the tap started only one screen.
            assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
        }
    }

    /** Opens the Mine tab's share dialog and taps a way to share. */
    private static void share(MainActivity main, int way) {
        // The share dialog comes from the Me page, so that page must be shown first.
        click(main, R.id.share_fl);
        click(ShadowDialog.getLatestDialog().findViewById(way));
    }

    @Test
    public void theMineTabSharesTheAppToWeChatFacebookOrSms() throws Exception {
        logIn("13912130021", "secret");
        MainActivity main = mainInBeijing();
        tapTab(main, 3);
        waitFor(() -> text(main, R.id.name_id_tv).startsWith("ID: "));

        // WeChat is not on the device: the share fails.
        assertEquals(en.share.shareError, toastAfter(() -> share(main, R.id.tv_wechat)));
        weChatInstalled();
        share(main, R.id.tv_wechat);
        Intent toChat = next(main);
        assertEquals("com.tencent.mm", toChat.getPackage());
        // The friend-chat way goes out with scene "session", and the moments way with "timeline".
        assertEquals("session", toChat.getStringExtra("scene"));
        assertEquals("O2O Shop", toChat.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://www.store.example/h5/share/app.html", toChat.getStringExtra(Intent.EXTRA_TEXT));
        int toasts = ShadowToast.shownToastCount();
        // An errCode of 0 is a success and shows no toast, which the unchanged toast count
        // confirms.
        weChatAnswers(new Intent().putExtra("errCode", 0));
        assertEquals(toasts, ShadowToast.shownToastCount());
        share(main, R.id.tv_pengyouquan);
        assertEquals("timeline", next(main).getStringExtra("scene"));
        // An errCode of -2 shows the cancel toast.
        assertEquals(en.share.shareCancel, toastAfter(() -> weChatAnswers(new Intent().putExtra("errCode", -2))));

        // Facebook's share dialog opens with the app's page; here the user backs out of it.
        share(main, R.id.tv_facebook);
        Intent facebook = next(main);
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        // The result intent is built the way Facebook's own activity returns a cancel, so the app
        // reads it as the user backing out.
        Intent closed = NativeProtocol.createProtocolResultIntent(facebook, null, new FacebookOperationCanceledException());
        assertEquals(en.share.shareCancel, toastAfter(() -> shadowOf(main).receiveResult(facebook, Activity.RESULT_CANCELED, closed)));

        share(main, R.id.tv_dx);
        Intent sms = next(main);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        // The SMS goes to no number ("smsto:" with nothing after it), with the share link inside
        // the sms_body text.
        assertEquals("Find shops near you with O2O Shop: http://www.store.example/h5/share/app.html", sms.getStringExtra("sms_body"));
    }

    /** Keeps the outcomes of WeChat payments that the app posts. */
    public static class Payments {
        /**
         * Codes are kept in the order they arrive, so the test can check order as well as values.
         */
        final List<Integer> mErrCodes = new ArrayList<>();

        /**
         * EventBus finds this method by its annotation and calls it on each WXPayResult posted.
         */
        @Subscribe
        public void onPaid(WXPayResult result) {
            mErrCodes.add(result.getErrCode());
        }
    }

    @Test
    public void weChatsAnswersReachTheActivitiesWhereItLooksForThem() throws Exception {
        // Both activities must be exported, since WeChat starts them from its own process to hand
        // back its answers.
        for (String name : new String[]{".wxapi.WXEntryActivity", ".wxapi.WXPayEntryActivity"}) {
            ActivityInfo info = mApp.getPackageManager().getActivityInfo(new ComponentName(mApp, mApp.getPackageName() + name), 0);
            assertTrue(name, info.exported);
        }
        Payments payments = new Payments();
        // The subscriber is registered on the default bus, which outlives this test, so it is
        // unregistered in finally even when an assertion fails.
        EventBus.getDefault().register(payments);
        try {
            // The user backs out of paying in WeChat, then pays.
            MainActivity paying = start(new Intent(mApp, MainActivity.class));
            weChatPayAnswers(paying, PayResp.ErrCode.ERR_USER_CANCEL);
            weChatPayAnswers(paying, PayResp.ErrCode.ERR_OK);
            // The results arrive in the order paid: the cancel first, then the success.
            assertEquals(Arrays.asList(PayResp.ErrCode.ERR_USER_CANCEL, PayResp.ErrCode.ERR_OK), payments.mErrCodes);
        } finally {
            EventBus.getDefault().unregister(payments);
        }
    }
}
