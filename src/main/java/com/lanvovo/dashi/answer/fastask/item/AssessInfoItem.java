/*
 * Binds an assessment model into a list row built entirely in code. The row shows the avatar and
 * nickname of the sales user, then one tappable text row per option, then the closing line. Each
 * option row forwards its own text to the listener given at construction, and a null listener
 * makes taps do nothing. The row's views are created once in the holder and refilled on every
 * bind.
 */
package com.lanvovo.dashi.answer.fastask.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.fastask.model.AssessInfoModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

import mmc.image.ImageLoader;

/**
 * The assistant's opening card: its avatar and name, the closing line, and one row per option;
 * tapping an option hands its text to the listener.
 */
public class AssessInfoItem extends BaseViewBinder2<AssessInfoModel, AssessInfoItem.ViewHolder> {

    /**
     * Receives the exact option string of the row that was tapped.
     */
    public interface OnOptionSelectedListener {
        void onOptionSelected(String data);
    }

    private final Activity activity;
    private final OnOptionSelectedListener listener;

    public AssessInfoItem(Activity activity, OnOptionSelectedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(new LinearLayout(parent.getContext()));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AssessInfoModel model) {
        // With no sales user, the avatar and name are not touched here, so a recycled row keeps
        // what a previous bind set.
        if (model.getSales() != null) {
            ImageLoader.getInstance().displayAvatar(activity, model.getSales().getAvatar(), holder.avatarView, 0);
            holder.nameView.setText(model.getSales().getNickname());
        }
        holder.endView.setText(model.getEnd());
        // Rows are recycled, so without this clear the options would pile up. For example, a row
        // first bound with 3 options and then with 2 would show 5.
        holder.optionsLayout.removeAllViews();
        if (model.getOptions() != null) {
            for (final String option : model.getOptions()) {
                TextView optionView = new TextView(activity);
                optionView.setText(option);
                // 8dp is converted to pixels and applied to all four sides of each option.
                int padding = DensityUtils.dp2px(activity, 8f);
                optionView.setPadding(padding, padding, padding, padding);
                // Each iteration captures its own option, so every row reports its own text rather
                // than the last one.
                optionView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onOptionSelected(option);
                    }
                });
                holder.optionsLayout.addView(optionView);
            }
        }
    }

    /**
     * Builds the row as a vertical LinearLayout holding, in order: a 40dp square avatar, the name,
     * the option container, and the closing text.
     */
    static class ViewHolder extends RViewHolder {
        final ImageView avatarView;
        final TextView nameView;
        final TextView endView;
        final LinearLayout optionsLayout;

        ViewHolder(LinearLayout root) {
            super(root);
            // The root is created without a parent, so the list needs these params. The width
            // fills the list and the height wraps the content.
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setOrientation(LinearLayout.VERTICAL);
            int size = DensityUtils.dp2px(root.getContext(), 40f);
            avatarView = new ImageView(root.getContext());
            root.addView(avatarView, new LinearLayout.LayoutParams(size, size));
            nameView = new TextView(root.getContext());
            root.addView(nameView);
            optionsLayout = new LinearLayout(root.getContext());
            optionsLayout.setOrientation(LinearLayout.VERTICAL);
            root.addView(optionsLayout);
            endView = new TextView(root.getContext());
            root.addView(endView);
        }
    }
}
