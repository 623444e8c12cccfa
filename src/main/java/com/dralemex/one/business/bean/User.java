package com.dralemex.one.business.bean;

/**
 * An account of the server; the profile edits its nick name.
 */
public class User {
    private String userId;
    private String userName;
    private String nickName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }
}
