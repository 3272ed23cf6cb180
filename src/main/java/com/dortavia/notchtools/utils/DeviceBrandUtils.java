package com.dortavia.notchtools.utils;

import android.os.Build;

import java.lang.reflect.Method;

public class DeviceBrandUtils {

    /**
     * A system property, read through android.os.SystemProperties; empty when it is absent.
     */
    public static String getSystemProperty(String name) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, name);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Whether the device's maker is the given one, in any case.
     */
    public static boolean isMaker(String maker) {
        return maker.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
