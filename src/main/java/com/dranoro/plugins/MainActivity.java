/*
 * Runs the Unity game as an Android activity that keeps the screen immersive, answers device-info
 * queries, and bridges account and payment calls to one channel SDK helper. During onCreate,
 * InitSdk reads the "SDKHELPER" meta-data to pick the helper, calls its SetActivity, then its
 * InitSdk. Every lifecycle override and every bridge method then forwards to that helper, so none
 * of them may run before onCreate. Helpers report results back through UnitySendMessage, which
 * targets the object and method stored by initCallBackGameObject.
 */
package com.dranoro.plugins;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.dranoro.sdk.AskjSdkHelper;
import com.dranoro.sdk.IBaseSdkHelper;
import com.dranoro.sdk.JoySdkHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;

public class MainActivity extends UnityPlayerActivity {

    /**
     * Same values as the constants in JoySdkHelper; SubmitExtraData passes its type through
     * unchanged, and that helper checks it against TYPE_CREATE_ROLE (2).
     */
    public static final int TYPE_SELECT_SERVER = 1;
    public static final int TYPE_CREATE_ROLE = 2;
    public static final int TYPE_ENTER_GAME = 3;
    public static final int TYPE_LEVEL_UP = 4;
    public static final int TYPE_EXIT_GAME = 5;
    private View main;
    private Window window;
    private Context _Context;
    /**
     * Until initCallBackGameObject sets these, UnitySendMessage targets an empty object name and
     * method name.
     */
    private String _gameObjectName = "";
    private String _callBackName = "";
    /**
     * Assigned only in InitSdk; each forwarding method below dereferences it without a null check.
     */
    private IBaseSdkHelper _sdkHelper;

    @Override
	protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        _Context = this;

        // The device-info singleton is given the activity here, before any of the Get* bridge
        // methods can query it.
        AndroidDevicesInfo.instance().Init(_Context);


        main=getWindow().getDecorView();

