package com.talvavan.lingjidashi.base.lib.view.share;

import java.io.Serializable;

/**
 * What a shared piece of content is, for the share's tracking: the module it comes from, the kind
 * of content and its id.
 */
public final class ShareExtra {

    private ShareExtra() {
    }

    public static class Params implements Serializable {
        private String module;
        private String contentType;
        private String contentId;

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }
    }
}
