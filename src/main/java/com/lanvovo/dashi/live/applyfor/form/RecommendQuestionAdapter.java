/*
 * Binds one recommended-question row: an editable question, a tip label, and add/remove buttons
 * whose visibility depends on the item's index in the shared questions list. Button taps go to the
 * item-action callback with code 1 for add and 0 for remove. The list is changed elsewhere, so
 * rows must be rebound to show the new buttons. Text edits go straight into the item through a
 * TextWatcher, and that watcher is kept in the EditText tag so the next bind can remove it.
 */
package com.lanvovo.dashi.live.applyfor.form;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.applyfor.model.ApplyLiveRecommQuestionModel;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import java.util.List;

/**
 * 推荐话题
 */
public class RecommendQuestionAdapter extends BaseViewBinder2<ApplyLiveRecommQuestionModel, RecommendQuestionAdapter.RecommendQuestionViewHolder> {

    private ViewCallbacks.ItemCallbacks.OnItemAction callback;
    private final LifecycleOwner lifecycleOwner;

    /**
     * This is the same list the caller owns, and indexOf on it decides which buttons a row shows.
     */
    private List<ApplyLiveRecommQuestionModel> questions;

    public RecommendQuestionAdapter(ViewCallbacks.ItemCallbacks.OnItemAction callback, LifecycleOwner owner, List<ApplyLiveRecommQuestionModel> list) {
        this.callback = callback;
        this.lifecycleOwner = owner;
        this.questions = list;
    }

    @NonNull
    @Override
    protected RecommendQuestionViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup group) {
        return new RecommendQuestionViewHolder(inflater.inflate(R.layout.live_apply_apply_recommend_question, group, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecommendQuestionViewHolder holder, @NonNull ApplyLiveRecommQuestionModel item) {

        // The position is found by equality, so with equal items the first match wins, and an item
        // not in the list gives -1, which falls to default.
        int position = questions.indexOf(item);

        // 根据位置显示增加/删除按钮
        switch (position) {
            case 2:
                holder.reduceView.setVisibility(View.GONE);

                if (questions.size() - 1 == 2) {
                    holder.increaseView.setVisibility(View.VISIBLE);
                } else {
                    holder.increaseView.setVisibility(View.GONE);
                }

                break;

            case 3:
                holder.reduceView.setVisibility(View.VISIBLE);
                if (questions.size() - 1 == 3) {
                    holder.increaseView.setVisibility(View.VISIBLE);
                } else {
                    holder.increaseView.setVisibility(View.GONE);
                }
                break;

            case 4:
                holder.reduceView.setVisibility(View.VISIBLE);
                holder.increaseView.setVisibility(View.GONE);
                break;
            default:
                holder.reduceView.setVisibility(View.GONE);
                holder.increaseView.setVisibility(View.GONE);
                break;
        }

        holder.increaseView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onClickView(View v) {
                // Code 1 asks the host to add a question after this item.
                callback.onItemAction(1, item);
            }
        });

        holder.reduceView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onClickView(View v) {
                // Code 0 asks the host to remove this item.
                callback.onItemAction(0, item);
            }
        });
        holder.questionTip.setText(item.getQuestionTip());

        // 移除复用时残留的旧监听
        if (holder.questionEdit.getTag() instanceof TextWatcher) {

            // The old watcher still points at the item from the previous bind; if it stayed, the
            // setText below would write this item's text into that old item.
            holder.questionEdit.removeTextChangedListener((TextWatcher) holder.questionEdit.getTag());
        }
        holder.questionEdit.setText(item.getQuestion());


        ViewCallbacks.SimpleTextWatcher watcher = new ViewCallbacks.SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                super.onTextChanged(s, start, before, count);
                item.setQuestion(s.toString());

            }
        };

        // The watcher is attached after setText, so filling in the field does not echo back into
        // the item.
        holder.questionEdit.addTextChangedListener(watcher);
        // The tag lets the next bind of this recycled view find and remove this watcher.
        holder.questionEdit.setTag(watcher);


        holder.questionTip.setText(item.getQuestionTip());

        // Read-only mode hides both buttons and overrides what the position switch chose.
        if (item.isNoEdit()){
            holder.questionEdit.setFocusable(false);
            holder.questionEdit.setFocusableInTouchMode(false);
            holder.reduceView.setVisibility(View.GONE);
            holder.increaseView.setVisibility(View.GONE);
        } else {
            holder.questionEdit.setFocusable(true);
            holder.questionEdit.setFocusableInTouchMode(true);
        }

    }

    static
    class RecommendQuestionViewHolder extends RViewHolder {
        EditText questionEdit;
        TextView questionTip;
        ImageView reduceView;
        ImageView increaseView;


        RecommendQuestionViewHolder(View itemView) {
            super(itemView);
            questionEdit = getView(R.id.recommend_question);
            questionTip = getView(R.id.recommend_question_tip);
            reduceView = getView(R.id.reduce);
            increaseView = getView(R.id.increase);
        }
    }

}
