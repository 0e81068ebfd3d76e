package com.talvavan.lingjidashi.base.lib.manager;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * The review switch: while the app is in review (UserLoginStore.isVerified, the server's is_verify),
 * content that review rejects is left out.
 */
public final class AuditManager {

    private static final AuditManager INSTANCE = new AuditManager();

    private AuditManager() {
    }

    public static AuditManager getInstance() {
        return INSTANCE;
    }

    public boolean isRejectAll() {
        return UserLoginStore.isVerified();
    }
}