        window = getWindow();
        // 隐藏虚拟按键
        setHideVirtualKey(window);
        // The system can show the bars again, for example after a swipe; this listener reapplies
        // the flags on every visibility change.
        window.getDecorView().setOnSystemUiVisibilityChangeListener
                (new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        setHideVirtualKey(window);
                    }
                });

        CrashReport.initCrashReport(_Context, "YOUR_BUGLY_APP_ID", false);
        // InitSdk runs inside onCreate, so _sdkHelper is set before Android calls onStart.
        InitSdk();

    }
    /**
     * Lays out edge to edge under the status and navigation bars and hides both. The sticky
     * immersive flag lets bars shown by a swipe hide again by themselves.
     */
    public void setHideVirtualKey(Window window) {
        int uiOptions=View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

        // KitKat and later add sticky immersive mode, and older versions fall back to low profile.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        window.getDecorView().setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus reapplies the flags; losing focus leaves them as they are.
        if (hasFocus) {
            setHideVirtualKey(window);
        }
    }

    /**
     * Versions at or below HONEYCOMB (11) fall through both branches and are left unchanged. From
     * KITKAT (19) on, it sets fullscreen, hide-navigation and sticky-immersive flags, without the
     * layout flags that setHideVirtualKey adds.
     */
    protected void hideBottomUIMenu() {

        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            //for low versions android
            main=getWindow().getDecorView();
            main.setSystemUiVisibility(View.GONE);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new version android
            main=getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY ;
            main.setSystemUiVisibility(uiOptions);
        }
    }


    /**
     * Any exception is logged under the tag "Unity" and turned into an empty string, so the Unity
     * caller always gets a String.
     */
    public String GetDevicesInfo() {

        try{

            return AndroidDevicesInfo.instance().GetDevicesInfo();
        } catch (Exception e) {
            Log.d("Unity",e.toString());

            return "";
        }

    }

    /**
     * The sentinel "java_err" takes the place of any exception, so the Unity side can tell a
     * failure apart from real CPU text.
     */
    public String GetCpuInfo() {
        try{
            return AndroidDevicesInfo.GetCpuInfo();

        } catch (Exception e) {
            return "java_err";
        }
    }
    /**
     * On failure it reports 100, so callers see a full battery, not an error.
     */
    public float GetBatteryLevel() {

        try{
            return AndroidDevicesInfo.instance().GetBatteryLevel();
        } catch (Exception e) {

            return 100;
        }
    }

    public String GetNetworkState() {
        return IntenetUtil.GetNetworkState(_Context);
    }

    /**
     * Trace: meta-data "JoySdkHelper" builds JoySdkHelper, and any other value builds
     * AskjSdkHelper. Each branch calls SetActivity before InitSdk, because JoySdkHelper's InitSdk
     * passes the stored activity to the SDK.
     */
    public void InitSdk() {

        String sdkHelper = "";
        try {
            PackageManager packageManager = getPackageManager();
            ActivityInfo activityInfo = packageManager.getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            // The channel helper is picked from the "SDKHELPER" meta-data on this activity in the
            // manifest.
            // An activity without any meta-data has no Bundle at all.
            sdkHelper = activityInfo.metaData == null ? null : activityInfo.metaData.getString("SDKHELPER");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

            Log.e("UNITY", "找不到activity metaData sdkHelper");
        }

        // Covers all three fallbacks: no meta-data bundle or no key (null), or
        // NameNotFoundException, which leaves the initial "".
        if(sdkHelper == null || sdkHelper.isEmpty()) {
            sdkHelper = "AskjSdkHelper";
        }


        switch(sdkHelper) {

            case "JoySdkHelper": {
                _sdkHelper = new JoySdkHelper();
                _sdkHelper.SetActivity(this);
                _sdkHelper.InitSdk();
                break;
            }

            case "AskjSdkHelper": {
                _sdkHelper = new AskjSdkHelper();
                _sdkHelper.SetActivity(this);
                _sdkHelper.InitSdk();
                break;
            }

            // An unrecognised meta-data value also gets AskjSdkHelper, with no log message.
            default: {
                _sdkHelper = new AskjSdkHelper();
                _sdkHelper.SetActivity(this);
                _sdkHelper.InitSdk();

                break;
            }

        }

    }

    /**
     * In each lifecycle override the helper is notified before the superclass method runs.
     */
    @Override
    public void onStart() {
        _sdkHelper.onStart();
        super.onStart();
    }

    @Override
    public void onPause() {
        _sdkHelper.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        _sdkHelper.onResume();
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        _sdkHelper.onNewIntent(newIntent);
        super.onNewIntent(newIntent);
    }

    @Override
    public void onStop() {
        _sdkHelper.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        _sdkHelper.onDestroy();
        super.onDestroy();

    }

    @Override
    public void onRestart() {
        _sdkHelper.onRestart();
        super.onRestart();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Applies the flags again after a configuration change such as rotation.
        super.onConfigurationChanged(newConfig);

        // 隐藏虚拟按键
        setHideVirtualKey(window);
    }

    public void login(){
        _sdkHelper.login();
    }


    public void switchLogin() {
        _sdkHelper.switchLogin();
    }

    /**
     * The JSON string is passed to the helper unparsed. The outcome comes back later through
     * UnitySendMessage, not as a return value.
     */
    public  void  Pay(String data) throws JSONException {
        _sdkHelper.Pay(data);

    }

    public void SubmitExtraData(String strData, int type) throws JSONException {

        _sdkHelper.SubmitExtraData(strData, type);

    }

    public void logout(){

        _sdkHelper.logout();
    }

    public void exit(){

        _sdkHelper.exit();

    }

    public int GetChannelId() {

        return _sdkHelper.GetChannelId();
    }

    /**
     * Stores the target used by every later UnitySendMessage call. Unity has to call this before
     * login or pay results can reach it.
     */
    public void initCallBackGameObject(String gameObjectName, String callBackName) {
        _gameObjectName = gameObjectName;
        _callBackName = callBackName;

    }

    public String GetSDKVersionCode() {

        return _sdkHelper.GetSDKVersionCode();
    }

    public String GetSDKToken() {
        return _sdkHelper.GetSDKToken();
    }

    public int GetUserId() {
        return _sdkHelper.GetUserId();
    }

    public String GetUserName() {

        return _sdkHelper.GetUserName();
    }


    public int IsSupportSwitchLogin() {

        return _sdkHelper.IsSupportSwitchLogin();
    }

    /**
     * The event name ("loginSuccess", "payFail", …) travels as the message argument, so one Unity
     * method on one object receives every event.
     */
    public void UnitySendMessage(String functionName) {

        UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, functionName);
    }
}
