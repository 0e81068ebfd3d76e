/*
 * Renders the "see more evaluations" footer row: a count message, plus a tap action that notifies
 * an optional callback and then asks the answer service to open the teacher's evaluation page. The
 * AnswerService is looked up once per binder from ServiceRouter by path in the constructor. It is
 * shared, together with the callback, by every row this binder binds.
 */
package com.lanvovo.dashi.ucenter.service.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.service.model.MoreEvaluateModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

public class SeeMoreEvaluateViewBinder extends BaseViewBinder2<MoreEvaluateModel, SeeMoreEvaluateViewBinder.ViewHolder> {

    /**
     * Fetched once in the constructor and checked for null on every click before use.
     */
    private AnswerService answerService;
    /**
     * Optional; when present it receives the row's itemView before the evaluation page is routed
     * to.
     */
    private View.OnClickListener moreClickListener;

    public SeeMoreEvaluateViewBinder(View.OnClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
        answerService = (AnswerService)
                ServiceRouter.getService("/answers/main");
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.ucenter_service_more_evaluate_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, final @NonNull MoreEvaluateModel itemModel) {
        Context context = holder.getContext2();
        // The resource is formatted with the model's evaluation count as its only argument.
        String evaluateCountTips = context.getString(R.string.ucenter_teacher_see_more_evaluate, itemModel.getEvaluateCount());

        holder.countTipView.setText(evaluateCountTips);

        // Replaced on each bind; the anonymous class captures this bind's holder and itemModel.
        holder.itemView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View view) {
                // Both a service and a non-empty teacher uid are required; with a uid of "" or
                // null the click does nothing at all, not even the callback.
                if (answerService != null && !TextUtils.isEmpty(itemModel.getTeacherUid())) {
                    if (null != moreClickListener) {
                        moreClickListener.onClick(holder.itemView);
                    }
                    // The second argument is always null here.
                    answerService.routerTeacherEvaluation(itemModel.getTeacherUid(), null);
                }
            }
        });
    }

    protected static class ViewHolder extends RViewHolder {
        private final TextView countTipView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            countTipView = getView2(R.id.count_tip);
        }
    }
}
