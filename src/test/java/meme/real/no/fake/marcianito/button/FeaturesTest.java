/*
 * Checks the speed dial actions of MainActivity. Sharing the app and opening the libraries dialog
 * run at once. Sharing and saving the sound first show a "Free Feature" dialog: its yes answer
 * runs the feature once a rewarded video from AdsManager has rewarded, and its no answer closes
 * the dialog and starts nothing. The actions are also checked to leave a new activity.mediaPlayer.
 * A storage permission denied through Dexter's activity must end in an error toast.
 */
package meme.real.no.fake.marcianito.button;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;
import com.leinardi.android.speeddial.FabWithLabelView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FeaturesTest extends Host {
    private MainActivity activity;

    /**
     * Clicks the FloatingActionButton inside the action item, the view a user taps.
     */
    private void choose(int action) {
        ((FabWithLabelView) activity.findViewById(action)).getFab().performClick();
    }

    /**
     * Takes the next started activity, which must be a chooser with the given title, and returns
     * the intent it wraps.
     */
    private Intent shared(String title) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * The raw sound's bytes, against which each copy written by the app is compared.
     */
    private byte[] sound() throws Exception {
        try (InputStream in = activity.getResources().openRawResource(R.raw.effect)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void freeActionsRunAtOnceAndMediaComesBack() throws Exception {
        activity = start("0");
        MediaPlayer player = activity.mediaPlayer;
        choose(R.id.fab_shared);
        String text = shared("Share app").getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Marcianito Button"));
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=meme.real.no.fake.marcianito.button"));
        // After the share action, activity.mediaPlayer is a different object than before it.
        assertNotSame(player, activity.mediaPlayer);

        choose(R.id.fab_readme);
        // The libraries dialog uses a TextView as its whole content view, so the test can search
        // its text for library names.
        TextView libraries = (TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(libraries.getText().toString().contains("Dexter"));
    }

    @Test
    public void premiumActionRunsAfterTheRewardVideo() throws Exception {
        // Stored PERSONALIZED consent lets ads load at start, so a rewarded video is ready for the
        // first premium action.
        activity = startWithAds();
        choose(R.id.fab_share_sound);
        assertEquals("Free Feature", dialogText());
        MediaPlayer player = activity.mediaPlayer;
        // The no answer closes the dialog, replaces the player and starts no share.
        click(R.id.negativeBtn);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotSame(player, activity.mediaPlayer);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        choose(R.id.fab_share_sound);
        player = activity.mediaPlayer;
        click(R.id.positiveBtn);
        // Gives the rewarded video time to show and reward before the share intent is read.
        run(600);
        Intent share = shared("Share sound");
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The sound goes out as a content URI of the app's own provider, with read permission
        // granted to the receiver, and the file behind it is the copy in the cache directory.
        assertEquals("meme.real.no.fake.marcianito.button.provide", stream.getAuthority());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(sound(), Files.readAllBytes(new File(activity.getCacheDir(), "marcianito_button").toPath()));
        assertNotSame(player, activity.mediaPlayer);

        // no video is left now: one is loaded, then shown, and its reward saves the sound
        choose(R.id.fab_save);
        click(R.id.positiveBtn);
        // With no video available, AdsManager only records the request. Its availability callback
        // shows the video once one has loaded, and the reward then runs the save.
        assertTrue(activity.getAlertManager().adsManager.rewardRequested);
        run(1200);
        // The sound is saved as marcianito_button.mp3 under Marcianito_Button in the public
        // Downloads directory.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Marcianito_Button/marcianito_button.mp3");
        assertArrayEquals(sound(), Files.readAllBytes(saved.toPath()));
        assertEquals("Save successfully!", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void downloadDeniedShowsTheError() throws Exception {
        activity = startWithAds();
        // Denying the permission before the action makes Dexter start its own activity to ask for
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        choose(R.id.fab_save);
        click(R.id.positiveBtn);
        run(600);
        // Dexter's activity is built from the intent that MainActivity started. The denial is
        // delivered by calling onRequestPermissionsResult with the request code that activity
        // asked with.
        Activity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{PackageManager.PERMISSION_DENIED});
        run(100);
        assertEquals("The app needs permissions for continue :S", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
