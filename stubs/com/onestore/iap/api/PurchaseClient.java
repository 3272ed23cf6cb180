/*
 * Stand-in for ONE store's in-app billing client, a billing service that isn't rebuilt here. A
 * purchase starts the store's screen for a result; it is paid only when that screen answers
 * RESULT_OK, which here only a test's own call does.
 */
package com.onestore.iap.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseClient {
    public static final String ACTION_PURCHASE = "com.onestore.iap.PURCHASE";
    private final String packageName;
    private final String base64PublicKey;
    private PurchaseFlowListener pending;
    private int pendingRequest;
    private String pendingProduct;
    private String pendingPayload;

    public interface PurchaseFlowListener {
        void onSuccess(PurchaseData purchaseData);

        void onError(String message);
    }

    public static class PurchaseData {
        private final String originalJson;
        private final String signature;

        PurchaseData(String originalJson, String signature) {
            this.originalJson = originalJson;
            this.signature = signature;
        }

        public String getOriginalJson() {
            return originalJson;
        }

        public String getSignature() {
            return signature;
        }
    }

    public PurchaseClient(Context context, String base64PublicKey) {
        packageName = context.getPackageName();
        this.base64PublicKey = base64PublicKey;
    }

    public void launchPurchaseFlowAsync(Activity activity, int requestCode, String productId, String developerPayload,
                                        PurchaseFlowListener listener) {
        pending = listener;
        pendingRequest = requestCode;
        pendingProduct = productId;
        pendingPayload = developerPayload;
        activity.startActivityForResult(new Intent(ACTION_PURCHASE).putExtra("product_id", productId), requestCode);
    }

    /**
     * Takes the store screen's answer; false when no purchase waits for this request.
     */
    public boolean handlePurchaseData(int requestCode, int resultCode, Intent data) {
        if (pending == null || requestCode != pendingRequest) {
            return false;
        }
        PurchaseFlowListener listener = pending;
        pending = null;
        if (resultCode != Activity.RESULT_OK) {
            listener.onError("not paid: " + pendingProduct);
            return true;
        }
        try {
            String json = new JSONObject().put("packageName", packageName).put("productId", pendingProduct)
                    .put("developerPayload", pendingPayload).toString();
            listener.onSuccess(new PurchaseData(json, Base64.encodeToString((json + base64PublicKey).getBytes(), Base64.NO_WRAP)));
        } catch (JSONException e) {
            listener.onError(e.toString());
        }
        return true;
    }
}
