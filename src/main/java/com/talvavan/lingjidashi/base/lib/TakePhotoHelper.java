/*
 * Wraps image picking and camera capture in RxJava Observables. At subscription time, each request
 * first resolves a TakePhotoDelegateFragment attached to the given activity. It then asks that
 * fragment to pick or take images and turns the fragment's callback into a TakePhotoResult
 * carrying either the chosen paths or a cancel flag. Nothing runs until the returned Observable is
 * subscribed, and the result streams emit values but never call onComplete.
 */
package com.talvavan.lingjidashi.base.lib;

import androidx.fragment.app.FragmentActivity;

import com.talvavan.lingjidashi.base.lib.lifecycle.DelegateFragmentManager;

import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import java.util.ArrayList;

import oms.mmc.util.ActivityUtils;

public class TakePhotoHelper {

    /**
     * Result value for one request. On cancel, takeCancel is true and imgPaths stays null;
     * otherwise it holds the paths reported by the fragment.
     */
    public static class TakePhotoResult {
        private boolean takeCancel;
        private ArrayList<String> imgPaths;

        public void setTakeCancel(boolean takeCancel) {
            this.takeCancel = takeCancel;
        }

        public void setImgPaths(ArrayList<String> imgPaths) {
            this.imgPaths = imgPaths;
        }

        public boolean isTakeCancel() {
            return takeCancel;
        }

        public ArrayList<String> getImgPaths() {
            return imgPaths;
        }
    }

    /**
     * Checks the activity when subscribed. An invalid one ends the stream with a
     * NullPointerException before any fragment is looked up. A valid one is mapped to the delegate
     * fragment returned by DelegateFragmentManager.
     */
    private Observable<TakePhotoDelegateFragment> getFragmentObservable(final FragmentActivity activity) {
        return Observable.create(new ObservableOnSubscribe<FragmentActivity>() {
            @Override
            public void subscribe(ObservableEmitter<FragmentActivity> emitter) throws Exception {
                if (ActivityUtils.isInvalid(activity)) {
                    emitter.onError(new NullPointerException());
                } else {
                    emitter.onNext(activity);
                }
            }

        })
                .map(new Function<FragmentActivity, TakePhotoDelegateFragment>() {
                    @Override
                    public TakePhotoDelegateFragment apply(FragmentActivity activity) throws Exception {
                        return DelegateFragmentManager.getInstance().getFragment(activity, TakePhotoDelegateFragment.class);
                    }
                });
    }


    private TakePhotoResult createResult(ArrayList<String> imgPaths) {
        TakePhotoResult takePhotoResult = new TakePhotoResult();
        takePhotoResult.setImgPaths(imgPaths);
        takePhotoResult.setTakeCancel(false);
        return takePhotoResult;
    }

    private TakePhotoResult createCancelResult() {
        TakePhotoResult takePhotoResult = new TakePhotoResult();
        takePhotoResult.setTakeCancel(true);
        return takePhotoResult;
    }

    /**
     * PAGE_TAG is passed unchanged to the fragment's pickImages. Each callback invocation emits
     * one result, so a cancel and a selection both arrive as ordinary onNext values rather than
     * errors.
     */
    public Observable<TakePhotoResult> takePhotoRequest(final FragmentActivity activity, final int PAGE_TAG) {
        return getFragmentObservable(activity).flatMap(new Function<TakePhotoDelegateFragment, ObservableSource<TakePhotoResult>>() {
            @Override
            public ObservableSource<TakePhotoResult> apply(final TakePhotoDelegateFragment fragment) throws Exception {
                return Observable.create(new ObservableOnSubscribe<TakePhotoResult>() {
                    @Override
                    public void subscribe(final ObservableEmitter<TakePhotoResult> emitter) throws Exception {
                        fragment.pickImages(new TakePhotoDelegateFragment.TakePhotoCallback() {
                            @Override
                            public void onCancel() {
                                emitter.onNext(createCancelResult());
                            }

                            @Override
                            public void onSelected(ArrayList<String> imgPaths) {
                                emitter.onNext(createResult(imgPaths));
                            }
                        }, PAGE_TAG);
                    }
                });
            }
        });
    }


    /**
     * Gallery request with page tag 1.
     */
    public Observable<TakePhotoResult> takePhoto(FragmentActivity activity) {
        return takePhotoRequest(activity, 1);
    }

    /**
     * Same chain as takePhotoRequest, but routes to the fragment's takePhoto with the given mode
     * flag instead of pickImages.
     */
    public Observable<TakePhotoResult> takePhotoMode(final FragmentActivity activity, final boolean mode) {
        return getFragmentObservable(activity).flatMap(new Function<TakePhotoDelegateFragment, ObservableSource<TakePhotoResult>>() {
            @Override
            public ObservableSource<TakePhotoResult> apply(final TakePhotoDelegateFragment fragment) throws Exception {
                return Observable.create(new ObservableOnSubscribe<TakePhotoResult>() {
                    @Override
                    public void subscribe(ObservableEmitter<TakePhotoResult> emitter) throws Exception {
                        fragment.takePhoto(new TakePhotoDelegateFragment.TakePhotoCallback() {
                            @Override
                            public void onCancel() {
                                emitter.onNext(createCancelResult());
                            }

                            @Override
                            public void onSelected(ArrayList<String> imgPaths) {
                                emitter.onNext(createResult(imgPaths));
                            }
                        }, mode);
                    }
                });
            }
        });
    }

    /**
     * Camera request with mode false.
     */
    public Observable<TakePhotoResult> takePhotoDefault(FragmentActivity activity) {
        return takePhotoMode(activity, false);
    }


}
