package cn.ralvefen.otwooshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.ralvefen.otwooshop.main.activity.SelectLanguageActivity;
import cn.ralvefen.otwooshop.utils.LanguageManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SelectLanguageActivityTest extends AppTestBase {

    @Test
    public void pickingALanguageDownloadsAndAppliesItsPackThenOpensTheConversationList() throws Exception {
        Activity activity = launch();
        assertTrue(activity instanceof SelectLanguageActivity);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The rows arrive asynchronously, so getChildAt(1) is only read once both rows are laid
        // out.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("English", ((TextView) list.getChildAt(1).findViewById(R.id.tv_country_name)).getText().toString());

        // The row is tapped before btn_sure, so the confirm button acts on this row and not on the
        // first one.
        click(list.getChildAt(1));
        click(activity, R.id.btn_sure);
        waitFor(activity::isFinishing);

        // getNextStartedActivity takes the intent that the finishing screen started, which here is
        // a deep link, not a class name.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("rong://cn.ralvefen.otwooshop/conversationlist?private=false&group=false", next.getDataString());
        assertEquals("Log In", LanguageManager.getInstance().getData(mApp).login.login);
        // The next screen takes its texts from the pack.
        TextView logo = launch().findViewById(R.id.logo_tv);
        assertEquals("O2O Shop", logo.getText().toString());
    }

    @Test
    public void aFailingServerShowsTheErrorAndLeavesTheButtonUsable() throws Exception {
        // Down before launch(), so the very first request, the one for the language list, fails.
        serverDown();
        launch();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
        // The progress dialog opened for the request must be closed again after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The list comes, but the download fails: only the dialog goes, and a second tap works.
        serverUp();
        Activity activity = launch();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 2);
        // The server goes down only after both rows have shown, so the failure hits the pack
        // download and not the list.
        serverDown();
        click(activity, R.id.btn_sure);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        serverUp();
        click(activity, R.id.btn_sure);
        waitFor(activity::isFinishing);
        // No row was tapped in this launch, and the Chinese pack, the one the first row names, is
        // what ends up applied.
        assertEquals("简体中文", ((TextView) list.getChildAt(0).findViewById(R.id.tv_country_name)).getText().toString());
        assertEquals("登录", LanguageManager.getInstance().getData(mApp).login.login);
    }
}
