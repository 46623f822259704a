/*
 * Adapts the JoySDK library to IBaseSdkHelper. InitSdk registers the listener, then initialises
 * the SDK, so init, login, logout and payment results arrive in its callbacks. Those callbacks
 * store the account from the auth token and report events to Unity through
 * MainActivity.UnitySendMessage. _isLogOut, _isLogining and _parkedToken are shared between
 * onLogout, onAuthResult and login: a token that arrives during a logout is parked and handed over
 * on the next login. Pay records the order id and amount that the listener later reports to
 * analytics when payment succeeds. Most SDK calls are posted through runOnMainThread.
 */
package com.dranoro.sdk;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dranoro.plugins.AndroidDevicesInfo;
import com.dranoro.plugins.MainActivity;
import com.joygames.mixsdk.JoySDK;
import com.joygames.mixsdk.listener.IJoySDKListener;
import com.joygames.mixsdk.log.Log;
import com.joygames.mixsdk.model.PayParams;
import com.joygames.mixsdk.model.UserExtraData;
import com.joygames.mixsdk.plugin.JoyPay;
import com.joygames.mixsdk.plugin.JoyUser;
import com.joygames.mixsdk.verify.JoyToken;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JoySdkHelper implements IBaseSdkHelper {

    /**
     * Set by SetActivity's cast, so the Context passed there must be a MainActivity or a
     * ClassCastException is thrown.
     */
    private MainActivity _context=null;
    private String _userName="";
    private String _orderId = "";
    private String _token = "";
    private int _userId = 0;
    private int _amount = 0;
    /**
     * Set by onLogout; cleared by login and by a successful auth result.
     */
    private boolean _isLogOut = false;
    /**
     * True only while a token parked by onAuthResult is waiting for the next login call to consume
     * it.
     */
    private boolean _isLogining = false;
    private JoyToken _parkedToken = null;
    /**
     * Replaced in InitSdk according to the JOY_DEBUG developer setting.
     */
    private String _orderUrl="http://payapi-qa.example/pay";
    /**
     * Becomes true only when onResult receives code 1; until then login returns without effect.
     */
    private boolean _isSDKInitSuccess = false;

    public static final int TYPE_SELECT_SERVER = 1;
    public static final int TYPE_CREATE_ROLE = 2;
    public static final int TYPE_ENTER_GAME = 3;
    public static final int TYPE_LEVEL_UP = 4;
    public static final int TYPE_EXIT_GAME = 5;

    public void SetActivity(Context activity) {
        _context =(MainActivity)activity;
    }

    public void InitSdk(){

        // The listener is registered before init so the init result (code 1 or 2) reaches
        // onResult.
        JoySDK.getInstance().setSDKListener(joysdkListener );
        JoySDK.getInstance().init(_context);
        JoySDK.getInstance().onCreate();

        String joy_debug = JoySDK.getInstance().mDeveloperInfo.getString("JOY_DEBUG");

        // Any non-null value other than "true" selects the first URL. "true" or a missing setting
        // (null) keeps the URL the field starts with.
        if(joy_debug != null && !joy_debug.equals("true")) {

            _orderUrl = "http://payapi.example/pay";
        } else {
            _orderUrl = "http://payapi-qa.example/pay";
        }

    }

    public void onStart() {
        JoySDK.getInstance().onStart();
    }

    public void onPause() {
        JoySDK.getInstance().onPause();
    }

    public void onResume() {
        JoySDK.getInstance().onResume();
    }

    public void onNewIntent(Intent newIntent) {
        JoySDK.getInstance().onNewIntent(newIntent);
    }

    public  void onStop() {
        JoySDK.getInstance().onStop();
    }

    public void onDestroy() {
        JoySDK.getInstance().onDestroy();
    }

    public void onRestart() {
        JoySDK.getInstance().onRestart();
    }

    public void login(){

        // Calling login before init succeeds sends nothing to Unity, so the game gets neither
        // success nor failure.
        if(!_isSDKInitSuccess) {
            return;
        }

        // With the flag cleared, any token that arrives after this call is applied directly in
        // onAuthResult, not parked.
        _isLogOut=false;
        // A token that arrived during logout was parked here. This login takes its account and
        // reports loginSuccess from it instead of opening the SDK login.
        if (_isLogining) {
            _isLogining = false;
            // onAuthResult sets _parkedToken and _isLogining together, so the token is present
            // whenever this branch runs.
            _userName = _parkedToken.getUserName();
            _token = _parkedToken.getToken();
            _userId = _parkedToken.getUserId();
            TalkingDataAppCpa.onLogin(AndroidDevicesInfo.instance().getUDID());
            _context.UnitySendMessage("loginSuccess");

            return;
        }

        // The SDK login screen is opened on the main thread; the result arrives later through
        // onAuthResult, or as onResult code 5 on failure.
        JoySDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                JoyUser.getInstance().login();
            }
        });

    }

    public void switchLogin() {

        JoySDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                JoyUser.getInstance().switchLogin();
            }
        });


    }

    public  void  Pay(String data) throws JSONException {
        try
        {
            // Every key is required: getInt and getString throw when one is missing, and the catch
            // then shows a toast and sends "payFail". For example, "vip":"3" becomes "vip3".
            JSONObject ob = new JSONObject(data);
            final PayParams params = new PayParams();
            params.setBuyNum(1);
            params.setCoinNum(ob.getInt("coin"));
            params.setExtension(ob.getString("extension"));
            params.setPrice(ob.getInt("price"));
            params.setProductId(ob.getString("itemId"));
            params.setProductName(ob.getString("itemName"));
            params.setProductDesc(ob.getString("itemDes"));
            params.setRoleId(ob.getString("roleId"));
            params.setRoleLevel(ob.getInt("level"));
            params.setRoleName(ob.getString("name"));
            params.setServerId(ob.getString("serverId"));
            params.setServerName(ob.getString("serverName"));
            params.setVip("vip"+ ob.getString("vip") );
            params.setCpOrderId(ob.getString("cpOrderId"));
            params.setOrderID(ob.getString("orderId"));

            // Remembered for the analytics payment event that onResult sends on code 10.
            _orderId = ob.getString("cpOrderId");
            // For example, a price of 6 is stored as 600.
            _amount = ob.getInt("price") * 100;

            JoySDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    JoyPay.getInstance().pay(params);
                }
            });

        }catch (Exception e) {
            Toast.makeText(_context, "调用充值失败" + e.toString(), Toast.LENGTH_SHORT).show();
            _context.UnitySendMessage("payFail");
        }

    }

    /**
     * Only serverID and serverName are required. Other fields are set when present or get
     * defaults, and a parse failure shows a toast but sends nothing to Unity.
     */
    public void SubmitExtraData(String strData, int type) throws JSONException {
        try {
            JSONObject ob = new JSONObject(strData);
            final UserExtraData data = new UserExtraData();
            data.setDataType(type);
            // Type 2 (create role) also records an analytics create-role event before the data is
            // sent.
            if (type == TYPE_CREATE_ROLE) {

                TalkingDataAppCpa.onCreateRole("roleTalkingData");
            }
            data.setServerID(ob.getInt("serverID"));
            data.setServerName(ob.getString("serverName"));

            if(!ob.isNull("roleID")){
                data.setRoleID(ob.getString("roleID"));
            }
            if(!ob.isNull("roleName")){
                data.setRoleName(ob.getString("roleName"));
            }
            if(!ob.isNull("roleLevel")){
                data.setRoleLevel(ob.getString("roleLevel"));
            }
            if(!ob.isNull("moneyNum")){
                data.setMoneyNum(ob.getInt("moneyNum"));
            }
            if(!ob.isNull("createRoleTime")){
                data.setCreateRoleTime(ob.getLong("createRoleTime"));
            }
            if(!ob.isNull("vipLevel")){
                data.setVipLevel(ob.getInt("vipLevel"));
            }
            // setFriend is called once per array element, as the element's string form. An absent,
            // null or empty array sends "{}" instead.
            if(!ob.isNull("friends")){
                JSONArray jsonArray = ob.getJSONArray("friends");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        data.setFriend(jsonArray.get(i).toString());
                    }

                }else{
                    data.setFriend("{}");
                }
            }else{
                data.setFriend("{}");
            }
            // Missing or null numeric fields default to 0, and text fields to "无".
            data.setProfessionId(ob.isNull("career") ? 0:ob.getInt("career"));
            data.setProfession(ob.isNull("careerName") ? "无":ob.getString("careerName"));
            data.setGender(ob.isNull("sex") ? "无":ob.getString("sex"));
            data.setPower(ob.isNull("power") ? 0:ob.getInt("power"));
            // The party id is always sent as 0, whatever the JSON holds.
            data.setPartyid(0);
            data.setPartyname(ob.isNull("guildName") ? "无":ob.getString("guildName"));
            data.setPartyroleid(ob.isNull("guildRoleId") ? 0:ob.getInt("guildRoleId"));
            data.setPartyrolename(ob.isNull("guildRoleName") ? "无":ob.getString("guildRoleName"));
            JoySDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    JoyUser.getInstance().submitExtraData(data);
                }
            });
        }catch(Exception e) {

            Toast.makeText(_context, "上传数据失败" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    public void logout(){

        // Unlike the other SDK calls here, logout is invoked directly, not posted through
        // runOnMainThread.
        JoyUser.getInstance().logout();
    }

    public void exit(){
        JoySDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                JoyUser.getInstance().exit();
            }
        });
    }


    public int GetChannelId() {

        return JoySDK.getInstance().getCurrChannel();
    }

    public String GetSDKVersionCode() {

        return JoySDK.getInstance().getSDKVersionCode();
    }

    /**
     * _token, _userId and _userName hold the account from the last applied auth token; before any
     * login they are "" and 0.
     */
    public String GetSDKToken() {
        return _token;
    }

    public int GetUserId() {
        return _userId;
    }

    public String GetUserName() {

        return _userName;
    }

    public int IsSupportSwitchLogin() {

        // Maps the SDK's boolean to the 1/0 int that the interface returns.
        return JoyUser.getInstance().isSupport("switchLogin") ? 1:0;
    }

    /**
     * 定义监听器
     */
    private IJoySDKListener joysdkListener = new IJoySDKListener(){

        /**
         * 返回一些常用状态信息
         */
        public void onResult(int code,String msg)
        {
            // Handles codes 1, 2, 5, 10 and 11; any other code is ignored.
            switch (code) {
                case 1://SDK初始化成功
                    _isSDKInitSuccess = true;
                    break;

                case 2://SDK初始化失败
                    _isSDKInitSuccess = false;
                    Toast.makeText(_context, "Sdk初始化失败", Toast.LENGTH_SHORT).show();
                    break;
                case 5://登陆失败
                    _context.UnitySendMessage("loginFail");
                    break;
                case 10://支付成功
                    _context.UnitySendMessage("paySuccess");
                    // Uses _orderId and _amount from the most recent Pay call.
                    TalkingDataAppCpa.onPay(_userName, _orderId, _amount, "CNY");
                    break;
                case 11://支付失败
                    _context.UnitySendMessage("payFail");
                    break;
                default:
                    break;
            }
        }

        /**
         * Token校验返回
         */
        @Override
        public void onAuthResult(final JoyToken authResult) {

            /**
             * 将Token校验返回在UI线程中执行
             */
            _context.runOnUiThread(new Runnable() {
                // State updates happen on the UI thread, where login is expected to read them as
                // well.
                public void run() {
                    // A failed check shows a toast and reports loginFail to Unity.
                    if(authResult.isSuccess())
                    {
                        // During a logout nothing is sent to Unity yet; the parked token is
                        // reported when the game next calls login.
                        if(_isLogOut)
                        {
                            Log.e("SDK", "正在登出中");
                            _parkedToken = authResult;
                            _isLogining = true;
                            return;
                        } else {

                            _userName = authResult.getUserName();
                            _token = authResult.getToken();
                            _userId = authResult.getUserId();

                            TalkingDataAppCpa.onLogin(AndroidDevicesInfo.instance().getUDID());
                            _context.UnitySendMessage("loginSuccess");
                            _isLogining = false;
                            _isLogOut = false;

                        }
                    } else {
                        Toast.makeText(_context, "获取Token失败", Toast.LENGTH_SHORT).show();
                        _context.UnitySendMessage("loginFail");
                    }
                }
            });

        }

        /**
         * 登出回调
         */
        @Override
        public void onLogout() {
            // The flag makes a token that arrives before the next login be parked, not applied.
            // Unity is told "onSwitchAccount".
            _isLogOut = true;
            Log.e("SDK", "onLogout");
            _context.UnitySendMessage("onSwitchAccount");
        }

        /**
         * 切换账号返回回调
         */
        @Override
        public void onSwitchAccount(String data) {
            // Only logs; nothing is sent to Unity and no state changes.
            Log.e("SDK", "onSwitchAccount");
        }
        
    };

}
