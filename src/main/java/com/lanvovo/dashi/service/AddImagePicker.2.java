package com.lanvovo.dashi.service;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.addimg.AddImageDefault;
import com.talvavan.lingjidashi.base.lib.list.addimg.AddImageDefaultViewBinder;
import com.talvavan.lingjidashi.base.lib.list.addimg.AddImageViewBinder;
import com.talvavan.lingjidashi.base.lib.list.addimg.ImageItem;
import com.talvavan.lingjidashi.base.lib.list.addimg.Images;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;

/**
 * Holds three lists kept in step by index (imageItems, images, picUrls) and shows them in a grid,
 * followed by add-photo cells while below maxCount.
 */
public class AddImagePicker {

    private RAdapter adapter;
    private AddImageDefault photoAdapter;
    private int maxCount = 4;
    /**
     * Handed to the adapter in init and only cleared and refilled afterwards, never reassigned.
     */
    private Items items = new Items();
    private boolean onlyOneDefaultPicHolder = true;

    private FragmentActivity activity;
    private UploadClient uploadClient;
    private RecyclerView recyclerView;
    private List<ImageItem> imageItems;
    private List<Images> images;
    private List<String> picUrls;

    private HashMap<String,Object> params;

    public AddImagePicker(FragmentActivity activity, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.activity = activity;
        uploadClient = new UploadClient(activity);
    }


    /**
     * With onlyOneDefaultPicHolder a single add cell is shown however many slots are free;
     * otherwise one cell per needed picture.
     */
    private void fillPlaceholders(int needPictureCount) {
        if (onlyOneDefaultPicHolder) {
            items.add(photoAdapter);
        } else {
            for (int i = 0; i < needPictureCount; i++) {
                items.add(photoAdapter);
            }
        }
    }


    /**
     * Real images go first, then add cells only while under maxCount. With maxCount 4 and 3
     * images, addPlaceholders(1) runs; at 4 images no add cell appears.
     */
    private void refreshList() {
        items.clear();
        items.addAll(imageItems);
        int currentSize = imageItems.size();
        if (currentSize < maxCount) {
            photoAdapter.addPlaceholders(maxCount - currentSize);
            // The cell count comes from photoAdapter.getCount(), not from the difference computed
            // above.
            fillPlaceholders(photoAdapter.getCount());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The same position is removed from all three lists, so they must stay index-aligned. Images
     * come first in items, so an adapter position matches a list index.
     */
    private void removeImage(int position, ImageItem item) {
        try {
            imageItems.remove(position);
            images.remove(position);
            picUrls.remove(position);
        }catch (Exception e){

        }
        refreshList();
    }

    private void uploadImages( List<String> photoPaths) {
        // Loading is shown here and again on subscribe. It is dismissed on complete or on error.
        uploadClient.showLoading();
        uploadClient.upload(activity, getClass().getName(), photoPaths,params)
                .doOnSubscribe(disposable -> onUploadSubscribe(disposable))
                .doOnComplete(() -> onUploadComplete())
                .doOnError(e -> onUploadError(e))
                .subscribeOn(SchedulerUtils.io())
                .as(AutoDisposeUtils.bind(activity))
                .subscribe(new Consumer<List<Images>>() {
                    @Override
                    public void accept(List<Images> images) throws Exception {
                        addImages(images);
                    }
                }, RxViews.errorHandler());
    }

    private void observeTakePhotoEvent() {
        uploadClient.takePhoto(activity, photoAdapter.getCount())
                .as(AutoDisposeUtils.bind(activity))
                .subscribe(new Consumer<UploadClient.TakePhotoEvent>() {
                    @Override
                    public void accept(UploadClient.TakePhotoEvent takePhotoEvent) throws Exception {
                        // Cancelled, failed, null or empty results are dropped without starting an
                        // upload.
                        if (takePhotoEvent.isCancelled() || takePhotoEvent.isFailed() || takePhotoEvent.getPhotoPaths() == null || takePhotoEvent.getPhotoPaths().isEmpty()) {
                            return;
                        }
                        uploadImages( takePhotoEvent.getPhotoPaths());
                    }}
                );
    }


    private void onUploadError(Throwable throwable) throws Exception {
        uploadClient.dismissLoading();
    }

    private void onUploadComplete() throws Exception {
        uploadClient.dismissLoading();
    }

    private void onUploadSubscribe(Disposable disposable) throws Exception {
        uploadClient.showLoading();
    }


    private void onAddPhotoClick(View view) {
        observeTakePhotoEvent();
    }


    /**
     * Appends to all three lists at the same index. Nothing here checks the total against
     * maxCount.
     */
    private void addImages(List<Images> selectedImages) {
        for (Images imageItem:selectedImages) {
            String url =imageItem.getImageUrl();
            imageItems.add(new ImageItem(imageItem.getImageUrl()));
            images.add(imageItem);
            picUrls.add(url);
        }
        refreshList();
    }

    /**
     * Must run before any other call, since it creates the adapter, photoAdapter and the lists.
     * The images argument is copied into fresh lists; null or empty only draws the add cells.
     */
    public void init(boolean onlyOneDefaultPicHolder, int spanCount, int maxPicCount,   HashMap<String,Object> params, List<Images> images) {
        this.onlyOneDefaultPicHolder = onlyOneDefaultPicHolder;
        this.maxCount = maxPicCount;
        this.params = params;
        adapter = new RAdapter(items);
        adapter.register(AddImageDefault.class,
                new AddImageDefaultViewBinder(activity, false, view -> onAddPhotoClick(view)));
        adapter.register(ImageItem.class, new AddImageViewBinder(activity, (position, item) -> removeImage(position, item)));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // Created before refreshList or addImages runs, because both read photoAdapter.
        photoAdapter = new AddImageDefault(maxCount, maxPicCount==9);
        this.picUrls = new ArrayList<>(maxPicCount);
        this.images = new ArrayList<>(maxPicCount);
        this.imageItems = new ArrayList<>(maxPicCount);
        if (null != images&&images.size()>0){
            addImages(images);
        }else{
            refreshList();
        }
    }

    public void setup(boolean onlyOneDefaultPicHolder, int spanCount, int maxPicCount) {
        // Same as init with no upload params and no initial images.
        init(onlyOneDefaultPicHolder,spanCount,maxPicCount,null,null);
    }

    /**
     * Returns the live list, so later adds and removes show through.
     */
    public List<Images> getImages() {
        return images;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }

}
