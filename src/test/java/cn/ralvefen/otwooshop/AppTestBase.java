package cn.ralvefen.otwooshop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.otwooshop.login.LoginHttp;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.main.bean.LoginBean;
import cn.ralvefen.otwooshop.utils.LanguageManager;
import cn.ralvefen.otwooshop.utils.UserHelper;

import com.liulishuo.filedownloader.FileDownloader;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the stand-in server, doing the host's part: it starts
 * the services that the app asks for and runs the main looper while the app waits on the network.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer sServer;
    protected Application mApp;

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
        // The sandbox keeps static state between tests: start each one as a fresh app process.
        LanguageManager.instance = null;
        Constructor<UserHelper> constructor = UserHelper.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        Field instance = UserHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, constructor.newInstance());
        // ButterKnife's taps stay off until a message of the last test's looper, which is gone.
        Field tapsEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        tapsEnabled.setAccessible(true);
        tapsEnabled.set(null, true);
    }

    @After
    public void stopServices() {
        FileDownloader.getImpl().unBindService();
    }

    /** Chooses a language as the language picker does, from the server's pack. */
    protected void useLanguage(String fileName, int languageId) throws Exception {
        File pack = new File(mApp.getExternalFilesDir("download_language"), fileName + ".txt");
        Files.copy(new File("stubs/server/lang/" + fileName + ".json").toPath(), pack.toPath(), StandardCopyOption.REPLACE_EXISTING);
        LanguageManager.getInstance().setLanguage(fileName, languageId);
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

    /** Registers an account through the app's LoginHttp with the code that the server sends. */
    protected void createAccount(String phone, String password) throws Exception {
        answer(SendCodeBean.class, callback -> LoginHttp.get().sendCode(phone, callback));
        Object registered = answer(SendCodeBean.class, callback -> LoginHttp.get().register(phone, sServer.smsCode(phone), password, "China", callback));
        assertTrue(String.valueOf(registered), registered instanceof SendCodeBean);
    }

    /** Creates an account and logs it in, as the login screen does. */
    protected void logIn(String phone, String password) throws Exception {
        createAccount(phone, password);
        UserHelper.get().saveUserInfo((LoginBean) answer(LoginBean.class, callback -> LoginHttp.get().login(phone, password, callback)));
    }

    /** Starts the activity that the intent names, as the system does. */
    protected <T extends Activity> T start(Intent intent) throws Exception {
        Class<?> activity = Class.forName(intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity(activity.asSubclass(Activity.class), intent).setup().get();
    }

    /** Starts the next activity that the given one asked for. */
    protected <T extends Activity> T startNext(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Hands the result of the activity started for a result back to the one that started it. */
    protected void returnResult(Activity from, Activity started) {
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(request, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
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

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Does the action and gives the text of the toast that it shows, at once or later. */
    protected String toastAfter(Runnable action) throws Exception {
        int shown = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Starts the activity that the manifest's launcher intent names. */
    protected Activity launch() throws Exception {
        Intent intent = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
        String name = mApp.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the main looper and the started services until done holds (at most 20 s). */
    protected void waitFor(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Intent service;
            while ((service = shadowOf(mApp).getNextStartedService()) != null) {
                ResolveInfo info = mApp.getPackageManager().resolveService(service, 0);
                if (info != null) {
                    Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(Service.class), service)
                            .create().startCommand(0, 1);
                }
            }
            // The app's clock moves on with the real one, for the messages it posts with a delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
