/*
 * A single-screen activity: a tap plays a sound while an animated GIF runs, a timer coroutine
 * stops the GIF after the sound's length, and some taps show an interstitial ad instead.
 * setupMedia builds the Retrofit client, the GIF and the player, and must run before any tap,
 * stopMedia or lifecycle stop, which throw while gifDrawable is unset. onCreate then requests the
 * app list and fills a speed-dial menu from menuItems, whose entries wrap share, save and library
 * actions as Kotlin function objects. Lifecycle callbacks stop or release the media and forward
 * pause and resume to the ads SDK, and views are looked up through an id cache.
 */
package meme.real.no.fake.marcianito.button;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ironsource.mediationsdk.IronSource;
import com.karumi.dexter.Dexter;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;

import app.ads.consent.AdsManager;
import app.ads.consent.AppListCallback;
import app.ads.consent.ConsentManager;
import app.ads.consent.ConsentPreferences;
import app.ads.consent.DisplayUtils;
import app.ads.consent.IgnoringPermissionErrorListener;
import app.ads.consent.ResourceCopyPermissionListener;
import app.ads.consent.RewardFeatureListener;
import app.ads.consent.StopGifCoroutine;

import pl.droidsonroids.gif.GifDrawable;

import pl.droidsonroids.gif.GifImageView;

public final class MainActivity extends AppCompatActivity {

    /**
     * Function object bound to the activity; invoking it shows the R.string.libraries HTML, with
     * tappable links, in a dialog.
     */
    public final class ReadmeLibraryAction extends FunctionReferenceImpl implements Function0 {
        public ReadmeLibraryAction(MainActivity mainActivity) {
            // Arity 0 plus the readmeLibrary name and signature describe the reference; the
            // activity becomes the receiver that invoke casts back.
            super(0, mainActivity, MainActivity.class, "readmeLibrary", "readmeLibrary()V", 0);
        }

