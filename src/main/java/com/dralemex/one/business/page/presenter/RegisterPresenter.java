/*
 * Sends a registration request through UserModel and tells RegisterActivity whether it worked,
 * without storing any user.
 */
package com.dralemex.one.business.page.presenter;

import com.dralemex.one.business.bean.User;
import com.dralemex.one.business.page.model.UserModel;
import com.dralemex.one.business.page.ui.user.RegisterActivity;
import com.dralemex.top.crazy.core.mvp.base.component.presenter.CrazyCoreComponentBaseActivityPresenterWrapper;
import com.dralemex.top.crazy.core.mvp.http.listener.AbsRequestListener;

public class RegisterPresenter extends CrazyCoreComponentBaseActivityPresenterWrapper<RegisterActivity> {
    /**
     * 注册网络请求
     *
     * @param username 用户名
     * @param password 密码
     */
    public void register(String username, String password) {
        UserModel.getInstance(UserModel.class).doRegister(username, password, new AbsRequestListener<User>() {
            @Override
            public void onSuccess(User user) {
                // The view gets the username the caller passed in, captured from the method
                // parameter, not any field of the returned user.
                getView().onRegisterSuccess(username);
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                super.onError(code, message, throwable);
                // Failure carries no message or code to the view; only the base onError handler
                // sees those.
                getView().onRegisterError();
            }
        });
    }
}
