/*
 * Checks a first start with nothing stored and zone reply "0". The screen is portrait and
 * fullscreen, the GIF view shows activity.gifDrawable, the speed dial offers four actions with
 * these labels in this order, and the 13+ age gate is on top.
 */
package meme.real.no.fake.marcianito.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends Host {
    @Test
    public void firstStartShowsTheScreenAndTheAgeGate() throws Exception {
        MainActivity activity = start("0");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertSame(activity.gifDrawable, ((ImageView) activity.findViewById(R.id.gif)).getDrawable());
        List<String> labels = new ArrayList<>();
        for (SpeedDialActionItem item : ((SpeedDialView) activity.findViewById(R.id.speedDial)).getActionItems()) {
            labels.add(item.getLabel(activity));
        }
        // The labels are compared exactly as the speed dial returns them, order included.
        assertEquals(Arrays.asList("SHARE THE APP", "SHARE THE SOUND", "DOWNLAOD SOUND", "OPEN LIBRARIES"), labels);
        Dialog ageGate = ShadowDialog.getLatestDialog();
        assertTrue(ageGate.isShowing());
        // The title is read directly instead of through dialogText, which would fall back to the
        // message if the title were hidden.
        assertEquals("Are you 13+ ?", ((TextView) ageGate.findViewById(R.id.title)).getText().toString());
    }
}
