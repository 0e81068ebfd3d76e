/*
 * Wraps PhotoPickerHelper's camera and gallery Observables and maps each emitted PhotoResult into
 * a Result that exposes only the cancel flag and the list of paths. Each PhotoPicker creates one
 * helper, and both calls share it.
 */
package com.talvavan.lingjidashi.base.lib;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import io.reactivex.Observable;

/**
 * 拍照与选图（经 PhotoPickerHelper），结果为 Result（是否取消、图片路径）
 */
public class PhotoPicker {

    private final PhotoPickerHelper helper = new PhotoPickerHelper();

    public Observable<Result> takePhoto(FragmentActivity activity) {
        return helper.takePhoto(activity).map(Result::new);
    }

    /**
     * max is passed unchanged to the helper.
     */
    public Observable<Result> pickPhotos(FragmentActivity activity, int max) {
        return helper.pickPhotos(activity, max).map(Result::new);
    }

    public static class Result {
        private final boolean cancel;
        private final List<String> paths;

        /**
         * Reads the cancel flag and stores the list returned by getPhotoList as it is, when the
         * Observable emits.
         */
        Result(PhotoPickerHelper.PhotoResult result) {
            this.cancel = result.isCanceled();
            this.paths = result.getPhotoList();
        }

        public boolean isCancel() {
            return cancel;
        }

        public List<String> getPaths() {
            return paths;
        }
    }
}
