/*
 * Handles a dialog button click for a ConsentManager host. It either closes the dialog and ends
 * the activity's action, or starts an action and requests a rewarded video through the host's
 * AdsManager.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import app.ads.consent.AdsManager;
import app.ads.consent.ConsentManager;

import com.ironsource.mediationsdk.IronSource;

import java.util.Objects;

public final class DialogButtonListener implements View.OnClickListener {
    // 0 requests a rewarded video, 1 only closes the dialog.
    public final int action;
    public final Object dialog;
    public final Object host;
    @Override
    public final void onClick(View view) {
        int action = this.action;
        // Any action other than 0 or 1 throws a NullPointerException.
        if (action != 0) {
            if (action != 1) {
                throw null;
            }
            ((Dialog) this.dialog).dismiss();
            ((ConsentManager) this.host).mainActivity.endAction();
            return;
        }
        ConsentManager controller = (ConsentManager) this.host;
        controller.mainActivity.beginAction();
        AdsManager adsManager = controller.adsManager;
        Objects.requireNonNull(adsManager);
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo("DefaultRewardedVideo");
        } else {
            // When no video is ready, the flag records the pending request and a load starts. The
            // ads manager then becomes the rewarded-video listener, and the action begun above is
            // ended here.
            adsManager.rewardRequested = true;
            adsManager.loadRewardedVideo();
            IronSource.setRewardedVideoListener(adsManager);
            adsManager.activity.endAction();
        }
        ((Dialog) this.dialog).dismiss();
    }

    public DialogButtonListener(int action, Object host, Object dialog) {
        super();
        
        this.action = action;
        this.host = host;
        this.dialog = dialog;
    }
}
