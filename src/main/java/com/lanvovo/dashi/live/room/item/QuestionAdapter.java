/*
 * Binds each question item from the shop-cart IM model into a list row that shows its title and an
 * action button, and forwards a tap on that button to a callback given at construction.
 * onCreateViewHolder inflates the row layout and builds a holder that looks up both text views
 * once. onBindViewHolder fills those views for each item and installs a fresh click listener that
 * captures that item. The callback is the only shared state and may be null, in which case taps do
 * nothing.
 */
package com.lanvovo.dashi.live.room.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMShopCartModel;
import com.talvavan.lingjidashi.base.lib.listener.ViewClickListener;
import com.talvavan.lingjidashi.base.lib.httpcallback.ItemClickCallback;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class QuestionAdapter extends BaseViewBinder2<IMShopCartModel.QuestionModel,
        QuestionAdapter.QuestionViewHolder> {

    private ItemClickCallback<IMShopCartModel.QuestionModel> callback;

    public QuestionAdapter(ItemClickCallback<IMShopCartModel.QuestionModel> callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    protected QuestionViewHolder onCreateViewHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent
    ) {
        // Passing parent with attachToRoot false lets the row take layout params from the parent
        // without being added to it here.
        final View view = inflater.inflate(R.layout.live_room_server_item_question, parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(
            @NonNull QuestionViewHolder holder,
            @NonNull IMShopCartModel.QuestionModel question
    ) {

        holder.questionView.setText(question.getTitle());
        holder.goAskView.setText(question.getButton());

        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so a recycled row reports the question it currently shows.
        holder.goAskView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (callback != null) {
                    callback.onItemClick(question);
                }
            }
        });
    }

    static class QuestionViewHolder extends RViewHolder {

        private TextView questionView;

        private TextView goAskView;

        QuestionViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            // Both views are looked up once per holder rather than on every bind, and the casts
            // require both ids to be TextViews in the inflated layout.
            questionView = (TextView) getView2(R.id.shopcart_pop_question);
            goAskView = (TextView) getView2(R.id.shopcart_pop_go_ask);

        }
    }

}
