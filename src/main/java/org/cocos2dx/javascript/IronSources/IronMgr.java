package org.cocos2dx.javascript.IronSources;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.StaticCallackTools;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Static bridge between IronSource ads and the Cocos JS layer. Only the last rewarded and the last
 * interstitial placement are remembered, so a second show call before the first ad finishes
 * changes the type that later callbacks report.
 */
public class IronMgr {

    private static final String TAG = "=====> iron聚合：";
    private final static String appKey = "YOUR_IRONSOURCE_APP_KEY";
    /**
     * Set to COMPLETED only in onRewardedVideoAdRewarded and reset on every open, so a reward from
     * an earlier video never counts for the next one.
     */
    private static int isOver = AD_STATE.NOT_COMPLETED;
    /**
     * Used as an index into getStrByType's table, so it must be 0..21.
     */
    private static int m_typ = 0; //激励广告位置
    private static int m_inter_typ = 0; //插屏广告位置(0..5)

    /**
     * The listeners are registered before IronSource.init so no early callback is lost. The first
     * interstitial load starts here so one may be ready by the first showInterAD. Rewarded videos
     * are never loaded here; their availability is only checked when one is shown.
     */
    public static void init(Activity activity) {
        IronSource.setLogListener(new LogListener() {
            @Override
            public void onLog(IronSourceLogger.IronSourceTag ironSourceTag, String s, int i) {
                Log.e(TAG, "onLog: " + "ironSourceTag: " + ironSourceTag);
                Log.e(TAG, "onLog: " + "s = " + s);
                Log.e(TAG, "onLog: " + "i = " + i);
            }
        });

        Log.e(TAG, "init: ");
        setInterListener();
        setRewardAdListener();
        IronSource.init(activity, appKey);
        IronSource.loadInterstitial();
    }


    /**
     * 当前展示了哪个界面的激励广告
     *
     * @param typ 哪个位置
     */
    public static void showRewardAD(int typ) {
        // Stored before showing because the listener callbacks carry no placement type and read
        // this field instead.
        m_typ = typ;
        //检查激励广告是否可用
        boolean result = IronSource.isRewardedVideoAvailable();
        Log.e(TAG, "showRewardAD: js 展示激励, 有效性：" + result);
        // When no video is available, NOT_COMPLETED is reported at once so JS is not left waiting
        // for a close that will never come.
        if (result) {
            IronSource.showRewardedVideo();
        } else {
            Log.e(TAG, "showRewardAD: js 展示广告 失败");
            //回调广告结果，激励广告结束 没有操作
            StaticCallackTools.sendAdRewardResult(AD_STATE.NOT_COMPLETED, typ);
        }
    }

