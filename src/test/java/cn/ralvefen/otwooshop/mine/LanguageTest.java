/*
 * Drives the two ways of choosing a language from the Mine tab's screens and checks what each one
 * stores and starts. A choice in LanguageActivity counts only once save is tapped. Saving sets the
 * stored language status and relaunches the package's launcher activity with
 * FLAG_ACTIVITY_CLEAR_TOP. The settings path goes through MineSelectLanguageActivity. It waits for
 * the server's list, then for MainActivity to restart in a fresh task, after which the stored
 * language id and the loaded pack's strings have changed.
 */
package cn.ralvefen.otwooshop.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.activity.MainActivity;
import cn.ralvefen.otwooshop.main.activity.MineSelectLanguageActivity;
import cn.ralvefen.otwooshop.mine.activity.LanguageActivity;
import cn.ralvefen.otwooshop.mine.activity.SettingAcrivity;
import cn.ralvefen.otwooshop.utils.LanguageManager;
import cn.ralvefen.otwooshop.utils.UserHelper;

import org.junit.Test;

public class LanguageTest extends MineTestBase {

    @Test
    public void changeTheLanguage() throws Exception {
        logIn("13900001201", "secret");
        // The local list (nothing in the app opens it): a choice left without saving changes nothing.
        LanguageActivity local = start(new Intent(mApp, LanguageActivity.class));
        click(list(local, R.id.recycler_view, 3).getChildAt(3));
        local.onBackPressed();
        // Row 3 was tapped but back was pressed before any save, so the status is still 0.
        assertEquals(0, UserHelper.get().getLanguageStatus());
        LanguageActivity again = start(new Intent(mApp, LanguageActivity.class));
        click(list(again, R.id.recycler_view, 3).getChildAt(2));
        click(again, R.id.save_tv);
        assertEquals(2, UserHelper.get().getLanguageStatus());
        Intent relaunch = shadowOf(again).getNextStartedActivity();
        // The expected component comes from the package manager's launch intent, so this holds
        // whichever activity is the launcher.
        assertEquals(mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName()).getComponent(), relaunch.getComponent());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // The server's languages, from the settings: the pack is downloaded and applied.
        SettingAcrivity settings = open(R.id.setting_tv);
        click(settings, R.id.language_switch_fl);
        MineSelectLanguageActivity languages = startNext(settings);
        RecyclerView list = list(languages, R.id.recycler_view, 2);
        click(list.getChildAt(0));
        click(languages, R.id.btn_sure);
        // The restart follows an asynchronous answer, so the test polls until some activity has
        // been started.
        waitFor(() -> shadowOf(languages).peekNextStartedActivity() != null);
        Intent main = shadowOf(languages).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertEquals(1, UserHelper.get().getLanguageId());
        // The first server row gives language id 1, and its pack replaces the English one chosen
        // in MineTestBase, so the settings label now reads in Chinese.
        assertEquals("设置", LanguageManager.getInstance().getData(mApp).my.setting);
    }
}
