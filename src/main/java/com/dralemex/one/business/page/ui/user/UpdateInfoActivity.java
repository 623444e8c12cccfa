/*
 * Profile screen: on open it asks UpdateInfoPresenter for the current profile and fills the nick
 * name field. Submit sends a UserInfoUpdateReq built from UserManager's user id and the field
 * text. Results are shown as toasts, and the screen stays open after saving.
 */
package com.dralemex.one.business.page.ui.user;

import android.os.Bundle;
import android.widget.EditText;

import com.dralemex.one.R;
import com.dralemex.one.business.base.BaseBusinessActivity;
import com.dralemex.one.business.bean.User;
import com.dralemex.one.business.bean.UserInfoUpdateReq;
import com.dralemex.one.business.bean.UserManager;
import com.dralemex.one.business.page.presenter.UpdateInfoPresenter;
import com.dralemex.top.crazy.core.mvp.base.presenter.RequiresPresenter;
import com.dralemex.top.crazy.core.mvp.widget.toast.CrazyCoreToast;

/**
 * 个人资料 of the logged-in user: loaded on open, the nick name saved on the server.
 */
@RequiresPresenter(UpdateInfoPresenter.class)
public class UpdateInfoActivity extends BaseBusinessActivity<UpdateInfoPresenter> {

    private EditText nickNameEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        nickNameEt = find(R.id.nickNameEt);
        // Called in initView, where the presenter already exists and nickNameEt is found, so even
        // a quick answer has a field to fill.
        getPresenter().getMyInfo();
    }

    @Override
    protected void setViewListener() {
        // UserManager must hold a user when the button is tapped, since its id is read at that
        // moment.
        find(R.id.submitBtn).setOnClickListener(v -> getPresenter().updateUserInfo(
                new UserInfoUpdateReq(UserManager.getInstance().getUser().getUserId(), nickNameEt.getText().toString())));
    }

    public void onGetUserInfoSuccess(User user) {
        nickNameEt.setText(user.getNickName());
    }

    public void onGetUserInfoError(String message) {
        CrazyCoreToast.show(message);
    }

    public void updateSuccess() {
        CrazyCoreToast.show("资料已保存");
    }

    public void updateError(String message) {
        CrazyCoreToast.show(message);
    }
}
