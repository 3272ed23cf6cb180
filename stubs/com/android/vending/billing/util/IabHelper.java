/*
 * Stand-in for the Google Play billing helper, a billing service that isn't rebuilt here. Setup
 * succeeds and the owned purchases are kept in memory. A purchase answers unpaid unless a test's
 * own call to setPaid says paid; a paid one is owned until it is consumed.
 */
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    private static boolean paid;
    private final Map<String, Purchase> owned = new HashMap<>();
    private final Context context;
    private final String signatureBase64;
    private boolean debugLog;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    public IabHelper(Context context, String base64PublicKey) {
        this.context = context;
        signatureBase64 = base64PublicKey;
    }

    /**
     * For tests only: whether the next purchases are paid.
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public void enableDebugLogging(boolean enable) {
        debugLog = enable;
    }

    private void log(String msg) {
        if (debugLog) {
            Log.d("IabHelper", msg);
        }
    }

    /**
     * Answers success at once on the caller's thread, while Google's helper binds to the billing
     * service and answers later.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        log("setup for " + context.getPackageName());
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    /**
     * Answers at once from memory, while Google's helper queries the service on a background
     * thread.
     */
    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        log("owned: " + owned.keySet());
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new Inventory(owned));
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        if (owned.remove(purchase.getSku()) == null) {
            listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku()));
        } else {
            listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
        }
    }

    /**
     * Answers within this call without starting Google Play's purchase screen; the signature is
     * Base64 of the JSON plus the key, not a signature from Google.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
                                   String extraData) throws IabAsyncInProgressException {
        log("purchase " + sku + " request " + requestCode);
        if (!paid) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Not paid: " + sku), null);
            return;
        }
        try {
            String json = new JSONObject().put("packageName", activity.getPackageName()).put("productId", sku)
                    .put("purchaseState", 0).put("developerPayload", extraData).toString();
            Purchase purchase = new Purchase(sku, extraData, 0, json,
                    Base64.encodeToString((json + signatureBase64).getBytes(), Base64.NO_WRAP));
            owned.put(sku, purchase);
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Purchases answer when they are launched, so no result is left for this.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        log("no purchase waits for request " + requestCode);
        return false;
    }
}
