/*
 * Mirrors eight server-side notification flags onto eight switches. The switches start disabled;
 * initData fetches the flags, and showSettings sets them and enables the switches. From then on
 * each user toggle makes submit post the full set of switch states, and a failed post reverts only
 * the switch that changed. The binding flag keeps changes made by code from triggering a post.
 */
package com.lanvovo.dashi.me.notify;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.lanvovo.dashi.me.R;
import com.lanvovo.dashi.me.api.MineHttpApi;
import com.lanvovo.dashi.service.mine.NotifyModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import java.util.LinkedHashMap;

/**
 * 通知设置：读出服务端的各项通知开关，改动任一开关即把全部开关提交一次；提交失败时开关退回。
 */
public class NotifySettingFragment extends BaseLingJiFragment {

    private static final String TAG = "NotifySettingFragment";

    /**
     * 开关的 id 与提交字段一一对应，顺序同 NotifyModel。
     */
    private static final int[] SWITCH_IDS = {R.id.me_notify_free_chat, R.id.me_notify_consultance,
            R.id.me_notify_live_start, R.id.me_notify_ask_answer, R.id.me_notify_comment,
            R.id.me_notify_like, R.id.me_notify_topic_reply, R.id.me_notify_topic_reply_follow};
    /**
     * KEYS, SWITCH_IDS and the values array in showSettings are matched by index, so all three
     * must keep the same length and order.
     */
    private static final String[] KEYS = {"free_chat", "consultance", "live_start", "ask_answer", "comment",
            "like", "topic_reply", "topic_reply_follow"};

    private final Switch[] switches = new Switch[SWITCH_IDS.length];
    /**
     * 设置开关状态时不提交。
     */
    private boolean binding;

    public static NotifySettingFragment newInstance() {
        return new NotifySettingFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_notify_setting_fragment;
    }

    @Override
    public void onBindView(View view) {
        CompoundButton.OnCheckedChangeListener listener = (button, checked) -> {
            if (!binding) {
                submit(button);
            }
        };
        for (int i = 0; i < SWITCH_IDS.length; i++) {
            switches[i] = view.findViewById(SWITCH_IDS[i]);
            // The switches stay disabled until the server values arrive, so the user cannot post
            // defaults over the stored settings.
            switches[i].setEnabled(false);
            switches[i].setOnCheckedChangeListener(listener);
        }
    }

    @Override
    public void initData() {
        MineHttpApi.getNotifySettings(getHostActivity(), TAG)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(this::showSettings, throwable -> showNetError());
    }

    private void showSettings(HttpModel<NotifyModel> model) {
        // On a failed or empty reply the switches stay disabled and only the error view is shown.
        if (!HttpModel.dataSuccess(model)) {
            showNetError();
            return;
        }
        NotifyModel notify = model.getData();
        boolean[] values = {notify.isFreeChat(), notify.isConsultance(), notify.isLiveStart(), notify.isAskAnswer(),
                notify.isComment(), notify.isLike(), notify.isTopicReply(), notify.isTopicReplyFollow()};
        // binding is raised so that setChecked here does not fire submit for each switch.
        binding = true;
        for (int i = 0; i < switches.length; i++) {
            switches[i].setChecked(values[i]);
            switches[i].setEnabled(true);
        }
        binding = false;
    }

    private void submit(CompoundButton changed) {
        LinkedHashMap<String, Boolean> values = new LinkedHashMap<>();
        for (int i = 0; i < switches.length; i++) {
            values.put(KEYS[i], switches[i].isChecked());
        }
        // The map is written to JSON and read back as NotifyModel, so each key must be the JSON
        // name NotifyModel reads. The LinkedHashMap keeps the keys in KEYS order.
        NotifyModel notifyModel = GsonUtils.fromJson(GsonUtils.toJson(values), NotifyModel.class);
        MineHttpApi.postNotifySettings(getHostActivity(), TAG, notifyModel)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(model -> {
                    // A null reply, or one that is not successful, is handled like a network
                    // failure.
                    if (model == null || !model.success()) {
                        revert(changed);
                    }
                }, throwable -> revert(changed));
    }

    private void revert(CompoundButton changed) {
        showNetError();
        binding = true;
        // The switch is flipped back under binding, so the revert is not posted as a new change.
        changed.setChecked(!changed.isChecked());
        binding = false;
    }
}