    /**
     * 显示插屏
     *
     * @param typ (0..5)
     *            SSPrefab.START_POS,--0
     *            SSPrefab.NEXT_POS,--1
     *            SSPrefab.OVER_POS,--2
     *            SSPrefab.REFRESH,--3
     *            SSPrefab.WIN,--4
     *            SSPrefab.PUASE  --5
     */
    public static void showInterAD(int typ) {

        // Read later by the GL-thread runnables and the interstitial callbacks, so it must be set
        // before showing.
        m_inter_typ = typ;

        boolean hasInterAD = IronSource.isInterstitialReady();
        Log.e(TAG, "showInterAD: js 插屏，有效性：" + hasInterAD);
        if (hasInterAD) {
            IronSource.showInterstitial();
        } else {
            // Starts a load for the next call, then reports 0 (failure) at once. The runnable
            // reads m_inter_typ when it runs, so a newer showInterAD call in between changes the
            // reported type.
            IronSource.loadInterstitial();
            AppActivity.Instance.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    String js = "cc.NativeCallback.onIntersialCloseResult(" + m_inter_typ + ",0)";
                    Cocos2dxJavascriptJavaBridge.evalString(js); //失败
                }
            });
        }

    }

    private static void setRewardAdListener() {
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            /**
             * Invoked when the RewardedVideo ad view has opened.
             * Your Activity will lose focus. Please avoid performing heavy
             * tasks till the video is closed.
             */
            @Override
            public void onRewardedVideoAdOpened() {
                Log.e(TAG, "onRewardedVideoAdOpened: 激励 打开");
                // Cleared on open so only a reward for this video can turn it into COMPLETED.
                isOver = AD_STATE.NOT_COMPLETED;

                AppActivity.Instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        String typStr = getStrByType();
                        Cocos2dxJavascriptJavaBridge.evalString("cc.NativeCallback.uploadAliReport(\"" + typStr + "\",\"video\",\"show\")");
                        Cocos2dxJavascriptJavaBridge.evalString("cc.NativeCallback.uploadAThinkData(\"Ad_Show\"," + m_typ + ")");
                    }
                });
            }

            /**
             * Invoked when the RewardedVideo ad view is about to be closed.
             * Your activity will now regain its focus.
             */
            @Override
            public void onRewardedVideoAdClosed() {
                Log.e(TAG, "onRewardedVideoAdClosed: 激励关闭");

                // Only a reward that arrived before this close counts; any other value is reported
                // as NOT_COMPLETED.
                if (AD_STATE.COMPLETED != isOver) {
                    isOver = AD_STATE.NOT_COMPLETED;
                }
                StaticCallackTools.sendAdRewardResult(isOver, m_typ);
            }

            /**
             * Invoked when there is a change in the ad availability status.
             *
             * @param available - value will change to true when rewarded videos are available.
             *                  You can then show the video by calling showRewardedVideo().
             *                  Value will change to false when no videos are available.
             */
            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                Log.e(TAG, "onRewardedVideoAvailabilityChanged: 激励有效性改变: " + available);

            }

            /**
             * Invoked when the video ad starts playing.
             */
            @Override
            public void onRewardedVideoAdStarted() {
                Log.e(TAG, "onRewardedVideoAdStarted: 激励 开始播放");
            }

            /**
             * Invoked when the video ad finishes playing.
             */
            @Override
            public void onRewardedVideoAdEnded() {
                Log.e(TAG, "onRewardedVideoAdEnded: 激励 结束播放");
            }

            /**
             * Invoked when the user completed the video and should be rewarded.
             * If using server-to-server callbacks you may ignore this events and wait
             * for the callback from the  ironSource server.
             *
             * @param placement - the Placement the user completed a video from.
             */
            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                Log.e(TAG, "onRewardedVideoAdRewarded: 激励 发奖励");
                isOver = AD_STATE.COMPLETED;
                // Captured now, while getStrByType inside the runnable reads m_typ later; the two
                // logs show whether they differ.
                int typTemp = m_typ;
                AppActivity.Instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "run: typTemp = " + typTemp);
                        Log.e(TAG, "run: m_typ = " + m_typ);
                        String typStr = getStrByType();
                        Cocos2dxJavascriptJavaBridge.evalString("cc.NativeCallback.uploadAliReport(\"" + typStr + "\",\"video\",\"reward\")");
                        Cocos2dxJavascriptJavaBridge.evalString("cc.NativeCallback.uploadAThinkData(\"Ad_Reward\"," + typTemp + ")");
                    }
                });
            }

            /**
             * Invoked when Rewarded Video call to show a rewarded video has failed
             * IronSourceError contains the reason for the failure.
             *
             * @param error triggered error
             */
            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError error) {
                Log.e(TAG, "onRewardedVideoAdShowFailed: 激励 展示失败 -> error: " + error);
                // A show failure reports NOT_COMPLETED directly, without waiting for a close
                // callback.
                StaticCallackTools.sendAdRewardResult(AD_STATE.NOT_COMPLETED, m_typ);
            }

            /**
             * Invoked when the video ad was clicked.
             * This callback is not supported by all networks, and we recommend using it
             * only if it's supported by all networks you included in your build.
             *
             * @param placement the Placement the user clicked from.
             */
            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                Log.e(TAG, "onRewardedVideoAdClicked: 激励 点击");
            }
        });
    }

    /**
     * 监听器设置
     */
    private static void setInterListener() {
        IronSource.setInterstitialListener(new InterstitialListener() {
            /**
             * Invoked when the interstitial ad was loaded successfully.
             */
            @Override
            public void onInterstitialAdReady() {
                Log.e(TAG, "onInterstitialAdReady: 插屏 准备好了");
            }

            /**
             * Invoked when the interstitial ad failed to load.
             *
             * @param error An object which represents the reason of the load failure.
             */
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                Log.e(TAG, "onInterstitialAdLoadFailed: 插屏 加载失败: error -> " + error);
            }

            /**
             * Invoked when the ad is visible to the user.
             */
            @Override
            public void onInterstitialAdOpened() {
                Log.e(TAG, "onInterstitialAdOpened: 插屏 打开");
                AppActivity.Instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        String typStr = getStrByType3();

                        Cocos2dxJavascriptJavaBridge.evalString("cc.NativeCallback.uploadAliReport(\"" + typStr + "\",\"insertads\",\"show\")");
                        Cocos2dxJavascriptJavaBridge.evalString("cc.NativeCallback.uploadAThinkDataInterStitial(\"InsertAD_Show\"," + m_inter_typ + ")");
                    }
                });
            }

            /**
             * Invoked when the interstitial ad has been closed.
             */
            @Override
            public void onInterstitialAdClosed() {
                Log.e(TAG, "onInterstitialAdClosed: 插屏 关闭");
                // Starts reloading right after close so the next showInterAD is more likely to
                // find an ad ready.
                IronSource.loadInterstitial();

                AppActivity.Instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        String typStr = getStrByType3();
                        Cocos2dxJavascriptJavaBridge.evalString("cc.NativeCallback.uploadAliReport(\"" + typStr + "\",\"insertads\",\"close\")");
                        Cocos2dxJavascriptJavaBridge.evalString("cc.NativeCallback.uploadAThinkDataInterStitial(\"InsertAD_Close\"," + m_inter_typ + ")");
                        // 1 marks an interstitial that was shown and closed; the not-ready path
                        // and show failures send 0 for the same callback.
                        Cocos2dxJavascriptJavaBridge.evalString("cc.NativeCallback.onIntersialCloseResult(" + m_inter_typ + ",1)");

                    }
                });
            }

            /**
             * Invoked when the interstitial ad failed to show.
             */
            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                Log.e(TAG, "onInterstitialAdShowFailed: 插屏 展示失败");
                // Reloads after a failed show as well, so one failure does not leave the
                // interstitial permanently unavailable.
                IronSource.loadInterstitial();
                AppActivity.Instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.NativeCallback.onIntersialCloseResult(" + m_inter_typ + ",0)"); //失败
                    }
                });
            }

            /**
             * Invoked when end user clicked on the interstitial ad
             */
            @Override
            public void onInterstitialAdClicked() {
                Log.e(TAG, "onInterstitialAdClicked: 插屏 点击");
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                Log.e(TAG, "onInterstitialAdShowSucceeded: 插屏 展示成功");
            }
        }); // 设置监听器
    }

    //激励广告位置名称
    public static String getStrByType() {
        String[] typeString = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
                "dressroom","winreward","extracell","levelcard","starcard","ADLife","Prop1","Prop2","Prop3"};
        // m_typ outside 0..21 throws ArrayIndexOutOfBoundsException. Indices 0..12 give their own
        // digits; for example 13 gives "dressroom" and 21 gives "Prop3".
        return typeString[m_typ];
    }

    /**
     * 插屏广告位置名称 0..5
     */
    public static String getStrByType3() {
        String[] typeString = new String[]{"start", "next", "over", "REFRESH", "WIN", "PUASE"};
        // Lower-cased on return, so 3 gives "refresh" and 5 gives "puase". m_inter_typ outside
        // 0..5 throws ArrayIndexOutOfBoundsException.
        return typeString[m_inter_typ].toLowerCase();
    }


}
