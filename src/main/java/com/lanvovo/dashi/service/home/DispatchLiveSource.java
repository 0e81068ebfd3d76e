package com.lanvovo.dashi.service.home;

/**
 * Where a live dispatch (resume of a minimised room) was started from.
 */
public enum DispatchLiveSource {
    EXIT_ACT("exit_act"),
    EXIT_FM("exit_fm");

    private final String source;

    DispatchLiveSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
