// Stand-in for the Joy channel SDK's billing: keeps the last order and answers unpaid, unless a
// test's own call setPaid(true) says otherwise.
package com.joygames.mixsdk.plugin;

import com.joygames.mixsdk.JoySDK;
import com.joygames.mixsdk.model.PayParams;

public class JoyPay {

    private static final JoyPay instance = new JoyPay();
    private boolean paid;
    public PayParams order;

    public static JoyPay getInstance() {
        return instance;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(PayParams params) {
        order = params;
        if (paid) {
            JoySDK.getInstance().getListener().onResult(10, "pay success");
        } else {
            JoySDK.getInstance().getListener().onResult(11, "pay failed");
        }
    }
}
