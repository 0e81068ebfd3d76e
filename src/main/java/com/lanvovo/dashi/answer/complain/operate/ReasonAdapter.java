/*
 * Binds each ReasonWrapper to a row that shows a fixed reason title beside the wrapper's reason
 * text. It reuses the complaint status row layout and its two text views.
 */
package com.lanvovo.dashi.answer.complain.operate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.complain.model.ReasonWrapper;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 申诉理由列表
 *
 */
public class ReasonAdapter extends BaseViewBinder2<ReasonWrapper, ReasonAdapter.ReasonViewHolder> {

    private FragmentActivity activity;


    public ReasonAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    protected ReasonViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Same layout as ComplainStatusAdapter: the complain_role view carries the title and
        // complain_status carries the reason.
        View view = inflater.inflate(R.layout.answer_ask_complain_status_item, parent, false);
        return new ReasonViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ReasonViewHolder holder, @NonNull ReasonWrapper model) {
        // The title is identical on every row; only statusView changes with the model.
        holder.roleView.setText(holder.getString3(R.string.answer_ask_complain_reason_title));
        holder.statusView.setText(model.getReason());
    }


    public FragmentActivity getActivity() {
        return activity;
    }

    static class ReasonViewHolder extends RViewHolder {

        private TextView roleView;
        private TextView statusView;

        ReasonViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            // Field names follow the shared layout ids rather than what this row shows. A layout
            // without these ids leaves the fields null and binding fails on setText.
            roleView = itemView.findViewById(R.id.complain_role);
            statusView = itemView.findViewById(R.id.complain_status);

        }
    }
}
