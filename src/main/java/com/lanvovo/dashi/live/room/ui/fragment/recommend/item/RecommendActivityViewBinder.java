/*
 * Draws one IMActivityModel per row in the platform's one-line list layout. The text is the
 * sender's nickname, and a tap passes that row's item to the callback given at construction.
 */
package com.lanvovo.dashi.live.room.ui.fragment.recommend.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.livestream.model.IMActivityModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;

import kotlin.jvm.functions.Function1;

/**
 * One activity the host can recommend in the room: a row by its sender; a tap chooses it.
 */
public class RecommendActivityViewBinder extends MultiTypeLingAdapter<IMActivityModel, RecommendActivityViewBinder.ViewHolder> {

    /**
     * Called with the tapped item; its return value is ignored.
     */
    private final Function1<IMActivityModel, ?> onChosen;

    public RecommendActivityViewBinder(Function1<IMActivityModel, ?> onChosen) {
        this.onChosen = onChosen;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Uses the built-in android.R.layout.simple_list_item_1, whose single TextView has the id
        // text1.
        return new ViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IMActivityModel item) {
        IMSendUserModel sender = item.getSendUser();
        // A missing sender gives an empty text, so a recycled row never keeps the previous row's
        // name.
        holder.titleView.setText(sender == null ? "" : sender.getNickname());
        // The listener is replaced on every bind, so a recycled row reports its current item.
        holder.itemView.setOnClickListener(v -> onChosen.invoke(item));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(android.R.id.text1);
        }
    }
}
