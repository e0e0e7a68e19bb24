package cn.ralvefen.otwooshop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.okgo.OkGoWrapper;
import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.otwooshop.base.BaseBean;
import cn.ralvefen.otwooshop.login.LoginHttp;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.activity.MainActivity;
import cn.ralvefen.otwooshop.main.activity.ShopMainActivity;
import cn.ralvefen.otwooshop.main.bean.AddGoodsOrderByIdBean;
import cn.ralvefen.otwooshop.main.bean.CouponListBean;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.main.bean.LoginBean;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.bean.AddressManagementBean;
import cn.ralvefen.otwooshop.mine.bean.OrderNoBean;
import cn.ralvefen.otwooshop.mine.bean.ShopOrdersBean;
import cn.ralvefen.otwooshop.shopcar.bean.NewBuyNowBean;
import cn.ralvefen.otwooshop.utils.LanguageManager;
import cn.ralvefen.otwooshop.utils.UserHelper;
import cn.ralvefen.otwooshop.wxapi.WXEntryActivity;
import cn.ralvefen.otwooshop.wxapi.WXPayEntryActivity;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.ralvefen.dlcrongcloudlibrary.mInterface.ConnectCallback;
import com.ralvefen.dlcrongcloudlibrary.tool.DLCIMTools;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;

