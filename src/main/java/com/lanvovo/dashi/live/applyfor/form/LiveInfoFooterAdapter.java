/*
 * Binds the live-room application footer: a cover image, an announcement field and a conclusion
 * field, all fed from an ApplyLiveFooterViewModel. Each bind first emits on the holder's rebind
 * subject, then subscribes fresh text-change and click streams that write edits back into the
 * model or call the cover callback. Each stream stops on the next rebind of the same holder or
 * when lifecycleOwner ends. The model is therefore the shared state between what the user types
 * and whatever reads the model later.
 */
package com.lanvovo.dashi.live.applyfor.form;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.applyfor.model.ApplyLiveFooterViewModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import mmc.image.ImageLoader;

/**
 * <p>
 * 直播间UP申请页信息区域获取适配器
 */
public class LiveInfoFooterAdapter extends BaseViewBinder2<ApplyLiveFooterViewModel, LiveInfoFooterAdapter.FooterViewHolder> {
    /**
     * Every Rx subscription made in onBindViewHolder is bound to this owner, so none outlives it.
     */
    private final LifecycleOwner lifecycleOwner;

    /**
     * Called when the cover image is tapped; it may be null, in which case a tap does nothing.
     */
    private final FooterCallback callback;

    public LiveInfoFooterAdapter(FooterCallback callback, Activity activity, LifecycleOwner owner) {
        this.lifecycleOwner = owner;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Used both as the image-loading context and to format the over-limit message.
     */
    private final Activity activity;

    @NonNull
    @Override
    protected FooterViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup group) {
        return new FooterViewHolder(inflater.inflate(R.layout.live_apply_apply_layout_foot_content, group, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull FooterViewHolder holder, @NonNull ApplyLiveFooterViewModel model) {
        // This emission must come before the new subscriptions below; otherwise their takeUntil
        // would catch it and end them straight away.
        holder.rebind.onNext(holder);
        // The cover drawable is passed as the image shown when there is no cover yet.
        ImageLoader.getInstance()
                .loadImage(activity, model.getLiveCover(), holder.coverView,
                        R.drawable.live_audit_ic_add);

        // An empty announcement leaves the field's current text as it is; the "none" hint is set
        // only when live info exists.
        String announce = model.getLiveAnnounce();
        if (TextUtils.isEmpty(announce)) {
            if (model.getLiveInfo() != null) {
                holder.announceEdit.setHint(R.string.live_apply_for_input_announce_none);
            }
        } else {
            holder.announceEdit.setText(model.getLiveAnnounce());
        }
        // The conclusion is read from the nested live info rather than from the model itself, and
        // the field is left untouched when that info is null.
        if (model.getLiveInfo() != null) {
            if (TextUtils.isEmpty(model.getLiveInfo().getLiveConclusion())) {
                holder.conclusionView.setHint(R.string.live_apply_for_input_conclusion_none);
            } else {
                holder.conclusionView.setText(model.getLiveInfo().getLiveConclusion());
            }
        }

        // 公告超过50字时提示超出字数，不保存
        RxViews.textChanges(holder.announceEdit)
                .takeUntil(holder.rebind)
                .as(RxLifecycle.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        // The length is counted in Java chars. For example, 53 chars gives an
                        // excess of 53 - 50 = 3, and "3" goes into the warning text.
                        int length = charSequence.toString().length();
                        if (length > 50) {
                            holder.announceTooLong.setText(activity.getString(R.string.live_room_up_apply_for_question_over, String.valueOf(length - 50)));
                            holder.announceTooLong.setVisibility(View.VISIBLE);
                        } else {
                            // Only text of 50 chars or fewer reaches the model, so the model keeps
                            // the last text that was within the limit.
                            model.setLiveAnnounce(charSequence.toString());
                            holder.announceTooLong.setVisibility(View.GONE);
                        }
                    }
                });

        RxViews.textChanges(holder.conclusionView)
                .takeUntil(holder.rebind)
                .as(RxLifecycle.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        // The conclusion has no length check; every change is copied into the
                        // model.
                        model.setLiveConclusion(charSequence.toString());
                    }
                });
        // Each bind ends the previous bind's subscriptions on this row; all are also tied to lifecycleOwner.
        RxViews.clicks(holder.coverView)
                .takeUntil(holder.rebind)
                .as(RxLifecycle.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A null callback makes the tap do nothing.
                        if (callback != null) {
                            callback.onAction();
                        }
                    }
                });

        // There is no else branch here, so this code itself never turns focus or clickability back
        // on.
        if (model.isNoEdit()) {
            holder.announceEdit.setFocusable(false);
            holder.announceEdit.setFocusableInTouchMode(false);
            holder.conclusionView.setFocusable(false);
            holder.conclusionView.setFocusableInTouchMode(false);
            holder.coverView.setClickable(false);
        }

    }

    static class FooterViewHolder extends RViewHolder {

        protected ImageView coverView;
        protected EditText announceEdit;
        protected TextView announceTooLong;
        protected TextView conclusionView;
        /**
         * Emitting on this subject ends every stream that the previous bind subscribed with
         * takeUntil.
         */
        final PublishSubject<Object> rebind = PublishSubject.create();

        FooterViewHolder(View itemView) {
            super(itemView);
            coverView = getView(R.id.cover);
            announceEdit = getView(R.id.live_announce);
            announceTooLong = getView(R.id.announce_toolong);
            conclusionView = getView(R.id.live_conclustion);
        }
    }

    /**
     * Implemented by the host to start choosing a cover image.
     */
    public interface FooterCallback {
        /**
         * 选择直播封面回调
         */
        void onAction();
    }
}
