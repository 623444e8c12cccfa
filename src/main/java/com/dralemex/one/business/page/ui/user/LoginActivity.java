/*
 * Login screen on the shared account layout: submit sends the two field texts to
 * LoginPresenter.doLogin. onLoginSuccess greets with the user name and finishes; onLoginError
 * shows the message as a toast.
 */
package com.dralemex.one.business.page.ui.user;

import android.os.Bundle;
import android.widget.EditText;

import com.dralemex.one.R;
import com.dralemex.one.business.base.BaseBusinessActivity;
import com.dralemex.one.business.bean.User;
import com.dralemex.one.business.page.presenter.LoginPresenter;
import com.dralemex.top.crazy.core.mvp.base.presenter.RequiresPresenter;
import com.dralemex.top.crazy.core.mvp.widget.toast.CrazyCoreToast;

/**
 * 登录: user name and password; closes once logged in.
 */
@RequiresPresenter(LoginPresenter.class)
public class LoginActivity extends BaseBusinessActivity<LoginPresenter> {

    private EditText userNameEt, passwordEt;

    @Override
    protected int getLayoutId() {
        // Same layout as RegisterActivity, so both screens look up userNameEt, passwordEt and
        // submitBtn.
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
                getPresenter().doLogin(userNameEt.getText().toString(), passwordEt.getText().toString()));
    }

    public void onLoginSuccess(User user) {
        // Needs a non-null user, since getUserName is called on it.
        CrazyCoreToast.show("登录成功: " + user.getUserName());
        finish();
    }

    public void onLoginError(String message) {
        CrazyCoreToast.show(message);
    }
}
