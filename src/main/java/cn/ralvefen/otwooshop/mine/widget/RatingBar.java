package cn.ralvefen.otwooshop.mine.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The star bar of goods lists and of a review: the imageadd library's bar under the app's name.
 * Lists only show the stars; a review's bar is clickable and takes the user's rating.
 */
public class RatingBar extends com.simonfong.imageadd.addImage.ui.RatingBar {

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
