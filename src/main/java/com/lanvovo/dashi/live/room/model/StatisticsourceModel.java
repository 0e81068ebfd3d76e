/*
 * Pairs a source string with a sourcecn string, both set once by the constructor and readable only
 * through getters, since the class has no setters.
 */
package com.lanvovo.dashi.live.room.model;

import java.io.Serializable;

/**
 * 描述：直播间统计来源
 *
 */
public class StatisticsourceModel implements Serializable {
    private static final long serialVersionUID = -4346157028615557866L;

    private String source;

    private String sourcecn;

    public StatisticsourceModel(String source, String sourcecn) {
        this.source = source;
        this.sourcecn = sourcecn;
    }

    public String getSource() {
        return source;
    }

    public String getSourcecn() {
        return sourcecn;
    }
}
