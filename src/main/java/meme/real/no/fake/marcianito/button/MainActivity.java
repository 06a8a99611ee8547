package meme.real.no.fake.marcianito.button;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ironsource.mediationsdk.IronSource;
import com.karumi.dexter.Dexter;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import f.a.g0;
import f.a.q0;
import f.a.v;
import f.a.x0;

import i.b.c.j_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import k.l_2;

import app.ads.consent.AdsManager;
import app.ads.consent.AppListCallback;
import app.ads.consent.ConsentManager;
import app.ads.consent.ConsentPreferences;
import app.ads.consent.DisplayUtils;
import app.ads.consent.IgnoringPermissionErrorListener;
import app.ads.consent.ResourceCopyPermissionListener;
import app.ads.consent.RewardFeatureListener;
import app.ads.consent.StopGifCoroutine;

import o.a.a.c;

import pl.droidsonroids.gif.GifImageView;

public final class MainActivity extends j_2 {

    public final class ReadmeLibraryAction extends k.p.c.i_2 implements k.p.b.a<l_2> {
        public ReadmeLibraryAction(MainActivity mainActivity) {
            super(0, mainActivity, MainActivity.class, "readmeLibrary", "readmeLibrary()V", 0);
        }

        @Override // k.p.b.a
        public l_2 a() {
            ConsentManager manager = ((MainActivity) this.b_3).alertManager;
            if (manager == null) {
                k.p.c.j_2.j("alertManager");
                throw null;
            }
            TextView textView = new TextView(manager.mainActivity);
            textView.setPadding(DisplayUtils.dpToPx(10, manager.mainActivity), DisplayUtils.dpToPx(8, manager.mainActivity),
                    DisplayUtils.dpToPx(10, manager.mainActivity), DisplayUtils.dpToPx(8, manager.mainActivity));
            textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(Html.fromHtml(manager.mainActivity.getString(R.string.libraries)));
            // -1 is opaque white as an ARGB int.
            textView.setBackgroundColor(-1); // Color white
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setClickable(true);
            textView.setLinksClickable(true);
            AlertDialog.Builder builder = new AlertDialog.Builder(manager.mainActivity);
            builder.setView(textView);
            AlertDialog dialog = builder.show();
            k.p.c.j_2.d(dialog, "dialog");
            Window window = dialog.getWindow();
            k.p.c.j_2.c(window);
            // The transparent window lets only the white text view show, without the default
            // dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            return l_2.a;
        }
    }

    public List<DisplayUtils.MenuItem> menuItems;
    public Rest rest;
    public c gifDrawable;
    public MediaPlayer mediaPlayer;
    public ConsentManager alertManager;
    public int tapCount;
    public ConsentPreferences soundData;
    public k.p.b.a<l_2> featureFunction;
    public HashMap viewCache;
    public x0 playJob;
    public AdsManager adsManager;
    public int soundDurationMs;

    public MainActivity() {
        // The boolean flag on each entry marks the sound related actions; the order here is the
        // order shown in the speed dial.
        this.menuItems = k.m.e.c(new DisplayUtils.MenuItem[]{
                new DisplayUtils.MenuItem("SHARE THE APP", R.drawable.shared, R.id.fab_shared, false, new ShareAppAction(this)),
                new DisplayUtils.MenuItem("SHARE THE SOUND", R.drawable.share_sound, R.id.fab_share_sound, true, new ShareSoundAction(this)),
                new DisplayUtils.MenuItem("DOWNLAOD SOUND", R.drawable.download, R.id.fab_save, true, new SaveSoundAction(this)),
                new DisplayUtils.MenuItem("OPEN LIBRARIES", R.drawable.book, R.id.fab_readme, false, new ReadmeLibraryAction(this))});
    }