        @Override // Function0
        public Unit invoke() {
            // alertManager is set in onCreate and onRestart; before that the action throws
            // Kotlin's uninitialized-property error.
            ConsentManager manager = ((MainActivity) this.receiver).alertManager;
            if (manager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("alertManager");
                throw null;
            }
            TextView textView = new TextView(manager.mainActivity);
            // Padding is 10 dp left and right and 8 dp top and bottom, turned into pixels by
            // DisplayUtils.dpToPx.
            textView.setPadding(DisplayUtils.dpToPx(10, manager.mainActivity), DisplayUtils.dpToPx(8, manager.mainActivity),
                    DisplayUtils.dpToPx(10, manager.mainActivity), DisplayUtils.dpToPx(8, manager.mainActivity));
            textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            // LinkMovementMethod is what makes the anchors from Html.fromHtml react to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(Html.fromHtml(manager.mainActivity.getString(R.string.libraries)));
            textView.setBackgroundColor(-1); // Color white
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setClickable(true);
            textView.setLinksClickable(true);
            AlertDialog.Builder builder = new AlertDialog.Builder(manager.mainActivity);
            builder.setView(textView);
            // show builds and displays the dialog in one step, so its window exists for the
            // background change below.
            AlertDialog dialog = builder.show();
            Intrinsics.checkNotNullExpressionValue(dialog, "dialog");
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);
            // A transparent window background leaves only the white text view visible, without the
            // default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            return Unit.INSTANCE;
        }
    }

    /**
     * Speed-dial entries in display order; onCreate adds one action item per entry, using the
     * entry's id as the item id.
     */
    public List<DisplayUtils.MenuItem> menuItems;
    /**
     * Replaced on every setupMedia call, so it is null until setupMedia first runs.
     */
    public Rest rest;
    public GifDrawable gifDrawable;
    public MediaPlayer mediaPlayer;
    public ConsentManager alertManager;
    /**
     * Taps counted by playUapo; a tap with no interstitial ready is taken back, so only taps with
     * an ad ready move it.
     */
    public int tapCount;
    public ConsentPreferences preferences;
    public Function0<Unit> featureFunction;
    /**
     * Lazily created map from view id to View behind findCachedView.
     */
    public HashMap viewCache;
    /**
     * Timer launched by the latest tap; cancelled before a new one starts and in onDestroy.
     */
    public Job playJob;
    public AdsManager adsManager;
    /**
     * Player length plus 100 ms, set in setupMedia and handed to the timer that stops the GIF.
     */
    public int soundDurationMs;

    public MainActivity() {
        // Built before onCreate, so each action only stores the activity and reads its fields and
        // resources when invoked.
        this.menuItems = CollectionsKt.listOf(new DisplayUtils.MenuItem[]{
                new DisplayUtils.MenuItem("SHARE THE APP", R.drawable.shared, R.id.fab_shared, false, new ShareAppAction(this)),
                new DisplayUtils.MenuItem("SHARE THE SOUND", R.drawable.share_sound, R.id.fab_share_sound, true, new ShareSoundAction(this)),
                new DisplayUtils.MenuItem("DOWNLAOD SOUND", R.drawable.download, R.id.fab_save, true, new SaveSoundAction(this)),
                new DisplayUtils.MenuItem("OPEN LIBRARIES", R.drawable.book, R.id.fab_readme, false, new ReadmeLibraryAction(this))});
    }

    /**
     * Halts the GIF and, if a player exists, the sound; nothing is released. Throws the
     * uninitialized-property error if setupMedia has never created the GIF.
     */
    public final void stopMedia() {
        GifDrawable gif = this.gifDrawable;
        if (gif != null) {
            gif.stop();
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.stop();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("gifDrawable");
            throw null;
        }
    }

    // An action begun (a reward video, say) stops the media; one ended sets it up again.
    public final void beginAction() {
        this.stopMedia();
    }

    /**
     * setupMedia releases the stopped player and creates a fresh one, together with a new GIF and
     * client, returning the screen to its ready state.
     */
    public final void endAction() {
        this.setupMedia();
    }

    /**
     * Stops playback when the screen is hidden; releasing is left to onDestroy, and onRestart
     * rebuilds the media.
     */
    @Override
    public void onStop() {
        super.onStop();
        GifDrawable gif = this.gifDrawable;
        if (gif != null) {
            gif.stop();
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.stop();
            }
            AdsManager adsManager = this.adsManager;
            if (adsManager != null) {
                Objects.requireNonNull(adsManager);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adsManager");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("gifDrawable");
            throw null;
        }
    }

    @Override
    public void onBackPressed() {
        // If the speed-dial menu is expanded, Back only collapses it; a second Back then reaches
        // the default handling.
        SpeedDialView speedDialView = (SpeedDialView) this.findCachedView(R.id.speedDial);
        Intrinsics.checkNotNullExpressionValue(speedDialView, "speedDial");
        if (speedDialView.isOpen()) {
            SpeedDialView openSpeedDial = (SpeedDialView) this.findCachedView(R.id.speedDial);
            openSpeedDial.close();
            return;
        }
        // default back handling
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // 1 is the platform's portrait orientation constant, and 1024 is the fullscreen window
        // flag, passed as both value and mask.
        setRequestedOrientation(1);
        getWindow().setFlags(1024, 1024);
        this.preferences = new ConsentPreferences(this);
        // adsManager must be set here, because onStart, onResume and onPause throw while it is
        // null.
        this.adsManager = new AdsManager(this);
        ConsentPreferences preferences = this.preferences;
        if (preferences != null) {
            // The ConsentManager takes the preferences, so they have to be created first.
            this.alertManager = new ConsentManager(this, preferences);
            // setupMedia creates rest, so it has to run before the request below; it also prepares
            // the GIF and player for taps.
            this.setupMedia();
            // GET JSON RESPONSE
            Rest rest = this.rest;
            Intrinsics.checkNotNull(rest);
            // Retrofit runs the request in the background and hands the result to AppListCallback
            // later; onCreate does not wait.
            rest.getApps().enqueue(new AppListCallback(this));
            SpeedDialView speedDialView = (SpeedDialView) this.findCachedView(R.id.speedDial);
            Intrinsics.checkNotNullExpressionValue(speedDialView, "speedDial");
            speedDialView.setMainFabClosedBackgroundColor(getResources().getColor(R.color.butMenu));
            speedDialView.setMainFabOpenedBackgroundColor(getResources().getColor(R.color.butMenu));
            // Each entry becomes a normal-size action item with a black label on white, appended
            // at the current end so the list order is kept.
            for (DisplayUtils.MenuItem fab : this.menuItems) {
                String title = fab.title;
                int drawable = fab.draw;
                int id = fab.id;
                SpeedDialView sd = (SpeedDialView) this.findCachedView(R.id.speedDial);
                SpeedDialActionItem.Builder init = new SpeedDialActionItem.Builder(id, drawable);
                init.setFabSize(FloatingActionButton.SIZE_NORMAL);
                init.setLabel(title);
                init.setLabelColor(Color.BLACK);
                init.setFabBackgroundColor(getResources().getColor(R.color.butMenuInside));
                init.setLabelBackgroundColor(Color.WHITE);
                SpeedDialActionItem actionItem = init.create();
                // Passing the current size as position appends the item; the last argument
                // animates the insertion.
                sd.addActionItem(actionItem, sd.getActionItems().size(), true);
            }
            SpeedDialView speedDial = (SpeedDialView) this.findCachedView(R.id.speedDial);
            // Selections of every action item go to RewardFeatureListener, which receives this
            // activity.
            speedDial.setOnActionSelectedListener(new RewardFeatureListener(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same stop as onStop, plus release of the player and cancel of the timer for good.
        GifDrawable gif = this.gifDrawable;
        if (gif != null) {
            gif.stop();
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.stop();
                mediaPlayer.release();
                // Clearing the field makes later playUapo calls skip playback instead of touching
                // a released player.
                this.mediaPlayer = null;
            }
            Job job = this.playJob;
            if (job != null) {
                // Cancelling the timer keeps it from reaching the GIF after the activity is gone.
                job.cancel(null);
            }
            AdsManager ads = this.adsManager;
            if (ads != null) {
                Objects.requireNonNull(ads);

                System.out.println("Me destruyo");

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adsManager");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("gifDrawable");
            throw null;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // After onStop the player is only stopped, so fresh preferences, ConsentManager and media
        // are built before the screen shows again.
        ConsentPreferences preferences = new ConsentPreferences(this);
        this.preferences = preferences;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        this.alertManager = new ConsentManager(this, preferences);
        this.setupMedia();
    }

    @Override
    public void onStart() {
        super.onStart();
        AdsManager adsManager = this.adsManager;
        if (adsManager != null) {
            Objects.requireNonNull(adsManager);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adsManager");
            throw null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Call the IS onPause method.
        AdsManager adsManager = this.adsManager;
        if (adsManager != null) {
            // The ads SDK is told about pause through the activity held by adsManager, and
            // onResume below does the same for resume.
            IronSource.onPause(adsManager.activity);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adsManager");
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
            Intrinsics.throwUninitializedPropertyAccessException("adsManager");
            throw null;
        }
    }

    public static final int DEFAULT_STATE = 0;

    /**
     * Looks the id up in the cache first and falls back to findViewById, storing the result; a
     * missing view is stored as null and so is searched again next time.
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
        // A new client on every call; onCreate relies on this to have rest ready for its request.
        this.rest = new Rest(this);
        // The fresh GIF is attached to the view and then stopped, so it shows still until a tap
        // starts it.
        GifDrawable drawable = new GifDrawable(getResources(), R.drawable.marciano);
        this.gifDrawable = drawable;
        GifImageView viewCasted = (GifImageView) this.findCachedView(R.id.gif);
        Intrinsics.checkNotNull(viewCasted);
        viewCasted.setImageDrawable(drawable);
        GifDrawable current = this.gifDrawable;
        if (current != null) {
            current.stop();
            // On the first call there is no player and checkNotNull throws a NullPointerException,
            // which is swallowed; the finally block then creates the player either way.
            try {
                MediaPlayer mediaPlayer = this.mediaPlayer;
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.release();
            } catch (NullPointerException ignored) {
            } finally {
                this.mediaPlayer = null;
                // MediaPlayer.create returns a prepared player, or null on failure, in which case
                // the check below throws.
                this.mediaPlayer = MediaPlayer.create(this, R.raw.effect);
            }
            MediaPlayer player = this.mediaPlayer;
            Intrinsics.checkNotNull(player);
            // For example a 2000 ms sound gives 2100 ms, so the timer stops the GIF just after the
            // sound ends.
            this.soundDurationMs = player.getDuration() + 100;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("gifDrawable");
            throw null;
        }
    }

    /**
     * Handles a tap: it may show an interstitial instead of the sound, otherwise it restarts GIF
     * and sound from the beginning and arms a timer to stop the GIF.
     */
    public final void playUapo(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // Trace with an ad always ready: tap 1 plays, tap 2 shows the ad and plays nothing, tap 3
        // plays, and from tap 4 on each tap shows the ad with odds of 1 in 8.
        this.tapCount++;
        if(adsManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adsManager");
            throw null;
        }
        else {
            // Check is ad is ready of show
            if(IronSource.isInterstitialReady()) {
                // Stopping the media first keeps the sound and GIF from running under the ad.
                if(this.tapCount == 2) {
                    this.stopMedia();
                    ConsentManager manager = this.alertManager;
                    if (manager != null) {
                        manager.showInterstitialAlert();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("alertManager");
                        throw null;
                    }
                    return;
                }
                else if(this.tapCount > 3) {
                    // shuffle 1..8 and show the alert when the last one is 4
                    List numbers = CollectionsKt.toMutableList(new IntRange(1, 8));
                    // Only the last of the eight shuffled numbers is checked, so it is 4 with odds
                    // of 1 in 8.
                    Collections.shuffle(numbers);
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
                            Intrinsics.throwUninitializedPropertyAccessException("alertManager");
                            throw null;
                        }
                    }
                }
            }
            else {
                // Prevent to run ads if they are failed
                this.tapCount--;
            }

            // With no player, as after onDestroy, the tap does nothing more.
            if (this.mediaPlayer != null) {
                GifDrawable drawable = this.gifDrawable;
                if (drawable != null) {
                    // Read before launching so the timer gets the length computed by the last
                    // setupMedia.
                    int duration = soundDurationMs;

                    // Rewinding before start makes each tap replay the animation from frame zero
                    // rather than continue it.
                    this.gifDrawable.seekTo(0);
                    GifDrawable current = this.gifDrawable;
                    if (current != null) {
                        current.start();
                        Job job = this.playJob;
                        if (job != null) {
                            this.playJob.cancel(null);
                        }
                        // The job starts on the main dispatcher and, after
                        // waiting duration ms, stops the gif; any earlier job was cancelled first
                        // so only one timer is alive per tap.
                        this.playJob = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new StopGifCoroutine(this, duration, null));
                        MediaPlayer player = this.mediaPlayer;
                        Intrinsics.checkNotNull(player);
                        // A playing sound is rewound so the tap restarts it; a finished one starts
                        // again from the beginning on its own.
                        if (player.isPlaying()) {
                            player = this.mediaPlayer;
                            Intrinsics.checkNotNull(player);
                            player.seekTo(0);
                        }

                        player = this.mediaPlayer;
                        Intrinsics.checkNotNull(player);
                        player.start();
                        return;
                    }
                }

                Intrinsics.throwUninitializedPropertyAccessException("gifDrawable");
                throw null;
            }
        }
    }

    /**
     * Click handler that opens the consent dialog through alertManager; throws if alertManager is
     * not yet set.
     */
    public final void consentTocoOus(View view) {
        Intrinsics.checkNotNullParameter(view, "V");
        ConsentManager manager = this.alertManager;
        if (manager != null) {
            manager.showConsentDialog();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("alertManager");
            throw null;
        }
    }

    /**
     * Throws the uninitialized-property error until featureFunction has been assigned.
     */
    public final Function0<Unit> getFeatureFunction() {
        Function0 function = this.featureFunction;
        if (function != null) {
            return function;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("featureFunction");
            throw null;
        }
    }

    /**
     * Shares a plain-text message with the app name and a store link built from the package name,
     * through the system chooser.
     */
    private final class ShareAppAction extends FunctionReferenceImpl implements Function0 {
        public ShareAppAction(MainActivity mainActivity) {
            super(0, mainActivity, MainActivity.class, "shareApp", "shareApp()V", 0);
        }

        @Override // Function0
        public Unit invoke() {
            MainActivity activity = (MainActivity) this.receiver;
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", "Download the " + activity.getString(R.string.app_name) + " in Google play Apps. https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivity(Intent.createChooser(intent, "Share app"));
            return Unit.INSTANCE;
        }
    }

    /**
     * Copies the sound resource into the cache directory and shares it as an audio stream through
     * FileProvider.
     */
    private final class ShareSoundAction extends FunctionReferenceImpl implements Function0 {
        public ShareSoundAction(MainActivity mainActivity) {
            super(0, mainActivity, MainActivity.class, "shareSound", "shareSound()V", 0);
        }

        @Override // Function0
        public Unit invoke() {
            try {
                MainActivity activity = (MainActivity) this.receiver;
                String fileName = activity.getString(R.string.app_name);
                Intrinsics.checkNotNullExpressionValue(fileName, "this.getString(R.string.app_name)");
                // An app name such as "Cool Sound" becomes "cool_sound"; the file has no extension
                // and is overwritten on each share.
                fileName = StringsKt.replace(fileName, " ", "_", false).toLowerCase();
                Intrinsics.checkNotNullExpressionValue(fileName, "(this as java.lang.String).toLowerCase()");
                final File newSound = new File(activity.getCacheDir(), fileName);

                // If opening the output fails, the exception skips the inner try and reaches the
                // outer catch, which rethrows it unchanged.
                final FileOutputStream fos = new FileOutputStream(newSound);
                InputStream is = activity.getResources().openRawResource(R.raw.effect);
                Intrinsics.checkNotNullExpressionValue(is, "this.resources.openRawResource(R.raw.effect)");

                // A read or write failure shows an error and shares nothing; both streams are
                // closed either way.
                try {
                    // Copies in 1024-byte chunks until read returns -1, writing only the len bytes
                    // each read filled.
                    byte[] buf = new byte[1024];
                    while (true) {
                        int len = is.read(buf, 0, 1024);
                        if (len == -1) {
                            break;
                        }
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                } catch (IOException e) {
                    // getAlertManager throws if alertManager is unset, so this error path needs
                    // onCreate or onRestart to have run.
                    activity.getAlertManager().showErrorMessage("The sound could not be shared :S");
                    return Unit.INSTANCE;
                } finally {
                    is.close();
                    fos.close();
                }

                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("audio/mp3");
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.putExtra("android.intent.extra.STREAM",
                        FileProvider.getUriForFile(activity, activity.getPackageName() + ".provide", newSound));
                // Grants the receiving app read access to this content URI only.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(shareIntent, "Share sound"));
                return Unit.INSTANCE;
            } catch (Throwable thrown) {
                // rethrow lets checked exceptions such as IOException leave invoke as they are,
                // though Function0.invoke declares none.
                throw rethrow(thrown);
            }
        }

        // rethrows checked exceptions without declaring them
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Asks for write access to external storage through Dexter; the result goes to
     * ResourceCopyPermissionListener and request errors to IgnoringPermissionErrorListener, while
     * invoke returns at once.
     */
    private final class SaveSoundAction extends FunctionReferenceImpl implements Function0 {
        public SaveSoundAction(MainActivity mainActivity) {
            super(0, mainActivity, MainActivity.class, "saveSound", "saveSound()V", 0);
        }

        @Override // Function0
        public Unit invoke() {
            MainActivity activity = (MainActivity) this.receiver;
            Dexter.withActivity((Activity) activity).withPermission("android.permission.WRITE_EXTERNAL_STORAGE").withListener(new ResourceCopyPermissionListener(activity)).withErrorListener(IgnoringPermissionErrorListener.INSTANCE).check();
            return Unit.INSTANCE;
        }
    }

    /**
     * Non-null accessor used by the actions; throws until onCreate or onRestart has built the
     * manager.
     */
    public final ConsentManager getAlertManager() {
        ConsentManager manager = this.alertManager;
        if (manager != null) {
            return manager;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("alertManager");
            throw null;
        }
    }

    /**
     * Click handler that opens the drawer with animation from the start edge, which is the right
     * side in right-to-left layouts.
     */
    public final void abrirMenuDesplegable(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        DrawerLayout drawerLayout = (DrawerLayout) this.findCachedView(R.id.drawer_layout);
        drawerLayout.openDrawer(Gravity.START, true);
    }
}
