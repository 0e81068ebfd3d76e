/*
 * Pager adapter that builds one zoomable photo page per URL, each with a progress bar that
 * ProgressInterceptor updates while Glide downloads. Each page first loads the URL as an
 * original-size bitmap, which drives the progress bar and supplies the image height. It then loads
 * the same URL again, straight into the PhotoView. Tapping a page finishes the hosting activity.
 */
package com.talvavan.lingjidashi.base.lib.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.glide.ProgressListener;
import com.talvavan.lingjidashi.base.lib.glide.ProgressInterceptor;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

/**
 * 图片浏览 适配
 */
public class MyImageAdapter extends PagerAdapter {

    public static final String TAG = "MyImageAdapter";
    private List<String> imageUrls;
    private Activity activity;

    public MyImageAdapter(List<String> urls, Activity activity) {
        this.imageUrls = urls;
        this.activity = activity;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as gone on
        // notifyDataSetChanged, so all pages are rebuilt.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.base_photo_view_item, viewGroup, false);
        final PhotoView imageView = (PhotoView) view.findViewById(R.id.photoview);
        final ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        String url = imageUrls.get(position);

        imageView.setMaximumScale(5f);

        // The listener is keyed by URL and is removed on done, on failure and when the bitmap is
        // ready, so a finished page leaves no entry behind.
        ProgressInterceptor.addListener(url, new ProgressListener() {
            @Override
            public void onProgress(boolean isComplete, int percentage) {
                progressBar.setProgress(percentage);
            }

            @Override
            public void onDone() {
                ProgressInterceptor.removeListener(url);
            }
        });

        // SIZE_ORIGINAL asks for the full-size bitmap, so the height checked below is the image's
        // own height.
        Glide.with(activity).asBitmap().load(url).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                ProgressInterceptor.removeListener(url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                progressBar.setVisibility(View.GONE);
                ProgressInterceptor.removeListener(url);
                int height = resource.getHeight();
                // Tall images get a capped view: a 1080x6000 bitmap gets a full-width view 4096 px
                // high, while a 1080x1920 bitmap keeps its layout.
                if (height > 4096) {
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = 4096;
                    imageView.setLayoutParams(layoutParams);
                }
                // 最后加载可以缩放的图
                Glide.with(activity).load(url).into(imageView);
            }
        });
        // The page view is added to the container here and also returned, and isViewFromObject
        // relies on that when it compares by identity.
        viewGroup.addView(view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // The object is the page view that instantiateItem returned, so it can be removed
        // directly.
        viewGroup.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list shows no pages.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
