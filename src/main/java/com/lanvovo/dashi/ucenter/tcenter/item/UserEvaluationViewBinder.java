/*
 * Builds the evaluations section of a teacher's page by hand. The header count comes from a string
 * resource, then one row layout per evaluation is inflated into a linear layout. The "see all"
 * view routes through the answer service, found by path at tap time. The rows are rebuilt from
 * scratch on each bind.
 */
package com.lanvovo.dashi.ucenter.tcenter.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.comment.tconsult.model.TeacherEvaluateModel;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.tcenter.model.UserEvaluationModel;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The evaluations section of a teacher's page: how many users rated the teacher and the latest
 * evaluations (name and text); "see all" opens the teacher's evaluation list.
 */
public class UserEvaluationViewBinder extends ItemViewBinder<UserEvaluationModel, UserEvaluationViewBinder.ViewHolder> {

    private final FragmentActivity activity;

    public UserEvaluationViewBinder(FragmentActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.ucenter_user_evaluation_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserEvaluationModel item) {
        holder.countView.setText(activity.getString(R.string.ucenter_evaluation_count, item.getUserEvaluationCount()));
        // Empties the list before refilling it, since a reused holder still holds the rows of its
        // last item. A null list leaves the section with no rows.
        holder.listLayout.removeAllViews();
        if (item.getTeacherEvaluateModelList() != null) {
            // The inflater comes from the activity because onBindViewHolder does not receive one.
            LayoutInflater inflater = LayoutInflater.from(activity);
            for (TeacherEvaluateModel.EvaluateItem evaluate : item.getTeacherEvaluateModelList()) {
                // The row is inflated with the list as parent so it gets LinearLayout params, but
                // with attachToRoot false; the addView below attaches it.
                View row = inflater.inflate(R.layout.ucenter_user_evaluation_row, holder.listLayout, false);
                ((TextView) row.findViewById(R.id.evaluation_name)).setText(evaluate.getNickname());
                ((TextView) row.findViewById(R.id.evaluation_content)).setText(evaluate.getContent());
                // Rows are added in list order, so the first evaluation appears at the top.
                holder.listLayout.addView(row);
            }
        }
        holder.allView.setOnClickListener(v -> {
            // The service is resolved on each tap. If no answer service is registered, the tap
            // does nothing.
            AnswerService answerService = ServiceRouter.getService("/answers/main");
            if (answerService != null) {
                // The full list opens by teacher id only, whatever number of rows is shown here.
                answerService.routerTeacherEvaluation(item.getTeacherId());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView countView;
        final LinearLayout listLayout;
        final TextView allView;

        ViewHolder(View itemView) {
            super(itemView);
            countView = itemView.findViewById(R.id.evaluation_count);
            listLayout = itemView.findViewById(R.id.evaluation_list);
            allView = itemView.findViewById(R.id.evaluation_all);
        }
    }
}
