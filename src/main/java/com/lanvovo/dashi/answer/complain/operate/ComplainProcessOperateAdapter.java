/*
 * Binds one complaint-process item to an operation bar made of a tip, an intervene button, a
 * process button and a countdown line, styling each view from the item's teacher result code. A
 * full bind sets every view and subscribes to clicks on three views through RxViews, auto-disposed
 * with the fragment's scope provider. A bind with a non-empty payload list only refreshes the
 * countdown line. Clicks are forwarded to an OperateListener, and the process button picks
 * onAgreeClick or onAppealClick from the item's result code.
 */
package com.lanvovo.dashi.answer.complain.operate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.complain.enums.ComplainTeacherResultEnum;
import com.lanvovo.dashi.answer.complain.model.ComplainProcessItem;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 投诉处理步骤详情的操作栏
 */
public class ComplainProcessOperateAdapter extends BaseViewBinder2<ComplainProcessItem, ComplainProcessOperateAdapter.OperateViewHolder> {

    /**
     * Implemented by the host screen; each call is skipped when the listener given to the
     * constructor is null.
     */
    public interface OperateListener {

        /**
         * 点击介入按钮
         */
        void onProcessClick();

        /**
         * 点击倒计时栏
         */
        void onCancelClick();

        /**
         * 老师既未通过也未驳回时，点击操作按钮
         */
        void onAppealClick();

        /**
         * 老师已通过或已驳回时，点击操作按钮
         */
        void onAgreeClick();
    }

    static class OperateViewHolder extends RViewHolder {
        private TextView interveneText;
        private TextView topTip;
        private TextView processText;
        private TextView remainTimeText;
        private View processLayout;
        /**
         * Top margin the inflated layout declared, read once in the constructor so the last branch
         * of the full bind can undo the 28dp or 42dp values the other two branches write.
         */
        private int defaultTopMargin;

        OperateViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            interveneText = itemView.findViewById(R.id.intervene_tv);
            topTip = itemView.findViewById(R.id.top_tip);
            processText = itemView.findViewById(R.id.process_tv);
            remainTimeText = itemView.findViewById(R.id.remain_time);
            processLayout = itemView.findViewById(R.id.process_layout);
            // The cast works because onCreateViewHolder inflates with the RecyclerView as parent,
            // which gives RecyclerView.LayoutParams; a different parent type would throw
            // ClassCastException here.
            defaultTopMargin = ((RecyclerView.LayoutParams) itemView.getLayoutParams()).topMargin;
        }
    }

    /**
     * Used only for its scope provider, which ends the click subscriptions, and returned by
     * getFragment.
     */
    private BaseLingJiFragment fragment;
    private OperateListener listener;

    public ComplainProcessOperateAdapter(BaseLingJiFragment activity, OperateListener listener) {
        this.fragment = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected OperateViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so the parent only supplies layout params; the RecyclerView
        // attaches the view itself.
        View view = inflater.inflate(R.layout.answer_ask_complain_process_operate_item, parent, false);
        return new OperateViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull OperateViewHolder holder, @NonNull ComplainProcessItem model, @NonNull List<Object> payloads) {
        // Any non-empty payload list counts as a countdown tick, whatever it holds, so the other
        // views keep the state of the last full bind and no new click subscriptions are made.
        if (payloads != null && payloads.size() > 0) {
            // 更新倒计时
            if (model.getTeacherResult() == ComplainTeacherResultEnum.NOT_PROCESS.getCode()) {
                holder.remainTimeText.setVisibility(View.GONE);
                holder.remainTimeText.setText("");
            } else if (model.getTeacherResult() == ComplainTeacherResultEnum.PASS.getCode()
                    || model.getTeacherResult() == ComplainTeacherResultEnum.REJECT.getCode()) {
                holder.remainTimeText.setVisibility(View.VISIBLE);
                // The same countdown text as the full bind, so a tick and a rebind show the same
                // string for one remaining time.
                holder.remainTimeText.setText(holder.getString(R.string.answer_ask_complain_count_down, TimeFormatUtils.formatHmsColon(model.getRemainTime())));
            } else {
                holder.remainTimeText.setVisibility(View.GONE);
                holder.remainTimeText.setText("");
            }
        } else {
            // 完整绑定
            onBindViewHolder(holder, model);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull OperateViewHolder holder, @NonNull ComplainProcessItem model) {
        // The item's own params are changed in place and then passed back through setLayoutParams
        // so that a layout pass applies the new margin.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Each of the three branches sets visibility, text and styling on every view it touches,
        // so a recycled holder keeps nothing from the item it showed before. Not processed shows
        // only the cancel-styled button at a 28dp margin; pass or reject shows everything at a
        // 42dp margin; any other code hides the tip, buttons and countdown.
        if (model.getTeacherResult() == ComplainTeacherResultEnum.NOT_PROCESS.getCode()) {
            // 老师未处理
            holder.topTip.setVisibility(View.GONE);
            holder.interveneText.setVisibility(View.GONE);
            holder.processText.setVisibility(View.VISIBLE);
            holder.processText.setTextColor(holder.getColor(R.color.oms_mmc_white));
            holder.processText.setText(holder.getString(R.string.answer_ask_complain_cancel));
            holder.processLayout.setBackground(holder.getDrawable2(R.drawable.answer_ask_complain_cancel_bg));
            holder.remainTimeText.setVisibility(View.GONE);
            holder.remainTimeText.setText("");
            layoutParams.topMargin = DensityUtils.dp2px(holder.getContext(), 28.0F);
            holder.itemView.setLayoutParams(layoutParams);
        } else if (model.getTeacherResult() == ComplainTeacherResultEnum.PASS.getCode()
                || model.getTeacherResult() == ComplainTeacherResultEnum.REJECT.getCode()) {
            // 老师已通过或已驳回
            holder.topTip.setVisibility(View.VISIBLE);
            holder.interveneText.setVisibility(View.VISIBLE);
            holder.processText.setVisibility(View.VISIBLE);
            holder.processText.setTextColor(holder.getColor(R.color.base_txt_color_normal));
            holder.processText.setText(holder.getString(R.string.answer_ask_complain_agree));
            holder.processLayout.setBackground(holder.getDrawable2(R.drawable.base_common_btn_bg6));
            holder.remainTimeText.setVisibility(View.VISIBLE);
            holder.remainTimeText.setText(holder.getString(R.string.answer_ask_complain_count_down, TimeFormatUtils.formatHmsColon(model.getRemainTime())));
            layoutParams.topMargin = DensityUtils.dp2px(holder.getContext(), 42.0F);
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            // 其他情况暂不展示
            holder.topTip.setVisibility(View.GONE);
            holder.interveneText.setVisibility(View.GONE);
            holder.processText.setVisibility(View.GONE);
            holder.processText.setTextColor(holder.getColor(R.color.oms_mmc_white));
            holder.processText.setText("");
            holder.processLayout.setBackground(holder.getDrawable2(R.drawable.answer_ask_complain_cancel_bg));
            holder.remainTimeText.setVisibility(View.GONE);
            holder.remainTimeText.setText("");
            // This branch restores the topMargin the item was inflated with.
            layoutParams.topMargin = holder.defaultTopMargin;
            holder.itemView.setLayoutParams(layoutParams);
        }

        // 点击介入按钮
        RxViews.clicks(holder.interveneText).as(AutoDisposeUtils.autoDispose(fragment.getScopeProvider())).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (listener != null) {
                    listener.onProcessClick();
                }
            }
        });

        // 点击倒计时栏
        RxViews.clicks(holder.remainTimeText).as(AutoDisposeUtils.autoDispose(fragment.getScopeProvider())).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });

        // 点击操作按钮
        RxViews.clicks(holder.processLayout).as(AutoDisposeUtils.autoDispose(fragment.getScopeProvider())).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The code is read from the captured model when the click happens. Not processed,
                // and any code other than pass or reject, both lead to onAppealClick.
                if (model.getTeacherResult() == ComplainTeacherResultEnum.PASS.getCode()
                        || model.getTeacherResult() == ComplainTeacherResultEnum.REJECT.getCode()) {
                    if (listener != null) {
                        listener.onAgreeClick();
                    }
                } else {
                    if (listener != null) {
                        listener.onAppealClick();
                    }
                }
            }
        });
    }

    /**
     * Returns the fragment given to the constructor, whose scope provider ends the click
     * subscriptions.
     */
    public BaseLingJiFragment getFragment() {
        return fragment;
    }
}
