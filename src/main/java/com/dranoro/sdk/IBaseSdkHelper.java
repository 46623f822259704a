/*
 * Defines the contract for each channel helper that MainActivity can create. MainActivity calls
 * SetActivity, then InitSdk, then forwards lifecycle, account and payment calls here.
 */
package com.dranoro.sdk;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;

public interface IBaseSdkHelper {

    public void SetActivity(Context activity);
    public void InitSdk();
    public void onStart();
    public void onPause();
    public void onResume();
    public void onNewIntent(Intent newIntent);
    public void onStop();
    public void onDestroy();
    public void onRestart();
    public void login();
    public void switchLogin();
    public  void  Pay(String data) throws JSONException;
    public void SubmitExtraData(String strData, int type) throws JSONException;
    public void logout();
    public void exit();
    public int GetChannelId();
    public String GetSDKVersionCode();
    public String GetSDKToken();
    public int GetUserId();
    public String GetUserName();
    /**
     * Returns an int flag; JoySdkHelper returns 1 for supported and 0 otherwise.
     */
    public int IsSupportSwitchLogin();
}
