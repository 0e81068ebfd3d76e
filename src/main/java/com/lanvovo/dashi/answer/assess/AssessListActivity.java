package com.lanvovo.dashi.answer.assess;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

/**
 * 情感测评. Registered as "/answer/assess". The code holds no assessment data of its own, so the
 * page hosts the assessment web page (the home module's web fragment), told by its query what to
 * show, from the extras its callers pass:
 * no extras: the list of assessments; ext_data (assess id) with ext_data_1 (uid): that user's
 * result; ext_data with extra_room_id and ext_data_2 (free room): the assessment, whose result is
 * sent into that consult room.
 */
public class AssessListActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_status_container_with_topbar;
    }

    @Override
    public void onBindView(View view) {
        if (getSupportFragmentManager().findFragmentById(R.id.base_container) != null) {
            return;
        }
        HomeService homeService = (HomeService) ServiceRouter.navigate("/homes/main");
        if (homeService == null) {
            ToastUtils.showToast(this, R.string.base_request_error_tip_msg);
            finish();
            return;
        }
        Fragment fragment = homeService.getWebFragment(buildUrl(getIntent().getExtras()));
        loadRootFragment(R.id.base_container, fragment);
    }

    /**
     * The page address with the caller's extras as query parameters; absent ones are left out.
     */
    static String buildUrl(Bundle extras) {
        // the pages' host as the online parameters name it (base_common_url), as the live room's share links take it
        Uri.Builder builder = Uri.parse(AppConfig.getInstance().getString("base_common_url", ApiUrls.hostUrl) + "/assess").buildUpon();
        if (extras != null) {
            String assessId = extras.getString("ext_data");
            String uid = extras.getString("ext_data_1");
            String roomId = extras.getString("extra_room_id");
            if (!TextUtils.isEmpty(assessId)) {
                builder.appendQueryParameter("assess_id", assessId);
            }
            if (!TextUtils.isEmpty(uid)) {
                builder.appendQueryParameter("uid", uid);
            }
            if (!TextUtils.isEmpty(roomId)) {
                builder.appendQueryParameter("room_id", roomId);
                builder.appendQueryParameter("is_free", extras.getBoolean("ext_data_2") ? "1" : "0");
            }
        }
        return builder.build().toString();
    }
}
