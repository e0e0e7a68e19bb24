/*
 * Tests logging in through WeChat and Facebook on LoginActivity, a new instance of which openLogin
 * puts in the shared login field before each test. For WeChat, the click is refused until the app
 * counts as installed; after that it starts the app, and weChatAnswers plays back its reply as an
 * intent with an errCode. For Facebook, the click starts FacebookActivity for a result. A
 * cancelled result leaves the screen open, while an OK result built by signedIn logs the user in.
 */
package cn.ralvefen.otwooshop.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import cn.ralvefen.otwooshop.AppTestBase;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.login.activity.LoginActivity;
import cn.ralvefen.otwooshop.utils.UserHelper;
import cn.ralvefen.otwooshop.wxapi.WXEntryActivity;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.Profile;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Date;

/**
 * The sign-in services answer as they do on a device: WeChat by starting the app's
 * WXEntryActivity, Facebook with the result of its FacebookActivity.
 */
public class ThirdPartyLoginTest extends AppTestBase {
    /**
     * This is replaced in openLogin before every test, so no test sees another's screen.
     */
    private LoginActivity login;

    @Before
    public void openLogin() throws Exception {
        useEnglish();
        login = start(new Intent(mApp, LoginActivity.class));
    }

    @Test
    public void logInWithWeChat() throws Exception {
        // Before weChatInstalled, the click reports an authorization failure.
        assertEquals(en.login.authorizationFailed, toastAfter(() -> click(login, R.id.iv_wechat)));

        weChatInstalled();
        click(login, R.id.iv_wechat);
        // getNextStartedActivity also removes the intent from the queue, so the next click's
        // launch is not mixed up with this one.
        assertEquals("com.tencent.mm", shadowOf(login).getNextStartedActivity().getComponent().getPackageName());
        // errCode -2 is answered with the deauthorization message, and the screen stays open for
        // the retry below.
        assertEquals(en.login.deauthorization, toastAfter(() -> weChatAnswers(new Intent().putExtra("errCode", -2))));

        click(login, R.id.iv_wechat);
        // errCode 0 with an openid and profile logs the user in; the name extra becomes the stored
        // nickname.
        Intent signedIn = new Intent().putExtra("errCode", 0).putExtra("openid", "wx-ann").putExtra("name", "Ann")
                .putExtra("gender", "女").putExtra("profile_image_url", "http://www.store.example/files/flag_en.png");
        assertEquals("Logged in", toastAfter(() -> weChatAnswers(signedIn)));
        assertTrue(login.isFinishing());
        assertEquals("Ann", UserHelper.get().getNickname());
    }

    @Test
    public void logInWithFacebook() throws Exception {
        click(login, R.id.iv_facebook);
        ShadowActivity.IntentForResult cancelled = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), cancelled.intent.getComponent().getClassName());
        // A cancelled Facebook result must not close the login screen.
        shadowOf(login).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
        assertFalse(login.isFinishing());

        click(login, R.id.iv_facebook);
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        // The profile is set before the result arrives, and its full name "Bob Lee" is what ends
        // up as the nickname.
        Profile.setCurrentProfile(new Profile("fb-bob", "Bob", null, "Lee", "Bob Lee", null));
        // The token belongs to the app's Facebook id and user fb-bob, and expires one hour from
        // now.
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-bob", Collections.singleton("public_profile"),
                null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(System.currentTimeMillis() + 3600000), new Date(), null);
        assertEquals("Logged in", toastAfter(() -> shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, signedIn(request.intent, token))));
        assertTrue(login.isFinishing());
        assertEquals("Bob Lee", UserHelper.get().getNickname());
    }

    /** The result that FacebookActivity gives for a successful sign-in. */
    private static Intent signedIn(Intent request, AccessToken token) {
        try {
            // The request that FacebookActivity was started with is read back from the intent, so
            // the result answers that exact request.
            Parcelable loginRequest = request.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
            Class<?> result = Class.forName("com.facebook.login.LoginClient$Result");
            // The factory is looked up by the request's runtime class and made accessible, because
            // it is reached by reflection rather than called directly.
            Method create = result.getDeclaredMethod("createTokenResult", loginRequest.getClass(), AccessToken.class);
            create.setAccessible(true);
            return new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) create.invoke(null, loginRequest, token));
        } catch (ReflectiveOperationException e) {
            // Reflection failures are wrapped unchecked, so the lambda in logInWithFacebook can
            // call this without catching.
            throw new IllegalStateException(e);
        }
    }
}
