// A stand-in for the IronSource (LevelPlay) SDK class of this name.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    public final int errorCode;
    public final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
