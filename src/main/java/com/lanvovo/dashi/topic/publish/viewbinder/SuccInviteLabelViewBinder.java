/*
 * Supplies InviteLabelModel rows to a list on the publish-success screen. It inflates the
 * topic_pubish_success_label_item layout into a holder built on RViewHolder, which the base binder
 * then reuses for each label.
 */
package com.lanvovo.dashi.topic.publish.viewbinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.publish.model.InviteLabelModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class SuccInviteLabelViewBinder extends BaseViewBinder2<InviteLabelModel, SuccInviteLabelViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Inflating with the parent but attachToRoot false gives the row its layout params from
        // the list without adding it; the list attaches it itself.
        return new ViewHolder(layoutInflater.getContext(), layoutInflater.inflate(R.layout.topic_pubish_success_label_item, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull InviteLabelModel labelModel) {

    }


    protected static class ViewHolder extends RViewHolder {
        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
