/*
 * Connects the game to Google Play Billing for one-time in-app products and reports each purchase
 * outcome to the Cocos JavaScript layer as onRecvPurchaseResult(result, type). InitIAP builds the
 * billing client, opens the connection and, once setup succeeds, loads product details for the
 * given ids into vecSkuDetails. Pay finds the matching product and launches the purchase screen.
 * Completed purchases go through the update listener into ConsumePurchase, and a successful
 * consume reports 1; cancellation, errors and unknown ids report 0. Pay must come after InitIAP's
 * product query has answered, because until then vecSkuDetails is empty and every Pay reports 0.
 */
package org.cocos2dx.javascript.pay;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class GoogleIAP {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static GoogleIAP Instance;
    private String _stuid = "";
    Context parent;
    BillingClient billingClient;

    /**
     * Filled by the asynchronous product query in InitIAP; Pay searches it by product id.
     */
    List<SkuDetails> vecSkuDetails = new LinkedList<SkuDetails>();
    /**
     * Purchases whose consume request has been sent but not yet answered, matched later by
     * purchase token.
     */
    List<Purchase> vecWaitConsumePurchase = new LinkedList<Purchase>();
    boolean m_bIsDebug = false;

    public static GoogleIAP getInstance() {
        if (Instance == null) {
            Instance = new GoogleIAP();
        }
        return Instance;
    }

    /**
     * Keeps the context for Pay, which casts it to Activity, so callers must pass an Activity.
     */
    public void InitIAP(Context p, final String[] sku, boolean isDebug) {
        parent = p;
        this.m_bIsDebug = isDebug;

        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                if (m_bIsDebug) {
                    System.out.println("GoogleIAP::onPurchasesUpdated(): 购买返回结果:" + billingResult.getResponseCode());
                }
                // Every purchase in an OK result is consumed, which makes the product buyable
                // again and triggers the success report.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (Purchase purchase : purchases) {
                        ConsumePurchase(purchase);
                        System.out.println("GoogleIAP::JavaCallPaySuccess(): 购买返回结果:" + purchase.toString());
                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    // Handle an error caused by a user cancelling the purchase flow.
                    if (m_bIsDebug) {
                        System.out.println("GoogleIAP::onPurchasesUpdated(): 用户取消内购");
                    }
                    if (_stuid != "") {
                        sendResutToJS(0);
                    }

                } else {
                    // Handle any other error codes.
                    if (m_bIsDebug) {
                        System.out.println("GoogleIAP::onPurchasesUpdated(): 内购发生错误code=" + billingResult.getResponseCode());
                        Log.e("", "onPurchasesUpdated: " + billingResult.getDebugMessage());
                    }
                    if (_stuid != "") {
                        sendResutToJS(0);
                    }
                }
            }
        };

        // Pending purchases are allowed at build time but are not granted: ConsumePurchase skips
        // any purchase that is not PURCHASED.
        billingClient = BillingClient.newBuilder(p).setListener(purchasesUpdatedListener).enablePendingPurchases().build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (m_bIsDebug) {
                    System.out.println("GoogleIAP::onBillingSetupFinished(): code:" + billingResult.getResponseCode() + " msg:" + billingResult.getDebugMessage());
                }
                // Products are queried only after a successful connection; on any other code
                // vecSkuDetails keeps its empty value.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    List<String> skuList = Arrays.asList(sku);
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                            // Stored whatever the response code, so a failed query can leave this
                            // list empty or null.
                            vecSkuDetails = skuDetailsList;
                            if (m_bIsDebug) {
                                System.out.println("GoogleIAP::onSkuDetailsResponse(): code:" + billingResult.getResponseCode() + " msg:" + billingResult.getDebugMessage());
                            }
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                    && skuDetailsList != null) {
                                for (SkuDetails skuDetails : skuDetailsList) {
                                    if (m_bIsDebug) {
                                        System.out.println("GoogleIAP::onSkuDetailsResponse():  originalJson:" + skuDetails.getOriginalJson());
                                    }
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                if (m_bIsDebug) {
                    System.out.println("GoogleIAP::onBillingServiceDisconnected()");
                }
            }
        });
    }

    /**
     * Acknowledges a completed purchase once; purchases in other states, or already acknowledged
     * ones, are left unchanged.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();

                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        if (m_bIsDebug) {
                            System.out.println("GoogleIAP::onAcknowledgePurchaseResponse(): code:" + billingResult.getResponseCode() + " msg:" + billingResult.getDebugMessage());
                        }

                    }
                });
            }
        } else {
            purchase.getPurchaseState();
        }
    }

    /**
     * Caller-chosen purchase type echoed back to JavaScript with the result; -1 means no Pay call
     * is waiting for a report.
     */
    private int m_typ=-1;
    public void Pay(String stuid, int type) {
        if (m_bIsDebug) {
            System.out.println("GoogleIAP::Pay(): " + stuid);
        }

        _stuid = stuid;
        m_typ = type;
        // If vecSkuDetails is null, Pay returns without launching anything and sends no result.
        if (vecSkuDetails != null) {
            SkuDetails myskuDetails = null;
            // Linear search on product id, so the id given to Pay must exactly match one of the
            // ids passed to InitIAP.
            for (int i = 0; i < vecSkuDetails.size(); ++i) {
                if (vecSkuDetails.get(i).getSku().equals(stuid)) {
                    myskuDetails = vecSkuDetails.get(i);
                    break;
                }
            }
            // An unknown id, or a call made before the product query answered, reports 0 at once.
            if (null == myskuDetails) {
                Log.e("js 调用java 购买", "Pay: 返回了!");
                sendResutToJS(0);
                return;
            }

            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(myskuDetails).build();

            // The final outcome arrives later in onPurchasesUpdated; the result returned here only
            // tells whether the screen could be launched.
            BillingResult billingResult = billingClient.launchBillingFlow((Activity) parent, purchaseParams);
            if (m_bIsDebug) {
                System.out.println("GoogleIAP::Pay(): code:" + billingResult.getResponseCode() + " msg:" + billingResult.getDebugMessage());
            }
        }
    }

    /**
     * Synchronously reads the purchases the store still holds and consumes each completed one, so
     * every one that is consumed successfully also reports 1 with the current m_typ.
     */
    void QueryPurchases() {
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (m_bIsDebug) {
            System.out.println("GoogleIAP::QueryPurchases(): purchasesCode:" + purchasesResult.getResponseCode() + " code:" + purchasesResult.getBillingResult().getResponseCode() + " msg:" + purchasesResult.getBillingResult().getDebugMessage());
        }
        if (null != purchasesResult.getPurchasesList()) {
            for (Purchase purchase : purchasesResult.getPurchasesList()) {
                ConsumePurchase(purchase);
            }
        }
    }

    void ConsumePurchase(Purchase purchase) {
        // Pending or unspecified purchases are neither consumed nor reported; they can be picked
        // up later, for example by QueryPurchases.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            if (m_bIsDebug) {
                System.out.println("GoogleIAP::ConsumePurchase(): state:" + purchase.getPurchaseState());
            }
            return;
        }
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        // Queued before the asynchronous consume so the response listener can find it by token.
        vecWaitConsumePurchase.add(purchase);
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (m_bIsDebug) {
                    System.out.println("GoogleIAP::onConsumeResponse(): code:" + billingResult.getResponseCode() + " msg:" + billingResult.getDebugMessage());
                }

                // Only an OK consume counts as delivered; other codes leave the purchase in the
                // waiting list and send nothing to JavaScript.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    System.out.println("GoogleIAP::onConsumeResponse(): 发货:" + purchaseToken);
                    // Finds the index of the waiting purchase with the consumed token; that same
                    // index is then removed from the list.
                    int i = 0;
                    for (i = 0; i < vecWaitConsumePurchase.size(); ++i) {
                        if (vecWaitConsumePurchase.get(i).getPurchaseToken().equals(purchaseToken)) {
                            if (m_bIsDebug) {
                                System.out.println("GoogleIAP::onConsumeResponse(): 发货:" + vecWaitConsumePurchase.get(i).getSku());
                            }
                            break;
                        }
                    }
                    sendResutToJS(1);
                    //从列表移除
                    vecWaitConsumePurchase.remove(i);
                }
            }
        };

        // The response comes back through the listener above, not on this call.
        billingClient.consumeAsync(consumeParams, listener);
    }

    void sendResutToJS(final int result) {
        // The script runs on the GL thread, where the JavaScript bridge is called.
        AppActivity.Instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // For example, after Pay("gem_pack", 3) and a successful consume, JavaScript
                // receives onRecvPurchaseResult(1, 3).
                Cocos2dxJavascriptJavaBridge.evalString("cc.NativeCallback.onRecvPurchaseResult(" + result + ", " + m_typ + ")");
                // Reset after each report, so a later report that has no new Pay before it, such
                // as one from QueryPurchases, carries type -1.
                m_typ = -1;
            }
        });
    }

}
