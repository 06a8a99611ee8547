/*
 * Prints the visible texts tagged by where they were found: the screen, the speed dial labels, the
 * drawer rows, any dialog and any toast. The print walk visits each visible view depth-first and
 * outputs each TextView with text on one line. The screenshot draws the activity's decor view into
 * a bitmap, then any showing dialog centred on top of it. NATIVE graphics mode makes the drawing
 * produce real pixels.
 */
package meme.real.no.fake.marcianito.button;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric, its host here; no test. It starts the stand-in server
 * (-Dzone=N, default 0), launches MainActivity, prints what the screen shows and writes
 * target/screenshot.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends Host {
    /**
     * Marked as a test so the JUnit runner picks it up and runs it.
     */
    @Test
    public void start() throws Exception {
        MainActivity activity = start(System.getProperty("zone", "0"));
        run(2000);
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getTitle());
        print("screen", screen);
        SpeedDialView speedDial = activity.findViewById(R.id.speedDial);
        // Labels are listed from the items, so they print whether or not the dial is open.
        for (SpeedDialActionItem item : speedDial.getActionItems()) {
            System.out.println("speed dial: " + item.getLabel(activity));
        }
        ViewGroup drawer = activity.findViewById(R.id.list_view);
        // Only the RecyclerView's laid-out children are printed, so rows beyond the visible area
        // are left out.
        for (int i = 0; i < drawer.getChildCount(); i++) {
            print("drawer", drawer.getChildAt(i));
        }
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's window is not part of the activity's decor view, so it has to be measured,
        // laid out and drawn by hand. For example, on a 1080 by 1920 screen it is made 972 wide
        // and shifted 54 to the right.
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            print("dialog", window);
            // laid out as a device's window manager would, at most nine tenths of the screen wide
            window.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth() * 9 / 10, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.AT_MOST));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        if (ShadowToast.getLatestToast() != null) {
            print("toast", ShadowToast.getLatestToast().getView());
        }
        // The path is relative to the working directory, and the target directory must already
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }

    /**
     * A view that is not VISIBLE ends the walk for its whole subtree. Newlines in texts become
     * spaces so that each text prints on one line.
     */
    private static void print(String where, View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(where + ": " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(where, ((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
