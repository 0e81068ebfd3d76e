/*
 * Shows a fixed section heading in a multi-type list. onCreateViewHolder inflates the label
 * layout, and onBindViewHolder writes one string resource into its title while ignoring every
 * field of NewServerLabelModel, so each model instance renders the same.
 */
package com.lanvovo.dashi.ucenter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.model.NewServerLabelModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;

/**************
 *
 * 标题
 *
 **************/
public class NewServerLabelViewBinder extends MultiTypeLingAdapter<NewServerLabelModel, NewServerLabelViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Inflating with attachToRoot false lets the parent supply layout params while leaving the
        // attachment itself to the RecyclerView.
        return new ViewHolder(layoutInflater.getContext(),
                layoutInflater.inflate(R.layout.ucenter_teacher_server_label_item, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull NewServerLabelModel recommendServerLabelModel) {
        viewHolder.title.setText(R.string.ucenter_teacher_new_server_label);
    }

    protected static class ViewHolder extends RViewHolder {

        /**
         * Field initializers run after the RViewHolder constructor returns, so getView is called
         * on a holder that has already been built with itemView.
         */
        private final TextView title = getView(R.id.title);


        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
