/*
 * Walks through the settings screen reached from the Mine tab: the help centre, feedback with
 * photos, the version check, the about page and logging out. Help articles open in
 * DetailsActivity, whose WebView gets the article body as data. Feedback is checked at the test
 * server, whose suggestions() gives the received requests as a JSON array. The version check shows
 * UpdataCodeDialog: confirming it opens the APK link, and cancelling starts nothing. Logging out
 * starts LoginActivity in a new task and clears the stored Rong token, after which the server
 * refuses the profile request.
 */
package cn.ralvefen.otwooshop.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.login.activity.LoginActivity;
import cn.ralvefen.otwooshop.mine.activity.DetailsActivity;
import cn.ralvefen.otwooshop.mine.activity.FeedbackActivity;
import cn.ralvefen.otwooshop.mine.activity.HelpActivity;
import cn.ralvefen.otwooshop.mine.activity.SettingAcrivity;
import cn.ralvefen.otwooshop.mine.activity.WebviewActivity;
import cn.ralvefen.otwooshop.mine.bean.PersonalDatabean;
import cn.ralvefen.otwooshop.mine.widget.UpdataCodeDialog;
import cn.ralvefen.otwooshop.utils.UserHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class SettingsTest extends MineTestBase {

    @Test
    public void readTheHelpCentre() throws Exception {
        logIn("13900000901", "secret");
        SettingAcrivity settings = open(R.id.setting_tv);
        click(settings, R.id.help_fl);
        HelpActivity help = startNext(settings);
        RecyclerView list = list(help, R.id.recycler_view, 3);
        assertEquals(Arrays.asList("How do I pay an order?", "How do I change my delivery address?", "How do I become a merchant?"),
                column(list, R.id.title_tv));
        // The user opens the wrong article, goes back and opens the one they wanted.
        click(list.getChildAt(2));
        // Finishing the wrong article leaves the same help list in place, so its rows can be
        // tapped again.
        startNext(help).finish();
        click(list.getChildAt(0));
        DetailsActivity article = startNext(help);
        assertTrue(shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                .contains("You can pay from your wallet, by WeChat Pay, Alipay or PayPal."));
    }

    @Test
    public void sendFeedbackWithPhotos() throws Exception {
        logIn("13900001001", "secret");
        pictures("broken.png", "screen.png");
        SettingAcrivity settings = open(R.id.setting_tv);
        click(settings, R.id.feedback_fl);
        FeedbackActivity feedback = startNext(settings);
        // An empty message is refused with the input prompt.
        assertEquals(en.SettingsHome.SettingsPleaseInput, toastAfter(() -> click(feedback, R.id.save_tv)));

        // Each tab selects itself, however often it is tapped; the partnership tab sends type 1.
        click(feedback, R.id.feedback_tv);
        assertTrue(feedback.findViewById(R.id.feedback_tv).isSelected());
        click(feedback, R.id.business_cooperation_tv);
        // A second tap on the tab already chosen must leave it selected rather than toggle it off.
        click(feedback, R.id.business_cooperation_tv);
        assertTrue(feedback.findViewById(R.id.business_cooperation_tv).isSelected());
        type(feedback, R.id.edit_et, "We would like to sell our tea in your app.");
        type(feedback, R.id.phone_et, "13900001002");
        RecyclerView photos = feedback.findViewById(R.id.recycler_view);
        click(photos.getChildAt(0));
        // Tapping the first photo cell opens the source dialog, and its gallery entry leads to the
        // picker.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery));
        pick(feedback, 0, 1);
        // The two picked photos plus the cell that was tapped make three children.
        waitFor(() -> photos.getChildCount() == 3);
        assertEquals("Thank you, we have received it", toastAfter(() -> click(feedback, R.id.save_tv)));
        assertTrue(feedback.isFinishing());

        JsonArray kept = new JsonParser().parse(sServer.suggestions()).getAsJsonArray();
        // Takes the newest request, the last element of the array.
        JsonObject request = kept.get(kept.size() - 1).getAsJsonObject();
        assertEquals("We would like to sell our tea in your app.", request.get("content").getAsString());
        assertEquals("13900001002", request.get("phone").getAsString());
        assertEquals(1, request.get("type").getAsInt());
        // The photo URLs arrive as one comma-separated string; two photos give two parts.
        assertEquals(2, request.get("imgUrl").getAsString().split(",").length);
    }

    @Test
    public void checkTheVersionReadAboutUsAndLogOut() throws Exception {
        logIn("13900001101", "secret");
        SettingAcrivity settings = open(R.id.setting_tv);
        assertEquals(en.setting.versionUpdating, text(settings, R.id.updata_code_tv));
        // The version label must match the installed package's versionName.
        assertEquals(mApp.getPackageManager().getPackageInfo(mApp.getPackageName(), 0).versionName, text(settings, R.id.code_tv));

        // The user asks for the new version, then changes their mind.
        click(settings, R.id.updata_code_fl);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdataCodeDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        // The view with id webView is used as a TextView here and holds the version and the notes,
        // separated by a newline.
        assertEquals("1.1\nFaster maps and a new wallet history.", ((TextView) update.findViewById(R.id.webView)).getText().toString());
        click(update.findViewById(R.id.cancel_tv));
        assertFalse(update.isShowing());
        // Cancelling starts no activity.
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
        click(settings, R.id.updata_code_fl);
        // Each tap builds a new dialog, so the wait skips the cancelled one.
        waitFor(() -> ShadowDialog.getLatestDialog() != update && ShadowDialog.getLatestDialog() instanceof UpdataCodeDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.seve_tv));
        Intent download = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Confirming starts an ACTION_VIEW intent on the release's APK URL.
        assertEquals("http://www.market.example/files/otwooshop-1.1.apk", download.getDataString());

        click(settings, R.id.about_us_fl);
        // The about page starts after an asynchronous answer, hence the wait.
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        WebviewActivity about = startNext(settings);
        assertEquals("http://www.market.example/h5/aboutUs.html", shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl());

        click(settings, R.id.go_out_tv);
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK clears the back stack, so back from the login screen
        // cannot reach the settings.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(android.text.TextUtils.isEmpty(UserHelper.get().getRongToken()));
        // Here answer gives the server's refusal text instead of a bean, because the session has
        // ended.
        assertEquals("Please log in", answer(PersonalDatabean.class, callback -> MineHttp.get().getUsermessage(callback)));
    }
}
