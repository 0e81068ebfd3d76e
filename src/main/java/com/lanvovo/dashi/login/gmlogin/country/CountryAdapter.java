/*
 * Binds country rows, each showing a name and its "+code", and shows the check image on every row
 * whose code equals selectedCode. A tap on a row records that row's code and passes the row's
 * model to the listener.
 */
package com.lanvovo.dashi.login.gmlogin.country;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.gmlogin.model.CountryModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import oms.mmc.util.BaseClickListener;

public class CountryAdapter extends BaseViewBinder2<CountryModel, RViewHolder> {

    /**
     * Rows are matched by code alone, so several countries that share a code all show as checked.
     */
    private int selectedCode;
    private OnCountrySelectListener listener;

    public CountryAdapter(int selectedCode, OnCountrySelectListener listener) {
        this.selectedCode = selectedCode;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RViewHolder(inflater.inflate(R.layout.login_country_select_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull final CountryModel item) {
        holder.setText(R.id.login_country_name, item.getName());
        // For example, a code of 86 is displayed as "+86".
        holder.setText(R.id.login_country_code, "+" + item.getCode());

        ImageView imageView = (ImageView) holder.getView(R.id.login_country_select);
        if (selectedCode == item.getCode()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new BaseClickListener() {
            @Override
            protected void onViewClick(View v) {
                // Only the field changes here; rows that are already bound keep their marker until
                // they are bound again.
                selectedCode = item.getCode();
                // The listener may be null, in which case a tap only updates selectedCode.
                if (listener != null) {
                    listener.onCountrySelected(item);
                }
            }
        });
    }

    public interface OnCountrySelectListener {
        /**
         * 国际区号被选中
         *
         * @param model 国际区号model
         */
        void onCountrySelected(CountryModel model);
    }
}
