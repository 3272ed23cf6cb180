/*
 * Stand-in for Play services' error when they need repair (see AdvertisingIdClient).
 */
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
