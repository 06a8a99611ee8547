package app.ads.consent;

import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import meme.real.no.fake.marcianito.button.MainActivity;
import meme.real.no.fake.marcianito.button.R;

/**
 * Runs the ads over the ad SDK: the stored consent status is passed on before each load; the
 * banner, an interstitial and a rewarded video are loaded. A rewarded video asked for before one
 * was available is shown once one is, and its reward runs the activity's featureFunction.
 */
public final class AdsManager implements RewardedVideoListener {
    public final MainActivity activity;
    public boolean rewardRequested;
    public IronSourceBannerLayout banner;

    public final void loadAds() {
        // Only the exact status "PERSONALIZED" counts as consent. Any other stored value, null
        // included, loads non-personalized ads.
        IronSource.setConsent("PERSONALIZED".equals(this.activity.preferences.getConsentStatus()));
        IronSource.setRewardedVideoListener(this);
        // The SDK starts and the banner is placed once; later calls pass the consent on and load
        // new ads.
        if (this.banner == null) {
            IronSource.init(this.activity, this.activity.getString(R.string.ads_app_key));
            this.banner = IronSource.createBanner(this.activity, ISBannerSize.BANNER);
            this.banner.setBannerListener(new BannerLayoutListener(this.banner));
            ((FrameLayout) this.activity.findViewById(R.id.banner)).addView(this.banner);
            IronSource.loadBanner(this.banner);
        }
        IronSource.loadInterstitial();
        this.loadRewardedVideo();
    }

    /**
     * Same as showAd: both only call loadAds.
     */
    public final void initialize() {
        this.loadAds();
    }

    public final void showAd() {
        this.loadAds();
    }

    /**
     * With no interstitial ready this does nothing. After one is shown, the next is loaded at once
     * so a later call can find one ready.
     */
    public final void showInterstitial() {
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
            IronSource.loadInterstitial();
        }
    }

    public final void loadRewardedVideo() {
        IronSource.loadRewardedVideo();
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        // The flag is cleared before showing, so a second availability event cannot show the video
        // twice.
        if (available && this.rewardRequested) {
            this.rewardRequested = false;
            this.activity.beginAction();
            IronSource.showRewardedVideo("DefaultRewardedVideo");
        }
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        this.activity.getFeatureFunction().invoke();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Pairs with the beginAction call made when the requested video was shown.
        this.activity.endAction();
    }

    public AdsManager(MainActivity activity) {
        this.activity = activity;
    }
}
