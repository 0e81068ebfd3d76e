/*
 * Binds single-choice option rows: each row shows its title, and it shows a select icon only when
 * the model's isSelect is true. Clicks are wired once per created holder. Each click is turned
 * into the holder's position at tap time and forwarded to an OnOptionSelectListener. The binder
 * itself never changes any selection state.
 */
package com.lanvovo.dashi.login.info.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.info.model.SingleSelectOptionModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;

public class SingleSelectOptionViewBinder extends BaseViewBinder2<SingleSelectOptionModel, SingleSelectOptionViewBinder.ViewHolder> {
    /**
     * Owner whose lifecycle the row click subscriptions are bound to.
     */
    private LifecycleOwner lifecycleOwner;

    private OnOptionSelectListener listener;

    public SingleSelectOptionViewBinder(LifecycleOwner lifecycleOwner, OnOptionSelectListener listener) {
        this.lifecycleOwner = lifecycleOwner;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the list attaches the row view itself.
        final ViewHolder holder = new ViewHolder(layoutInflater.getContext(), layoutInflater.inflate(R.layout.login_user_single_option_item, parent, false));
        RxViews.clicks(holder.itemView)
                .map(new Function<Object, Integer>() {
                    @Override
                    public Integer apply(Object o) throws Exception {
                        // The position is read when the click happens, not when the holder is
                        // created, so a recycled holder reports the row it currently shows.
                        return getPosition(holder);
                    }
                })
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer position) throws Exception {
                        // With no listener, clicks are ignored.
                        if (listener != null) {
                            listener.onPositionSelected(position);
                        }
                    }
                });
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SingleSelectOptionModel itemModel) {
        holder.titleView.setText(itemModel.getTitle());
        if (itemModel.isSelect()) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            // GONE hides the icon and also removes the space it takes.
            holder.selectIcon.setVisibility(View.GONE);
        }
    }

    protected static class ViewHolder extends RViewHolder {
        /**
         * 标题
         */
        private final TextView titleView;

        /**
         * 选择图标
         */
        private final ImageView selectIcon;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            // The views are looked up once here. The casts require the layout's title view to be a
            // TextView and its select view to be an ImageView.
            titleView = (TextView) getView2(R.id.title);
            selectIcon = (ImageView) getView2(R.id.select);
        }
    }

    /**
     * Receives the position of the tapped row; mapping it back to a model is left to the listener.
     */
    public interface OnOptionSelectListener {
        /**
         * 选中position对应的item
         */
        void onPositionSelected(int position);
    }
}
