/*
 * Shows a fully underlined tip for the case where no test record is found, and sends taps on it to
 * "/answers/fast_test_nofound" through ServiceRouter. Each bind disposes the holder's earlier
 * click subscription and stores the new one, so a recycled row keeps at most one active click
 * handler.
 */
package com.lanvovo.dashi.answer.fortunetelling.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.fortunetelling.model.TipHolder;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * <p>
 * 没有找到测试记录 item 布局
 *
 */
public class FastTestNotFoundTestViewBinder extends BaseViewBinder2<TipHolder, FastTestNotFoundTestViewBinder.ViewHolder> {

    /**
     * Lifecycle that bounds every click subscription made in onBindViewHolder.
     */
    private LifecycleOwner lifecycleOwner;

    public FastTestNotFoundTestViewBinder(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        return new ViewHolder(inflater.getContext(),
                inflater.inflate(R.layout.answer_ask_fast_test_not_found_test_item,
                        root, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TipHolder itemModel) {
        // The returned context is not used.
        holder.getContext2();
        // The whole tip text is set and underlined as one span.
        TextSpanUtils.underlineAll(holder.tipText, itemModel.getTip());
        // The subscription ends at the next bind, or with lifecycleOwner through AutoDisposeUtils.
        if (holder.clickDisposable != null) {
            holder.clickDisposable.dispose();
        }
        // The disposable is kept on the holder so that the next bind of a recycled row can end
        // this subscription; otherwise one tap would navigate several times.
        holder.clickDisposable = RxViews.clicks(holder.tipText)
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The click value is ignored; every tap opens the same route.
                ServiceRouter.navigate("/answers/fast_test_nofound");
            }
        });
    }

    /**
     * Holds the tip TextView, looked up by id when the holder is built, and its current click subscription.
     */
    protected static class ViewHolder extends RViewHolder {
        private final TextView tipText = (TextView) getView(R.id.tip);
        /**
         * Null until the first bind; after that it holds the subscription from the most recent
         * bind.
         */
        private Disposable clickDisposable;

        public ViewHolder(Context context, View root) {
            super(context, root);
        }
    }

}
