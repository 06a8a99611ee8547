/*
 * Kotlin one-argument function that takes a Boolean, asks the ConsentManager receiver's ads
 * manager to show an ad, and returns Unit.
 */
package unnamed;

import app.ads.consent.ConsentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReloadLambda extends Lambda implements Function1 {
    // Selects one of the merged lambda bodies; both valid ones behave alike.
    public final int variant;
    public final Object receiver;
    @Override
    public final Object invoke(Object valueArg) {
        // Variants 0 and 1 run identical bodies. A non-Boolean argument still fails the cast with
        // ClassCastException, and any other variant throws NullPointerException.
        if (this.variant == 0) {
            ((Boolean) valueArg).booleanValue();
            ((ConsentManager) this.receiver).adsManager.showAd();
            return Unit.INSTANCE;
        } else if (this.variant == 1) {
            ((Boolean) valueArg).booleanValue();
            ((ConsentManager) this.receiver).adsManager.showAd();
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }

    public ReloadLambda(int variant, Object receiver) {
        super(1);
        
        this.variant = variant;
        this.receiver = receiver;
    }
}
