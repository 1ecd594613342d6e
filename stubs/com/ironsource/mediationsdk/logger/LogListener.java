// Stand-in for the IronSource SDK (an ad service, not rebuilt here): receives the SDK's log.
package com.ironsource.mediationsdk.logger;

public interface LogListener {
    void onLog(IronSourceLogger.IronSourceTag tag, String message, int logLevel);
}
