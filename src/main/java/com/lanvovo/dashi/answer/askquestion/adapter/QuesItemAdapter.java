/*
 * Binds selectable question entries to list rows: each row shows the entry's content and mirrors
 * its checked flag as the selected state of both the row layout and the choice icon. Tapping
 * anywhere on the row reports the model and the holder's current adapter position to the listener
 * given to the constructor. The adapter never changes the checked flag itself, so a selection
 * change shows only after the listener updates the model and the row is bound again.
 */
package com.lanvovo.dashi.answer.askquestion.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.askquestion.model.QuesItemModel;
import com.talvavan.lingjidashi.base.lib.listener.callback.OnItemChooseListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class QuesItemAdapter extends BaseViewBinder2<QuesItemModel, QuesItemAdapter.QuesItemHolder> {
    private OnItemChooseListener<QuesItemModel> chooseListener;

    public QuesItemAdapter(OnItemChooseListener<QuesItemModel> choose) {
        chooseListener = choose;
    }

    @NonNull
    @Override
    protected QuesItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup group) {
        View itemView = inflater.inflate(R.layout.answer_ask_question_ques_item, group, false);
        return new QuesItemHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuesItemHolder holder, @NonNull final QuesItemModel model) {
        final boolean checked = model.isChecked();
        // Layout and icon are set together from the single read of the flag above.
        holder.layout.setSelected(checked);
        holder.choose.setSelected(checked);
        holder.info.setText(model.getContent());

        // The listener is on itemView, so a tap anywhere on the row counts; with a null
        // chooseListener taps do nothing.
        holder.itemView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (chooseListener != null) {
                    chooseListener.onItemChoose(model, holder.getAdapterPosition());
                }
            }
        });
    }

    static class QuesItemHolder extends RViewHolder {

        private ConstraintLayout layout = getView2(R.id.ques_layout);
        private TextView info = getView2(R.id.ques_info);
        private ImageView choose = getView2(R.id.ques_choose);

        QuesItemHolder(View itemView) {
            super(itemView);
        }
    }

}
