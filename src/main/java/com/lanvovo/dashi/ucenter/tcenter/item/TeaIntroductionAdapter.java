/*
 * Binds a teacher introduction row in a list by writing the model's introduce text into a single
 * text view of an inflated row layout.
 */
package com.lanvovo.dashi.ucenter.tcenter.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.tcenter.model.TeaIntroductionModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;

public class TeaIntroductionAdapter extends BaseViewBinder2<TeaIntroductionModel, RViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull TeaIntroductionModel item) {
        // The text view is looked up by id on every bind rather than cached in a holder field.
        holder.setText3(R.id.uc_tea_center_tea_introduction, item.getIntroduce());
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.ucenter_tcenter_introduction_item,
                parent, false);
        return new RViewHolder(view);
    }
}
