/*
 * Checks sound and GIF playback on tapping PLAY and the interstitial shown on a second tap when
 * one is ready. It also checks back handling with the speed dial, how the media is released and
 * rebuilt across the activity lifecycle, and AdsManager's interstitial reload and banner failure
 * handling. The timings rest on Host.SOUND_MILLIS, the 800 ms length the media decoder reports for
 * the sound, and on Host.run advancing the main looper in steps of 50 ms.
 */
package meme.real.no.fake.marcianito.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import app.ads.consent.ConsentManager;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.leinardi.android.speeddial.SpeedDialView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MediaAndAdsTest extends Host {
    @Test
    public void tapPlaysTheSoundAndRunsTheGifUntilTheSoundEnds() throws Exception {
        MainActivity activity = start("0");
        // Showing the interstitial here leaves none ready, so the second tap below replays the
        // sound instead of showing an ad.
        IronSource.showInterstitial();
        tap(activity, "PLAY");
        assertTrue(activity.mediaPlayer.isPlaying());
        assertTrue(activity.gifDrawable.isRunning());
        run(500);
        tap(activity, "PLAY");
        // The second tap restarts the sound: 50 ms later its position is under 100 ms.
        run(50);
        assertTrue(activity.mediaPlayer.getCurrentPosition() < 100);
        // The GIF runs as long as the sound. At 700 ms after the restart it still runs; at 850 ms,
        // past the 800 ms length, it has stopped.
        run(SOUND_MILLIS - 100);
        assertTrue(activity.gifDrawable.isRunning());
        run(150);
        assertFalse(activity.gifDrawable.isRunning());
        assertEquals(0, activity.tapCount);
    }

    @Test
    public void secondTapWithAnInterstitialReadyShowsIt() throws Exception {
        MainActivity activity = startWithAds();
        assertTrue(IronSource.isInterstitialReady());
        tap(activity, "PLAY");
        MediaPlayer player = activity.mediaPlayer;
        // With an interstitial ready, the second tap stops the player and the GIF and shows a
        // dialog.
        tap(activity, "PLAY");
        assertFalse(player.isPlaying());
        assertFalse(activity.gifDrawable.isRunning());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(IronSource.isInterstitialReady());
        // The interstitial stops being ready within 1050 ms while the dialog still shows, and the
        // dialog closes within 700 ms more, leaving a new player.
        run(1050);
        assertFalse(IronSource.isInterstitialReady());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        run(700);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotSame(player, activity.mediaPlayer);
    }

    @Test
    public void backClosesAnOpenSpeedDialElseLeaves() throws Exception {
        MainActivity activity = start("0");
        SpeedDialView speedDial = activity.findViewById(R.id.speedDial);
        speedDial.open();
        // Back first closes the open speed dial and keeps the activity. Only the next back
        // finishes it.
        activity.onBackPressed();
        assertFalse(speedDial.isOpen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleStopsAndRebuildsTheMedia() throws Exception {
        // Starts the server and grants the permissions. A second activity is then built through a
        // controller so that its lifecycle can be driven step by step.
        start("0");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        tap(activity, "PLAY");
        controller.pause().resume();
        MediaPlayer player = activity.mediaPlayer;
        ConsentManager manager = activity.getAlertManager();
        // Stopping halts the player and the GIF.
        controller.pause().stop();
        assertFalse(player.isPlaying());
        assertFalse(activity.gifDrawable.isRunning());
        // Restarting builds a new ConsentManager and a new media player.
        controller.restart();
        assertNotSame(manager, activity.getAlertManager());
        assertNotSame(player, activity.mediaPlayer);
        controller.start().resume();
        tap(activity, "PLAY");
        player = activity.mediaPlayer;
        controller.pause().stop().destroy();
        // Destroying releases the player, which the shadow reports as state END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void adsManagerShowsAndReloadsInterstitialsAndClearsAFailedBanner() throws Exception {
        MainActivity activity = startWithAds();
        assertEquals("Ad (personalized)", banner(activity));
        // showInterstitial shows the ready ad and asks for the next one, which is ready again
        // within 600 ms.
        activity.adsManager.showInterstitial();
        assertFalse(IronSource.isInterstitialReady());
        run(600);
        assertTrue(IronSource.isInterstitialReady());
        // When a banner fails to load, the listener removes the banner layout's children.
        new app.ads.consent.BannerLayoutListener(activity.adsManager.banner).onBannerAdLoadFailed(new IronSourceError(606, "no fill"));
        assertEquals(0, activity.adsManager.banner.getChildCount());
    }
}
