package org.cocos2dx.javascript.service;

import android.content.Context;

/**
 * 第三方 SDK 的基类: AppActivity 调用 init, 并转交 onPause / onResume
 */
public class SDKClass {
    private Context mainActive = null;

    public void init(Context context) {
        this.mainActive = context;
    }

    /**
     * Returns null until init has been called.
     */
    public Context getContext() {
        return this.mainActive;
    }

    /**
     * Empty defaults; subclasses override what they need.
     */
    public void onPause() {
    }

    public void onResume() {
    }
}
