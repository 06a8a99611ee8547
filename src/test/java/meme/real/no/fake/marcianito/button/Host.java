package meme.real.no.fake.marcianito.button;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.consent.ConsentPreferences;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part of a start, which a device does, for the launcher and the tests: the stand-in
 * server on the port of the settings, the sound known to the media decoder, the user's yes to the
 * permissions the app asks for; then MainActivity launched as the launcher launches it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {
    /**
     * Length every sound reports. The media tests time the GIF's stop against it: 50 + 700 + 150
     * ms passes its 800 ms end.
     */
    static final int SOUND_MILLIS = 800;
    private HttpServer server;

    protected MainActivity start(String zone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Closes a server from an earlier start first, so the port is free to bind again.
        stopServer();
        // A web_ip URL without a port gives -1, which InetSocketAddress rejects.
        server = StandInServer.start(Uri.parse(app.getString(R.string.web_ip)).getPort(), zone);
        // Every source reports 800 ms of sound and no preparation delay, so playback starts on the
        // tap itself.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MILLIS, 0));
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_NETWORK_STATE", "android.permission.VIBRATE", "android.permission.ACCESS_WIFI_STATE",
                "android.permission.CHANGE_WIFI_STATE", "android.permission.BLUETOOTH", "android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the apps list comes with the servers' replies, however slow the machine
        RecyclerView list = activity.findViewById(R.id.list_view);
        // At most 100 rounds, about 2 s of real time and 5 s of looper time. A list that never
        // arrives ends the wait without failing.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            run(50);
        }
        run(1000);
        return activity;
    }

    // A returning user whose ads load at start, so that an interstitial and a rewarded video get ready.
    protected MainActivity startWithAds() throws Exception {
        // Stored before start, so MainActivity finds it when it starts.
        new ConsentPreferences(RuntimeEnvironment.getApplication()).setConsentStatus("PERSONALIZED");
        MainActivity activity = start("0");
        // Covers the stub SDK's 500 ms load delay.
        run(600);
        return activity;
    }

    // Lets the network answer and the main looper run for the given time.
    protected static void run(long millis) throws InterruptedException {
        // Steps round up to whole 50 ms: run(150) is 3 steps and run(1050) is 21. The 20 ms real
        // sleep gives the server threads time to answer before the looper clock moves.
        for (long waited = 0; waited < millis; waited += 50) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    // The dialog on top: its title where it shows one, else its message.
    protected static String dialogText() {
        // Only the latest dialog is looked at; an older one still showing gives "none" once a
        // newer one is dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "none";
        }
        // The dialog must have R.id.title, else this throws NullPointerException.
        TextView title = dialog.findViewById(R.id.title);
        return (title.getVisibility() == View.VISIBLE ? title : (TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    // Taps the view that shows the given text, as the user does.
    protected static void tap(MainActivity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match in tree order; no match throws IndexOutOfBoundsException.
        found.get(0).performClick();
    }

    /**
     * Taps the view with that id in the latest dialog, showing or not. No dialog, or no such view,
     * throws NullPointerException.
     */
    protected static void click(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    // What the ad banner shows once loaded; empty while no ads were loaded.
    protected static String banner(MainActivity activity) throws InterruptedException {
        // Waits first, so a banner load pending in the stub SDK has landed.
        run(600);
        ViewGroup banner = activity.findViewById(R.id.banner);
        // Expects the loaded ad as the banner's first child, holding a TextView first.
        return banner.getChildCount() == 0 ? "" : ((TextView) ((ViewGroup) banner.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    /**
     * Also called by start; stop(0) does not wait for open exchanges.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }
}
