/*
 * Eager process-wide singleton holding the current User; it is null until setUser is called, and
 * UserModel.modifyPwd and UpdateInfoActivity read it.
 */
package com.dralemex.one.business.bean;

/**
 * Holds the logged-in user.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private User user;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
