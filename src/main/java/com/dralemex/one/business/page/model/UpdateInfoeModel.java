/*
 * Profile requests: user/info sends the user id and parses the data member into a User.
 * user/update sends the whole UserInfoUpdateReq as the body and returns the BaseResult envelope,
 * so no data member is parsed.
 */
package com.dralemex.one.business.page.model;

import com.dralemex.one.business.bean.BaseResult;
import com.dralemex.one.business.bean.User;
import com.dralemex.one.business.bean.UserInfoUpdateReq;
import com.dralemex.top.crazy.core.mvp.http.listener.AbsRequestListener;

/**
 * A user's profile on the server.
 */
public class UpdateInfoeModel extends BaseModel {

    public void getMyInfo(String userId, AbsRequestListener<User> listener) {
        post("user/info", body("userId", userId), User.class, listener);
    }

    public void updateUserInfo(UserInfoUpdateReq req, AbsRequestListener<BaseResult> listener) {
        post("user/update", req, BaseResult.class, listener);
    }
}
