/*
 * Reports a rewarded-ad result to JS by queueing cc.NativeCallback.onAdRewardResult(state, typ) on
 * the GL thread.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 回调 js 的工具
 */
public class StaticCallackTools {

    // 激励广告结果 (AD_STATE, 广告位置)
    public static void sendAdRewardResult(final int state, final int typ) {
        // Throws NullPointerException if AppActivity.onCreate has not yet set Instance.
        AppActivity.Instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.NativeCallback.onAdRewardResult(" + state + "," + typ + ")");
            }
        });
    }
}
