/*
 * Callbacks for a phone-change operation: start, success with a Bundle, an error message, and
 * completion.
 */
package com.lanvovo.dashi.login.gm.prelogin;

import android.os.Bundle;

import com.talvavan.lingjidashi.base.lib.base.BaseClient;

public interface ChangePhoneCallback extends BaseClient.BaseCallback {
    void onStart();

    void onSuccess(Bundle passbackData);

    void onError(String error);

    void onComplete(Bundle passbackData);
}
