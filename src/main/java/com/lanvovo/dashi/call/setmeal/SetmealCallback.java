package com.lanvovo.dashi.call.setmeal;

import com.lanvovo.dashi.service.login.User;

/**
 * Told by the inner set-meal tabs which teacher the page is for, once it is loaded.
 */
public interface SetmealCallback {
    void updateTeacher(User teacher);
}
