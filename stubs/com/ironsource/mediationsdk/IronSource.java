// Stand-in for the IronSource mediation SDK (an ad service, not rebuilt here): a plain ad network
// that fills on this machine. After init a rewarded video is available; loadInterstitial readies an
// interstitial, used up by its show. Only a test's own call to removeFill takes the fill away; an
// interstitial loaded before that still reports ready, but fails when shown.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    private static LogListener logListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static boolean initialized = false;
    private static boolean filled = false;
    private static boolean interstitialReady = false;

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void init(Activity activity, String appKey) {
        initialized = true;
        filled = true;
        interstitialReady = false;
        log("init: appKey = " + appKey);
        // Available at once; the real SDK reports this only after loading a video.
        rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
    }

    /** For tests only: the network has no ad to give from now on. */
    public static void removeFill() {
        filled = false;
        rewardedVideoListener.onRewardedVideoAvailabilityChanged(false);
    }

    public static boolean isRewardedVideoAvailable() {
        return initialized && filled;
    }

    public static void showRewardedVideo() {
        if (!isRewardedVideoAvailable()) {
            rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(509, "No ads to show"));
            return;
        }
        // Fires every callback before returning; the real SDK shows the video first.
        rewardedVideoListener.onRewardedVideoAdOpened();
        rewardedVideoListener.onRewardedVideoAdStarted();
        rewardedVideoListener.onRewardedVideoAdEnded();
        rewardedVideoListener.onRewardedVideoAdRewarded(new Placement());
        rewardedVideoListener.onRewardedVideoAdClosed();
    }

    public static void loadInterstitial() {
        if (!initialized) {
            interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(508, "init() must be called first"));
        } else if (!filled) {
            interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(509, "No ads to show"));
        } else {
            // Ready at once; real loads are asynchronous.
            interstitialReady = true;
            interstitialListener.onInterstitialAdReady();
        }
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        if (!interstitialReady || !filled) {
            interstitialReady = false;
            interstitialListener.onInterstitialAdShowFailed(new IronSourceError(509, "No ads to show"));
            return;
        }
        interstitialReady = false;
        interstitialListener.onInterstitialAdOpened();
        interstitialListener.onInterstitialAdShowSucceeded();
        interstitialListener.onInterstitialAdClosed();
    }

    private static void log(String message) {
        if (logListener != null) {
            logListener.onLog(IronSourceLogger.IronSourceTag.API, message, 0);
        }
    }
}
