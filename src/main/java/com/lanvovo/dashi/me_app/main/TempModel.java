/*
 * Wraps a single User in a Serializable holder so it can be passed where a Serializable value is
 * required.
 */
package com.lanvovo.dashi.me_app.main;

import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;

public class TempModel implements Serializable {
    private User mUser;
    /**
     * A fixed id keeps earlier serialized forms readable after this class is recompiled.
     */
    private static final long serialVersionUID = -7174773905708448351L;

    public TempModel(User user) {
        mUser = user;
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        mUser = user;
    }
}
