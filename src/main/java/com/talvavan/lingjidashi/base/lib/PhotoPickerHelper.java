/*
 * Wraps image picking and camera capture, both done by a delegate fragment, in RxJava Observables.
 * Each public method first gets the TakePhotoDelegateFragment for the activity through
 * getTakePhotoFragment, which fails if the activity is unusable. It then flatMaps into an
 * Observable that starts the action on subscription and turns the fragment's callback into a
 * PhotoResult. Both selection and cancellation arrive as onNext values, told apart by the canceled
 * flag, so only an unusable activity produces onError. Nothing starts until the returned
 * Observable is subscribed.
 */
package com.talvavan.lingjidashi.base.lib;

import androidx.fragment.app.FragmentActivity;

import com.talvavan.lingjidashi.base.lib.lifecycle.FragmentProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;

import oms.mmc.fileutil.AppShareHelper;

public class PhotoPickerHelper {

    private Observable<TakePhotoDelegateFragment> getTakePhotoFragment(final FragmentActivity activity) {
        return Observable.create(new ObservableOnSubscribe<FragmentActivity>() {
            @Override
            public void subscribe(ObservableEmitter<FragmentActivity> e) throws Exception {
                // When AppShareHelper reports the activity unusable, the stream fails with
                // NullPointerException and the map below never runs.
                if (AppShareHelper.isActivityUnusable(activity)) {
                    e.onError(new NullPointerException());
                } else {
                    e.onNext(activity);
                }
            }
        }).map(new Function<FragmentActivity, TakePhotoDelegateFragment>() {
            @Override
            public TakePhotoDelegateFragment apply(FragmentActivity fragmentActivity) throws Exception {
                // The delegate fragment for this activity comes from FragmentProvider, so every
                // picking method goes through the same lookup.
                return FragmentProvider.getInstance().get(fragmentActivity, TakePhotoDelegateFragment.class);
            }
        });
    }

    /**
     * 选择一张图片
     */
    public Observable<PhotoResult> pickOnePhoto(final FragmentActivity activity) {
        // A single-image pick is pickPhotos with a maximum of 1.
        return pickPhotos(activity, 1);
    }

    /**
     * 使用相机拍照
     */
    public Observable<PhotoResult> takePhoto(final FragmentActivity activity) {
        // Plain capture is takePhotoWithCrop with cropped set to false.
        return takePhotoWithCrop(activity, false);
    }

    public Observable<PhotoResult> takePhotoWithCrop(final FragmentActivity activity, final boolean cropped) {
        return getTakePhotoFragment(activity).flatMap(new Function<TakePhotoDelegateFragment, ObservableSource<PhotoResult>>() {
            @Override
            public ObservableSource<PhotoResult> apply(final TakePhotoDelegateFragment fragment) throws Exception {
                return Observable.create(new ObservableOnSubscribe<PhotoResult>() {
                    @Override
                    public void subscribe(final ObservableEmitter<PhotoResult> e) throws Exception {
                        // The capture starts only when the inner Observable is subscribed, and
                        // cropped is handed to the fragment unchanged.
                        fragment.takePhoto(new TakePhotoDelegateFragment.TakePhotoCallback() {
                            @Override
                            public void onSelected(ArrayList<String> photoList) {
                                e.onNext(buildResult(photoList));
                            }

                            @Override
                            public void onCancel() {
                                // A cancel is emitted as a normal value, not an error, so
                                // subscribers must check isCanceled.
                                e.onNext(buildCancelResult());
                            }
                        }, cropped);
                    }
                });
            }
        });
    }

    /**
     * 从相册选择图片
     *
     * @param max 最大可选中图片数量
     */
    public Observable<PhotoResult> pickPhotos(final FragmentActivity activity, final int max) {
        return getTakePhotoFragment(activity).flatMap(new Function<TakePhotoDelegateFragment, ObservableSource<PhotoResult>>() {
            @Override
            public ObservableSource<PhotoResult> apply(final TakePhotoDelegateFragment fragment) throws Exception {
                return Observable.create(new ObservableOnSubscribe<PhotoResult>() {
                    @Override
                    public void subscribe(final ObservableEmitter<PhotoResult> e) throws Exception {
                        // max is passed to the fragment as the limit on how many images may be
                        // chosen; pickOnePhoto passes 1.
                        fragment.pickImages(new TakePhotoDelegateFragment.TakePhotoCallback() {
                            @Override
                            public void onSelected(ArrayList<String> photoList) {
                                e.onNext(buildResult(photoList));
                            }

                            @Override
                            public void onCancel() {
                                e.onNext(buildCancelResult());
                            }
                        }, max);
                    }
                });
            }
        });
    }

    /**
     * The list from the callback is stored as the same reference, and canceled is set explicitly
     * to false.
     */
    private PhotoResult buildResult(ArrayList<String> photoList) {
        PhotoResult result = new PhotoResult();
        result.setPhotoList(photoList);
        result.setCanceled(false);
        return result;
    }

    /**
     * photoList is left null here, so callers must check isCanceled before reading the list.
     */
    private PhotoResult buildCancelResult() {
        PhotoResult result = new PhotoResult();
        result.setCanceled(true);
        return result;
    }


    /**
     * Value emitted to subscribers: canceled true with a null list after a cancel, or canceled
     * false with the chosen entries after a selection.
     */
    public static class PhotoResult {
        private boolean canceled;
        private ArrayList<String> photoList;

        public boolean isCanceled() {
            return canceled;
        }

        public void setCanceled(boolean canceled) {
            this.canceled = canceled;
        }

        public ArrayList<String> getPhotoList() {
            return photoList;
        }

        public void setPhotoList(ArrayList<String> photoList) {
            this.photoList = photoList;
        }
    }
}
