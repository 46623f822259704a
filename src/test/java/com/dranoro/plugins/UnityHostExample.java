/*
 * Prints, rather than asserts, what a Unity script would get from MainActivity: device facts, a
 * sign-in, an order, role data and exit. Setting ShadowLog.stream sends every log line, the Unity
 * messages and the SDK's entries among them, to standard output beside the printed results.
 */
package com.dranoro.plugins;

import com.joygames.mixsdk.plugin.JoyUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays Unity's part, launching MainActivity and calling what a Unity script calls.
 * Not a test; run it with mvn test -Dtest=UnityHostExample.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.initCallBackGameObject("SdkObject", "OnSdkEvent");
        System.out.println("GetDevicesInfo: " + activity.GetDevicesInfo());
        System.out.println("GetCpuInfo: " + activity.GetCpuInfo());
        System.out.println("GetBatteryLevel: " + activity.GetBatteryLevel());
        System.out.println("GetNetworkState: " + activity.GetNetworkState());

        // The user signs in to the channel.
        JoyUser.getInstance().setAccount(1001, "player");
        // The account is named after setup because JoySDK.init sets it to none; this login then
        // reaches SdkObject.OnSdkEvent as loginSuccess.
        activity.login();
        System.out.println("GetUserName: " + activity.GetUserName() + ", GetSDKToken: " + activity.GetSDKToken());

        // Nothing here calls JoyPay.setPaid(true), so this order ends in payFail.
        activity.Pay("{coin:60,extension:'',price:6,itemId:'gem6',itemName:'60 gems',itemDes:'60 gems',"
                + "roleId:'r1',level:3,name:'Hero',serverId:'s1',serverName:'One',vip:'0',cpOrderId:'cp1',orderId:'o1'}");
        activity.SubmitExtraData("{serverID:1,serverName:'One',roleID:'r1',roleName:'Hero',roleLevel:'3'}",
                MainActivity.TYPE_ENTER_GAME);
        activity.exit();
        System.out.println("exit, finishing: " + activity.isFinishing());
    }
}
