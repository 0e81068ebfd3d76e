/*
 * Shows one question picture per list row and, on a tap, opens a preview of the whole picture list
 * starting at that row's position. The binder keeps the activity, a lifecycle owner and the list
 * of picture URLs given at construction. Each bound row loads only its own URL as a thumbnail,
 * while the click stream reads the shared list at click time. The click subscription is tied to
 * the lifecycle owner through AutoDisposeUtils, so the owner passed in governs the row click
 * handling.
 */
package com.lanvovo.dashi.live.room.ui.dialog.item;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.PhotoUtils;

import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;

import java.util.List;

import mmc.image.ImageLoader2;

public class QuestionPicViewBinder extends BaseViewBinder2<String, QuestionPicViewBinder.ViewHolder> {
    private Activity activity;
    /**
     * This is the list handed to the constructor, not the per-row item, and the preview receives
     * all of it; the start index comes from the holder's position, so it points at the tapped
     * picture only while this list is in the same order as the rows.
     */
    private List<String> picUrls;
    private LifecycleOwner lifecycleOwner;

    public QuestionPicViewBinder(Activity activity, LifecycleOwner lifecycleOwner, List<String> itemModels) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.picUrls = itemModels;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.live_room_question_pic_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull String itemModel) {
        // Loads this row's URL into the image view, with R.drawable.base_def_img_rect passed as
        // the default image.
        ImageLoader2.getInstance().load(activity, itemModel, holder.imageView,
                R.drawable.base_def_img_rect);
        // A click opens the preview of all pictures, starting at this item's position
        RxViews.clicks(holder.itemView)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        // Clicks are dropped while the list is null or empty, so the preview is
                        // never opened with nothing to show.
                        return picUrls != null && picUrls.size() > 0;
                    }
                })
                .map(new Function<Object, List<String>>() {
                    @Override
                    public List<String> apply(Object o) throws Exception {
                        // The click event is replaced by the whole list; the tapped URL itself is
                        // not passed on, only the position read below.
                        return picUrls;
                    }
                })
                .as(AutoDisposeUtils.bind(lifecycleOwner))
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> urlList) throws Exception {
                        // The position is looked up when the click arrives rather than captured
                        // during binding.
                        int i = getPosition(holder);
                        PhotoUtils.previewImages(activity, urlList, i);
                    }
                });
    }

    protected static class ViewHolder extends RViewHolder {
        private final ImageView imageView = (ImageView) getView2(R.id.image);

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }


}
