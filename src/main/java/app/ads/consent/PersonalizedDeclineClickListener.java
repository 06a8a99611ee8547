/*
 * Click handler for the consent dialog's decline choice. It records NON_PERSONALIZED, closes the
 * dialog, and then requests permissions, starting the ads manager once that request calls back.
 */
package app.ads.consent;

import android.app.Dialog;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PersonalizedDeclineClickListener implements View.OnClickListener {
    public final ConsentManager controller;

    final class AdsCallback extends Lambda implements Function1 {
        @Override
        public Object invoke(Object granted) {
            // The argument is not read, so ads start whatever value the permission step passes.
            controller.adsManager.initialize();
            return Unit.INSTANCE;
        }

        AdsCallback() {
            super(1);
        }
    }

    @Override
    public final void onClick(View v) {
        this.controller.consent.setConsentStatus("NON_PERSONALIZED");
        this.dialog.dismiss();
        this.controller.requestPermissions(new AdsCallback());
    }

    public PersonalizedDeclineClickListener(ConsentManager consentManager, Dialog dialog) {
        this.controller = consentManager;
        this.dialog = dialog;
    }

    public final Dialog dialog;
}
