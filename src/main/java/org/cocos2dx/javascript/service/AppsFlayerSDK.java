/*
 * Connects game code to the AppsFlyer analytics library. init registers a listener that writes
 * attribution results to the debug log, then initializes and starts the library and keeps a
 * context in a static field. The static event methods each build a parameter map and pass it, with
 * that stored context, to logEvent. Until init has run, the context they pass is null.
 */
package org.cocos2dx.javascript.service;

import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AppsFlayerSDK extends SDKClass {
    private static final String Tag = "=====> AppsFlayerSDK";
    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    /**
     * Shared by all static event methods. It is set from getContext() on the first init only;
     * later init calls keep the first value.
     */
    private static Context appContext;

    @Override
    public void init(final Context context) {
        super.init(context);
        // Each callback only writes to the debug log under the tag "LOG_TAG". Success callbacks
        // log one line per key with its value, and failure callbacks log the message. Nothing is
        // passed back to the game.
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet())
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet()) {
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + attributionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
            }
        };
        // The listener and key are registered through init before start is called, so attribution
        // results reach the listener once tracking begins.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionListener, context);
        AppsFlyerLib.getInstance().start(context);

        // This guard keeps a second init from replacing the context that static callers already
        // use.
        if (appContext == null) {
            appContext = getContext();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    // 事件标识
    public static void AFEvent(String name) {
        // The map stays empty, so the event carries only its name.
        Map<String, Object> eventValue = new HashMap<String, Object>();

        Log.e(Tag, "Event = " + name);
        AppsFlyerLib.getInstance().logEvent(appContext, name, eventValue);
    }

    // 事件标识 名称 次数
    public static void AFAnalyticWatchVideo(String typ, int num, String desc) {
        Log.e(Tag, "AFAnalyticWatchVideo: typ = " + typ + " count: " + num + " desc: " + desc);

        Map<String, Object> eventValue = new HashMap<String, Object>();
        // For example, AFAnalyticWatchVideo("ad", 3, "reward") logs event "ad" with count=3 and
        // desc="reward".
        eventValue.put("count", num);
        eventValue.put("desc", desc);

        AppsFlyerLib.getInstance().logEvent(appContext, typ, eventValue);
        Log.e(Tag, "AFAnalyticWatchVideo: count: " + num);
    }

    // 自定义 事件标识
    public static void coustomEvent(String name, String num, String desc) {
        Log.e(Tag, "event: " + name + " <=====>" + desc);

        Map<String, Object> eventValue = new HashMap<String, Object>();
        // num is sent as the caller's string under the key "data", not parsed as a number.
        eventValue.put("data", num);
        eventValue.put("desc", desc);

        AppsFlyerLib.getInstance().logEvent(appContext, name, eventValue);
    }

    // 通关事件标识名称 通关等级
    public static void AFAnalyticPassLevel(String name, int lv) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // lv is autoboxed to an Integer, so the level is sent as a number.
        eventValue.put("lv", lv);

        AppsFlyerLib.getInstance().logEvent(appContext, name, eventValue);
    }

    // 推送钱的string
    public static void AFAnalyticMoney(String money) {
        Log.e(Tag, "统计收入 11111 " + money);
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // The revenue is sent as the caller's string, for example "1.99", with the currency fixed
        // to USD. The event name is always af_purchase, whatever the caller passes.
        eventValue.put("af_revenue", money);
        eventValue.put("af_content_type", "");
        eventValue.put("af_content_id", "");
        eventValue.put("af_currency", "USD");


        AppsFlyerLib.getInstance().logEvent(appContext, "af_purchase", eventValue);
    }

    public static void AFAnalyticFiftyLv(String name) {
    }

    public static void AFPlayerFirstDay(String day) {
    }

    public static void AFPlayeOnLineTime(int time) {
    }

    public static void innerGmaePlay(String name, int lv) {
    }

    public static void AFPurchaseAmount(String name, int count) {
    }

    public static void AFPurchasePropTotal(String desc, int count, String num) {
    }

}
