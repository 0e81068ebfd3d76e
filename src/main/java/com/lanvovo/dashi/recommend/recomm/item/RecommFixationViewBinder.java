/*
 * Renders a BannerModel as one row of equal-weight cells, one per fixation entry, each showing an
 * icon loaded through ImageLoader and the entry's name. The holder finds the inner LinearLayout
 * once, and every bind clears it and inflates fresh cells, so a recycled row never keeps cells
 * from an earlier model. Tapping a cell shows a toast with its name.
 */
package com.lanvovo.dashi.recommend.recomm.item;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.recommend.R;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import java.util.List;

import mmc.image.ImageLoader;

public class RecommFixationViewBinder extends MultiTypeLingAdapter<BannerModel, RecommFixationViewBinder.FixationViewHolder> {

    /**
     * Passed to ImageLoader as the context for every icon load.
     */
    private Activity activity;

    public RecommFixationViewBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    protected FixationViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.recommend_fix_item_container, parent, false);
        return new FixationViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull FixationViewHolder holder, @NonNull BannerModel model) {
        Context context = holder.itemView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        List<BannerModel.Fixation> fixation = model.getFixation();
        // Holders are reused, so old cells are dropped first; without this each rebind would
        // append another set. An empty fixation list leaves the container empty.
        holder.container.removeAllViews();
        for (int i = 0; i < fixation.size(); i++) {
            BannerModel.Fixation fixationItem = model.getFixation().get(i);
            View view = inflater.inflate(R.layout.recommend_fix_item, holder.container, false);

            ImageView iconView = view.findViewById(R.id.re_fix_item_icon);
            TextView textView = view.findViewById(R.id.re_fix_item_text);
            ImageLoader.getInstance().display(activity, fixationItem.getIcon(), iconView, -1);
            textView.setText(fixationItem.getName());

            // The lambda captures this iteration's entry, so each cell toasts its own name.
            view.setOnClickListener(v -> ToastUtils.showToast(context, fixationItem.getName()));
            // Width 0 with weight 1 splits the width evenly in a horizontal LinearLayout: four
            // entries get a quarter each.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            holder.container.addView(view, params);
        }
    }

    static class FixationViewHolder extends RViewHolder {

        private LinearLayout container;

        FixationViewHolder(View view) {
            super(view.getContext(), view);
            findViews(view);
        }

        private void findViews(View view) {
            container = view.findViewById(R.id.re_fix_item_container);
        }
    }

}
