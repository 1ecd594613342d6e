// Stand-in for the AppsFlyer SDK (an attribution service with no ad network behind it, not rebuilt
// here): init keeps the key and the listener, start reports an organic install, and logEvent writes
// each event's name and values to the Android log under the tag "AppsFlyer".
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {
    public static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private String devKey;
    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String key, AppsFlyerConversionListener listener, Context context) {
        devKey = key;
        conversionListener = listener;
        return this;
    }

    public void start(Context context) {
        Log.i(TAG, "start: " + context.getPackageName());
        Map<String, Object> conversionData = new HashMap<String, Object>();
        conversionData.put("af_status", "Organic");
        // Answers at once with Organic; the real SDK fetches conversion data from AppsFlyer
        // servers.
        conversionListener.onConversionDataSuccess(conversionData);
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        if (context == null) {
            Log.e(TAG, "logEvent: no context, " + eventName + " dropped");
            return;
        }
        Log.i(TAG, "logEvent: " + eventName + " " + eventValues);
    }
}
