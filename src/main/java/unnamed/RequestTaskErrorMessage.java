package unnamed;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the log messages for a failed request task.
 */
public final class RequestTaskErrorMessage extends Lambda implements Function0 {
    // 0 and 2 describe an execution error, 1 a failure with its interrupt state.
    public final int variant;
    public final Object error;
    @Override
    public final Object invoke() {
        int variant = this.variant;
        if (variant == 0 || variant == 2) {
            // The "\n\r\t" puts the error on its own indented line after the prefix.
            return "[RequestTask] execution error\n\r\t" + ((Throwable) this.error);
        } else if (variant == 1) {
            StringBuilder sb = new StringBuilder();
            sb.append("[RequestTask] on failure (interrupted=");
            Object throwable = (Throwable) this.error;
            // Only a FuelError carries an interrupt state; other throwables fall through as
            // null.
            FuelError fuelError = (FuelError) (throwable instanceof FuelError ? throwable : null);
            // For other throwables the throwable itself is appended, e.g.
            // "(interrupted=java.io.IOException)".
            sb.append(fuelError != null ? Boolean.valueOf(fuelError.getCausedByInterruption()) : throwable);
            sb.append(')');
            return sb.toString();
        } else {
            // Any other variant throws a NullPointerException.
            throw null;
        }
    }

    public RequestTaskErrorMessage(int variant, Object error) {
        super(0);
        
        this.variant = variant;
        this.error = error;
    }
}
