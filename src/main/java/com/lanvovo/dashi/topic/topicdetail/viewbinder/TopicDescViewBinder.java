/*
 * Binds the topic description row of a multi-type list: a short expandable text view, a full
 * container with the plain description and a column of images. The adapter's onBindViewHolder
 * first has the holder fill the full text and rebuild the image views. It then sets the expandable
 * view's text and waits for a layout pass, because only then does the view know whether its text
 * overflows. The model's expand flag, flipped by taps on the short view, picks which of the two
 * views is visible, and the flag survives rebinding. Tapping an image opens a preview of all of
 * the holder's image URLs, starting at the tapped one.
 */
package com.lanvovo.dashi.topic.topicdetail.viewbinder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvavan.lingjidashi.base.lib.list.addimg.Images;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.topicdetail.model.TopicDescModel;
import com.lanvovo.dashi.topic.topicdetail.view.RightExpandTextView;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.PhotoUtils;

import java.util.ArrayList;

import mmc.image.ImageLoader;
import oms.mmc.fileutil.AppShareHelper;

/**
 * Desc: 话题描述，支持文字和图文
 */

public class TopicDescViewBinder
        extends MultiTypeLingAdapter<TopicDescModel, TopicDescViewBinder.TopicDescViewHolder> {
    /**
     * Kept so that each holder can load and preview images with an Activity rather than the item
     * view's context.
     */
    private Activity activity;

    public TopicDescViewBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    protected TopicDescViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup parent) {
        // The parent is given only so that the root gets layout params; the list attaches the row
        // itself, hence false.
        View view = inflater.inflate(R.layout.topic_answer_list_topic_desc_item, parent, false);
        return new TopicDescViewHolder(activity, view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final TopicDescViewHolder holder, @NonNull final TopicDescModel model) {
        // bind fills the full container first; the steps below only configure the expandable view
        // and choose which view shows.
        holder.bind(model);

        final String description =  model.getDescription();

        // A null image list and an empty one are treated the same, and neither needs expansion.
        if (model.getImages() != null && !model.getImages().isEmpty()) {
            holder.descriptionView.setNeedExpand(true);
        } else {
            holder.descriptionView.setNeedExpand(false);
        }

        holder.descriptionView.setText(TextUtils.isEmpty(description) ? "" : description);

        // Overflow can only be judged once the view has measured its text, so the visibility
        // choice waits for the next global layout.
        holder.descriptionView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before acting, so it runs once per bind; otherwise
                // every later layout pass would reset the visibility and undo the user's toggles.
                holder.descriptionView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // When the text overflows, the stored flag decides: isExpand false shows the short
                // view and hides the container, and isExpand true does the reverse.
                if (holder.descriptionView.isOverflow()) {
                    holder.descriptionView.setVisibility(model.isExpand() ? View.GONE : View.VISIBLE);
                    holder.expandContainer.setVisibility(model.isExpand() ? View.VISIBLE : View.GONE);
                } else {
                    // When the text fits, the short view adds nothing, so the full container is
                    // shown whatever the flag says.
                    holder.descriptionView.setVisibility(View.GONE);
                    holder.expandContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        holder.descriptionView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                // The flag lives on the model, so a recycled or rebound row restores the same
                // state through the layout listener above.
                model.setExpand(!model.isExpand());

                holder.descriptionView.setVisibility(model.isExpand() ? View.GONE : View.VISIBLE);
                holder.expandContainer.setVisibility(model.isExpand() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Caches the row's views; imageList mirrors the current model's images so that image tap
     * handlers read them at tap time.
     */
    static class TopicDescViewHolder extends RViewHolder {
        private TextView descriptionText;
        private ImageLoader imageLoader;
        private LayoutInflater inflater;
        private LinearLayout imageContainer;
        private Activity activity;
        private RightExpandTextView descriptionView;
        private View expandContainer;
        private ArrayList<Images> imageList;

        TopicDescViewHolder(Activity activity, View itemView) {
            super(itemView.getContext(), itemView);

            imageList = new ArrayList<>();
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
            imageLoader = ImageLoader.getInstance();
            descriptionView = getView(R.id.topic_cos_description);
            expandContainer = getView(R.id.topic_desc_expand_container);
            descriptionText = getView(R.id.topic_description);
            imageContainer = getView(R.id.topic_img_container);
        }

        public void bind(TopicDescModel model) {
            String description = model.getDescription();

            descriptionText.setText(TextUtils.isEmpty(description) ? "" : description);
            // A null or empty description clears the text view and hides it.
            descriptionText.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);

            if (null == model.getImages() || model.getImages().isEmpty()) {
                imageContainer.setVisibility(View.GONE);
            } else {
                // The list and the views are cleared before refilling, so a recycled holder never
                // appends to the previous model's images.
                imageList.clear();
                imageContainer.removeAllViews();
                imageList.addAll(model.getImages());
                imageContainer.setVisibility(View.VISIBLE);

                for (int i = 0; i < imageList.size(); i++) {

                    final Images images = model.getImages().get(i);

                    // The image row is inflated against the container without attaching it, so
                    // that it gets LinearLayout.LayoutParams for the margin cast below.
                    View descImageItem = inflater.inflate(R.layout.topic_answer_list_detail_img_item, imageContainer, false);
                    ImageView descImageView = descImageItem.findViewById(R.id.topic_img);

                    imageLoader.display(activity, images.getImageUrl(), descImageView, -1);

                    // Every image except the first gets a 10dp top margin, giving gaps between
                    // images but none above the first.
                    if (0 != i) {
                        ((LinearLayout.LayoutParams) descImageItem.getLayoutParams()).topMargin = AppShareHelper.dpToPxInt(inflater.getContext(), 10.0F);
                    }
                    imageContainer.addView(descImageItem);

                    // The final copy of i is captured by the tap handler as the preview's start
                    // position.
                    final int index = i;
                    descImageItem.setOnClickListener(new ViewCallbacks.OnClickCallback() {
                        @Override
                        public void onViewClick(View v) {

                            // The URLs are rebuilt from imageList at tap time. With three images,
                            // tapping the third previews all three, starting at index 2.
                            ArrayList<String> images = new ArrayList<>();

                            for (Images image : imageList) {
                                images.add(image.getImageUrl());
                            }

                            PhotoUtils.previewImages(activity, images, index);
                        }
                    });
                }
            }
        }
    }
}
