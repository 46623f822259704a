/*
 * Reports the device's connection kind as text from ConnectivityManager's active network: a
 * missing or unconnected network gives NONE, a Wi-Fi one WIFI, and every other type, Ethernet
 * included, MOBILE.
 */
package com.dranoro.plugins;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class IntenetUtil {

    /**
     * "NONE" without a connected active network, else "WIFI" or "MOBILE".
     */
    public static String GetNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }
}
