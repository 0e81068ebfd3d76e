/*
 * Shows a tarot card row: the card image fetched as a Bitmap by URL and a caption built from the
 * card's name and face text. The bitmap comes back through a callback that may run after the row
 * has been rebound to another card. To handle that, the bound TarotModel is stored as a tag on the
 * image view and compared when the callback fires, so stale results are ignored. Failed loads show
 * a placeholder card drawable instead.
 */
package com.lanvovo.dashi.live.room.ui.dialog.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.model.TarotModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import mmc.image.ImageLoader2;
import mmc.image.ImageLoadCallback;

public class TarotPicViewBinder extends BaseViewBinder2<TarotModel, TarotPicViewBinder.ViewHolder> {
    private Activity activity;

    public TarotPicViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.live_room_tarot_card_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final TarotModel itemModel) {
        // Records which model this image view now belongs to; the view's own id R.id.image is
        // reused as the tag key.
        holder.imageView.setTag(R.id.image, itemModel);
        ImageLoader2.getInstance().loadBitmap(activity, itemModel.getImage(), new ImageLoadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // Identity comparison rather than equals, so only the exact instance from this
                // bind passes; a result for an earlier card returns without touching the view.
                if (holder.imageView.getTag(R.id.image) != itemModel) {
                    return;
                }
                holder.imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onFailed() {
                // Same check before the placeholder, so a late failure for an old card cannot
                // overwrite a newer card's image.
                if (holder.imageView.getTag(R.id.image) != itemModel) {
                    return;
                }
                holder.imageView.setImageResource(R.drawable.live_room_tarot_card_holder);
            }
        });
        // With an empty name the text view is cleared. Otherwise the face text is appended
        // with no separator, so "A" and "B" become "AB".
        if (!TextUtils.isEmpty(itemModel.getName())) {
            holder.nameView.setText(itemModel.getName().concat(itemModel.getFaceText()));
        } else {
            holder.nameView.setText("");
        }
    }

    protected static class ViewHolder extends RViewHolder {
        private ImageView imageView = (ImageView) getView2(R.id.image);
        private TextView nameView = (TextView) getView2(R.id.name);

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
