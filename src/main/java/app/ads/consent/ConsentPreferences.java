/*
 * Wraps one private SharedPreferences file holding the consent state: a status string, an EU-user
 * flag, a zone number and a minor flag. Readers supply defaults for keys never written. Each
 * setter writes one key with apply(), so later reads see the value at once while the disk write
 * finishes in the background.
 */
package app.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentPreferences {
    public final String prefsName = "anal";
    public final String statusKey = "TYP3_4DS";
    public final String euUserKey = "UE_USER";
    public final String zoneKey = "ZONE";
    public final String minorKey = "MENOR";
    public final SharedPreferences prefs;

    /**
     * Defaults to true, so a user whose age was never recorded is treated as a minor.
     */
    public final boolean isMinor() {
        SharedPreferences sharedPreferences = this.prefs;
        return sharedPreferences.getBoolean(this.minorKey, true);
    }

    /**
     * Returns "UNKNOWN" until a status has been stored.
     */
    public final String getConsentStatus() {
        SharedPreferences sharedPreferences = this.prefs;
        String string = sharedPreferences.getString(this.statusKey, "UNKNOWN");
        return string;
    }

    public final void setEuUser(boolean value) {
        SharedPreferences sharedPreferences = this.prefs;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(this.euUserKey, value);
        editor.apply();
    }

    public final void setMinor(boolean value) {
        SharedPreferences sharedPreferences = this.prefs;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(this.minorKey, value);
        editor.apply();
    }

    public final void setConsentStatus(String value) {
        SharedPreferences sharedPreferences = this.prefs;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(this.statusKey, value);
        editor.apply();
    }

    /**
     * Stores the zone number as given; ConsentResponseHandler writes 1, 2 or 0 here.
     */
    public final void setZone(int value) {
        SharedPreferences sharedPreferences = this.prefs;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(this.zoneKey, value);
        editor.apply();
    }

    public ConsentPreferences(Context context) {
        this.prefs = context.getSharedPreferences(this.prefsName, 0);
    }
}
