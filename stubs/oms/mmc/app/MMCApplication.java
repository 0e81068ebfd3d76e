// Stand-in for the maker's MMCApplication (not served): the Application base class of the app; it
// offers the Umeng set-up step that subclasses override.
package oms.mmc.app;

import android.app.Application;

public class MMCApplication extends Application {

    /** Sets up Umeng statistics; nothing to do here, the app's subclass does it. */
    protected void initUmeng() {
    }
}
