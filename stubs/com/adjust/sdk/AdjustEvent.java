/*
 * Stand-in for the Adjust tracking SDK's event (see Adjust).
 */
package com.adjust.sdk;

public class AdjustEvent {
    final String token;
    Double revenue;
    String currency;

    public AdjustEvent(String eventToken) {
        token = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }
}
