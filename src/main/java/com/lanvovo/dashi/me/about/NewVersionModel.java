package com.lanvovo.dashi.me.about;

import java.io.Serializable;

/**
 * Answer of the app version request: the latest version, what it brings and where to get it.
 */
public class NewVersionModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String version;
    private String content;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
