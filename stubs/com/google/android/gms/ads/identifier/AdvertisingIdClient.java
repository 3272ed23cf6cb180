/*
 * Stand-in for Play services' advertising id, served only from Google's own registry. There are no
 * Play services here: the service's package is looked up and, missing, the call fails as Play
 * services do.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdClient {
    private static final String PLAY_SERVICES = "com.google.android.gms";
    /** Play services' code for "service missing". */
    private static final int SERVICE_MISSING = 1;

    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        try {
            context.getPackageManager().getPackageInfo(PLAY_SERVICES, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new GooglePlayServicesNotAvailableException(SERVICE_MISSING);
        }
        throw new GooglePlayServicesRepairableException("this stand-in has no advertising id service in " + PLAY_SERVICES);
    }

    public static final class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
