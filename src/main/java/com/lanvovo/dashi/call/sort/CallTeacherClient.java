/*
 * Declares the callbacks a UI task gets when a teacher list request succeeds, wrapping the paged
 * models, or fails with an error.
 */
package com.lanvovo.dashi.call.sort;

import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

public interface CallTeacherClient extends BaseClient.UiTask {

    void onTeacherListSuccess(HttpModel<HttpListModel<CallTeacherModel>> httpModel);

    void onError(Throwable e);
}
