/*
 * Manages a grid of chosen images on an Android screen, where uploaded Images and "add" cells
 * share one RecyclerView list. Tapping an add cell asks UploadClient for as many photos as slots
 * remain, uploads them with params, and appends the returned Images and their URLs. Deleting a
 * cell removes both. images and picUrls are kept in step, and refreshList rebuilds the visible
 * items from them after every change. setup or init must run before adding, removing or reading
 * images, because it creates the lists and the adapter.
 */
package com.lanvovo.dashi.service;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.addimg.Images;
import com.talvavan.lingjidashi.base.lib.list.addimg.AddPictureAdapter;
import com.talvavan.lingjidashi.base.lib.list.addimg.AddImageDefault;
import com.talvavan.lingjidashi.base.lib.list.addimg.AddImageDefaultViewBinder;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.KeyboardUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;

import oms.mmc.listener.AddPicListener;

/**
 * <p>
 * ┏┓　　　┏┓
 * ┏┛┻━━━┛┻┓
 * ┃　　　　　　　┃
 * ┃　　　━　　　┃
 * ┃　┳┛　┗┳　┃
 * ┃　　　　　　　┃
 * ┃　　　┻　　　┃
 * ┃　　　　　　　┃
 * ┗━┓　　　┏━┛
 * 　　┃　　　┃
 * 　　┃　　　┗━━━┓
 * 　　┃　　　　　　　┣┓
 * 　　┃　　　　　　　┏┛
 * 　　┗┓┓┏━┳┓┏┛
 * 　　　┃┫┫　┃┫┫
 * 　　　┗┻┛　┗┻┛
 * <p>
 * Module:多图选择
 */
public class AddImagePicker {
    private FragmentActivity        activity;
    private UploadClient            uploadClient;
    private RecyclerView            recyclerView;
    /**
     * The single add-cell model: every placeholder in items points to this same instance. Its need
     * count tells the photo picker how many more images fit.
     */
    private AddImageDefault         photoAdapter;
    private AddPicListener          onAddPicListener;
    private RAdapter                adapter;
    /**
     * URLs kept parallel to images, added and removed together; getJoinedPicUrls joins them with
     * commas.
     */
    private List<String>            picUrls;
    private List<Images>            images;
    /**
     * Replaced by allCount in setup. refreshList shows add cells only while fewer images than this
     * are held.
     */
    private int                     maxCount              = 4;
    /**
     * Backing list of the adapter. refreshList clears and refills it with images first, then add
     * cells.
     */
    private Items                   items                 = new Items();
    private boolean                 onlyOneDefaultPicHolder = true;
    /**
     * Extra values sent with each upload; null unless set through init.
     */
    private HashMap<String, Object> params;


    public AddImagePicker(FragmentActivity activity, RecyclerView photoList) {
        this.recyclerView = photoList;
        this.activity = activity;
        uploadClient = new UploadClient(activity);
    }

    public void setOnAddPicListener(AddPicListener onAddPicListener) {
        this.onAddPicListener = onAddPicListener;
    }

    /**
     * 给里面放图片
     */
    public void addImages(List<Images> mImages) {
        // mImages must not be null. Each URL is added alongside its image so the two lists stay
        // aligned.
        for (Images mImage : mImages) {
            String imageUrl = mImage.getImageUrl();
            picUrls.add(imageUrl);
            images.add(mImage);
        }
        refreshList();
    }

    /**
     * 初始化
     *
     * @param onlyOneDefaultPicHolder 只有一个添加图标
     * @param line                    每行个数
     * @param allCount                总数
     */
    public void setup(boolean onlyOneDefaultPicHolder, int line, int allCount) {
        this.onlyOneDefaultPicHolder = onlyOneDefaultPicHolder;
        this.maxCount = allCount;
        // The adapter is built over items, so later changes to items only need
        // notifyDataSetChanged to show.
        adapter = new RAdapter(items);
        adapter.register(AddImageDefault.class, new AddImageDefaultViewBinder(activity, false, view -> onAddPicClick(view)));

        adapter.register(Images.class,
                                                                      new AddPictureAdapter(activity, (position, item) -> removeImage(position, item)));
        // line is the number of columns, so the cells wrap into rows of that size.
        GridLayoutManager manager = new GridLayoutManager(activity, line);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        photoAdapter = new AddImageDefault(maxCount);

        picUrls = new ArrayList<>();
        images = new ArrayList<>();
        // With no images yet, the grid shows one add cell, or allCount add cells when
        // onlyOneDefaultPicHolder is false.
        fillPlaceholders(maxCount);
    }

