/*
 * Binds a teacher's service card on the answer detail page: the service name, intro and final
 * price from an IMServerCardModel. A tap anywhere on the row runs the onClick function given to
 * the constructor. The function takes no arguments, so the binder does not tell it which card was
 * tapped.
 */
package com.lanvovo.dashi.topic.topicdetail.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.topic.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 答案详情 - 推荐的老师服务：名称、简介、价格；点击交给 onClick（上报关注作者）。
 */
public class TopicTeacherServiceViewBinder extends BaseViewBinder2<IMServerCardModel, TopicTeacherServiceViewBinder.ViewHolder> {

    /**
     * May be null; taps then do nothing. It receives no item, so every card fires the same action.
     */
    private final Function0<Unit> onClick;

    public TopicTeacherServiceViewBinder(Function0<Unit> onClick) {
        this.onClick = onClick;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.topic_answer_detail_service_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IMServerCardModel item) {
        // Name, intro and price are rewritten on each bind, so recycled rows show the current
        // card.
        holder.nameView.setText(item.getName());
        holder.introView.setText(item.getIntro());
        holder.priceView.setText(item.getFinalPrice());
        // Runs from onLoginClick of LoginClickListener; the whole row is the tap target.
        holder.itemView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (onClick != null) {
                    onClick.invoke();
                }
            }
        });
    }

    /**
     * Caches the three text views once per holder.
     */
    static class ViewHolder extends RViewHolder {
        private final TextView nameView;
        private final TextView introView;
        private final TextView priceView;

        ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            nameView = (TextView) getView(R.id.topic_service_name);
            introView = (TextView) getView(R.id.topic_service_intro);
            priceView = (TextView) getView(R.id.topic_service_price);
        }
    }
}
