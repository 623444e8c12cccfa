/*
 * Password change screen: the submit button passes both field texts, unchecked and possibly empty,
 * to PasswordPresenter.modifyPwd. modifyPwdSuccess shows a toast and finishes; modifyPwdError
 * shows the message as a toast.
 */
package com.dralemex.one.business.page.ui.user;

import android.os.Bundle;
import android.widget.EditText;

import com.dralemex.one.R;
import com.dralemex.one.business.base.BaseBusinessActivity;
import com.dralemex.one.business.bean.User;
import com.dralemex.one.business.page.presenter.PasswordPresenter;
import com.dralemex.top.crazy.core.mvp.base.presenter.RequiresPresenter;
import com.dralemex.top.crazy.core.mvp.widget.toast.CrazyCoreToast;

/**
 * 修改密码 of the logged-in user; closes once changed.
 */
@RequiresPresenter(PasswordPresenter.class)
public class ChangePwdActivity extends BaseBusinessActivity<PasswordPresenter> {

    private EditText oldPasswordEt, newPasswordEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        oldPasswordEt = find(R.id.oldPasswordEt);
        newPasswordEt = find(R.id.newPasswordEt);
    }

    @Override
    protected void setViewListener() {
        // The texts are read when the button is tapped, so each tap sends what the fields hold at
        // that moment.
        find(R.id.submitBtn).setOnClickListener(v ->
                getPresenter().modifyPwd(oldPasswordEt.getText().toString(), newPasswordEt.getText().toString()));
    }

    public void modifyPwdSuccess(User user) {
        CrazyCoreToast.show("密码已修改");
        finish();
    }

    public void modifyPwdError(String message) {
        CrazyCoreToast.show(message);
    }
}
