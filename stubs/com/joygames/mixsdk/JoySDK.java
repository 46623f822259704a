// Stand-in for the Joy channel SDK, a sign-in and billing service that can't be had: nothing
// stands behind it, and it answers through the listener that the game registers.
package com.joygames.mixsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.joygames.mixsdk.listener.IJoySDKListener;
import com.joygames.mixsdk.plugin.JoyPay;
import com.joygames.mixsdk.plugin.JoyUser;

public class JoySDK {

    private static final JoySDK instance = new JoySDK();
    private IJoySDKListener listener;
    private Activity activity;
    public DeveloperInfo mDeveloperInfo = new DeveloperInfo(null);

    /** The SDK's settings, the application's meta-data in the manifest, each value as its text. */
    public static class DeveloperInfo {
        private final Bundle values;

        DeveloperInfo(Bundle values) {
            this.values = values;
        }

        public String getString(String key) {
            Object value = values == null ? null : values.get(key);
            return value == null ? null : value.toString();
        }
    }

    public static JoySDK getInstance() {
        return instance;
    }

    public void setSDKListener(IJoySDKListener listener) {
        this.listener = listener;
    }

    public IJoySDKListener getListener() {
        return listener;
    }

    public Activity getActivity() {
        return activity;
    }

    /** Starts a new session: no account signed in, no order paid. Init itself always succeeds. */
    public void init(Activity activity) {
        this.activity = activity;
        JoyUser.getInstance().setAccount(0, null);
        JoyPay.getInstance().setPaid(false);
        try {
            mDeveloperInfo = new DeveloperInfo(activity.getPackageManager().getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA).metaData);
        } catch (PackageManager.NameNotFoundException e) {
            mDeveloperInfo = new DeveloperInfo(null);
        }
        listener.onResult(1, "init success");
    }

    public int getCurrChannel() {
        String channel = mDeveloperInfo.getString("JOY_CHANNEL");
        return channel == null ? 0 : Integer.parseInt(channel);
    }

    public String getSDKVersionCode() {
        return "1.0-stub";
    }

    public void runOnMainThread(Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    public void onCreate() {
        Log.i("JoySDK", "onCreate");
    }

    public void onStart() {
        Log.i("JoySDK", "onStart");
    }

    public void onPause() {
        Log.i("JoySDK", "onPause");
    }

    public void onResume() {
        Log.i("JoySDK", "onResume");
    }

    public void onNewIntent(Intent intent) {
        Log.i("JoySDK", "onNewIntent");
    }

    public void onStop() {
        Log.i("JoySDK", "onStop");
    }

    public void onDestroy() {
        Log.i("JoySDK", "onDestroy");
    }

    public void onRestart() {
        Log.i("JoySDK", "onRestart");
    }
}
