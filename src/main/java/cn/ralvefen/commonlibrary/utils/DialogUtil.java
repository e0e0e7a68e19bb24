package cn.ralvefen.commonlibrary.utils;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

public class DialogUtil {

    /**
     * Makes the dialog as wide and/or as high as the screen; otherwise it wraps its content.
     */
    public static void adjustDialogLayout(Dialog dialog, boolean matchWidth, boolean matchHeight) {
        dialog.getWindow().setLayout(matchWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                matchHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static void setGravity(Dialog dialog, int gravity) {
        Window window = dialog.getWindow();
        window.setGravity(gravity);
    }
}
