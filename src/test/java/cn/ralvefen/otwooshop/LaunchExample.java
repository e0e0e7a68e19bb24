package cn.ralvefen.otwooshop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The start, as the host does it: with the stand-in server up and the device in Beijing, the app
 * is started through its manifest's launcher intent; a user picks English in the language picker,
 * which opens the main screen. After a few seconds the screen it shows is written to
 * target/launch.png, and its visible texts to target/launch.txt. Not a test (run it by name).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchExample extends AppTestBase {

    @Test
    public void start() throws Exception {
        atPosition(39.911, 116.4103);
        Activity activity = startApp();
        // Zoomed out twice, the map shows the shops around the device.
        click(activity, R.id.jianxiao_img);
        click(activity, R.id.jianxiao_img);
        long shown = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > shown);

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The texts on the screen, without those of the pages beside the one shown.
        try (PrintWriter out = new PrintWriter("target/launch.txt", "UTF-8")) {
            out.println(activity.getClass().getName());
            writeTexts(screen, out);
        }
    }

    private static void writeTexts(View view, PrintWriter out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                writeTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
