/*
 * Loads the first page of the user's relax reports each time the dialog is shown and lists them as
 * tappable rows. The request is bound to the owner's lifecycle, not the dialog's, so it keeps
 * running if the dialog is cancelled before the reply arrives. An unsuccessful reply, or one
 * without data, ends in the empty view. Tapping a row closes the dialog first and then hands that
 * report to the callback.
 */
package com.lanvovo.dashi.relax.dialog.report;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.relax.R;
import com.lanvovo.dashi.service.relax.RelaxReportModel;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.http.callback.HttpCallBack;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.talvavan.lingjidashi.base.lib.utils.HttpResultUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import java.util.List;

import io.reactivex.Observable;

/**
 * Picks one of the user's relax reports (a tool session: the tool, the time spent, the score) to
 * send in a consult room: the report goes to the callback and the dialog closes.
 */
public class RelaxReportDialog extends Dialog {

    private static final String TAG = "RelaxReportDialog";
    /**
     * Queried with page 1 and size 20; only that first page is requested, and there is no paging
     * beyond it.
     */
    static final String REPORT_LIST_URL = ApiUrls.gatewayUrl + "/v1/relax/report/list";

    private final LifecycleOwner owner;
    private final HttpCallBack<RelaxReportModel> callBack;
    private final LinearLayout listView;
    private final View emptyView;

    public RelaxReportDialog(@NonNull Context context, @NonNull LifecycleOwner owner, @NonNull HttpCallBack<RelaxReportModel> callBack) {
        super(context);
        this.owner = owner;
        this.callBack = callBack;
        setContentView(R.layout.relax_report_dialog);
        listView = findViewById(R.id.relax_report_list);
        emptyView = findViewById(R.id.relax_report_empty);
        findViewById(R.id.relax_report_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        HttpParams params = new HttpParams();
        params.put("page", 1);
        params.put("size", 20);
        Observable<HttpModel<HttpListModel<RelaxReportModel>>> request = HttpRequestUtils.request(getContext(), TAG, HttpMethod.GET,
                REPORT_LIST_URL, new TypeToken<HttpModel<HttpListModel<RelaxReportModel>>>() {
                }.getType(), params);
        request.compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(owner))
                .subscribe(model -> {
                    // Anything other than a successful reply with data collapses to null, which
                    // showReports treats like an empty list.
                    List<RelaxReportModel> reports = HttpResultUtils.isSuccess(model) && model.getData() != null
                            ? model.getData().getList() : null;
                    showReports(reports);
                }, RxViews.errorConsumer());
    }

    private void showReports(List<RelaxReportModel> reports) {
        // Rows from an earlier show are cleared first, so showing the dialog again does not
        // duplicate them.
        listView.removeAllViews();
        // Null and empty both show the empty view; only null returns here, while an empty list
        // simply adds no rows.
        emptyView.setVisibility(reports == null || reports.isEmpty() ? View.VISIBLE : View.GONE);
        if (reports == null) {
            return;
        }
        for (RelaxReportModel report : reports) {
            TextView row = new TextView(getContext());
            // 48 dp in pixels, truncated: at density 2.75 this is 132 px, at density 1.5 it is 72
            // px.
            row.setMinHeight((int) (48 * getContext().getResources().getDisplayMetrics().density));
            row.setGravity(Gravity.CENTER);
            // The row shows the report's ident, duration and score through the relax_report_row
            // format string.
            row.setText(getContext().getString(R.string.relax_report_row, report.getIdent(), report.getDuration(), report.getScore()));
            row.setOnClickListener(v -> {
                // Dismissed before the callback, so the callback can open another dialog or screen
                // without this one left on top.
                dismiss();
                callBack.onReceive(report);
            });
            listView.addView(row);
        }
    }
}
