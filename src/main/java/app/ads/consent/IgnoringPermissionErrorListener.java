/*
 * A shared, stateless permission-request error listener whose onError does nothing, so the single
 * INSTANCE can serve every request.
 */
package app.ads.consent;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class IgnoringPermissionErrorListener implements PermissionRequestErrorListener {
    public static final IgnoringPermissionErrorListener INSTANCE = new IgnoringPermissionErrorListener();

    @Override
    public final void onError(DexterError error) {
    }
}
