/* Stand-in for the ad SDK's error report (see IronSource). */
package com.ironsource.mediationsdk.logger;

/**
 * No getErrorCode or getErrorMessage here, unlike the SDK's class.
 */
public class IronSourceError {
    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
