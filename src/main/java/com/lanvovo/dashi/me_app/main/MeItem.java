/*
 * Pairs an integer row type with an optional User so one list can hold rows of different kinds;
 * the one-argument constructor leaves the user null.
 */
package com.lanvovo.dashi.me_app.main;

import com.lanvovo.dashi.service.login.User;

public class MeItem {
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

    private int type;
    private User user;


    public MeItem(int type) {
        this.type = type;
    }

    public User getUser() {
        return user;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The type is stored as given, without any check against the TYPE_ constants.
     */
    public MeItem(int type, User user) {
        this.type = type;
        this.user = user;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
