/*
 * Makes a whole list row into a link to a teacher's evaluations. The constructor takes an optional
 * listener and looks up AnswerService through RouterHelper at "/answers/main". Each bind installs
 * a click handler that checks two things: that the service was found and that the model carries a
 * non-empty teacher uid. When both hold, it first notifies the listener with the row view and then
 * calls routerTeacherEvaluation.
 */
package com.lanvovo.dashi.ucenter.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.model.SeeMoreEvaluateViewBinderModel;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;

public class SeeMoreEvaluateViewBinder extends MultiTypeLingAdapter<SeeMoreEvaluateViewBinderModel, SeeMoreEvaluateViewBinder.ViewHolder> {

    /**
     * May be null, and it is only invoked after the service and uid checks have passed.
     */
    private View.OnClickListener clickListener;
    private AnswerService answerService;

    public SeeMoreEvaluateViewBinder(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // Resolved once per binder, and a null result leaves every click on every row inert.
        this.answerService = (AnswerService) RouterHelper.getService("/answers/main");
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(layoutInflater.getContext(),
                layoutInflater.inflate(R.layout.ucenter_teacher_see_more_evaluate_item, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull SeeMoreEvaluateViewBinderModel model) {

        // setOnClickListener replaces the previous handler, so a recycled holder routes to the uid
        // of the model it now shows.
        viewHolder.itemView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (null != answerService) {
                    final String teacherUid = model.getTeacherUid();
                    // An empty or null uid ends the click with no listener call and no navigation.
                    if (!TextUtils.isEmpty(teacherUid)) {
                        if (null != clickListener) {
                            clickListener.onClick(viewHolder.itemView);
                        }
                        answerService.routerTeacherEvaluation(teacherUid);
                    }
                }
            }
        });
    }

    protected static class ViewHolder extends RViewHolder {

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
