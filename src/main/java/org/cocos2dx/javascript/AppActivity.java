/*
 * Main Cocos activity. onCreate publishes the activity as Instance, then starts attribution, the
 * ad manager and Google billing with the SKUS ids. Pause and resume go on to the attribution
 * wrapper, and the static pay entry point passes a JS purchase to the billing singleton.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.javascript.IronSources.IronMgr;
import org.cocos2dx.javascript.pay.GoogleIAP;
import org.cocos2dx.javascript.service.AppsFlayerSDK;
import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    private static final String TAG = "=====> AppActivity";
    // 内购商品id
    private static final String[] SKUS = new String[]{"YOUR_PRODUCT_ID_1", "YOUR_PRODUCT_ID_2", "YOUR_PRODUCT_ID_3"};
    public static AppActivity Instance;

    private final SDKClass appsFlyer = new AppsFlayerSDK();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before the SDK init calls, because a callback that reaches StaticCallackTools
        // dereferences Instance.
        Instance = this; // 各 SDK 会立即回调
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate: ");
        appsFlyer.init(this);
        IronMgr.init(this);
        GoogleIAP.getInstance().InitIAP(this, SKUS, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        appsFlyer.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        appsFlyer.onResume();
    }

    // js 调用 购买
    public static void pay(String productId, int typ) {
        Log.e(TAG, "pay: " + productId + " typ = " + typ);
        // typ comes back to JS with the result: pay(id, 3) ends in onRecvPurchaseResult(1, 3) when
        // paid.
        GoogleIAP.getInstance().Pay(productId, typ);
    }
}
