/*
 * Checks the notice list behind the Mine tab and the unread dot (red_img) on that tab. The dot
 * must stay visible while any notice is unread. Opening a row of MessageActivity starts
 * MessageDetailsActivity, which shows the title, the time and the body loaded into a WebView. Only
 * after both notices have been opened does a fresh Mine tab hide the dot.
 */
package cn.ralvefen.otwooshop.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.activity.MainActivity;
import cn.ralvefen.otwooshop.mine.activity.MessageActivity;
import cn.ralvefen.otwooshop.mine.activity.MessageDetailsActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;

public class NoticesTest extends MineTestBase {

    @Test
    public void readMyNotices() throws Exception {
        logIn("13900000801", "secret");
        MainActivity main = mineTab();
        // The dot is shown only after an asynchronous answer, so the test waits for it instead of
        // checking at once.
        waitFor(() -> main.findViewById(R.id.red_img).getVisibility() == View.VISIBLE);
        click(main, R.id.message_img);
        MessageActivity notices = startNext(main);
        RecyclerView list = list(notices, R.id.recycler_view, 2);
        assertEquals(Arrays.asList("Your wallet", "Welcome to O2O Shop"), column(list, R.id.title_tv));

        click(list.getChildAt(1));
        waitFor(() -> shadowOf(notices).peekNextStartedActivity() != null);
        MessageDetailsActivity notice = startNext(notices);
        assertEquals("Welcome to O2O Shop", text(notice, R.id.title_tv));
        // SimpleDateFormat uses the default time zone, so the expected text is built the same way
        // rather than written out, and the screen must format in that zone too.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(1717200000000L), text(notice, R.id.time_tv));
        assertTrue(shadowOf((WebView) notice.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("Find shops, food and hotels"));

        // One notice is still unread: the Mine tab keeps its dot until the user has read both.
        MainActivity again = mineTab();
        waitFor(() -> again.findViewById(R.id.red_img).getVisibility() == View.VISIBLE);
        click(again, R.id.message_img);
        MessageActivity second = startNext(again);
        click(list(second, R.id.recycler_view, 2).getChildAt(0));
        waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertEquals("Your wallet", text(startNext(second), R.id.title_tv));
        MainActivity read = mineTab();
        // The dot must become GONE, not merely INVISIBLE, once nothing is unread.
        waitFor(() -> read.findViewById(R.id.red_img).getVisibility() == View.GONE);
    }
}
