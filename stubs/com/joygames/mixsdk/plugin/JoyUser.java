// Stand-in for the Joy channel SDK's account service: signs in the account that a test or the
// start example names with setAccount, and answers through the game's listener.
package com.joygames.mixsdk.plugin;

import com.joygames.mixsdk.JoySDK;
import com.joygames.mixsdk.model.UserExtraData;
import com.joygames.mixsdk.verify.JoyToken;

import java.lang.reflect.Method;
import java.util.UUID;

public class JoyUser {

    private static final JoyUser instance = new JoyUser();
    private int userId;
    private String userName;
    public UserExtraData extraData;

    public static JoyUser getInstance() {
        return instance;
    }

    /** The account that the user signs in with; a null name means none. */
    public void setAccount(int userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public void login() {
        if (userName == null) {
            JoySDK.getInstance().getListener().onResult(5, "login failed");
        } else {
            JoySDK.getInstance().getListener().onAuthResult(
                    new JoyToken(true, userId, userName, UUID.randomUUID().toString()));
        }
    }

    public void switchLogin() {
        logout();
        login();
    }

    public void logout() {
        JoySDK.getInstance().getListener().onLogout();
    }

    public void exit() {
        JoySDK.getInstance().getActivity().finish();
    }

    public void submitExtraData(UserExtraData data) {
        extraData = data;
    }

    public boolean isSupport(String method) {
        for (Method m : getClass().getMethods()) {
            if (m.getName().equals(method)) {
                return true;
            }
        }
        return false;
    }
}
