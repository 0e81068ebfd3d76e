/*
 * Offers two share paths in one dialog. The caller fills the fans group rows through setGroupList,
 * and the four platform buttons bound in the constructor push a ShareItem into a PublishSubject
 * that observePlatformClick returns. Each tap dismisses the dialog before it hands on the choice.
 * A platform tap made while nobody is subscribed to the stream is not replayed later.
 */
package com.lanvovo.dashi.relax.dialog.share;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.association_enter.model.FansGroupItemModel;
import com.lanvovo.dashi.relax.R;
import com.lanvovo.dashi.share.api.Platform;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.view.share.ShareDialog;
import com.talvavan.lingjidashi.base.lib.view.share.model.ShareOptions;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.functions.Function1;

/**
 * Shares a relax result: tapping one of the user's fans groups hands the group to the callback,
 * tapping a platform emits it to observePlatformClick's subscribers; either closes the dialog.
 */
public class RelaxShareDialog extends Dialog {

    private final Function1 groupCallback;
    private final LinearLayout groupsView;
    /**
     * A PublishSubject delivers only to the subscribers present at the moment of the tap; every
     * observePlatformClick call returns this same subject, so each subscription made there sees
     * all later taps.
     */
    private final PublishSubject<ShareDialog.ShareItem> platformClicks = PublishSubject.create();

    public RelaxShareDialog(@NonNull Activity activity, @NonNull LifecycleOwner lifecycleOwner, @NonNull Function1 groupCallback) {
        super(activity);
        this.groupCallback = groupCallback;
        setContentView(R.layout.relax_share_dialog);
        groupsView = findViewById(R.id.relax_share_groups);
        bindPlatform(R.id.relax_share_wechat, Platform.WE_CHAT, R.string.relax_share_wechat);
        bindPlatform(R.id.relax_share_wechat_circle, Platform.WE_CHAT_CIRCLE, R.string.relax_share_wechat_circle);
        bindPlatform(R.id.relax_share_qq, Platform.QQ, R.string.relax_share_qq);
        bindPlatform(R.id.relax_share_qzone, Platform.QZONE, R.string.relax_share_qzone);
        findViewById(R.id.relax_share_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Binds one platform button: a tap closes the dialog and then emits that platform with its
     * localised name.
     */
    private void bindPlatform(int viewId, Platform platform, int nameRes) {
        findViewById(viewId).setOnClickListener(v -> {
            dismiss();
            platformClicks.onNext(new ShareDialog.ShareItem(platform, getContext().getString(nameRes), 0));
        });
    }

    public void setGroupList(HttpListModel<FansGroupItemModel> data) {
        // Old rows are removed first; null data or a null list leaves the group area empty.
        groupsView.removeAllViews();
        if (data == null || data.getList() == null) {
            return;
        }
        for (FansGroupItemModel group : data.getList()) {
            TextView row = new TextView(getContext());
            // 48 dp converted to pixels and truncated, for example 96 px at density 2.
            row.setMinHeight((int) (48 * getContext().getResources().getDisplayMetrics().density));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setText(group.getName());
            row.setOnClickListener(v -> {
                dismiss();
                // The callback receives the FansGroupItemModel itself, after the dialog has
                // closed.
                groupCallback.invoke(group);
            });
            groupsView.addView(row);
        }
    }

    /**
     * Shows the dialog; the platforms the user taps come out of the returned stream.
     */
    public Observable<ShareDialog.ShareItem> observePlatformClick(ShareOptions options) {
        // show runs before the subject is returned, and the buttons cannot be tapped until the
        // dialog is showing, so a caller that subscribes at once on the same thread misses no tap.
        show();
        return platformClicks;
    }
}
