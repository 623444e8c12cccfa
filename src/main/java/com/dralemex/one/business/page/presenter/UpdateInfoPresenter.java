/*
 * Sends profile updates, and fetches the current user's profile, through UpdateInfoeModel,
 * reporting each result to UpdateInfoActivity. When getMyInfo gets a usable profile back, it
 * replaces the shared UserManager user, so later readers see the new data.
 */
package com.dralemex.one.business.page.presenter;

import com.dralemex.one.business.bean.BaseResult;
import com.dralemex.one.business.bean.User;
import com.dralemex.one.business.bean.UserInfoUpdateReq;
import com.dralemex.one.business.bean.UserManager;
import com.dralemex.one.business.page.model.UpdateInfoeModel;
import com.dralemex.one.business.page.ui.user.UpdateInfoActivity;
import com.dralemex.top.crazy.core.mvp.base.component.presenter.CrazyCoreComponentBaseActivityPresenterWrapper;
import com.dralemex.top.crazy.core.mvp.http.listener.AbsRequestListener;
import com.dralemex.top.crazy.core.mvp.utils.crazy.CrazyCoreUtils;

public class UpdateInfoPresenter extends CrazyCoreComponentBaseActivityPresenterWrapper<UpdateInfoActivity> {
    public void updateUserInfo(UserInfoUpdateReq req) {
        UpdateInfoeModel.getInstance(UpdateInfoeModel.class).updateUserInfo(req, new AbsRequestListener<BaseResult>() {
            @Override
            public void onSuccess(BaseResult t) {
                getView().updateSuccess();
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                super.onError(code, message, throwable);
                // When the error carries no message, the throwable's localized message is shown
                // instead, so the view still gets text whenever the throwable has one.
                getView().updateError(CrazyCoreUtils.isEmpty(message) ? throwable.getLocalizedMessage() : message);
            }
        });
    }

    public void getMyInfo() {
        // The user id is read from UserManager before the request is sent, so a user must already
        // be stored there, as LoginPresenter does on login.
        UpdateInfoeModel.getInstance(UpdateInfoeModel.class).getMyInfo(UserManager.getInstance().getUser().getUserId(), new AbsRequestListener<User>() {
            @Override
            public void onSuccess(User user) {
                // A response without a user or user id is dropped: the stored user is kept and the
                // view is not called.
                if (CrazyCoreUtils.isNotEmpty(user) && CrazyCoreUtils.isNotEmpty(user.getUserId())) {
                    UserManager.getInstance().setUser(user);
                    getView().onGetUserInfoSuccess(user);
                }
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                super.onError(code, message, throwable);
                getView().onGetUserInfoError(message);
            }
        });
    }
}
