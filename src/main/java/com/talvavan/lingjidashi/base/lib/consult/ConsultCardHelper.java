package com.talvavan.lingjidashi.base.lib.consult;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * The user's DaShi free consult card, as the login store keeps it.
 */
public class ConsultCardHelper {

    /**
     * True while the user holds a DaShi free consult card; ordering is blocked then.
     */
    public static boolean isDaShiFreeConsultCard() {
        return UserLoginStore.isDaShiFreeConsultCard();
    }
}