    /**
     * Like setup, with parameters sent along with each upload and images already chosen; null or
     * empty images only draw the add cells.
     */
    public void init(boolean onlyOneDefaultPicHolder, int spanCount, int maxPicCount, HashMap<String, Object> params, List<Images> images) {
        // setup runs first so that addImages finds the lists it appends to.
        setup(onlyOneDefaultPicHolder, spanCount, maxPicCount);
        this.params = params;
        if (images != null && !images.isEmpty()) {
            addImages(images);
        }
    }

    private void onAddPicClick(View view) {
        onTakePhotoClick(view);
    }

    private void fillPlaceholders(int size) {
        if (onlyOneDefaultPicHolder) {
            items.add(photoAdapter);
        } else {
            for (int i = 0; i < size; i++) {
                items.add(photoAdapter);
            }
        }
    }

    /**
     * 当删除时回调
     */
    private void removeImage(int position, Images data) {
        // images drops the matching object. picUrls drops only the first equal URL string, so with
        // duplicate URLs one copy is removed.
        images.remove(data);
        picUrls.remove(data.getImageUrl());
        refreshList();
    }

    /**
     * 上传图片
     * @param photos 本地图片列表
     */
    private void uploadImages(List<String> photos) {
        // Loading is shown here and again by doOnSubscribe. Completion or error dismisses it;
        // results are applied on success, and errors then go to RxViews.errorConsumer.
        uploadClient.showLoading();
        uploadClient.upload(activity, getClass().getName(),  photos,  params)
                .doOnSubscribe(disposable -> onUploadSubscribe(disposable))
                .doOnComplete(() -> onUploadComplete())
                .doOnError(e -> onUploadError(e))//加载状态
                .compose(SchedulerUtils.applySchedulers())//线程调度
                .as(AutoDisposeUtils.bindLifecycle(activity))
                .subscribe(new Consumer<List<Images>>() {
                    @Override
                    public void accept(List<Images> images1) throws Exception {
                        // Uploaded images are appended after any already held, and their URLs are
                        // appended in the same order.
                        for (Images image : images1) {
                            String imageUrl = image.getImageUrl();
                            picUrls.add(imageUrl);
                            images.add(image);
                        }
                        refreshList();
                    }
                }, RxViews.errorConsumer());
    }

    /**
     * 开始上传(显示状态) 开启状态
     */
    private void onUploadSubscribe(Disposable disposable) throws Exception {
        uploadClient.showLoading();
    }

    /**
     * 上传结束
     */
    private void onUploadComplete() throws Exception {
        uploadClient.dismissLoading();
    }

    /**
     * 上传失败
     */
    private void onUploadError(Throwable throwable) throws Exception {
        uploadClient.dismissLoading();
    }

    /**
     *点击添加图片
     */
    private void onTakePhotoClick(View view) {
        // The external listener is told before the picker opens.
        if (onAddPicListener != null) {
            onAddPicListener.onClick(view);
        }

        KeyboardUtils.hideKeyboard(view);

        // The picker is limited to the free slot count stored by the last refreshList, so it never
        // offers more than the grid can still show.
        uploadClient.takePhoto(activity,
                                       photoAdapter.getNeedCount())
                .as(AutoDisposeUtils.bindLifecycle(activity))
                .subscribe(new Consumer<UploadClient.TakePhotoEvent>() {
                    @Override
                    public void accept(UploadClient.TakePhotoEvent takePhotoEvent) throws Exception {
                        // A cancelled pick, a failed pick or an empty pick ends here, and nothing
                        // is uploaded.
                        if (takePhotoEvent.isCancel()) {
                            return;
                        }
                        if (takePhotoEvent.isError()) {
                            return;
                        }

                        if (takePhotoEvent.getPhotos() == null || takePhotoEvent.getPhotos().isEmpty()) {
                            return;
                        }
                        uploadImages(takePhotoEvent.getPhotos());

                    }
                });

    }

    public String getJoinedPicUrls() {
        return ListStringUtils.joinWithComma(picUrls);
    }

    public List<Images> getImages() {
        // Returns the live list, so changes made by the caller alter what the picker holds and
        // draws.
        return images;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }


    /**
     * 刷新界面
     */
    private void refreshList() {
        items.clear();
        items.addAll(images);
        // For example, with maxCount 4 and 1 image, need count becomes 3 and the grid shows 1
        // image plus 3 add cells, or plus 1 add cell when onlyOneDefaultPicHolder is true. At 4
        // images no add cell is drawn and need count is left unchanged.
        int size = images.size();
        int i = maxCount;
        if (size < i) {
            photoAdapter.setNeedCount(i - size);
            fillPlaceholders(photoAdapter.getNeedCount());
        }

        adapter.notifyDataSetChanged();
    }
}
