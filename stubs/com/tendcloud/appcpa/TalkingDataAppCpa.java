// Stand-in for TalkingData AppCpa: writes each event and its arguments to the log.
package com.tendcloud.appcpa;

import android.util.Log;

public class TalkingDataAppCpa {

    public static void onLogin(String account) {
        Log.i("TalkingData", "onLogin " + account);
    }

    public static void onCreateRole(String role) {
        Log.i("TalkingData", "onCreateRole " + role);
    }

    public static void onPay(String account, String orderId, int amount, String currency) {
        Log.i("TalkingData", "onPay " + account + " " + orderId + " " + amount + " " + currency);
    }
}
