/*
 * Registration screen sharing activity_account with LoginActivity: submit sends the field texts to
 * RegisterPresenter.register. On success it shows a toast with the user name and finishes; on
 * failure it shows a fixed message.
 */
package com.dralemex.one.business.page.ui.user;

import android.os.Bundle;
import android.widget.EditText;

import com.dralemex.one.R;
import com.dralemex.one.business.base.BaseBusinessActivity;
import com.dralemex.one.business.page.presenter.RegisterPresenter;
import com.dralemex.top.crazy.core.mvp.base.presenter.RequiresPresenter;
import com.dralemex.top.crazy.core.mvp.widget.toast.CrazyCoreToast;

/**
 * 注册: user name and password; closes once registered.
 */
@RequiresPresenter(RegisterPresenter.class)
public class RegisterActivity extends BaseBusinessActivity<RegisterPresenter> {

    private EditText userNameEt, passwordEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        userNameEt = find(R.id.userNameEt);
        passwordEt = find(R.id.passwordEt);
    }

    @Override
    protected void setViewListener() {
        find(R.id.submitBtn).setOnClickListener(v ->
                getPresenter().register(userNameEt.getText().toString(), passwordEt.getText().toString()));
    }

    /**
     * Receives only the name to show, not a User.
     */
    public void onRegisterSuccess(String userName) {
        CrazyCoreToast.show("注册成功: " + userName);
        finish();
    }

    public void onRegisterError() {
        // Takes no argument, so the toast is always the same text whatever the failure.
        CrazyCoreToast.show("注册失败");
    }
}