    /**
     * Stops both the animation and the sound; a null gif means setupMedia never ran, which throws.
     */
    public final void stopMedia() {
        c gif = this.gifDrawable;
        if (gif != null) {
            gif.stop();
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                k.p.c.j_2.c(mediaPlayer);
                mediaPlayer.stop();
            }
        } else {
            k.p.c.j_2.j("gifDrawable");
            throw null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        c gif = this.gifDrawable;
        if (gif != null) {
            gif.stop();
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                k.p.c.j_2.c(mediaPlayer);
                mediaPlayer.stop();
            }
            AdsManager adsManager = this.adsManager;
            if (adsManager != null) {
                Objects.requireNonNull(adsManager);
            } else {
                k.p.c.j_2.j("adsManager");
                throw null;
            }
        } else {
            k.p.c.j_2.j("gifDrawable");
            throw null;
        }
    }

    @Override
    public void onBackPressed() {
        SpeedDialView speedDialView = (SpeedDialView) this.findCachedView(R.id.speedDial);
        k.p.c.j_2.d(speedDialView, "speedDial");
        // While the speed dial is open, back closes it and does not leave the activity.
        if (speedDialView.a_4.a) {
            SpeedDialView openSpeedDial = (SpeedDialView) this.findCachedView(R.id.speedDial);
            openSpeedDial.c();
            return;
        }
        // default back handling
        f_3.a();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_main);
        // 1 locks the screen to portrait.
        setRequestedOrientation(1);
        // 1024 is the full screen window flag, hiding the status bar.
        getWindow().setFlags(1024, 1024);
        this.soundData = new ConsentPreferences(this);
        this.adsManager = new AdsManager(this);
        ConsentPreferences soundData = this.soundData;
        if (soundData != null) {
            this.alertManager = new ConsentManager(this, soundData);
            this.setupMedia();
            // GET JSON RESPONSE
            Rest rest = this.rest;
            k.p.c.j_2.c(rest);
            rest.getApps().enqueue(new AppListCallback(this));
            SpeedDialView speedDialView = (SpeedDialView) this.findCachedView(R.id.speedDial);
            k.p.c.j_2.d(speedDialView, "speedDial");
            speedDialView.setMainFabClosedBackgroundColor(getResources().getColor(R.color.butMenu));
            speedDialView.setMainFabOpenedBackgroundColor(getResources().getColor(R.color.butMenu));
            // Each menu entry becomes a speed dial action appended at the end, keeping the order
            // of menuItems.
            for (DisplayUtils.MenuItem title : this.menuItems) {
                DisplayUtils.MenuItem fab = title;
                String title2 = fab.title;
                int id = fab.draw;
                int action = fab.id;
                SpeedDialView sd = (SpeedDialView) this.findCachedView(R.id.speedDial);
                SpeedDialActionItem.b init = new SpeedDialActionItem.b(action, id);
                init.k = 0;
                init.e = title2;
                // Negative constants are ARGB colours: this one is opaque black and -1 is white.
                init.h = -0x1000000;
                init.g = getResources().getColor(R.color.butMenuInside);
                init.i = -1;
                SpeedDialActionItem actionItem = new SpeedDialActionItem(init, null);
                sd.a(actionItem, sd.b.size(), true);
            }
            SpeedDialView reward = (SpeedDialView) this.findCachedView(R.id.speedDial);
            // Selections are dispatched by RewardFeatureListener, not by the actions stored in
            // menuItems.
            reward.setOnActionSelectedListener(new RewardFeatureListener(this));
        } else {
            k.p.c.j_2.j("data");
            throw null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        c gif = this.gifDrawable;
        if (gif != null) {
            gif.stop();
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                k.p.c.j_2.c(mediaPlayer);
                mediaPlayer.stop();
            }
            AdsManager ads = this.adsManager;
            if (ads != null) {
                Objects.requireNonNull(ads);

                String string2 = "Me destruyo";
                System.out.println(string2);

            } else {
                k.p.c.j_2.j("adsManager");
                throw null;
            }
        } else {
            k.p.c.j_2.j("gifDrawable");
            throw null;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Preferences and the alert manager are rebuilt after a restart, and setupMedia recreates
        // the player that onStop had stopped.
        ConsentPreferences ConsentPreferences = new ConsentPreferences(this);
        this.soundData = ConsentPreferences;
        if (ConsentPreferences == null) {
            k.p.c.j_2.j("data");
            throw null;
        }
        this.alertManager = new ConsentManager(this, ConsentPreferences);
        this.setupMedia();
    }

    @Override
    public void onStart() {
        super.onStart();
        AdsManager adsManager = this.adsManager;
        if (adsManager != null) {
            Objects.requireNonNull(adsManager);
        } else {
            k.p.c.j_2.j("adsManager");
            throw null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Call the IS onPause method.
        AdsManager adsManager = this.adsManager;
        if (adsManager != null) {
            // IronSource needs pause and resume forwarded from the hosting activity lifecycle.
            IronSource.onPause(adsManager.activity);
        } else {
            k.p.c.j_2.j("adsManager");
            throw null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Call the IS onResume method.
        AdsManager adsManager = this.adsManager;
        if (adsManager != null) {
            IronSource.onResume(adsManager.activity);
        } else {
            k.p.c.j_2.j("adsManager");
            throw null;
        }
    }

    public static final int DEFAULT_STATE = 0;

    /**
     * Views are looked up once and memoised by id; a missing id is cached as null too, so later
     * calls return null without searching again.
     */
    public View findCachedView(int view) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view2 = (View) this.viewCache.get(view);
        if (view2 == null) {
            view2 = this.findViewById(view);
            this.viewCache.put(view, view2);
        }
        return view2;
    }

    public final void setupMedia() {
        // A new Rest is built on every setup, so onCreate must call setupMedia before reading
        // rest.
        this.rest = new Rest();
        c drawable = new c(getResources(), (int) R.drawable.marciano);
        this.gifDrawable = drawable;
        GifImageView viewCasted = (GifImageView) this.findCachedView(R.id.gif);
        k.p.c.j_2.c(viewCasted);
        viewCasted.setImageDrawable(drawable);
        c current = this.gifDrawable;
        if (current != null) {
            current.stop();
            // Releasing the old player avoids leaking it when setupMedia runs again from
            // onRestart; the first call has no player, so the null case is swallowed and a new one
            // is created either way.
            try {
                MediaPlayer mediaPlayer = this.mediaPlayer;
                k.p.c.j_2.c(mediaPlayer);
                mediaPlayer.release();
            } catch (NullPointerException ignored) {
            } finally {
                this.mediaPlayer = null;
                this.mediaPlayer = MediaPlayer.create(this, R.raw.effect);
            }
            MediaPlayer player = this.mediaPlayer;
            k.p.c.j_2.c(player);
            // The extra 100 ms keeps the gif running slightly past the end of the sound; the value
            // feeds the stop timer in playUapo.
            this.soundDurationMs = player.getDuration() + 100;
        } else {
            k.p.c.j_2.j("gifDrawable");
            throw null;
        }
    }

    public final void playUapo(View view) {
        k.p.c.j_2.e(view, "v");
        this.tapCount++;
        if(adsManager == null) {
            k.p.c.j_2.j("adsManager");
            throw null;
        }
        else {
            // Check is ad is ready of show
            if(IronSource.isInterstitialReady()) {
                // The tap counter gates the interstitial: on the second tap while an ad is ready
                // the media stops and the alert shows instead of playing, and the method returns
                // without sound.
                if(this.tapCount == 2) {
                    this.stopMedia();
                    ConsentManager manager = this.alertManager;
                    if (manager != null) {
                        manager.showInterstitialAlert();
                    } else {
                        k.p.c.j_2.j("alertManager");
                        throw null;
                    }
                    return;
                }
                else if(this.tapCount > 3) {
                    // shuffle 1..8 and show the alert when the last one is 4
                    List numbers = k.m.e.l(new k.s.c(1, 8));
                    Collections.shuffle(numbers);
                    // The range 1..8 is never empty, so this branch cannot fire with the shown
                    // bounds.
                    if (numbers.isEmpty()) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    if (((Number) numbers.get(numbers.size() - 1)).intValue() == 4) {
                        this.stopMedia();
                        ConsentManager manager = this.alertManager;
                        if (manager != null) {
                            manager.showInterstitialAlert();
                            return;
                        } else {
                            k.p.c.j_2.j("alertManager");
                            throw null;
                        }
                    }
                }
            }
            else {
                // Prevent to run ads if they are failed
                this.tapCount--;
            }

            // With no player created nothing plays and the method returns silently; a null gif
            // with a player present throws.
            if (this.mediaPlayer != null) {
                c drawable = this.gifDrawable;
                if (drawable != null) {
                    int duration = soundDurationMs;

                    this.gifDrawable.seekTo(0);
                    c current = this.gifDrawable;
                    if (current != null) {
                        current.start();
                        x0 job = this.playJob;
                        if (job != null) {
                            this.playJob.v(null);
                        }
                        q0 scope = q0.a;
                        v dispatcher = g0.a;
                        // The job starts on the scope's main-looking dispatcher field and, after
                        // waiting duration ms, stops the gif; any earlier job was cancelled first
                        // so only one timer is alive per tap.
                        this.playJob = j.e.a.a.b.z(scope, f.a.a.j_2.b_3, null, new StopGifCoroutine(this, duration, null), 2, null);
                        MediaPlayer player = this.mediaPlayer;
                        k.p.c.j_2.c(player);
                        // Seeking to zero restarts a sound that is still playing, so rapid taps
                        // replay from the beginning rather than being ignored.
                        if (player.isPlaying()) {
                            player = this.mediaPlayer;
                            k.p.c.j_2.c(player);
                            player.seekTo(0);
                        }

                        player = this.mediaPlayer;
                        k.p.c.j_2.c(player);
                        player.start();
                        return;
                    }
                }

                k.p.c.j_2.j("gifDrawable");
                throw null;
            }
        }
    }

    public final void consentTocoOus(View view) {
        k.p.c.j_2.e(view, "V");
        ConsentManager manager = this.alertManager;
        if (manager != null) {
            manager.showConsentDialog();
        } else {
            k.p.c.j_2.j("alertManager");
            throw null;
        }
    }

    public final k.p.b.a<l_2> getFeatureFunction() {
        k.p.b.a function = this.featureFunction;
        if (function != null) {
            return function;
        } else {
            k.p.c.j_2.j("featureFunction");
            throw null;
        }
    }

    private final class ShareAppAction extends k.p.c.i_2 implements k.p.b.a<l_2> {
        public ShareAppAction(MainActivity mainActivity) {
            super(0, mainActivity, MainActivity.class, "shareApp", "shareApp()V", 0);
        }

        @Override // k.p.b.a
        public l_2 a() {
            MainActivity activity = (MainActivity) this.b_3;
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", "Download the " + activity.getString(R.string.app_name) + " in Google play Apps. https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivity(Intent.createChooser(intent, "Share app"));
            return l_2.a;
        }
    }

    private final class ShareSoundAction extends k.p.c.i_2 implements k.p.b.a<l_2> {
        public ShareSoundAction(MainActivity mainActivity) {
            super(0, mainActivity, MainActivity.class, "shareSound", "shareSound()V", 0);
        }

        @Override // k.p.b.a
        public l_2 a() {
            try {
                MainActivity activity = (MainActivity) this.b_3;
                String fileName = activity.getString(R.string.app_name);
                k.p.c.j_2.d(fileName, "this.getString(R.string.app_name)");
                // Spaces become underscores and the name is lowercased, e.g. "Marcianito Button"
                // becomes "marcianito_button", the cache file name.
                fileName = k.v.i_2.j(fileName, " ", "_", false, 4).toLowerCase();
                k.p.c.j_2.d(fileName, "(this as java.lang.String).toLowerCase()");
                final File newSound = new File(activity.getCacheDir(), fileName);

                final FileOutputStream fos = new FileOutputStream(newSound);
                InputStream is = activity.getResources().openRawResource(R.raw.effect);
                k.p.c.j_2.d(is, "this.resources.openRawResource(R.raw.effect)");

                // A read or write failure is swallowed, so a partial file can still be shared.
                try {
                    byte[] buf = new byte[1024];
                    while (true) {
                        int len = is.read(buf, 0, 1024);
                        if (len == -1) {
                            break;
                        }
                        fos.write(buf, 0, len);
                    }
                    is.close();
                    fos.flush();
                    fos.close();
                } catch (IOException ignored) {
                }

                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("audio/mp3");
                // 268435456 is the new task flag; flag 1 below grants the receiver read access to
                // the content URI.
                shareIntent.setFlags(268435456); // FLAG_ACTIVITY_NEW_TASK
                shareIntent.putExtra("android.intent.extra.STREAM",
                        FileProvider.a(activity, activity.getPackageName() + ".provide").b(newSound));
                shareIntent.addFlags(1);
                activity.startActivity(Intent.createChooser(shareIntent, "Share sound"));
                return l_2.a;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // rethrows checked exceptions without declaring them
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    private final class SaveSoundAction extends k.p.c.i_2 implements k.p.b.a<l_2> {
        public SaveSoundAction(MainActivity mainActivity) {
            super(0, mainActivity, MainActivity.class, "saveSound", "saveSound()V", 0);
        }

        @Override // k.p.b.a
        public l_2 a() {
            MainActivity activity = (MainActivity) this.b_3;
            // Storage permission is requested first; the copy happens in the listener only once
            // granted, and errors from the request are ignored.
            Dexter.withActivity((Activity) activity).withPermission("android.permission.WRITE_EXTERNAL_STORAGE").withListener(new ResourceCopyPermissionListener(activity)).withErrorListener(IgnoringPermissionErrorListener.INSTANCE).check();
            return l_2.a;
        }
    }

    public final ConsentManager getAlertManager() {
        ConsentManager manager = this.alertManager;
        if (manager != null) {
            return manager;
        } else {
            k.p.c.j_2.j("alertManager");
            throw null;
        }
    }

    public final void abrirMenuDesplegable(View v) {
        k.p.c.j_2.e(v, "v");
        DrawerLayout drawerLayout = (DrawerLayout) this.findCachedView(R.id.drawer_layout);
        // 8388611 is Gravity.START
        View drawer = drawerLayout.d(8388611);
        if (drawer == null) {
            throw new IllegalArgumentException(new StringBuilder("No drawer view found with gravity ")
                    .append(DrawerLayout.i(8388611)).toString());
        }
        drawerLayout.n(drawer, true);
    }
}
