package com.dranoro.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dranoro.plugins.MainActivity;

/**
 * The helper of a build that names no channel SDK. It answers each call itself: no account
 * service, so login fails, and no billing, so an order is never paid.
 */
public class AskjSdkHelper implements IBaseSdkHelper {

    private Context _context = null;

    public void SetActivity(Context activity) {
        _context = activity;
    }

    public void InitSdk() {
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onNewIntent(Intent newIntent) {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }

    public void login() {
        UnitySendMessage("loginFail");
    }

    public void switchLogin() {
        UnitySendMessage("loginFail");
    }

    public void Pay(String data) {
        UnitySendMessage("payFail");
    }

    public void SubmitExtraData(String strData, int type) {
    }

    public void logout() {
    }

    public void exit() {
        if (_context instanceof Activity) {
            ((Activity) _context).finish();
        }
    }

    public int GetChannelId() {
        return 0;
    }

    public String GetSDKVersionCode() {
        return "";
    }

    public String GetSDKToken() {
        return "";
    }

    public int GetUserId() {
        return 0;
    }

    public String GetUserName() {
        return "";
    }

    public int IsSupportSwitchLogin() {
        return 0;
    }

    // Unity is answered only through a MainActivity.
    private void UnitySendMessage(String functionName) {
        if (_context instanceof MainActivity) {
            ((MainActivity) _context).UnitySendMessage(functionName);
        }
    }
}
