/*
 * Stand-in for the Dynamic Toasts library, not served here: a toast with an icon and the text in the
 * given colours, built on Android's own Toast, and the library's error and success colours.
 */
package com.pranavpandey.android.dynamic.toasts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import android.widget.Toast;

public final class DynamicToast {
    public static final int ERROR_COLOR = 0xFFC62828;
    public static final int SUCCESS_COLOR = 0xFF2E7D32;

    private DynamicToast() {
    }

    public static Toast make(Context context, CharSequence text, Drawable icon, int tintColor, int backgroundColor, int duration) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(tintColor);
        view.setBackgroundColor(backgroundColor);
        view.setPadding(32, 24, 32, 24);
        view.setCompoundDrawablePadding(16);
        if (icon != null) {
            icon = icon.mutate();
            icon.setTint(tintColor);
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        }
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        return toast;
    }
}
