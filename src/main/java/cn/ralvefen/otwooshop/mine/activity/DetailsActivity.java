package cn.ralvefen.otwooshop.mine.activity;

import android.content.Context;
import android.content.Intent;

import cn.ralvefen.otwooshop.publicview.PublicWebvie;

/**
 * One article of the help centre: the web-view screen shows its content as HTML under the title.
 */
public class DetailsActivity extends PublicWebvie {

    public static Intent newInTent(Context context, String title, String content) {
        return newInstance(context, title, content, null).setClass(context, DetailsActivity.class);
    }
}
