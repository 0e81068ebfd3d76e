/*
 * Full-screen image gallery: the caller passes a serializable list of image URLs and a start index
 * through the intent, a ViewPager shows each URL through MyImageAdapter, and a counter text tracks
 * the selected page. onBindView must run before initData, since initData uses the pager and
 * counter views that onBindView looks up. The save button loads the current page's URL as a bitmap
 * and hands it to PhotoUtils for saving, and shows a failure toast otherwise.
 */
package com.talvavan.lingjidashi.base.lib.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.adapter.MyImageAdapter;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.utils.PhotoUtils;
import com.talvavan.lingjidashi.base.lib.view.PhotoViewPager;

import java.util.List;

import mmc.image.ImageLoader;
import mmc.image.ImageLoadCallback;

public class PhotoViewActivity extends BaseLingJiActivity implements View.OnClickListener {
    public static final String EXTRA_IMG_URL = "IMG_URL";
    public static final String EXTRA_IMG_INDEX = "IMG_INDEX";
    private PhotoViewPager viewPager;
    private List<String> imageUrls;
    private MyImageAdapter adapter;
    private TextView countView;
    private TextView saveButton;
    private int currentIndex;

    @Override
    public int getLayoutId() {
        return R.layout.base_activity_photo_view;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // An index at or past the end falls back to the first image; for example, index 5 with
        // three URLs shows 1/3.
        currentIndex = intent.getIntExtra(EXTRA_IMG_INDEX, 0);
        imageUrls = (List<String>) intent.getSerializableExtra(EXTRA_IMG_URL);
        if (currentIndex >= imageUrls.size()) {
            currentIndex = 0;
        }
        adapter = new MyImageAdapter(imageUrls, this);
        viewPager.setAdapter(adapter);
        // Passing false for smoothScroll jumps straight to the start page instead of animating
        // there from page 0.
        viewPager.setCurrentItem(currentIndex, false);
        countView.setText((currentIndex + 1) + "/" + imageUrls.size());

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // currentIndex is what onClick reads, so it has to follow every page change; the
                // counter shows it one-based, so position 2 of 5 reads 3/5.
                currentIndex = position;
                countView.setText((currentIndex + 1) + "/" + imageUrls.size());
            }
        });
    }

    @Override
    public void onBindView(View root) {
        viewPager = findViewById(R.id.base_photo_vp);
        countView = findViewById(R.id.base_photo_img_count);
        saveButton = findViewById(R.id.base_photo_img_save);
        saveButton.setOnClickListener(this);
        StatusBarUtils.transparentStatusBar(this);
    }

    @Override
    public void onClick(View v) {
        // Only the save button registers this listener, so the clicked view is not checked, and
        // the image is fetched again by URL rather than taken from the page.
        String url = imageUrls.get(currentIndex);
        ImageLoader.getInstance().loadBitmap(this, url, new ImageLoadCallback() {
            @Override
            public void onSuccess(Bitmap resource) {
                if (null != resource) {
                    PhotoUtils.saveBitmap(PhotoViewActivity.this, resource);
                } else {
                    showToast(R.string.base_photo_save_fail);
                }
            }

            @Override
            public void onFailure() {
                showToast(R.string.base_photo_save_fail);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
