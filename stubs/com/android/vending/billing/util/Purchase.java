/*
 * Stand-in for the Google Play billing helper's purchase (see IabHelper).
 */
package com.android.vending.billing.util;

public class Purchase {
    private final String sku;
    private final String developerPayload;
    private final int purchaseState;
    private final String originalJson;
    private final String signature;

    /**
     * The fields are taken as given, not parsed from originalJson as the helper's own Purchase
     * does.
     */
    public Purchase(String sku, String developerPayload, int purchaseState, String originalJson, String signature) {
        this.sku = sku;
        this.developerPayload = developerPayload;
        this.purchaseState = purchaseState;
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "Purchase:" + originalJson;
    }
}
