/*
 * Binds the new-user guide card. It loads the model's image through the activity and shows the
 * button only when the model has button text.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.answer.model.NewPathModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import mmc.image.ImageLoader2;

/**
 * The new-user guide card: its picture and button text.
 */
public class NewPathViewBinder extends BaseViewBinder2<NewPathModel, NewPathViewBinder.ViewHolder> {

    /**
     * Used as the context for image loading.
     */
    private final FragmentActivity activity;

    public NewPathViewBinder(FragmentActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_recomm_new_path_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NewPathModel item) {
        ImageLoader2.getInstance().load(activity, item.getImage(), holder.image, 0);
        // TextUtils.isEmpty counts null as empty, so a null or empty button text hides the button.
        // Visibility is set on each bind so recycled cards reset.
        holder.button.setVisibility(TextUtils.isEmpty(item.getButton()) ? View.GONE : View.VISIBLE);
        // The text is set even while hidden, so the view always holds the current model's value.
        holder.button.setText(item.getButton());
    }

    public static class ViewHolder extends RViewHolder {
        final ImageView image;
        final TextView button;

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            image = getView2(R.id.new_path_image);
            button = getView2(R.id.new_path_button);
        }
    }
}
