/*
 * Stand-in for android-gif-drawable's GifDrawable, whose native decoder can't load on a JVM: the
 * GIF resource's first frame, decoded by BitmapFactory, with the animation controls the app calls.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

public class GifDrawable extends BitmapDrawable implements Animatable {
    private boolean running;

    public GifDrawable(Resources res, int id) {
        super(res, BitmapFactory.decodeResource(res, id));
    }

    /**
     * Only flips the flag; no frame ever advances, unlike the real animation.
     */
    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    // With the first frame only, every position shows that frame.
    public void seekTo(int position) {
    }
}
