/*
 * Shows one of three analysis pages, chosen by the extra_analyze_type extra: ten-year luck,
 * character analysis, or the bazi chart for any other value, including none. Only the chart page
 * shows save and send, and send also needs extra_has_send. Sending saves the chart image to cache
 * off the main thread, returns its path as the activity result and then finishes.
 */
package com.lanvovo.dashi.live.room.bazi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.bazi.enums.AnalyzeTypeEnum;
import com.lanvovo.dashi.live.room.bazi.fragment.BaziFragment;
import com.lanvovo.dashi.live.room.bazi.fragment.ShinianDayunFragment;
import com.lanvovo.dashi.live.room.bazi.fragment.XingGeFenXiFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

/**
 * <pre>
 *     desc   : 排盘页：按分析类型显示八字排盘、十年大运或性格分析；八字排盘可保存到相册，
 *              从直播间打开（extra_has_send）时还可发送到直播间。
 * </pre>
 */
@Route(path = "/live/live_bazi")
public class BaziActivity extends BaseLingJiActivity {

    private View sendView;

    @Override
    public int getLayoutId() {
        return R.layout.live_bazi_activity;
    }

    @Override
    public void onBindView(View view) {
        sendView = findViewById(R.id.live_bazi_send);
        findViewById(R.id.live_bazi_back).setOnClickListener(v -> finish());
        findViewById(R.id.live_bazi_save).setOnClickListener(v -> {
            BaziFragment fragment = findFragment(BaziFragment.class);
            // Taps are ignored until the chart fragment reports ready, so pressing save while it
            // loads does nothing.
            if (fragment != null && fragment.isReady()) {
                fragment.saveImage();
            }
        });
        sendView.setOnClickListener(v -> sendChart());
    }

    @Override
    public void initData() {
        // A missing bundle becomes an empty one, so the reads below get null or false instead of
        // throwing. This same bundle later becomes the fragment's arguments.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // A null type, when the extra is absent, fails both checks below and so lands on the chart
        // page, as BA_ZI_USER and any other value do.
        AnalyzeTypeEnum analyzeType = (AnalyzeTypeEnum) extras.getSerializable("extra_analyze_type");
        // Save and send act on the chart page only.
        boolean chart = analyzeType != AnalyzeTypeEnum.TEN_YEARS_LUCK
                && analyzeType != AnalyzeTypeEnum.DISPOSITION_ANALYZE;
        findViewById(R.id.live_bazi_save).setVisibility(chart ? View.VISIBLE : View.GONE);
        // getBoolean gives false when extra_has_send is absent, so send stays hidden unless the
        // caller set it on a chart page.
        sendView.setVisibility(chart && extras.getBoolean("extra_has_send") ? View.VISIBLE : View.GONE);

        Fragment fragment;
        if (analyzeType == AnalyzeTypeEnum.TEN_YEARS_LUCK) {
            fragment = new ShinianDayunFragment();
        } else if (analyzeType == AnalyzeTypeEnum.DISPOSITION_ANALYZE) {
            fragment = new XingGeFenXiFragment();
        } else {
            fragment = new BaziFragment();
            // Written into the shared bundle before setArguments, so the chart fragment sees true
            // only for BA_ZI_USER.
            extras.putBoolean("extra_is_bazi_user", analyzeType == AnalyzeTypeEnum.BA_ZI_USER);
        }
        fragment.setArguments(extras);
        loadRootFragment(R.id.live_bazi_container, fragment);
    }

    /**
     * Saves the chart to the cache and hands its path back to the room, which posts it.
     */
    private void sendChart() {
        BaziFragment fragment = findFragment(BaziFragment.class);
        if (fragment == null || !fragment.isReady()) {
            return;
        }
        // The save is composed with ioToMain and bound to this activity's lifecycle, so the
        // subscription ends with the activity.
        fragment.saveImageToCache()
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(path -> {
                    Intent intent = new Intent();
                    intent.putExtra("extra_ba_zi_analyze_result_path", path);
                    // The path goes back under extra_ba_zi_analyze_result_path with RESULT_OK. On
                    // failure only a toast is shown and the activity stays open.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }, throwable -> showToast(R.string.live_room_send_bazi_fail));
    }
}