import androidx.test.platform.app.InstrumentationRegistry;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the stand-in server, doing the host's part: it starts
 * the services that the app asks for and runs the main looper while the app waits on the network.
 * Each test starts as a fresh app process on a fresh device, with the server as its seed data
 * makes it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer sServer;
    protected Application mApp;
    /** The texts of the English pack, once useEnglish has chosen it. */
    protected LanguageResultBean en;

    @BeforeClass
    public static void startServer() throws Exception {
        if (sServer == null) {
            sServer = new StubServer(0, new File("stubs/server"));
        }
        useProxyPort(sServer.port());
    }

    /** Points the JVM's HTTP proxy, and so every request of the app, at a port of this machine. */
    protected static void useProxyPort(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** The server goes down, until serverUp (with its seed data again). */
    protected static void serverDown() {
        sServer.stop();
    }

    protected static void serverUp() throws Exception {
        sServer = new StubServer(sServer.port(), new File("stubs/server"));
    }

    @Before
    public void resetSingletons() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        // What the server keeps (users, orders, sales, coupons, the legend's choices) is the
        // test's own: the server starts again from its seed data, on the same port.
        serverDown();
        serverUp();
        // Installing the app grants it the normal permissions that its manifest asks for.
        shadowOf(mApp).grantPermissions(Manifest.permission.INTERNET);
        // The sandbox keeps static state between tests: start each one as a fresh app process.
        LanguageManager.instance = null;
        Constructor<UserHelper> constructor = UserHelper.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        Field instance = UserHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, constructor.newInstance());
        // The screens of earlier tests, never destroyed, would still hear the app's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife's taps stay off until a message of the last test's looper, which is gone.
        Field tapsEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        tapsEnabled.setAccessible(true);
        tapsEnabled.set(null, true);
        // A new app process has no IM connection, knows no names and shows no IM screens.
        RongIM.getInstance().logout();
        clear(RongIMClient.getInstance(), "mConversationsListeners");
        clear(RongUserInfoManager.getInstance(), "mUserInfos");
        clear(RongUserInfoManager.getInstance(), "mListeners");
    }

    private static void clear(Object owner, String field) throws Exception {
        Field collection = owner.getClass().getDeclaredField(field);
        collection.setAccessible(true);
        Object value = collection.get(owner);
        if (value instanceof Map) {
            ((Map<?, ?>) value).clear();
        } else {
            ((Collection<?>) value).clear();
        }
    }

    /** The answers that the test's screens still wait for reach them in this test, not the next. */
    @After
    public void stopServices() throws Exception {
        waitForAnswers();
        FileDownloader.getImpl().unBindService();
    }

    /** Chooses English as the language picker does, from the server's pack; en then holds its texts. */
    protected void useEnglish() throws Exception {
        File pack = new File(mApp.getExternalFilesDir("download_language"), "en.txt");
        Files.copy(new File("stubs/server/lang/en.json").toPath(), pack.toPath(), StandardCopyOption.REPLACE_EXISTING);
        LanguageManager.getInstance().setLanguage("en", 2);
        en = LanguageManager.getInstance().getData(mApp);
    }

    /** Puts the device at a position: its GPS's last fix, and a new fix to whoever follows it. */
    protected void atPosition(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** Puts pictures into the device's picture folder, where the gallery finds them. */
    protected static void pictures(String... names) throws Exception {
        // The device's camera folder, where the app keeps its compressed copies (ImageCompress).
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).mkdirs();
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        for (String name : names) {
            Files.copy(new File("stubs/server/files/flag_zh.png").toPath(), new File(folder, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Taps the pictures in the gallery that the screen opened, confirms, and hands them back. */
    protected void pick(Activity screen, int... pictures) throws Exception {
        ImageGridActivity gallery = startNext(screen);
        LinearLayout layout = (LinearLayout) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) layout.getChildAt(0);
        for (int picture : pictures) {
            grid.performItemClick(grid.getAdapter().getView(picture, null, grid), picture, picture);
        }
        if (!gallery.isFinishing()) {
            click(layout.getChildAt(1));
        }
        returnResult(screen, gallery);
    }

    /** The WeChat app is on the device: the launcher lists it. */
    protected void weChatInstalled() {
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.WeChat");
        shadowOf(mApp.getPackageManager()).addActivityIfNotPresent(weChat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(mApp.getPackageManager()).addIntentFilterForActivity(weChat, launcher);
    }

    /** WeChat answers a sign-in or a share at the app's WXEntryActivity, as the WeChat app does. */
    protected void weChatAnswers(Intent answer) {
        Robolectric.buildActivity(WXEntryActivity.class, answer.setClass(mApp, WXEntryActivity.class)).setup();
    }

    /**
     * WeChat's answer to a payment that the screen asked for (errCode 0 paid, -2 the user backed
     * out), sent through its SDK's channel to the app's WXPayEntryActivity, as the WeChat app does;
     * the screen is paused while WeChat is in front.
     */
    protected void weChatPayAnswers(Activity paying, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = mApp.getPackageName();
        args.targetClassName = mApp.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(paying);
        MMessageActV2.send(mApp, args);
        Intent answer = shadowOf(mApp).getNextStartedActivity();
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(paying);
    }

    /** Waits for the screen to open PayPal's payment screen (once the server has taken the payment). */
    protected void payPalOpens(Activity paying) throws Exception {
        waitFor(() -> shadowOf(paying).peekNextStartedActivityForResult() != null && PaymentActivity.class.getName()
                .equals(shadowOf(paying).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
    }

    /**
     * The user leaves PayPal's payment screen, which the screen opened, without paying. PayPal's
     * screen runs with PayPal's service as the app started it (the host's part: the service
     * answers the screen's binding); PayPal's servers are not reachable here.
     */
    protected void payPalLeftUnpaid(Activity paying) {
        Intent payment = shadowOf(paying).peekNextStartedActivityForResult().intent;
        Intent intent = new Intent(mApp, PayPalService.class).putExtras(payment);
        PayPalService service = Robolectric.buildService(PayPalService.class, intent).create().startCommand(0, 1).get();
        shadowOf(mApp).setComponentNameAndServiceForBindService(new ComponentName(mApp, PayPalService.class), service.onBind(intent));
        Activity screen = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        screen.onBackPressed();
        returnResult(paying, screen);
    }

    /** Makes a request of the app's and gives its answer: the bean, or the failure's message. */
    protected <T> Object answer(Class<T> type, Consumer<Bean01Callback<T>> request) throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        request.accept(new Bean01Callback<T>() {
            @Override
            public void onSuccess(T bean) {
                answer.set(bean);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                answer.set(message);
            }
        });
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    /** The server's answer to a request of the app's, which must succeed. */
    protected <T> T ok(Class<T> type, Consumer<Bean01Callback<T>> request) throws Exception {
        Object answer = answer(type, request);
        assertTrue(String.valueOf(answer), type.isInstance(answer));
        return type.cast(answer);
    }

    /** Registers an account through the app's LoginHttp with the code that the server sends. */
    protected void createAccount(String phone, String password) throws Exception {
        answer(SendCodeBean.class, callback -> LoginHttp.get().sendCode(phone, callback));
        ok(SendCodeBean.class, callback -> LoginHttp.get().register(phone, sServer.smsCode(phone), password, "China", callback));
    }

    /** Creates an account and logs it in, as the login screen does. */
    protected void logIn(String phone, String password) throws Exception {
        createAccount(phone, password);
        logInAs(phone, password);
    }

    /** The app is now the user's who has an account, as after a log-in on the login screen. */
    protected LoginBean logInAs(String phone, String password) throws Exception {
        LoginBean loggedIn = ok(LoginBean.class, callback -> LoginHttp.get().login(phone, password, callback));
        UserHelper.get().saveUserInfo(loggedIn);
        return loggedIn;
    }

    /** Logs the user out, as the settings screen does. */
    protected void logOut() throws Exception {
        ok(SendCodeBean.class, callback -> MineHttp.get().loginOut(callback));
        UserHelper.get().logout();
    }

    /** The id of the user logged in. */
    protected static int userId() {
        return Integer.parseInt(UserHelper.get().getId());
    }

    /**
     * Connects the logged-in user's IM, as the login screen does once logged in, and gives the
     * user's IM id.
     */
    protected String connectIm() throws Exception {
        AtomicReference<String> connected = new AtomicReference<>();
        AtomicReference<String> refused = new AtomicReference<>();
        DLCIMTools.getInstance(mApp).connect(UserHelper.get().getRongToken(), new ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                refused.set("token incorrect");
            }

            @Override
            public void onSuccess(String userId) {
                connected.set(userId);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                refused.set(errorMsg);
            }
        });
        waitFor(() -> connected.get() != null || refused.get() != null);
        if (refused.get() != null) {
            throw new AssertionError(refused.get());
        }
        return connected.get();
    }

    /** The user claims a coupon of a shop, as the shop's coupon list does. */
    protected void claim(int bId, int couponId) throws Exception {
        ok(CouponListBean.class, callback -> MainHttp.get().receiveCoupon(String.valueOf(bId), String.valueOf(couponId), "", "", 0, "", "", callback));
    }

    /** The user keeps a delivery address in Beijing, as My addresses does, and gives its id. */
    protected String addAddress(String name, String phone, String street) throws Exception {
        ok(BaseBean.class, callback -> MineHttp.get().addAddress(name, phone, "100006", "Beijing", "Beijing", "Dongcheng", street, 1, callback));
        return ok(AddressManagementBean.class, callback -> MineHttp.get().getAddressList(1, callback)).data.list.get(0).userAddressId;
    }

    /** An order of pieces of one style of a shop's goods (orderType 1 delivered, 2 used in the shop, 3 a stay). */
    protected static NewBuyNowBean orderOf(int bId, int goodsId, String style, int pieces, int orderType) {
        NewBuyNowBean order = new NewBuyNowBean();
        order.bId = bId;
        order.orderType = orderType;
        NewBuyNowBean.OrderDetailListBean line = new NewBuyNowBean.OrderDetailListBean();
        line.goodsId = goodsId;
        line.goodsNum = pieces;
        line.style = style;
        order.orderDetailList = Collections.singletonList(line);
        return order;
    }

    /** Places the order as the buy-now screens send it and gives its number; it is unpaid. */
    protected String place(NewBuyNowBean order) throws Exception {
        String json = new Gson().toJson(Collections.singletonList(order));
        return ok(AddGoodsOrderByIdBean.class, callback -> MainHttp.get().addGoodsOrderById(json, null, 2, callback)).data;
    }

    /** A shop's home, opened with the intent that its callers build (for one of its goods, or ""), once its goods show. */
    protected ShopMainActivity openShop(int bId, String goodsId) throws Exception {
        ShopMainActivity shop = start(ShopMainActivity.getNewIntent(mApp, bId, goodsId));
        RecyclerView goods = shop.findViewById(R.id.recycler_view);
        waitFor(() -> goods.getAdapter().getItemCount() > 0 && goods.getChildCount() > 0);
        return shop;
    }

    /** The order as the server keeps it. */
    protected OrderNoBean.DataBean detail(String orderNo) throws Exception {
        return ok(OrderNoBean.class, callback -> MineHttp.get().getOrderDetail(orderNo, callback)).data;
    }

    /** The user's newest order, as the server keeps it. */
    protected OrderNoBean.DataBean newestOrder() throws Exception {
        String orderNo = ok(ShopOrdersBean.class, callback -> MineHttp.get().getorderList(null, 1, callback)).data.list.get(0).orderNo;
        return detail(orderNo);
    }

    /** Starts the activity that the intent names, or that the manifest resolves it to, as the system does. */
    protected <T extends Activity> T start(Intent intent) throws Exception {
        Class<?> activity = Class.forName(intent.getComponent() != null ? intent.getComponent().getClassName()
                : mApp.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return (T) Robolectric.buildActivity(activity.asSubclass(Activity.class), intent).setup().get();
    }

    /** Starts the next activity that the given one asked for. */
    protected <T extends Activity> T startNext(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /**
     * Hands the result of the started activity to the one that started it for that result, by the
     * intent that started it (the requests of several screens may be pending at once).
     */
    protected void returnResult(Activity from, Activity started) {
        Intent request = started.getIntent();
        // Answered, it is no longer the last request that the app made.
        ShadowActivity.IntentForResult last = shadowOf(from).peekNextStartedActivityForResult();
        if (last != null && last.intent.filterEquals(request)) {
            shadowOf(from).getNextStartedActivityForResult();
        }
        shadowOf(from).receiveResult(request, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    /** The screen comes to the front again, as when the one above it closes. */
    protected static void comeBack(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A tap; the main looper then runs, as it does between a user's taps. */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the key into the box and presses the keyboard's search key. */
    protected static void searchFor(Activity screen, int box, String key) {
        type(screen, box, key);
        ((TextView) screen.findViewById(box)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the tab of the main screen's tab bar (0 home, 1 chat, 2 cart, 3 mine). */
    protected static void tapTab(MainActivity main, int tab) {
        click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.commontablayout)).getChildAt(0)).getChildAt(tab));
    }

    /** The page that the main screen shows. */
    protected static int page(MainActivity main) {
        return ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem();
    }

    /** Turns the wheel to the position as a user's fling does: the wheel tells its listeners. */
    protected static void turn(NumberPicker wheel, int position) throws Exception {
        Method setValue = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        setValue.setAccessible(true);
        setValue.invoke(wheel, position, true);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts that the view shows, in their order on the screen. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The first view of the type under the view (or the view itself), e.g. the IM's text box. */
    protected static <T extends View> T find(View view, Class<T> type) {
        return type.cast(find(view, type::isInstance));
    }

    /** The first shown view under the view whose text is the given text. */
    protected static View find(View view, String text) {
        return find(view, found -> found.isShown() && found instanceof TextView && text.equals(((TextView) found).getText().toString()));
    }

    private static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The title that the screen's title bar (R.id.titlebar) shows. */
    protected static String title(Activity screen) {
        return title(screen.getWindow().getDecorView());
    }

    /** The title that the title bar (R.id.titlebar) under the view shows. */
    protected static String title(View view) {
        return String.join("|", texts(((ViewGroup) view.findViewById(R.id.titlebar)).getChildAt(1)));
    }

    /** The row of the list at that position, scrolled into view, once the list shows it. */
    protected View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
        }
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the view with that id in each row that the list shows. */
    protected static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The dialog shown last. */
    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Does the action and gives the text of the toast that it shows, at once or later. */
    protected String toastAfter(Runnable action) throws Exception {
        int shown = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Starts the app from its launcher, as the user does: English in the language picker, whose
     * conversation-list intent the manifest gives to the main screen.
     */
    protected MainActivity startApp() throws Exception {
        Activity picker = launch();
        RecyclerView languages = picker.findViewById(R.id.recycler_view);
        waitFor(() -> languages.getChildCount() == 2);
        click(languages.getChildAt(1));
        click(picker, R.id.btn_sure);
        waitFor(picker::isFinishing);
        return startNext(picker);
    }

    /** Starts the activity that the manifest's launcher intent names. */
    protected Activity launch() throws Exception {
        Intent intent = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
        String name = mApp.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the main looper and the started services until done holds (at most 20 s). */
    protected void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Intent service;
            while ((service = shadowOf(mApp).getNextStartedService()) != null) {
                ResolveInfo info = mApp.getPackageManager().resolveService(service, 0);
                if (info != null) {
                    try {
                        Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(Service.class), service)
                                .create().startCommand(0, 1);
                    } catch (ClassNotFoundException e) {
                        throw new AssertionError(e);
                    }
                }
            }
            // The app's clock moves on with the real one, for the messages it posts with a delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until the app has had the answers to all its requests to the server and
     * has handled them (an answer may ask again): what the screens show then stays.
     */
    protected void waitForAnswers() throws Exception {
        Field client = OkGoWrapper.class.getDeclaredField("mClient");
        client.setAccessible(true);
        Dispatcher requests = ((OkHttpClient) client.get(OkGoWrapper.instance())).dispatcher();
        do {
            shadowOf(Looper.getMainLooper()).idle();
            waitFor(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (requests.runningCallsCount() + requests.queuedCallsCount() > 0);
    }
}
