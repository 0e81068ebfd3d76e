/*
 * Binds the title row above the recommended answerers in a question detail list, setting its text
 * and choosing its top margin. The holder records the layout's own margin once, and each bind
 * either applies 5 dp or restores that value, so a recycled row never keeps a margin chosen for
 * another item.
 */
package com.lanvovo.dashi.answer.quesdetail.item;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.answer.quesdetail.model.RecommTeaTitleModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

/**
 * 推荐解答师标题
 */
public class RecommTitleItem extends BaseViewBinder2<RecommTeaTitleModel, RecommTitleItem.RecommTitleHolder> {

    /**
     * Set once by the constructor; only FLASH_TEST changes how titles are judged in the margin
     * check.
     */
    private QuestionTypeEnum questionType;

    public RecommTitleItem(QuestionTypeEnum mQuestionTypeEnum){
        questionType = mQuestionTypeEnum;
    }

    @NonNull
    @Override
    protected RecommTitleItem.RecommTitleHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.answer_quesdetail_recommtitle_item, parent, false);
        return new RecommTitleItem.RecommTitleHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecommTitleItem.RecommTitleHolder holder, @NonNull RecommTeaTitleModel item) {

        if (!TextUtils.isEmpty(item.getTitle())) {

            holder.titleView.setText(item.getTitle());

            // The 5 dp gap applies when status is 3, the item is rejected, it asks for margin, or
            // it is a FLASH_TEST title that differs from the recommend string. For example, a
            // FLASH_TEST title equal to that string, with status 1 and no flags, takes the else
            // branch. An empty title leaves both text and margin untouched.
            if(item.getStatus() == 3 || item.isReject() || (questionType == QuestionTypeEnum.FLASH_TEST && !item.getTitle().equals(holder.getString3(R.string.answer_quest_detail_recommend_fm)))|| item.isNeedMargin()){
                RecyclerView.LayoutParams  params =  (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
                params.topMargin = DensityUtils.dip2px(holder.getContext2(), 5f);
            } else {
                RecyclerView.LayoutParams  params =  (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
                params.topMargin = holder.defaultTopMargin;
            }
        }
    }

    static class RecommTitleHolder extends RViewHolder {

        private TextView titleView = getView2(R.id.title);

        /**
         * Field initializers run after super(itemView), so the layout params RecyclerView gave the
         * inflated row can already be read here.
         */
        private final int defaultTopMargin = ((RecyclerView.LayoutParams) itemView.getLayoutParams()).topMargin;

        RecommTitleHolder(View itemView) {
            super(itemView);
        }
    }
}
