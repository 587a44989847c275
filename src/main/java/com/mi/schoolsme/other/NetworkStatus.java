/*
 * Reports whether the device has a connected active network, through one shared instance that
 * getInstance creates on first use.
 */
package com.mi.schoolsme.other;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatus {

    private static NetworkStatus instance;

    /**
     * Synchronized so that concurrent first calls cannot each create an instance.
     */
    public static synchronized NetworkStatus getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkStatus();
        }
        return instance;
    }

    /** True when the active network is connected. */
    public boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network leaves info null, which yields false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
