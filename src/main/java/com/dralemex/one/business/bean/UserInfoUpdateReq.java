package com.dralemex.one.business.bean;

/**
 * A profile edit: whose, and the new nick name.
 */
public class UserInfoUpdateReq {
    private String userId;
    private String nickName;

    public UserInfoUpdateReq(String userId, String nickName) {
        this.userId = userId;
        this.nickName = nickName;
    }
}
