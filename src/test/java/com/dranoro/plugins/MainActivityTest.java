/*
 * Drives MainActivity under Robolectric and checks what Unity would see: events read back from the
 * lines UnityPlayer logs under the tag Unity, the SDK's lifecycle entries under JoySDK, the hidden
 * system bars and the device facts. JUnit makes a new instance per test, so each test starts its
 * own activity, and the sdk tests reuse the logged helper.
 */
package com.dranoro.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.view.View;

import com.joygames.mixsdk.plugin.JoyUser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Tests mask the decor's visibility with these three flags, so other flags set alongside don't
     * spoil the comparison: HIDDEN plus a layout flag, masked, still gives HIDDEN.
     */
    private static final int HIDDEN = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final View decor = activity.getWindow().getDecorView();

    /** The messages of the lines written under a log tag, such as each event that reached Unity. */
    public static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startChoosesJoyHelperAndHidesBars() {
        // The version 1.0-stub comes from JoySDK, which shows that the Joy helper was the one
        // chosen.
        assertEquals("1.0-stub", activity.GetSDKVersionCode());
        // JoySDK.init sets the account to none, so a test names one only once setup is over.
        JoyUser.getInstance().setAccount(1, "alice");
        activity.login();
        // No callback target was given, so nothing stands before the dot or the brackets in the
        // logged line.
        assertEquals(List.of(".(loginSuccess)"), logged("Unity"));
        assertEquals(HIDDEN, decor.getSystemUiVisibility() & HIDDEN);
    }

    @Test
    public void barsAreHiddenAgain() {
        // Each trigger starts from cleared flags, so each assertion proves that one trigger alone
        // hides the bars again: focus, a configuration change, or the system reporting visible
        // bars.
        decor.setSystemUiVisibility(0);
        activity.onWindowFocusChanged(true);
        assertEquals(HIDDEN, decor.getSystemUiVisibility() & HIDDEN);
        decor.setSystemUiVisibility(0);
        activity.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));
        assertEquals(HIDDEN, decor.getSystemUiVisibility() & HIDDEN);
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals(HIDDEN, decor.getSystemUiVisibility() & HIDDEN);
    }

    @Test
    public void eventsReachTheCallbackTarget() {
        activity.initCallBackGameObject("SdkObject", "OnSdkEvent");
        activity.login();
        assertEquals(List.of("SdkObject.OnSdkEvent(loginFail)"), logged("Unity"));
    }

    @Test
    public void lifecycleReachesChannel() {
        // Clearing drops what setup logged; Robolectric's restart calls onRestart and then
        // onStart, hence the last two entries.
        ShadowLog.clear();
        controller.pause().resume().stop().restart();
        assertEquals(List.of("onPause", "onResume", "onStop", "onRestart", "onStart"), logged("JoySDK"));
    }

    @Test
    public void deviceFacts() throws Exception {
        assertEquals(Build.MODEL, new JSONObject(activity.GetDevicesInfo()).getString("model"));
        // The host's /proc/cpuinfo may lack a Hardware line, so the answer can come from model
        // name or Build.HARDWARE; any non-empty value other than java_err passes.
        assertNotEquals("", activity.GetCpuInfo());
        assertNotEquals("java_err", activity.GetCpuInfo());

        // Before any battery broadcast the test expects 100; the sticky one below gives 42 * 100f
        // / 100 = 42.
        assertEquals(100, activity.GetBatteryLevel(), 0);
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100));
        assertEquals(42, activity.GetBatteryLevel(), 0);

        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("WIFI", activity.GetNetworkState());
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("MOBILE", activity.GetNetworkState());
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals("NONE", activity.GetNetworkState());
    }
}
