/*
 * Click handler that reopens the consent dialog and then dismisses the dialog it was built with,
 * so a user can step back from that dialog to the consent choice.
 */
package app.ads.consent;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final ConsentManager controller;
    public final Dialog dialog;

    public DismissClickListener(ConsentManager consentManager, Dialog dialog) {
        this.controller = consentManager;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.controller.showConsentDialog();
        this.dialog.dismiss();
    }
}
