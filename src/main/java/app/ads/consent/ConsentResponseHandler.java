/*
 * Handles the reply of a request whose body holds the user's zone as text, records what it learns
 * through ConsentManager's preferences, and picks the next consent step. A body that is not a
 * number, and zones 1 and 2, mark the user as EU. In those cases a minor sees the age gate, a user
 * whose status is UNKNOWN or NON_PERSONALIZED sees the consent dialog, and anyone else goes
 * straight to the permission request with a ConsentLambda tagged by branch. Any other zone is
 * stored as 0 and never opens the consent dialog.
 */
package app.ads.consent;

import java.util.Objects;

import com.github.kittinunf.result.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

import unnamed.ConsentLambda;

public final class ConsentResponseHandler extends Lambda implements Function3 {
    public final ConsentManager controller;

    @Override
    public Object invoke(Object request, Object response, Object result) {
        // The bytes are read before the try, so only a failed number parse reaches the fallback
        // branch below.
        byte[] bytes = (byte[]) ((Result) result).get();
        int zone;
        try {
            // the response body carries the user's zone as a number
            zone = Integer.parseInt(new String(bytes, Charsets.UTF_8));
        } catch (Exception e) {
            // A body such as "" or "EU" ends here: no zone is stored, but the user is still marked
            // EU and a minor's age gate gets 2.
            this.controller.consent.setEuUser(true);
            if (this.controller.consent.isMinor()) {
                this.controller.showAgeGate(2);
                return Unit.INSTANCE;
            }
            if (Objects.equals(this.controller.consent.getConsentStatus(), "UNKNOWN") || Objects.equals(this.controller.consent.getConsentStatus(), "NON_PERSONALIZED")) {
                this.controller.showConsentDialog();
                return Unit.INSTANCE;
            }
            this.controller.requestPermissions(new ConsentLambda(0, this));
            return Unit.INSTANCE;
        }
        // A body of "1" parses to 1, is stored as zone 1, and leads to ConsentLambda tag 1 if no
        // dialog is needed.
        if (zone == 1) {
            this.controller.consent.setZone(zone);
            this.controller.consent.setEuUser(true);
            if (this.controller.consent.isMinor()) {
                this.controller.showAgeGate(zone);
                return Unit.INSTANCE;
            }
            if (Objects.equals(this.controller.consent.getConsentStatus(), "UNKNOWN") || Objects.equals(this.controller.consent.getConsentStatus(), "NON_PERSONALIZED")) {
                this.controller.showConsentDialog();
                return Unit.INSTANCE;
            }
            this.controller.requestPermissions(new ConsentLambda(1, this));
            return Unit.INSTANCE;
        } else if (zone == 2) {
            this.controller.consent.setZone(zone);
            this.controller.consent.setEuUser(true);
            if (this.controller.consent.isMinor()) {
                this.controller.showAgeGate(zone);
                return Unit.INSTANCE;
            }
            if (Objects.equals(this.controller.consent.getConsentStatus(), "UNKNOWN") || Objects.equals(this.controller.consent.getConsentStatus(), "NON_PERSONALIZED")) {
                this.controller.showConsentDialog();
                return Unit.INSTANCE;
            }
            this.controller.requestPermissions(new ConsentLambda(2, this));
            return Unit.INSTANCE;
        } else {
            // Zones such as 0, 3 or -5 land here. The stored zone is 0, the EU flag keeps its
            // earlier value, and the age gate receives the parsed number, not 0.
            this.controller.consent.setZone(0);
            if (this.controller.consent.isMinor()) {
                this.controller.showAgeGate(zone);
                return Unit.INSTANCE;
            }
            this.controller.requestPermissions(new ConsentLambda(3, this));
            return Unit.INSTANCE;
        }
    }

    /**
     * super(3) gives the lambda an arity of three, matching invoke's request, response and result.
     */
    public ConsentResponseHandler(ConsentManager consentManager) {
        super(3);
        this.controller = consentManager;
    }
}
