/*
 * Binds the top section of the live-apply form (theme input, live type, time and service
 * recommendation) from an ApplyLiveTopViewModel into a recycled view holder. Theme edits are
 * written back into the model and reported to the TopActionListener, and an over-limit hint is
 * updated as the text changes. Clicks on the type, time and recommendation rows are observed
 * through RxViews streams composed with the LifecycleOwner's binding and forwarded to the
 * listener. When the model is marked as not editable, the input and the rows are made unfocusable
 * or unclickable.
 */
package com.lanvovo.dashi.live.applyfor.form;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.LiveEventTracker;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.applyfor.model.ApplyLiveTopViewModel;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.SimpleTextWatcher;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;

import io.reactivex.functions.Consumer;

public class ApplyTopAdapter extends MultiTypeLingAdapter<ApplyLiveTopViewModel, ApplyTopAdapter.TopViewHolder> {
    /**
     * Caches the row views; themeWatcher remembers the listener attached in the last bind so it
     * can be detached before the holder is rebound.
     */
    static class TopViewHolder extends RViewHolder {
        protected EditText theme;
        protected TextView themeTooLong;
        protected TextView liveType;
        protected TextView liveTime;
        protected TextView liveRecommend;
        SimpleTextWatcher themeWatcher;

        TopViewHolder(View itemView) {
            super(itemView);

            theme = getView(R.id.theme);
            themeTooLong = getView(R.id.theme_toolong);
            liveType = getView(R.id.live_type);
            liveTime = getView(R.id.live_time);
            liveRecommend = getView(R.id.live_recommend);
        }
    }

    /**
     * May be null; every callback path checks it before use.
     */
    private final TopActionListener listener;
    private final Activity activity;
    /**
     * Passed to RxLifecycle.bindLifecycle for each click subscription.
     */
    private final LifecycleOwner owner;

    public ApplyTopAdapter(TopActionListener listener, Activity activity, LifecycleOwner owner) {
        this.listener = listener;
        this.activity = activity;
        this.owner = owner;
    }

    @NonNull
    @Override
    protected TopViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return new TopViewHolder(inflater.inflate(R.layout.live_apply_apply_layout_top_content, container, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final TopViewHolder holder, @NonNull final ApplyLiveTopViewModel item) {
        //主题
        if (holder.themeWatcher != null) {
            // The previous bind's watcher must be detached first; otherwise the setText below
            // would fire it, writing this text into the previously bound item and notifying the
            // listener.
            holder.theme.removeTextChangedListener(holder.themeWatcher);
        }
        holder.theme.setText(item.getLiveTheme());
        holder.liveType.setText(item.getLiveTypeName());
        holder.liveTime.setText(item.getLiveTime());

        String serviceRecommend = item.getServiceRecommend();
        if (TextUtils.isEmpty(serviceRecommend)) {
            // With no recommendation, the placeholder is set only if live info exists; otherwise
            // the view keeps whatever text it already had.
            if (null != item.getLiveInfo()){
                holder.liveRecommend.setText(activity.getString(R.string.live_room_foreshow_none));
            }
        } else {
            holder.liveRecommend.setText(serviceRecommend);
        }
        // The initial hint uses the text just set, because the new watcher is not attached yet.
        updateCountHint(holder, holder.theme.getText().length());
        holder.themeWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int length = charSequence.toString().length();
                updateCountHint(holder, length);
                if (listener != null) {
                    listener.onTextCountChanged(length);
                }
                // Keeps the model in sync so the typed theme is restored on the next bind.
                item.setLiveTheme(charSequence.toString());
            }
        };
        holder.theme.addTextChangedListener(holder.themeWatcher);
        // Each click stream is composed with the owner's lifecycle binding, and each handler
        // forwards to the listener only if it is set.
        RxViews.clicks(holder.liveType)
                .compose(RxLifecycle.bindLifecycle(owner))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object view) throws Exception {
                        if (listener != null) {
                            listener.onLiveTypeClick();
                        }
                    }
                });
        RxViews.clicks(holder.liveTime)
                .compose(RxLifecycle.bindLifecycle(owner))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object view) throws Exception {
                        if (listener != null) {
                            listener.onLiveTimeClick();
                        }
                    }
                });
        RxViews.clicks(holder.liveRecommend)
                .compose(RxLifecycle.bindLifecycle(owner))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object view) throws Exception {
                        // Recommendation clicks are tracked even when no listener is set.
                        LiveEventTracker.sendApplyServerRecommend(holder.getContext());
                        if (listener != null) {
                            listener.onRecommendClick();
                        }
                    }
                });

        //不可编辑时锁定相关控件
        if (item.isNoEdit()) {
            // Turning off both focus modes stops the EditText from taking input by keyboard or by
            // touch.
            holder.theme.setFocusable(false);
            holder.theme.setFocusableInTouchMode(false);
            holder.liveType.setClickable(false);
            holder.liveTime.setClickable(false);
            holder.liveRecommend.setClickable(false);
        }
    }

    /**
     * Shows the over-limit hint with the excess count; for example, 18 characters against the
     * limit of 15 displays 3.
     */
    private void updateCountHint(TopViewHolder holder, int count) {
        int max = 15;
        if (count > max) {
            holder.themeTooLong.setText(activity.getString(R.string.live_room_up_apply_for_question_over,  String.valueOf(count - max)));
            holder.themeTooLong.setVisibility(View.VISIBLE);
        } else {
            holder.themeTooLong.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks for row clicks and for each theme text change, which reports the new length.
     */
    public interface TopActionListener {
        void onRecommendClick();

        void onLiveTypeClick();

        void onLiveTimeClick();

        void onTextCountChanged(int length);
    }
}
