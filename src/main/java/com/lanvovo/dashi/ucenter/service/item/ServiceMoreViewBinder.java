/*
 * Renders the "more services" toggle row. A tap reports the click-time adapter position and the
 * model to an OnMoreClickListener. It then flips an expanded flag and updates the row's label and
 * arrow to match. The flag lives on the binder, not on the model or holder, so every row this
 * binder binds shares it. Binding sets only the click listener, so the label and arrow change only
 * through clicks.
 */
package com.lanvovo.dashi.ucenter.service.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.service.model.ServiceMoreModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class ServiceMoreViewBinder  extends BaseViewBinder2<ServiceMoreModel, ServiceMoreViewBinder.ServiceMoreViewHolder> {

    private FragmentActivity activity;
    private OnMoreClickListener listener;
    /**
     * Starts false and flips once for each click that reaches a non-null listener.
     */
    private boolean expanded;

    public ServiceMoreViewBinder(FragmentActivity activity, OnMoreClickListener event) {
        this.activity = activity;
        this.listener = event;
    }

    @Override
    @NonNull
    protected ServiceMoreViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.ucenter_service_card_more_item, parent, false);
        return new ServiceMoreViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ServiceMoreViewHolder holder, @NonNull final ServiceMoreModel itemModel) {
        holder.itemView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View view) {
                // With no listener the click neither notifies anyone nor toggles the flag or the
                // view.
                if (listener != null) {
                    // The position is read when the click happens rather than at bind time, so it
                    // reflects any moves since binding.
                    listener.onItemClick(holder.getAdapterPosition(), itemModel);

                    //切换expand
                    expanded = !expanded;

                    //显示文字,箭头方向
                    holder.showMoreView.setText(expanded ? "收起" : "更多服务");
                    // The first click turns false into true, showing 收起 and rotating the arrow 180
                    // degrees; the next click restores 更多服务 and 0.
                    holder.arrowView.setRotation(expanded ? 180 : 0);
                }
            }
        });
    }

    static class ServiceMoreViewHolder extends RViewHolder {
        TextView showMoreView;
        ImageView arrowView;

        ServiceMoreViewHolder(View itemView) {
            super(itemView);
            showMoreView = itemView.findViewById(R.id.tvShowMore);
            arrowView = itemView.findViewById(R.id.ivArrow);
        }
    }

    /**
     * Called before the binder flips its expanded flag and updates the label and arrow.
     */
    public interface OnMoreClickListener {
        /**
         * 点击事件
         *
         * @param position 条目位置
         * @param model    更多服务数据
         */
        void onItemClick(int position, ServiceMoreModel model);
    }
}
