/*
 * Binds a head-text model into a list row built in code. The avatar, loaded from the model's head
 * URL, sits on the left, with the title above the content text to its right. All three views are
 * set on every bind, so a recycled row shows nothing left over from its previous model.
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

import com.lanvovo.dashi.answer.fastask.model.HeadTextModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

import mmc.image.ImageLoader;

/**
 * The assistant's bubble after an option is chosen: its avatar, a title and the example text.
 */
public class HeadTextItem extends BaseViewBinder2<HeadTextModel, HeadTextItem.ViewHolder> {

    /**
     * Passed to the image loader as the context for the avatar load.
     */
    private final Activity activity;

    public HeadTextItem(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(new LinearLayout(parent.getContext()));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HeadTextModel model) {
        ImageLoader.getInstance().displayAvatar(activity, model.getHead(), holder.avatarView, 0);
        holder.titleView.setText(model.getTitle());
        holder.contentView.setText(model.getContent());
    }

    static class ViewHolder extends RViewHolder {
        final ImageView avatarView;
        final TextView titleView;
        final TextView contentView;

        ViewHolder(LinearLayout root) {
            super(root);
            // The root is built without a parent, so the list would otherwise have no params for
            // it. The width fills the list and the height wraps the texts.
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Horizontal root: the avatar comes first, then a vertical column with the title above
            // the content.
            root.setOrientation(LinearLayout.HORIZONTAL);
            // 40dp converted to pixels gives the avatar a fixed square size.
            int size = DensityUtils.dp2px(root.getContext(), 40f);
            avatarView = new ImageView(root.getContext());
            root.addView(avatarView, new LinearLayout.LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(root.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            titleView = new TextView(root.getContext());
            contentView = new TextView(root.getContext());
            texts.addView(titleView);
            texts.addView(contentView);
            root.addView(texts);
        }
    }
}
