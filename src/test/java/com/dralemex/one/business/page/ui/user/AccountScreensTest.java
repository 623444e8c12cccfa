/*
 * Runs the register, login, password change and profile screens against AppServer. A new server
 * starts before each test on port 8765, so each test begins with no users. submit fills two
 * fields, taps submit and waits for the expected toast. Whether the screen finishes tells success
 * from failure. The logged-in user kept by UserManager carries from one call to the next, so the
 * order matters: the password change and the profile act on whoever logged in last.
 */
package com.dralemex.one.business.page.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.dralemex.one.Idle;
import com.dralemex.one.R;
import com.dralemex.one.business.bean.UserManager;
import com.dralemex.one.server.AppServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in, register, password change and profile, through the account screens and the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets a new server, so its user map starts empty; the ids given by the server
        // are 1, 2 and so on, in the order of registration.
        server = AppServer.start(8765);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void registerLogInChangePasswordAndEditProfile() {
        submit(RegisterActivity.class, "注册成功: alice", "alice", "p1");
        // A successful register finishes the screen.
        assertTrue(submit(RegisterActivity.class, "注册成功: bob", "bob", "p2").isFinishing());
        assertTrue(submit(LoginActivity.class, "登录成功: bob", "bob", "p2").isFinishing());
        assertEquals("bob", UserManager.getInstance().getUser().getUserName());
        // Logging in as alice makes her the current user, so the password change below is hers.
        submit(LoginActivity.class, "登录成功: alice", "alice", "p1");
        // The password changes from p1 to p9, and the next login with p9 proves it.
        assertTrue(submit(ChangePwdActivity.class, "密码已修改", "p1", "p9").isFinishing());
        submit(LoginActivity.class, "登录成功: alice", "alice", "p9");

        UpdateInfoActivity profile = Robolectric.setupActivity(UpdateInfoActivity.class);
        EditText nickName = profile.findViewById(R.id.nickNameEt);
        // The server sets the nick name to the user name at registration, so the profile first
        // shows alice.
        Idle.until(() -> "alice".equals(nickName.getText().toString()));
        nickName.setText("小A");
        profile.findViewById(R.id.submitBtn).performClick();
        Idle.until(() -> "资料已保存".equals(ShadowToast.getTextOfLatestToast()));
        // A new screen reads the saved nick name back from the server.
        EditText reopened = Robolectric.setupActivity(UpdateInfoActivity.class).findViewById(R.id.nickNameEt);
        Idle.until(() -> "小A".equals(reopened.getText().toString()));
    }

    @Test
    public void serverChecksAreReported() {
        submit(RegisterActivity.class, "注册成功: alice", "alice", "p1");
        // The server answers 1003 for a taken name, and a failed screen stays open.
        assertFalse(submit(RegisterActivity.class, "注册失败", "alice", "p2").isFinishing());
        // A wrong password gives 1002, and an unknown user gives 1001.
        assertFalse(submit(LoginActivity.class, "密码错误", "alice", "wrong").isFinishing());
        assertFalse(submit(LoginActivity.class, "用户不存在", "nobody", "p1").isFinishing());
        submit(LoginActivity.class, "登录成功: alice", "alice", "p1");
        // A wrong old password gives 1004.
        assertFalse(submit(ChangePwdActivity.class, "原密码错误", "wrong", "p9").isFinishing());
    }

    /**
     * Fills the screen's two fields, taps its button and waits for the toast.
     */
    private static Activity submit(Class<? extends Activity> screen, String toast, String first, String second) {
        Activity activity = Robolectric.setupActivity(screen);
        // The password screen uses other field ids than the login and register screens.
        boolean password = screen == ChangePwdActivity.class;
        ((EditText) activity.findViewById(password ? R.id.oldPasswordEt : R.id.userNameEt)).setText(first);
        ((EditText) activity.findViewById(password ? R.id.newPasswordEt : R.id.passwordEt)).setText(second);
        activity.findViewById(R.id.submitBtn).performClick();
        Idle.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        return activity;
    }
}
