// Stand-in for the IronSource SDK (an ad service, not rebuilt here): the source of a log line.
package com.ironsource.mediationsdk.logger;

public class IronSourceLogger {

    public enum IronSourceTag {
        API
    }
}
