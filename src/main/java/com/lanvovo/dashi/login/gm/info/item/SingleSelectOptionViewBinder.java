/*
 * Binds single-choice option rows in a list: each row shows the option title, and a select icon
 * only when the model is marked selected. A click on a row is reported as the row's adapter
 * position through OnOptionSelectListener, not as the model. Each holder subscribes to clicks only
 * once, and that subscription is tied to the lifecycle owner given to the constructor rather than
 * to the holder.
 */
package com.lanvovo.dashi.login.gm.info.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.login.gm.R;
import com.lanvovo.dashi.login.gm.model.SingleSelectOptionModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class SingleSelectOptionViewBinder extends BaseViewBinder2<SingleSelectOptionModel, SingleSelectOptionViewBinder.ViewHolder> {
    private OnOptionSelectListener listener;
    private LifecycleOwner lifecycleOwner;

    public SingleSelectOptionViewBinder(LifecycleOwner lifecycleOwner, OnOptionSelectListener listener) {
        this.lifecycleOwner = lifecycleOwner;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(layoutInflater.getContext(), layoutInflater.inflate(R.layout.login_user_single_option_item, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder viewHolder, @NonNull final SingleSelectOptionModel item) {
        viewHolder.titleView.setText(item.getTitle());
        // The icon is set to GONE rather than INVISIBLE, so an unselected row leaves no space for
        // it.
        if (item.isSelect()) {
            viewHolder.selectView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectView.setVisibility(View.GONE);
        }
        // The click subscription is made once per holder and kept across rebinds.
        if (viewHolder.clicksBound) {
            return;
        }
        viewHolder.clicksBound = true;
        // The position is looked up when the click happens, not when the row is bound, so a reused
        // holder reports the row it currently shows.
        RxViews.clicks(viewHolder.itemView).map(new Function<Object, Integer>() {
            @Override
            public Integer apply(Object o) throws Exception {
                return getPosition(viewHolder);
            }
        }).as(RxLifecycle.bindLifecycle(lifecycleOwner)).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer position) throws Exception {
                // The listener may be null, in which case clicks are silently dropped.
                if (null != listener) {
                    listener.onSelected(position);
                }
            }
        });
    }

    protected static class ViewHolder extends RViewHolder {
        private final TextView titleView;
        private final ImageView selectView;
        /**
         * False until the first bind subscribes to clicks, after which later binds of a reused
         * holder skip subscribing again.
         */
        private boolean clicksBound;


        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            titleView = (TextView) getView(R.id.title);
            selectView = (ImageView) getView(R.id.select);
        }
    }

    public interface OnOptionSelectListener {
        void onSelected(int position);
    }
}
