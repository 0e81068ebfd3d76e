package com.lanvovo.dashi.home.kefu;

import android.content.Context;

import com.lanvovo.dashi.service.login.User;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

/**
 * Opens the customer-service chat (Qiyu Unicorn), telling it who the user is when logged in.
 */
public class KefuRouter {

    private static final String TITLE = "客服";

    public static void open(Context context, User user) {
        YSFUserInfo userInfo = new YSFUserInfo();
        if (user != null) {
            userInfo.userId = user.getUid();
        }
        Unicorn.setUserInfo(userInfo);
        ConsultSource source = new ConsultSource(null, TITLE, "home");
        Unicorn.openServiceActivity(context, TITLE, source);
    }
}
