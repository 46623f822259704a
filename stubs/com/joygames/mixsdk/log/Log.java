// Stand-in for the Joy channel SDK's logger: hands on to android.util.Log.
package com.joygames.mixsdk.log;

public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
