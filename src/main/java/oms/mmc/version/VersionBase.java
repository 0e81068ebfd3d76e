/*
 * Base for versions that Account creates, holding the context it sets after construction.
 */
package oms.mmc.version;

import android.content.Context;

public class VersionBase {

    Context context;

    protected void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
