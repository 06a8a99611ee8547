/*
 * Kotlin one-argument function that takes a Boolean, asks the ads manager reached through a
 * ConsentResponseHandler's controller to show an ad, and returns Unit.
 */
package unnamed;

import app.ads.consent.ConsentResponseHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConsentLambda extends Lambda implements Function1 {
    // Selects one of the merged lambda bodies; all valid ones behave alike.
    public final int variant;
    public final Object receiver;
    @Override
    public final Object invoke(Object valueArg) {
        int variant = this.variant;
        // Variants 0 to 3 are accepted, and any other value throws a NullPointerException before
        // the argument is touched.
        if (variant != 0 && variant != 1 && variant != 2 && variant != 3) {
            throw null;
        }
        ((Boolean) valueArg).booleanValue();
        ((ConsentResponseHandler) this.receiver).controller.adsManager.showAd();
        return Unit.INSTANCE;
    }

    public ConsentLambda(int variant, Object receiver) {
        super(1);
        
        this.variant = variant;
        this.receiver = receiver;
    }
}
