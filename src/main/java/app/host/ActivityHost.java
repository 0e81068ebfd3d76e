/*
 * Declares what a host provides: the current Activity, the application, the account, and three
 * ways to report a user action.
 */
package app.host;

import android.app.Activity;

import java.util.HashMap;

import oms.mmc.app.MMCApplication;
import oms.mmc.version.Account;

public interface ActivityHost {

    Activity getActivity();

    MMCApplication getApplication();

    void onEvent(Object userAction);

    void onEventParams(Object userAction, HashMap<String, String> evenParams);

    void onEventLabel(Object userAction, String label);

    Account getAccount();
}
