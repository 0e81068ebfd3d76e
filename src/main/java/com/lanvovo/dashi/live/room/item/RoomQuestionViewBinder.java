/*
 * Supplies rows for RoomQuestionModel items by inflating the question layout into a holder that
 * caches no views. The bind step reads nothing from the model, so each row shows the layout
 * exactly as it was inflated.
 */
package com.lanvovo.dashi.live.room.item;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;

public class RoomQuestionViewBinder extends BaseViewBinder2<RoomQuestionModel, RoomQuestionViewBinder.ViewHolder> {

    private Activity activity;

    /**
     * The binder keeps a strong reference to this activity for as long as the binder itself is
     * alive.
     */
    public RoomQuestionViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.live_room_question_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RoomQuestionModel itemModel) {
        holder.getContext();
    }

    protected static class ViewHolder extends RViewHolder {

        /**
         * Declares no view fields, so a bound row keeps whatever content the inflated layout
         * already defines.
         */
        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
