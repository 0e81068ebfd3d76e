/*
 * Runs one relax session at a time from a single start/finish button. The first tap records a
 * start time; the second computes the elapsed seconds and posts them with the tool ident to the
 * report endpoint. A successful reply stores the returned report id, which turns a later share of
 * the tool into a share of that report. A failed reply puts the session back as running. startedAt
 * is the state that the button handler and resumeSession both read to choose their branch, and the
 * relax service is looked up again at each use and checked for null at every call site.
 */
package com.lanvovo.dashi.relax.detail;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.relax.R;
import com.lanvovo.dashi.relax.detail.model.SceneRecordModel;
import com.lanvovo.dashi.service.relax.RelaxService;
import com.lanvovo.dashi.service.relax.RelaxToolsEnum;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.talvavan.lingjidashi.base.lib.utils.HttpResultUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import io.reactivex.Observable;

/**
 * A relax tool's page (/relax/detail, the tool's ident under ext_data as RelaxService.goRelaxDetail puts it): start a
 * session, finish it (the server keeps it as one of the user's relax reports), and share the report, or the tool
 * before any session, to a fans group or a platform. The relax player is bound to this page while it shows.
 */
@Route(path = "/relax/detail")
public class RelaxDetailActivity extends BaseLingJiActivity {

    private static final String TAG = "RelaxDetailActivity";
    /**
     * Posted with ident and duration; the reply data is read as a SceneRecordModel whose id
     * becomes reportId.
     */
    static final String REPORT_ADD_URL = ApiUrls.gatewayUrl + "/v1/relax/report/add";

    private String ident;
    private TextView stateView;
    private TextView startView;
    /**
     * -1 while no session runs; otherwise the elapsedRealtime of the start tap. elapsedRealtime
     * counts from boot and does not jump when the wall clock is changed, so the difference is a
     * real elapsed time.
     */
    private long startedAt = -1;
    /**
     * Null until a session has been finished with a successful reply; after that it holds the
     * latest report id, and each later successful finish overwrites it.
     */
    private String reportId;

    @Override
    public int getLayoutId() {
        return R.layout.relax_detail_activity;
    }

    @Override
    public void onBindView(View root) {
        // The tool ident; it is null when the extra is missing, which toolName turns into an empty
        // title.
        ident = getIntent().getStringExtra("ext_data");
        ((TextView) root.findViewById(R.id.relax_detail_title)).setText(toolName(ident));
        stateView = root.findViewById(R.id.relax_detail_state);
        startView = root.findViewById(R.id.relax_detail_start);
        startView.setOnClickListener(v -> {
            // The same button both starts and finishes a session; startedAt decides which.
            if (startedAt < 0) {
                startedAt = SystemClock.elapsedRealtime();
                startView.setText(R.string.relax_finish);
                stateView.setText(R.string.relax_playing);
            } else {
                finishSession();
            }
        });
        root.findViewById(R.id.relax_detail_share).setOnClickListener(v -> share());
    }

    @Override
    protected void onStart() {
        super.onStart();
        RelaxService relaxService = relaxService();
        if (relaxService != null) {
            relaxService.playerChecker(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RelaxService relaxService = relaxService();
        if (relaxService != null) {
            relaxService.unBondChecker(this);
        }
    }

    private void finishSession() {
        // The start time is kept so that a failed request can restore the session.
        long started = startedAt;
        // Whole seconds, truncated: a start at 10,000 ms and a finish at 105,400 ms gives 95,400 /
        // 1000 = 95.
        long duration = (SystemClock.elapsedRealtime() - startedAt) / 1000;
        // Reset before the request, so a tap while it is pending starts a new session instead of
        // finishing this one a second time.
        startedAt = -1;
        startView.setText(R.string.relax_start);
        HttpParams params = new HttpParams();
        params.put("ident", ident);
        params.put("duration", duration);
        Observable<HttpModel<SceneRecordModel>> request = HttpRequestUtils.request(this, TAG, HttpMethod.POST, REPORT_ADD_URL,
                new TypeToken<HttpModel<SceneRecordModel>>() {
                }.getType(), params);
        // An error restores the session through doOnError before errorConsumer handles it; the
        // subscription is tied to this page's lifecycle through AutoDisposeUtils.
        request.compose(SchedulerUtils.ioToMain())
                .doOnError(e -> resumeSession(started))
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(model -> {
                    // Only a success that carries data counts; a success without data is treated
                    // like a failure and resumes the session.
                    if (HttpResultUtils.isSuccess(model) && model.getData() != null) {
                        reportId = model.getData().getId();
                        // The state text shows the truncated seconds, for example 95.
                        stateView.setText(getString(R.string.relax_session_done, duration));
                    } else {
                        resumeSession(started);
                    }
                }, RxViews.errorConsumer());
    }

    private void resumeSession(long started) {
        // Restores only when no new session was started meanwhile; if the user already tapped
        // start again, that newer start time wins and the failed one is dropped.
        if (startedAt < 0) {
            startedAt = started;
            startView.setText(R.string.relax_finish);
        }
    }

    private void share() {
        RelaxService relaxService = relaxService();
        if (relaxService == null) {
            return;
        }
        JsonObject data = new JsonObject();
        // With no report yet the tool itself is shared; after a successful finish the latest
        // report is shared.
        data.addProperty("type", reportId == null ? "tool" : "report");
        data.addProperty("ident", ident);
        if (reportId != null) {
            // The id is sent only for a report share.
            data.addProperty("id", reportId);
        }
        relaxService.showShareGroupDialog(this, this, data);
    }

    /**
     * Maps the three known tool types to their names; an unknown type is shown as it is, and null
     * or empty gives an empty title. equals is called on the enum's type, so a null argument
     * simply falls through every branch.
     */
    private String toolName(String type) {
        if (RelaxToolsEnum.CONCENTRATION.getType().equals(type)) {
            return getString(R.string.relax_tool_concentration);
        } else if (RelaxToolsEnum.SLEEP_HELP.getType().equals(type)) {
            return getString(R.string.relax_tool_sleep_help);
        } else if (RelaxToolsEnum.DECOMPRESSION.getType().equals(type)) {
            return getString(R.string.relax_tool_decompression);
        }
        return TextUtils.isEmpty(type) ? "" : type;
    }

    private static RelaxService relaxService() {
        // Looked up on each call rather than cached; the result may be null, and every caller
        // checks for that.
        return (RelaxService) ServiceRouter.getService("/relaxs/main");
    }
}
