/*
 * Checks that each static event helper of the attribution wrapper reaches AppsFlyerLib.logEvent
 * with the expected name and values, read back in order from the stub's log lines.
 */
package org.cocos2dx.javascript.service;

import static org.cocos2dx.javascript.AppActivityTest.logs;
import static org.cocos2dx.javascript.AppActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppsFlayerSDKTest {

    @Test
    public void eventsReachAppsFlyerWithTheirValues() throws Exception {
        // Start-up initialises the wrapper, which produces the first expected line, the stub's
        // start.
        start();
        AppsFlayerSDK.AFEvent("tutorial_done");
        AppsFlayerSDK.AFEvent("first_shop");
        // The int becomes count and the text becomes desc.
        AppsFlayerSDK.AFAnalyticWatchVideo("watch_video", 2, "revive");
        AppsFlayerSDK.AFAnalyticWatchVideo("watch_video_10", 10, "coins");
        // Both strings pass through as data and desc.
        AppsFlayerSDK.coustomEvent("shop_open", "3", "home");
        AppsFlayerSDK.coustomEvent("shop_buy", "1", "gem");
        AppsFlayerSDK.AFAnalyticPassLevel("pass_level", 5);
        AppsFlayerSDK.AFAnalyticPassLevel("pass_level_boss", 12);
        // Sent as af_purchase in USD, with the string as revenue and an empty content id and type.
        AppsFlayerSDK.AFAnalyticMoney("0.99");
        AppsFlayerSDK.AFAnalyticMoney("4.99");
        // Maps are compared by their toString, so key order here follows the wrapper's map
        // iteration order.
        assertEquals(Arrays.asList(
                "start: org.cocos2dx.javascript",
                "logEvent: tutorial_done {}",
                "logEvent: first_shop {}",
                "logEvent: watch_video {count=2, desc=revive}",
                "logEvent: watch_video_10 {count=10, desc=coins}",
                "logEvent: shop_open {data=3, desc=home}",
                "logEvent: shop_buy {data=1, desc=gem}",
                "logEvent: pass_level {lv=5}",
                "logEvent: pass_level_boss {lv=12}",
                "logEvent: af_purchase {af_currency=USD, af_revenue=0.99, af_content_id=, af_content_type=}",
                "logEvent: af_purchase {af_currency=USD, af_revenue=4.99, af_content_id=, af_content_type=}"),
                logs(AppsFlyerLib.TAG));
        assertTrue(logs("LOG_TAG").contains("attribute: af_status = Organic"));
    }
}
