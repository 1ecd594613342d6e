/*
 * Shows ads through the ad manager against the IronSource stub and compares, in order, the JS
 * calls logged under the bridge's tag. Each completed rewarded show sends show and reward reports,
 * then onAdRewardResult(1, place). Each interstitial sends show and close reports, then
 * onIntersialCloseResult(place, 1). With the fill gone, only the result calls go out, carrying 0.
 */
package org.cocos2dx.javascript.IronSources;

import static org.cocos2dx.javascript.AppActivityTest.logs;
import static org.cocos2dx.javascript.AppActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ironsource.mediationsdk.IronSource;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IronMgrTest {

    @Before
    public void startApp() throws Exception {
        // A full start re-runs IronSource.init, which resets the stub's fill and readiness, and an
        // interstitial is loaded during start-up.
        start();
    }

    @Test
    public void rewardedAdSendsReportsAndCompletedToJs() {
        IronMgr.showRewardAD(13);
        // The place number picks the report name: 13 gives dressroom and 18 gives ADLife. The
        // think-data calls and the result carry the number itself.
        IronMgr.showRewardAD(18);
        assertEquals(Arrays.asList(
                "cc.NativeCallback.uploadAliReport(\"dressroom\",\"video\",\"show\")",
                "cc.NativeCallback.uploadAThinkData(\"Ad_Show\",13)",
                "cc.NativeCallback.uploadAliReport(\"dressroom\",\"video\",\"reward\")",
                "cc.NativeCallback.uploadAThinkData(\"Ad_Reward\",13)",
                "cc.NativeCallback.onAdRewardResult(1,13)",
                "cc.NativeCallback.uploadAliReport(\"ADLife\",\"video\",\"show\")",
                "cc.NativeCallback.uploadAThinkData(\"Ad_Show\",18)",
                "cc.NativeCallback.uploadAliReport(\"ADLife\",\"video\",\"reward\")",
                "cc.NativeCallback.uploadAThinkData(\"Ad_Reward\",18)",
                "cc.NativeCallback.onAdRewardResult(1,18)"), logs(Cocos2dxJavascriptJavaBridge.TAG));
    }

    @Test
    public void interstitialSendsReportsAndCloseResultToJs() {
        IronMgr.showInterAD(0);
        // Place 0 reports as start and 4 as win. The stub's show uses up the ready interstitial,
        // so this second success shows the manager loaded again after the first.
        IronMgr.showInterAD(4);
        assertEquals(Arrays.asList(
                "cc.NativeCallback.uploadAliReport(\"start\",\"insertads\",\"show\")",
                "cc.NativeCallback.uploadAThinkDataInterStitial(\"InsertAD_Show\",0)",
                "cc.NativeCallback.uploadAliReport(\"start\",\"insertads\",\"close\")",
                "cc.NativeCallback.uploadAThinkDataInterStitial(\"InsertAD_Close\",0)",
                "cc.NativeCallback.onIntersialCloseResult(0,1)",
                "cc.NativeCallback.uploadAliReport(\"win\",\"insertads\",\"show\")",
                "cc.NativeCallback.uploadAThinkDataInterStitial(\"InsertAD_Show\",4)",
                "cc.NativeCallback.uploadAliReport(\"win\",\"insertads\",\"close\")",
                "cc.NativeCallback.uploadAThinkDataInterStitial(\"InsertAD_Close\",4)",
                "cc.NativeCallback.onIntersialCloseResult(4,1)"), logs(Cocos2dxJavascriptJavaBridge.TAG));
    }

    @Test
    public void withNoAdReadyJsGetsNotCompletedAndZero() {
        // Rewarded video becomes unavailable at once, but the interstitial loaded at start-up
        // still reports ready.
        IronSource.removeFill();
        IronMgr.showRewardAD(13);
        IronMgr.showInterAD(4); // 已报告准备好，但展示失败
        // The failed show above cleared readiness, so this one fails as not ready.
        IronMgr.showInterAD(4);
        assertEquals(Arrays.asList(
                "cc.NativeCallback.onAdRewardResult(0,13)",
                "cc.NativeCallback.onIntersialCloseResult(4,0)",
                "cc.NativeCallback.onIntersialCloseResult(4,0)"), logs(Cocos2dxJavascriptJavaBridge.TAG));
        // 插屏没有准备好时重新加载
        assertTrue(logs("=====> iron聚合：").get(logs("=====> iron聚合：").size() - 1).startsWith("onInterstitialAdLoadFailed"));
    }
}
