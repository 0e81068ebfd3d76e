/*
 * Shows users' impression labels of a teacher in two text columns, with each column's labels
 * joined by two spaces. The model's expand flag sets the starting state of both the second column
 * and the "more" view. Tapping "more" reports the opening to tracking with the teacher id, shows
 * the second column and hides itself.
 */
package com.lanvovo.dashi.ucenter.tcenter.item;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.UcenterTrackEvents;
import com.lanvovo.dashi.ucenter.tcenter.model.ImpressionModel;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The users' impressions of a teacher: two columns of labels. When the model supports expanding,
 * the second column stays folded until "more" is tapped.
 */
public class ImpressionViewBinder extends ItemViewBinder<ImpressionModel, ImpressionViewBinder.ViewHolder> {

    private final FragmentActivity activity;

    public ImpressionViewBinder(FragmentActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.ucenter_impression_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ImpressionModel item) {
        // A null list shows as empty text; labels [a, b, c] read "a  b  c".
        holder.columnOne.setText(item.getColumnOneLabels() == null ? "" : TextUtils.join("  ", item.getColumnOneLabels()));
        holder.columnTwo.setText(item.getColumnTwoLabels() == null ? "" : TextUtils.join("  ", item.getColumnTwoLabels()));
        // The visibility of both views is set on every bind, not only when folded, so a recycled
        // holder that a tap had opened does not carry that state to the next item.
        boolean folded = item.isSupportExpand();
        holder.columnTwo.setVisibility(folded ? View.GONE : View.VISIBLE);
        holder.moreView.setVisibility(folded ? View.VISIBLE : View.GONE);
        // Expanding changes only the views, not the model, so binding the row again with the same
        // model folds it again.
        holder.moreView.setOnClickListener(v -> {
            // Tracking fires once per tap, before the views change. The "more" view then hides
            // itself, so it cannot be tapped again during this bind.
            UcenterTrackEvents.trackTeacherCenterImpressionOpen(activity, item.getTeacherId());
            holder.columnTwo.setVisibility(View.VISIBLE);
            holder.moreView.setVisibility(View.GONE);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView columnOne;
        final TextView columnTwo;
        final TextView moreView;

        ViewHolder(View itemView) {
            super(itemView);
            columnOne = itemView.findViewById(R.id.impression_column_one);
            columnTwo = itemView.findViewById(R.id.impression_column_two);
            moreView = itemView.findViewById(R.id.impression_more);
        }
    }
}
