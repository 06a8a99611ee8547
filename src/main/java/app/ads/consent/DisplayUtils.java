/*
 * Holds a dp-to-pixel helper and MenuItem, an immutable value class whose equality and hash cover
 * all five of its fields.
 */
package app.ads.consent;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import meme.real.no.fake.marcianito.button.MainActivity;

public final class DisplayUtils {
    /**
     * The context must be a MainActivity, or the cast throws ClassCastException. Its default
     * display's metrics feed TypedValue.applyDimension, and the int cast truncates the float
     * result toward zero, so 10.5 becomes 10.
     */
    public static final int dpToPx(int dp, Context context) {
        MainActivity mainActivity = (MainActivity) context;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = mainActivity.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return (int) TypedValue.applyDimension(1, (float) dp, dm);
    }

    public static final class MenuItem {
        public final String title;
        public final int draw;
        public final int id;
        public final boolean premium;
        public final Object func;

        @Override
        public String toString() {
            // The label reads Thingy, not MenuItem, and lists every field.
            return "Thingy(title=" + this.title + ", draw=" + this.draw + ", id=" + this.id + ", premium=" + this.premium + ", func=" + this.func + ")";
        }

        @Override
        public int hashCode() {
            String title = this.title;
            // Uses a 31-multiplier hash over title, draw, id, premium and func in that order. A
            // null title or func counts as 0 and a true premium adds 1, so equal items always hash
            // alike.
            int result = (((((title != null ? title.hashCode() : 0) * 31) + this.draw) * 31) + this.id) * 31;
            int i = (result + (this.premium ? 1 : 0)) * 31;
            Object func = this.func;
            return i + (func != null ? func.hashCode() : 0);
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof MenuItem) {
                    MenuItem other = (MenuItem) o;
                    return java.util.Objects.equals(this.title, other.title) && this.draw == other.draw && this.id == other.id && this.premium == other.premium && java.util.Objects.equals(this.func, other.func);
                }
                return false;
            }
            return true;
        }

        public MenuItem(String title, int draw, int id, boolean premium, Object func) {

            this.title = title;
            this.draw = draw;
            this.id = id;
            this.premium = premium;
            this.func = func;
        }
    }
}
