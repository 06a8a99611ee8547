/* Stand-in for the ad SDK's banner sizes (see IronSource). */
package com.ironsource.mediationsdk;

public final class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();
}
