// Stand-in for the maker's teen-mode library (not served): the listener the teen-mode prompt reports to.
package oms.mmc.young;

import android.content.Context;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

public class YoungModeHelper {

    public interface YoungModeListener {
        void onOpen(Context context);

        void onRequest(Context context, HttpParams params, HttpHeaders headers, String url, HttpMethod method);

        void onClose(Context context);

        void onChange(boolean isTeenagerMode);
    }
}
