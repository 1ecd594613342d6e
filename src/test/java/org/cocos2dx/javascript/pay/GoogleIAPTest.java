/*
 * Runs purchases through AppActivity.pay and the billing stub and checks the result each sends to
 * JS: 1 with the caller's typ when paid, 0 otherwise.
 */
package org.cocos2dx.javascript.pay;

import static org.cocos2dx.javascript.AppActivityTest.logs;
import static org.cocos2dx.javascript.AppActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GoogleIAPTest {

    @Before
    public void startApp() throws Exception {
        start();
    }

    @Test
    public void paidPurchasesAreConsumedAndReachJs() {
        // The stub cancels every flow unless told to pay. billingClient is reached directly from
        // this package.
        GoogleIAP.getInstance().billingClient.setPaying(true);
        AppActivity.pay("YOUR_PRODUCT_ID_1", 3);
        AppActivity.pay("YOUR_PRODUCT_ID_2", 5);
        assertEquals(Arrays.asList(
                "cc.NativeCallback.onRecvPurchaseResult(1, 3)",
                "cc.NativeCallback.onRecvPurchaseResult(1, 5)"), logs(Cocos2dxJavascriptJavaBridge.TAG));
        // Nothing stays owned, so each paid purchase was consumed, not only acknowledged.
        assertTrue(GoogleIAP.getInstance().billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().isEmpty());
    }

    @Test
    public void unpaidOrUnknownProductGivesZero() {
        AppActivity.pay("YOUR_PRODUCT_ID_1", 3);
        // Not among SKUS, so no details were fetched for it. It still gets 0 with its typ.
        AppActivity.pay("NOT_A_PRODUCT", 6);
        assertEquals(Arrays.asList(
                "cc.NativeCallback.onRecvPurchaseResult(0, 3)",
                "cc.NativeCallback.onRecvPurchaseResult(0, 6)"), logs(Cocos2dxJavascriptJavaBridge.TAG));
    }
}
