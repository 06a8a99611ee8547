/*
 * Stand-in for the ironSource ad SDK, which is not rebuilt here: only the members this app calls,
 * plain and network-free. A load makes a banner, an interstitial or a rewarded video ready a moment
 * later, reported on the main thread; showing an ad consumes it.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public final class IronSource {
    private static final long LOAD_MILLIS = 500;
    private static boolean consent;
    private static boolean interstitialReady;
    private static boolean rewardedVideoAvailable;
    private static RewardedVideoListener rewardedVideoListener;

    private IronSource() {
    }

    private static void later(Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, LOAD_MILLIS);
    }

    public static void setConsent(boolean consent) {
        IronSource.consent = consent;
    }

    /**
     * This does nothing in the stub, while the real SDK's init sets the SDK up with the app key;
     * the loads below work without it.
     */
    public static void init(Activity activity, String appKey) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        boolean personalized = consent;
        later(() -> banner.show(personalized ? "Ad (personalized)" : "Ad (non-personalized)"));
    }

    public static void loadInterstitial() {
        later(() -> interstitialReady = true);
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    /**
     * This only clears the flag, while the real SDK also puts the interstitial on screen.
     */
    public static void showInterstitial() {
        interstitialReady = false;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void loadRewardedVideo() {
        later(() -> {
            rewardedVideoAvailable = true;
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
            }
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo(String placementName) {
        if (!rewardedVideoAvailable) {
            return;
        }
        rewardedVideoAvailable = false;
        RewardedVideoListener listener = rewardedVideoListener;
        later(() -> {
            listener.onRewardedVideoAvailabilityChanged(false);
            listener.onRewardedVideoAdRewarded(new Placement(placementName));
            listener.onRewardedVideoAdClosed();
        });
    }
}
