/*
 * Binds a service-intro row with this module's own layout, reusing the parent binder's ViewHolder
 * fields. Tapping the intro text opens an AdvisoryTipsDialog built from the row model's list. The
 * same list fills four content labels, but only when it holds exactly four entries. The stored
 * activity is the only state, and it is used only to build the dialog.
 */
package com.lanvovo.dashi.ucenter.service.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.consultservice.model.ServiceIntroModel;
import com.lanvovo.dashi.consultservice.viewbinder.ServiceIntroViewBinder;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.service.AdvisoryTipsDialog;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;

public class AdvisoryTipsViewBinder extends ServiceIntroViewBinder {


    /**
     * Kept from construction and passed as both of the dialog's first two arguments on every tap.
     */
    private FragmentActivity activity;

    public AdvisoryTipsViewBinder(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.ucenter_service_intro_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final ServiceIntroModel itemModel) {
        // Set again on each bind, replacing the previous listener, so a recycled row opens the
        // dialog with the current model's list captured through the final itemModel.
        holder.introText.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                new AdvisoryTipsDialog(activity, activity, itemModel.getList()).show();
            }
        });

        // A null list, or a size other than four (three or five, say), skips all four setText
        // calls, so this method changes no label.
        if (itemModel.getList() != null && itemModel.getList().size() == 4) {
            holder.content1Text.setText(itemModel.getList().get(0).getName());
            holder.content2Text.setText(itemModel.getList().get(1).getName());
            holder.content3Text.setText(itemModel.getList().get(2).getName());
            holder.content4Text.setText(itemModel.getList().get(3).getName());
        }


    }
}
