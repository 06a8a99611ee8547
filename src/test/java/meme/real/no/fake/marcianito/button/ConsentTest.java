/*
 * Drives the consent flow of MainActivity for a given zone reply from Host's server and the
 * answers stored in ConsentPreferences. The result is read from the dialog on top or, when no
 * dialog shows, from the text of the ad banner. The prefs field reads and writes the same store
 * the activity uses. A test seeds it before start and clears it between starts. The tests cover
 * the dialog each zone reply leads to, what gets stored, the offline path and the path of a
 * failing request, the age gate and consent dialog answers, the settings button, and the click
 * listeners and ReloadLambda.
 */
package meme.real.no.fake.marcianito.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import app.ads.consent.ConsentPreferences;
import app.ads.consent.DismissClickListener;
import app.ads.consent.PersonalizedDeclineClickListener;

import com.github.kittinunf.fuel.core.FuelManager;
import com.ironsource.mediationsdk.IronSource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ReloadLambda;

public class ConsentTest extends Host {
    /**
     * Built on the Robolectric application, so it sees the same SharedPreferences the activity
     * reads during start.
     */
    private final ConsentPreferences prefs = new ConsentPreferences(RuntimeEnvironment.getApplication());

    // A user who answered the age gate before, with the given stored consent status.
    private void answered(String status) {
        prefs.setMinor(false);
        prefs.setConsentStatus(status);
    }

    /**
     * Starts with the given zone and reports the top dialog's text, or the banner text when no
     * dialog shows. The stored answers are cleared at once, so each route starts as a first start
     * unless answered is called again before it.
     */
    private String route(String zone) throws Exception {
        MainActivity activity = start(zone);
        String shown = dialogText();
        prefs.prefs.edit().clear().commit();
        if (shown.equals("none")) {
            return banner(activity);
        }
        // Dismissing matters because a later start that shows no dialog would otherwise still find
        // this one as the latest dialog showing, and dialogText would not return "none".
        ShadowDialog.getLatestDialog().dismiss();
        return shown;
    }

    @Test
    public void zoneReplyRoutesTheUser() throws Exception {
        // With nothing stored, replies "1" and "7" lead to the 16+ gate, while "2", "0" and a
        // reply that is not a number lead to the 13+ gate.
        assertEquals("Are you 16+ ?", route("1"));
        assertEquals("Are you 13+ ?", route("2"));
        assertEquals("Are you 16+ ?", route("7"));
        assertEquals("Are you 13+ ?", route("0"));
        assertEquals("Are you 13+ ?", route("no number"));
        // Once the gate is answered, the status decides. With UNKNOWN, zone 1 leads to the consent
        // notice.
        answered("UNKNOWN");
        assertTrue(route("1").startsWith("CONSENT NOTICE"));
        answered("NON_PERSONALIZED");
        assertTrue(route("no number").startsWith("CONSENT NOTICE"));
        // The same NON_PERSONALIZED status that led to the notice for a reply that is not a number
        // goes straight to non-personalized ads for zone "0". OTHER does the same for zone "2".
        answered("NON_PERSONALIZED");
        assertEquals("Ad (non-personalized)", route("0"));
        answered("OTHER");
        assertEquals("Ad (non-personalized)", route("2"));
    }

    @Test
    public void zoneReplyStoresZoneAndEuFlag() throws Exception {
        answered("OTHER");
        start("2");
        assertEquals(2, prefs.prefs.getInt(prefs.zoneKey, -1));
        assertTrue(prefs.prefs.getBoolean(prefs.euUserKey, false));
        answered("OTHER");
        start("7");
        assertEquals(0, prefs.prefs.getInt(prefs.zoneKey, -1));
        assertTrue(prefs.prefs.getBoolean(prefs.euUserKey, false));
    }

    @Test
    public void storedPersonalizedLoadsAdsWithoutAsking() throws Exception {
        // Only the status is stored here, with no age gate answer, and ads still load personalized
        // without any dialog.
        prefs.setConsentStatus("PERSONALIZED");
        MainActivity activity = start("1");
        assertEquals("none", dialogText());
        assertEquals("Ad (personalized)", banner(activity));
    }

