/*
 * Checks the My posts screen, whose tabs split the user's posts by review state. The test first
 * makes three posts through MainHttp and reads them back through MineHttp to learn their ids. The
 * test server then approves one and refuses another, leaving the third pending. The tab helper
 * taps a tab and finds the PublishTypeFragment whose "type" argument equals the tab index, so tab
 * indices and type values must stay equal. A refused post opens a WebviewActivity that offers to
 * resubmit it through PostRecruitmentActivity with the same publishId; a published one does not.
 */
package cn.ralvefen.otwooshop.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.activity.PostRecruitmentActivity;
import cn.ralvefen.otwooshop.mine.activity.PublishActivity;
import cn.ralvefen.otwooshop.mine.activity.WebviewActivity;
import cn.ralvefen.otwooshop.mine.bean.PublishTypeBean;
import cn.ralvefen.otwooshop.mine.fragment.PublishTypeFragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;

import java.util.Arrays;

public class PostsTest extends MineTestBase {

    /** The user posts on the jobs board, as the post form does. */
    private void post(String title) throws Exception {
        // Calls the HTTP layer directly, so the post form's screens play no part in making the
        // test data.
        answer(SendCodeBean.class, callback -> MainHttp.get().insertUserPublish(title, title + ": details", "", "", callback));
    }

    /** Taps the tab of that review state and gives its list, once it shows that many rows. */
    private RecyclerView tab(PublishActivity posts, int index, int rows) throws Exception {
        CommonNavigator tabs = (CommonNavigator) ((ViewGroup) posts.findViewById(R.id.magicIndicator)).getChildAt(0);
        click(tabs.getTitleContainer().getChildAt(index));
        // A one-slot array, because a lambda can only write to a captured local through an
        // effectively final reference.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment page : posts.getSupportFragmentManager().getFragments()) {
                // Several pages can be alive in the fragment manager at once, so the page is
                // picked by its type argument and skipped until its view exists.
                if (page instanceof PublishTypeFragment && page.getArguments().getInt("type") == index && page.getView() != null) {
                    list[0] = page.getView().findViewById(R.id.recycler_view);
                }
            }
            // The wait needs an exact row count, not a minimum, so a list that still holds other
            // rows keeps it waiting.
            return list[0] != null && list[0].getChildCount() == rows;
        });
        return list[0];
    }

    @Test
    public void myPostsByReviewState() throws Exception {
        logIn("13900000701", "secret");
        post("Waiter wanted");
        post("Room to let");
        post("Cheap phones");
        for (PublishTypeBean.DataBean.ListBean mine : ((PublishTypeBean) answer(PublishTypeBean.class, callback -> MineHttp.get().getPublishList("", 1, callback))).data.list) {
            if (!mine.title.equals("Waiter wanted")) {
                // Review state 1 puts a post on tab 2, where "Room to let" shows below, and state
                // 2 on tab 3, where "Cheap phones" shows. Tab 1 keeps the unreviewed post, and tab
                // 0 shows all three.
                assertTrue(sServer.reviewPost(mine.publishId, mine.title.equals("Room to let") ? 1 : 2));
            }
        }

        PublishActivity posts = open(R.id.publish_fl);
        assertEquals(3, tab(posts, 0, 3).getChildCount());
        assertEquals(Arrays.asList("Waiter wanted"), column(tab(posts, 1, 1), R.id.name_tv));
        RecyclerView published = tab(posts, 2, 1);
        assertEquals(Arrays.asList("Room to let"), column(published, R.id.name_tv));
        click(published.getChildAt(0));
        WebviewActivity page = startNext(posts);
        // A published post has nothing to resubmit, so its page hides the button.
        assertEquals(View.GONE, page.findViewById(R.id.republish_tv).getVisibility());

        // The review refused this post: its page offers to edit and resubmit it.
        RecyclerView refused = tab(posts, 3, 1);
        assertEquals(Arrays.asList("Cheap phones"), column(refused, R.id.name_tv));
        click(refused.getChildAt(0));
        WebviewActivity refusedPage = startNext(posts);
        String publishId = refusedPage.getIntent().getStringExtra("publishId");
        // The page is the share page with the post's id appended, and that id arrives as the
        // publishId extra.
        assertEquals("http://www.shop.example/h5/share/share.html?id=" + publishId, shadowOf((WebView) refusedPage.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(en.myPublish.myPublishRepublish, text(refusedPage, R.id.republish_tv));
        click(refusedPage, R.id.republish_tv);
        Intent form = shadowOf(refusedPage).getNextStartedActivity();
        assertEquals(PostRecruitmentActivity.class.getName(), form.getComponent().getClassName());
        // The form gets the same publishId, so it edits the refused post rather than starting a
        // new one.
        assertEquals(publishId, form.getStringExtra("publishId"));
    }
}
