// Stand-in for the Joy channel SDK's token check result.
package com.joygames.mixsdk.verify;

public class JoyToken {

    private final boolean success;
    private final int userId;
    private final String userName;
    private final String token;

    public JoyToken(boolean success, int userId, String userName, String token) {
        this.success = success;
        this.userId = userId;
        this.userName = userName;
        this.token = token;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }
}
