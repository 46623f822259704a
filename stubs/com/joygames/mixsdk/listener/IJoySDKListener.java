// Stand-in for the Joy channel SDK's listener: how the SDK answers the game.
package com.joygames.mixsdk.listener;

import com.joygames.mixsdk.verify.JoyToken;

public interface IJoySDKListener {

    void onResult(int code, String msg);

    void onAuthResult(JoyToken authResult);

    void onLogout();

    void onSwitchAccount(String data);
}
