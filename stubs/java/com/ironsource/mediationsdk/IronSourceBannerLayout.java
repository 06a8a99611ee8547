/* Stand-in for the ad SDK's banner view (see IronSource): a loaded banner shows a line of text. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    private BannerListener bannerListener;

    public IronSourceBannerLayout(Activity activity) {
        super(activity);
    }

    public void setBannerListener(BannerListener listener) {
        this.bannerListener = listener;
    }

    /**
     * Only onBannerAdLoaded is ever called in this stub; the real layout also reports failures and
     * clicks.
     */
    void show(String text) {
        TextView ad = new TextView(getContext());
        ad.setText(text);
        ad.setGravity(Gravity.CENTER);
        ad.setPadding(0, 24, 0, 24);
        ad.setBackgroundColor(Color.DKGRAY);
        ad.setTextColor(Color.WHITE);
        removeAllViews();
        addView(ad);
        if (bannerListener != null) {
            bannerListener.onBannerAdLoaded();
        }
    }
}
