package cn.ralvefen.otwooshop.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.ralvefen.otwooshop.AppTestBase;
import cn.ralvefen.otwooshop.main.activity.MainActivity;

import org.junit.Before;

/**
 * What the tests of the Mine tab's screens share: the English pack, the Mine tab of the main
 * screen as the user reaches it, and the rows of a list.
 */
public abstract class MineTestBase extends AppTestBase {

    @Before
    public void chooseEnglish() throws Exception {
        useEnglish();
    }

    /** The main screen, with its Mine tab tapped. */
    protected MainActivity mineTab() throws Exception {
        MainActivity main = start(new Intent(mApp, MainActivity.class));
        tapTab(main, 3);
        return main;
    }

    /** Taps an entry of the Mine tab and gives the screen that it opens. */
    protected <T extends Activity> T open(int entry) throws Exception {
        MainActivity main = mineTab();
        click(main, entry);
        return startNext(main);
    }

    /** The list, once it shows at least that many rows. */
    protected RecyclerView list(Activity screen, int id, int rows) throws Exception {
        RecyclerView list = screen.findViewById(id);
        waitFor(() -> list.getChildCount() >= rows);
        return list;
    }
}
