package com.talvavan.lingjidashi.base.lib.protocol;

/**
 * The user protocol a user agrees to before a first use (e.g. a first call).
 */
public class Protocol {

    /**
     * Told when the user agrees to the protocol.
     */
    public interface AgreeCallback {
        void onAgree();
    }
}
