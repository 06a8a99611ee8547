/*
 * Checks the apps drawer of MainActivity under Robolectric, with Host's local server answering the
 * app list request. The first test taps APPS, then checks that the drawer opens, how many rows it
 * has, the rows' icons and texts, and which link each row opens. The second test hands MenuAdapter
 * a list directly. It checks the view types, the settings button that follows the EU flag in
 * ConsentPreferences, and that AppListCallback sets no adapter after an error reply or a failure.
 * Each test sets the fields activity and list before row and opened read them.
 */
package meme.real.no.fake.marcianito.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.consent.AppListCallback;
import app.ads.consent.ConsentPreferences;
import app.ads.consent.MenuAdapter;

import java.util.Arrays;

import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.Response;

public class AppsDrawerTest extends Host {
    private MainActivity activity;
    private RecyclerView list;

    /**
     * Runs the main looper for 100 ms first so the RecyclerView can lay out and bind the holder.
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, and the
     * call would then throw a NullPointerException.
     */
    private View row(int position) throws InterruptedException {
        run(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Each call takes one intent off the shadow's queue of started activities. "nothing" means no
     * activity was started since the last call, as after the click on row 2 below.
     */
    private String opened() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? "nothing" : intent.getAction() + " " + intent.getData();
    }

    @Test
    public void menuButtonOpensTheDrawerWithTheAppsFromTheServer() throws Exception {
        activity = start("0");
        tap(activity, "APPS");
        // Gives the server's reply time to arrive and the drawer time to start opening.
        run(500);
        // a frame drawn, as the display draws one, lets the slide of the drawer run
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerVisible(GravityCompat.START));
        list = activity.findViewById(R.id.list_view);
        // Position 0 holds a row that comes before the apps (view type 0 in adapterRules), so
        // positions 1 to 4 are the ones checked below.
        assertEquals(5, list.getAdapter().getItemCount());
        // Row 1 is itself an ImageView, not a layout with a textView, and its icon is loaded.
        assertEquals(View.VISIBLE, row(1).getVisibility());
        assertNotNull(((ImageView) row(1)).getDrawable());
        assertEquals("Another Meme Button", ((TextView) row(3).findViewById(R.id.textView)).getText().toString());
        assertNotNull(((ImageView) row(3).findViewById(R.id.imageView)).getDrawable());

        row(3).performClick();
        assertEquals("android.intent.action.VIEW market://details?id=com.example.another", opened());
        // A click on row 2 starts no activity, so opened() reports "nothing".
        row(2).performClick();
        assertEquals("nothing", opened());
        row(4).performClick();
        assertEquals("android.intent.action.VIEW http://127.0.0.1:8089/", opened());
    }

    @Test
    public void adapterRules() throws Exception {
        activity = start("0");
        list = activity.findViewById(R.id.list_view);
        // The same App is added twice to show that duplicates are kept as separate rows. Its icon
        // URL points at the local server.
        App one = new App("One", "http://127.0.0.1:8089/icon.png", "https://example.com/one");
        list.setAdapter(new MenuAdapter(Arrays.asList(one, one), activity));
        // View type 0 appears only at position 0, and each app gets type 1.
        assertEquals(Arrays.asList(0, 1, 1), Arrays.asList(list.getAdapter().getItemViewType(0),
                list.getAdapter().getItemViewType(1), list.getAdapter().getItemViewType(2)));
        assertEquals(View.VISIBLE, row(1).getVisibility());
        assertEquals("One", ((TextView) row(1).findViewById(R.id.textView)).getText().toString());
        row(1).performClick();
        assertEquals("android.intent.action.VIEW https://example.com/one", opened());
        // The settings button in row 0 stays GONE while no EU flag is stored.
        assertEquals(View.GONE, row(0).findViewById(R.id.settings).getVisibility());

        new ConsentPreferences(activity).setEuUser(true);
        // The flag is written to the same preferences, but row 0 is already bound, so it only
        // shows the button after notifyItemChanged rebinds it.
        list.getAdapter().notifyItemChanged(0);
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.settings).getVisibility());

        // Clearing the adapter first means that assertNull below can only pass if neither callback
        // path set a new one: not the 500 reply and not the IOException.
        list.setAdapter(null);
        new AppListCallback(activity).onResponse(null, Response.error(500, ResponseBody.create(null, "")));
        new AppListCallback(activity).onFailure(null, new java.io.IOException("offline"));
        assertNull(list.getAdapter());
    }
}
