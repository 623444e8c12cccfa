/*
 * Account requests sent through BaseModel.post; login and register send the user name and
 * password, and the reply's data is parsed into a User that goes to the listener.
 */
package com.dralemex.one.business.page.model;

import com.dralemex.one.business.bean.User;
import com.dralemex.one.business.bean.UserManager;
import com.dralemex.top.crazy.core.mvp.http.listener.AbsRequestListener;

/**
 * Log in, register and change the password on the server.
 */
public class UserModel extends BaseModel {

    public void doLogin(String userName, String password, AbsRequestListener<User> listener) {
        post("user/login", body("userName", userName, "password", password), User.class, listener);
    }

    public void doRegister(String userName, String password, AbsRequestListener<User> listener) {
        post("user/register", body("userName", userName, "password", password), User.class, listener);
    }

    /**
     * Changes the password of the user that UserManager holds.
     */
    public void modifyPwd(String password, String newPassword, AbsRequestListener<User> listener) {
        // Reads the user id from UserManager at call time, so a user must be set there first; with
        // none, getUser returns null and the call throws before any request is sent.
        post("user/password", body("userId", UserManager.getInstance().getUser().getUserId(),
                "password", password, "newPassword", newPassword), User.class, listener);
    }
}
