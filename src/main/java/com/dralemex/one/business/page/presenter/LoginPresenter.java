/*
 * Sends a username and password through UserModel. On a response that carries a non-empty user
 * name, it stores the user in UserManager before telling LoginActivity that login worked. Request
 * errors pass their message to the view.
 */
package com.dralemex.one.business.page.presenter;

import com.dralemex.one.business.bean.User;
import com.dralemex.one.business.bean.UserManager;
import com.dralemex.one.business.page.model.UserModel;
import com.dralemex.one.business.page.ui.user.LoginActivity;
import com.dralemex.top.crazy.core.mvp.base.component.presenter.CrazyCoreComponentBaseActivityPresenterWrapper;
import com.dralemex.top.crazy.core.mvp.http.listener.AbsRequestListener;
import com.dralemex.top.crazy.core.mvp.utils.crazy.CrazyCoreUtils;

public class LoginPresenter extends CrazyCoreComponentBaseActivityPresenterWrapper<LoginActivity> {

    /**
     * 登录网络请求
     *
     * @param username 用户名
     * @param password 密码
     */
    public void doLogin(String username, String password) {
        UserModel.getInstance(UserModel.class).doLogin(username, password, new AbsRequestListener<User>() {
            @Override
            public void onSuccess(User user) {
                // A success response with no user or an empty user name is ignored: nothing is
                // stored and the view gets no callback.
                if (CrazyCoreUtils.isNotEmpty(user) && CrazyCoreUtils.isNotEmpty(user.getUserName())) {
                    UserManager.getInstance().setUser(user);
                    getView().onLoginSuccess(user);
                }
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                // The base handler runs first, then the view gets only the message text.
                super.onError(code, message, throwable);
                getView().onLoginError(message);
            }
        });
    }
}
