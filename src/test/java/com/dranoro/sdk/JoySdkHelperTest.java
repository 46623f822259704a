/*
 * Runs MainActivity with the Joy helper and checks each answer Unity gets: sign-in and account
 * data, logout and switch, payment, role data, exit and channel id. The JoySDK classes are
 * singletons shared by all tests, and outcomes are steered through JoyUser.setAccount and
 * JoyPay.setPaid.
 */
package com.dranoro.sdk;

import static com.dranoro.plugins.MainActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dranoro.plugins.MainActivity;
import com.joygames.mixsdk.JoySDK;
import com.joygames.mixsdk.model.PayParams;
import com.joygames.mixsdk.model.UserExtraData;
import com.joygames.mixsdk.plugin.JoyPay;
import com.joygames.mixsdk.plugin.JoyUser;
import com.joygames.mixsdk.verify.JoyToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JoySdkHelperTest {

    /**
     * Keys are unquoted and values single-quoted, which org.json's parser accepts.
     */
    private static final String ORDER = "{coin:60,extension:'ext',price:6,itemId:'gem6',itemName:'Gems',"
            + "itemDes:'60 gems',roleId:'r1',level:3,name:'Hero',serverId:'s1',serverName:'One',vip:'3',"
            + "cpOrderId:'cp1',orderId:'o1'}";

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void login() {
        // With no account named, JoyUser answers onResult code 5, expected to reach Unity as
        // loginFail; after setAccount its token answer gives loginSuccess and a new random UUID
        // token.
        activity.login();
        JoyUser.getInstance().setAccount(42, "alice");
        activity.login();
        assertEquals(List.of(".(loginFail)", ".(loginSuccess)"), logged("Unity"));
        assertEquals(42, activity.GetUserId());
        assertEquals("alice", activity.GetUserName());
        assertNotEquals("", activity.GetSDKToken());

        // A failed token handed straight to the listener gives the toast and a third entry,
        // loginFail.
        JoySDK.getInstance().getListener().onAuthResult(new JoyToken(false, 0, null, null));
        assertEquals("获取Token失败", ShadowToast.getTextOfLatestToast());
        assertEquals(".(loginFail)", logged("Unity").get(2));

        // After a failed init, calls are dropped.
        JoySDK.getInstance().getListener().onResult(2, "init failed");
        activity.login();
        assertEquals(3, logged("Unity").size());
    }

    @Test
    public void logoutAndSwitchAccount() {
        JoyUser.getInstance().setAccount(1, "old");
        activity.login();
        String oldToken = activity.GetSDKToken();
        activity.logout();
        JoyUser.getInstance().setAccount(2, "new");
        activity.switchLogin();
        // logout and switchLogin together add two onSwitchAccount entries and no loginSuccess,
        // although switchLogin signs account 2 in; the plain login after them does give
        // loginSuccess.
        assertEquals(List.of(".(loginSuccess)", ".(onSwitchAccount)", ".(onSwitchAccount)"), logged("Unity"));

        activity.login();
        assertEquals(".(loginSuccess)", logged("Unity").get(3));
        assertEquals("new", activity.GetUserName());
        assertEquals(2, activity.GetUserId());
        assertNotEquals(oldToken, activity.GetSDKToken());
        // JoyUser.isSupport finds switchLogin among its public methods by reflection, which the
        // activity reports as 1.
        assertEquals(1, activity.IsSupportSwitchLogin());
    }

    @Test
    public void pay() throws Exception {
        activity.Pay(ORDER);
        PayParams order = JoyPay.getInstance().order;
        assertEquals("vip3", order.vip);
        assertEquals(1, order.buyNum);
        assertEquals("cp1", order.cpOrderId);

        // The first Pay ran unpaid; TalkingData logs only the paid order, with amount 600 from
        // price 6 and nothing in the account slot between the two spaces.
        JoyPay.getInstance().setPaid(true);
        activity.Pay(ORDER);
        assertEquals(List.of(".(payFail)", ".(paySuccess)"), logged("Unity"));
        assertEquals(List.of("onPay  cp1 600 CNY"), logged("TalkingData"));

        // Without the price key, Pay raises the toast checked below.
        activity.Pay(ORDER.replace("price:6,", ""));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("调用充值失败"));
    }

    @Test
    public void roleData() throws Exception {
        activity.SubmitExtraData("{serverID:5,serverName:'One',roleName:'Hero',power:9,friends:['a','b']}",
                MainActivity.TYPE_CREATE_ROLE);
        // Keys the JSON lacks take defaults: professionId 0, and gender and partyname one fixed
        // text; setFriend adds each friends element.
        UserExtraData data = JoyUser.getInstance().extraData;
        assertEquals(MainActivity.TYPE_CREATE_ROLE, data.dataType);
        assertEquals(5, data.serverID);
        assertEquals("Hero", data.roleName);
        assertEquals(9, data.power);
        assertEquals(List.of("a", "b"), data.friends);
        assertEquals(0, data.professionId);
        assertEquals("无", data.gender);
        assertEquals("无", data.partyname);
        assertEquals(List.of("onCreateRole roleTalkingData"), logged("TalkingData"));

        activity.SubmitExtraData("{serverID:5,serverName:'One'}", MainActivity.TYPE_ENTER_GAME);
        // Without a friends key the list holds the single text {}, and the TalkingData count
        // staying at 1 shows that only TYPE_CREATE_ROLE is reported.
        assertEquals(List.of("{}"), JoyUser.getInstance().extraData.friends);
        assertEquals(1, logged("TalkingData").size());

        activity.SubmitExtraData("{serverName:'One'}", MainActivity.TYPE_LEVEL_UP);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("上传数据失败"));
    }

    @Test
    public void exitEndsTheGame() {
        activity.exit();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void channelId() {
        // getCurrChannel parses the application's JOY_CHANNEL meta-data, expected here to read 7.
        assertEquals(7, activity.GetChannelId());
    }
}
