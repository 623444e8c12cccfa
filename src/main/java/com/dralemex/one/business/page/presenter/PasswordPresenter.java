/*
 * Forwards a change-password request with the old and new password to UserModel and reports the
 * outcome to ChangePwdActivity. The view gets the returned user on success and the error message
 * on failure.
 */
package com.dralemex.one.business.page.presenter;

import com.dralemex.one.business.bean.User;
import com.dralemex.one.business.page.model.UserModel;
import com.dralemex.one.business.page.ui.user.ChangePwdActivity;
import com.dralemex.top.crazy.core.mvp.base.component.presenter.CrazyCoreComponentBaseActivityPresenterWrapper;
import com.dralemex.top.crazy.core.mvp.http.listener.AbsRequestListener;

public class PasswordPresenter extends CrazyCoreComponentBaseActivityPresenterWrapper<ChangePwdActivity> {
    /**
     * 修改密码网络请求
     *
     * @param password    原密码
     * @param newPassword 新密码
     */
    public void modifyPwd(String password, String newPassword) {
        UserModel.getInstance(UserModel.class).modifyPwd(password, newPassword, new AbsRequestListener<User>() {
            @Override
            public void onSuccess(User user) {
                // The returned user goes to the view unchecked and is not stored in UserManager,
                // unlike in the login flow.
                getView().modifyPwdSuccess(user);
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                super.onError(code, message, throwable);
                getView().modifyPwdError(message);
            }
        });
    }
}
