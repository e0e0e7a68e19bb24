package cn.ralvefen.otwooshop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import cn.ralvefen.otwooshop.utils.LanguageManager;
import cn.ralvefen.otwooshop.utils.UserHelper;

import com.liulishuo.filedownloader.FileDownloader;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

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
    }

    @After
    public void stopServices() {
        FileDownloader.getImpl().unBindService();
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
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                        .create().startCommand(0, 1);
            }
            // The app's clock moves on with the real one, for the messages it posts with a delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
