/*
 * Kotlin two-argument function that writes one request header onto the HttpURLConnection it holds
 * and returns Unit. Variant 0 replaces any existing values of that key, and variant 1 appends
 * another value.
 */
package unnamed;

import java.net.HttpURLConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Sets or adds headers on a {@link HttpURLConnection}
 */
public final class RequestHeaderSetter extends Lambda implements Function2 {
    // 0 sets the header, 1 adds it.
    public final int variant;
    public final Object connection;
    @Override
    public final Object invoke(Object keyArg, Object paramsArg) {
        if (this.variant == 0) {
            String key = (String) keyArg;
            String values = (String) paramsArg;
            // Both arguments are checked for null before the connection is touched, so a null key
            // or value throws with the parameter name "key" or "values".
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(values, "values");
            ((HttpURLConnection) this.connection).setRequestProperty(key, values);
            return Unit.INSTANCE;
        } else if (this.variant == 1) {
            String key2 = (String) keyArg;
            String value = (String) paramsArg;
            Intrinsics.checkNotNullParameter(key2, "key");
            Intrinsics.checkNotNullParameter(value, "value");
            ((HttpURLConnection) this.connection).addRequestProperty(key2, value);
            return Unit.INSTANCE;
        } else {
            // Any variant other than 0 or 1 throws NullPointerException.
            throw null;
        }
    }

    public RequestHeaderSetter(int variant, Object connection) {
        super(2);
        
        this.variant = variant;
        this.connection = connection;
    }
}