    @Test
    public void offlineAsksPermissionsThenLoadsAds() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, no dialog shows and the banner loads non-personalized ads.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = start("1");
        assertEquals("none", dialogText());
        assertEquals("Ad (non-personalized)", banner(activity));
    }

    @Test
    public void failingRequestTakesTheEuPath() throws Exception {
        // A shut-down executor rejects every task, so the zone request made through Fuel fails
        // instead of reaching the server.
        ExecutorService refusing = Executors.newSingleThreadExecutor();
        refusing.shutdown();
        FuelManager fuel = FuelManager.Companion.getInstance();
        ExecutorService executor = fuel.getExecutorService();
        fuel.setExecutorService(refusing);
        try {
            start("1");
        } finally {
            // Restores Fuel's shared executor so that later starts in the same JVM can reach the
            // server again.
            fuel.setExecutorService(executor);
        }
        // A failed request leads to the 13+ gate and stores the EU flag.
        assertEquals("Are you 13+ ?", dialogText());
        assertTrue(prefs.prefs.getBoolean(prefs.euUserKey, false));
    }

    @Test
    public void ageGateAnswers() throws Exception {
        MainActivity activity = start("0");
        // The yes answer on the zone 0 gate stores an adult with PERSONALIZED consent, and no
        // further dialog follows.
        click(R.id.positiveBtn);
        assertFalse(prefs.isMinor());
        assertEquals("PERSONALIZED", prefs.getConsentStatus());
        assertEquals("none", dialogText());
        assertEquals("Ad (personalized)", banner(activity));

        prefs.prefs.edit().clear().commit();
        start("1");
        // The same yes answer for zone 1 leads on to the consent notice instead.
        click(R.id.positiveBtn);
        assertTrue(dialogText().startsWith("CONSENT NOTICE"));

        prefs.prefs.edit().clear().commit();
        activity = start("1");
        // The no answer stores a minor with NON_PERSONALIZED consent, and ads load at once.
        click(R.id.negativeBtn);
        assertTrue(prefs.isMinor());
        assertEquals("NON_PERSONALIZED", prefs.getConsentStatus());
        assertEquals("Ad (non-personalized)", banner(activity));
    }

    @Test
    public void consentDialogChoices() throws Exception {
        answered("UNKNOWN");
        MainActivity activity = start("1");
        click(R.id.positiveBtn);
        assertEquals("PERSONALIZED", prefs.getConsentStatus());
        assertEquals("Ad (personalized)", banner(activity));

        answered("UNKNOWN");
        activity = start("1");
        // The decline path goes through a dialog starting "We’ll work with" and back to the
        // notice. A second decline then shows a dialog whose yes button stores NON_PERSONALIZED.
        click(R.id.negativeBtn);
        assertTrue(dialogText().startsWith("We’ll work with"));
        click(R.id.negativeBtn);
        assertTrue(dialogText().startsWith("CONSENT NOTICE"));
        click(R.id.negativeBtn);
        click(R.id.positiveBtn);
        assertEquals("NON_PERSONALIZED", prefs.getConsentStatus());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // That last dialog has no title view, so dialogText would throw on it. The test checks
        // isShowing and the title lookup directly instead.
        assertEquals(null, ShadowDialog.getLatestDialog().findViewById(R.id.title));
        assertEquals("Ad (non-personalized)", banner(activity));
    }

    @Test
    public void settingsButtonOfAnEuUserOpensTheConsentDialog() throws Exception {
        prefs.setEuUser(true);
        answered("OTHER");
        MainActivity activity = start("1");
        // Gives the drawer list time to bind row 0, which holds the settings button found below.
        run(500);
        View settings = activity.findViewById(R.id.settings);
        assertEquals(View.VISIBLE, settings.getVisibility());
        settings.performClick();
        assertTrue(dialogText().startsWith("CONSENT NOTICE"));
    }

    @Test
    public void clickHandlersAndReloadLambda() throws Exception {
        answered("OTHER");
        MainActivity activity = start("2");
        Dialog dialog = new Dialog(activity);
        dialog.show();
        View view = new View(activity);
        // DismissClickListener closes the dialog it was given, and the consent notice is shown
        // next.
        view.setOnClickListener(new DismissClickListener(activity.getAlertManager(), dialog));
        view.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(dialogText().startsWith("CONSENT NOTICE"));

        dialog.show();
        // PersonalizedDeclineClickListener closes its dialog, stores NON_PERSONALIZED and loads
        // ads.
        view.setOnClickListener(new PersonalizedDeclineClickListener(activity.getAlertManager(), dialog));
        view.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("NON_PERSONALIZED", prefs.getConsentStatus());
        assertEquals("Ad (non-personalized)", banner(activity));

        // Showing the interstitial first leaves none ready. ReloadLambda invoked with true then
        // has one ready again within 600 ms.
        IronSource.showInterstitial();
        new ReloadLambda(0, activity.getAlertManager()).invoke(true);
        run(600);
        assertTrue(IronSource.isInterstitialReady());
    }
}
