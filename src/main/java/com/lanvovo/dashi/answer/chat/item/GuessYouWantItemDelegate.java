package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.websocket.model.response.GuessYouWantCardModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 猜您想咨询卡片: the questions of the selected tag; tapping one hands its id to onQuestionClick.
 */
public class GuessYouWantItemDelegate extends BaseViewBinder2<GuessYouWantCardModel, GuessYouWantItemDelegate.ViewHolder> {

    private final Activity activity;
    private final Function1<String, Unit> onQuestionClick;

    public GuessYouWantItemDelegate(Activity activity, Function1<String, Unit> onQuestionClick) {
        this.activity = activity;
        this.onQuestionClick = onQuestionClick;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GuessYouWantCardModel model) {
        LinearLayout root = (LinearLayout) holder.itemView;
        root.removeAllViews();
        if (model.getTags() == null) {
            return;
        }
        for (GuessYouWantCardModel.TagBean tag : model.getTags()) {
            if (!tag.isSelect() || tag.getList() == null) {
                continue;
            }
            for (GuessYouWantCardModel.TagBean.ListBean question : tag.getList()) {
                TextView view = new TextView(activity);
                int padding = DensityUtils.dp2px(activity, 10f);
                view.setPadding(padding, padding, padding, padding);
                view.setText(question.getId());
                view.setOnClickListener(v -> onQuestionClick.invoke(question.getId()));
                root.addView(view);
            }
        }
    }

    static class ViewHolder extends RViewHolder {
        ViewHolder(LinearLayout itemView) {
            super(itemView);
        }
    }
}
