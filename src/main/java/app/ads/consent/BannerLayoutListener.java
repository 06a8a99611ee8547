/*
 * Listens for banner ad events on one banner layout. When a load fails it clears that layout's
 * child views; every other event is ignored.
 */
package app.ads.consent;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public final class BannerLayoutListener implements BannerListener {
    public final IronSourceBannerLayout layout;

    @Override
    public void onBannerAdLoaded() {
    }

    /**
     * Removing the children means a failed load leaves no leftover banner content inside the
     * layout.
     */
    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        this.layout.removeAllViews();
    }

    @Override
    public void onBannerAdClicked() {
    }

    @Override
    public void onBannerAdScreenPresented() {
    }

    @Override
    public void onBannerAdScreenDismissed() {
    }

    @Override
    public void onBannerAdLeftApplication() {
    }

    public BannerLayoutListener(IronSourceBannerLayout layout) {
        this.layout = layout;
    }
}
