package com.lanvovo.dashi.call.callrecord;

import kotlin.jvm.functions.Function0;

// Reloads a random teacher list on the given fragment
public final class RefreshTeachersAction implements Function0 {
    /**
     * Held so each invoke reloads teachers on this fragment.
     */
    public final CallRecordListFragment fragment;

    public RefreshTeachersAction(CallRecordListFragment callRecordListFragment) {
        this.fragment = callRecordListFragment;
    }

    /**
     * Returns whatever refreshTeachers returns, which is null.
     */
    @Override
    public final Object invoke() {
        return this.fragment.refreshTeachers();
    }
}
