/* Stand-in for the colour helper of the Dynamic Utils library, not served here (see DynamicToast). */
package com.pranavpandey.android.dynamic.utils;

import android.graphics.Color;

public final class DynamicColorUtils {
    private DynamicColorUtils() {
    }

    // The colour itself where it stands out against the other, else black or white, whichever does.
    public static int getContrastColor(int color, int contrastWith) {
        float with = Color.luminance(contrastWith);
        if (Math.abs(Color.luminance(color) - with) >= 0.4f) {
            return color;
        }
        return with > 0.5f ? Color.BLACK : Color.WHITE;
    }
}
