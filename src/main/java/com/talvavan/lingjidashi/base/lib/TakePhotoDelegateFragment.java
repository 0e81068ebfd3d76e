/*
 * Runs the PictureSelector camera and gallery screens from a delegate fragment and reports the
 * chosen file paths through a TakePhotoCallback. Each launch method stores the callback and crop
 * flag in fields and hands the work to runTask. The task asks for storage and camera permission,
 * applies the shared picker options and starts the picker with CHOOSE_REQUEST. onActivityResult
 * turns the returned media into paths and keeps the list for later swapping and previewing.
 */
package com.talvavan.lingjidashi.base.lib;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.lifecycle.BaseDelegateFragment;
import com.talvavan.lingjidashi.base.lib.lifecycle.IDelegateFragment;
import com.talvavan.lingjidashi.base.lib.lifecycle.LingJiDelegateFragment;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oms.mmc.permissionsutil.PermissionCallback;
import oms.mmc.permissionsutil.PermissionHelper;
import oms.mmc.permissionsutil.PermissionTips;

public class TakePhotoDelegateFragment extends LingJiDelegateFragment {
    /**
     * Media from the most recent successful pick. It is null until the first result arrives, and
     * both swapMedia and previewMedia work on it.
     */
    private List<LocalMedia> selectList;// 已选择的
    /**
     * Receives the next result. Every takePhoto, pickImages or pickVideos call replaces it, so
     * only the latest caller hears back.
     */
    private TakePhotoCallback callback;
    /**
     * Picks cropped paths in results and single-selection mode in applyPickerOptions. Every launch
     * method sets it before starting the picker.
     */
    private boolean isCrop;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片、视频、音频选择结果回调
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        selectList = PictureSelector.obtainMultipleResult(data);
                        ArrayList<String> imgPaths = new ArrayList<>();
                        for (LocalMedia image : selectList) {
                            // The path for each item is the crop output when cropping was on.
                            // Otherwise it is the real path on Android 10 (API 29) and above, and
                            // the plain path below that; for example, an uncropped pick on API 30
                            // yields getRealPath().
                            imgPaths.add(isCrop ? image.getCutPath() : Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? image.getRealPath() : image.getPath());
                        }
                        if (callback != null) {
                            callback.onSelected(imgPaths);
                        }
                        break;
                }
                break;
            // 取消
            case Activity.RESULT_CANCELED:
                if (callback != null) {
                    callback.onCancel();
                }
                break;
        }
    }

    /**
     * 选取完图片，调整位置后做交换
     *
     * @param firstIndex  交换位置1
     * @param secondIndex 交换位置2
     */
    public void swapMedia(int firstIndex, int secondIndex) {
        // Reorders the kept selection so that previewMedia follows the new order. Both indexes
        // must lie inside selectList, which is set only after a successful pick, or the swap
        // throws.
        Collections.swap(selectList, firstIndex, secondIndex);
    }

    /**
     * 拍照
     *
     * @param takePhotoCallback 拍照结果回调
     */
    public void takePhoto(TakePhotoCallback takePhotoCallback) {
        takePhoto(takePhotoCallback, false);
    }

    /**
     * 拍照
     *
     * @param takePhotoCallback 拍照结果回调
     * @param isCrop            是否可裁剪
     */
    public void takePhoto(TakePhotoCallback takePhotoCallback, boolean isCrop) {
        // Stored before the task runs because the result comes back later in onActivityResult,
        // which reads these fields.
        this.callback = takePhotoCallback;
        this.isCrop = isCrop;
        runTask(new IDelegateFragment.Task() {
            private void launchCamera(final boolean isCrop) {
                // The camera's maximum selection is fixed at 1. The crop flag goes to enableCrop
                // here and also, through the field, to applyPickerOptions.
                applyPickerOptions(PictureSelector.create(TakePhotoDelegateFragment.this)
                        .openCamera(PictureMimeType.ofImage()), 1)
                        .imageEngine(PictureImageEngine.getInstance())
                        .enableCrop(isCrop)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }


            @Override
            public void run(BaseDelegateFragment delegateFragment) {
                withStoragePermission(() -> launchCamera(isCrop));
            }
        });
    }

    /**
     * 挑选图片
     *
     * @param takePhotoCallback     拍照结果回调
     * @param residueSelectPicCount 剩余可选个数
     */
    public void pickImages(TakePhotoCallback takePhotoCallback, int residueSelectPicCount) {
        pickImages(takePhotoCallback, residueSelectPicCount, false);
    }

    /**
     * 挑选图片
     *
     * @param takePhotoCallback     拍照结果回调
     * @param residueSelectPicCount 剩余可选个数
     * @param isCrop                是否可裁剪
     */
    public void pickImages(TakePhotoCallback takePhotoCallback, int residueSelectPicCount, boolean isCrop) {
        this.callback = takePhotoCallback;
        this.isCrop = isCrop;
        runTask(new IDelegateFragment.Task() {

            private void launchGallery(final int residueSelectPicCount) {
                applyPickerOptions(PictureSelector.create(TakePhotoDelegateFragment.this)
                        .openGallery(PictureMimeType.ofImage()), residueSelectPicCount)
                        .imageEngine(PictureImageEngine.getInstance())
                        .isEnableCrop(TakePhotoDelegateFragment.this.isCrop)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }


            @Override
            public void run(BaseDelegateFragment delegateFragment) {
                withStoragePermission(() -> launchGallery(residueSelectPicCount));
            }
        });
    }

    /**
     * 挑选视频
     *
     * @param takePhotoCallback     拍照结果回调
     * @param residueSelectPicCount 剩余可选个数
     */
    public void pickVideos(TakePhotoCallback takePhotoCallback, int residueSelectPicCount) {
        this.callback = takePhotoCallback;
        // Videos are never cropped. launchGallery below reads this field, so it also puts
        // applyPickerOptions in multiple-selection mode.
        this.isCrop = false;
        runTask(new IDelegateFragment.Task() {


            private void launchGallery(final int residueSelectPicCount) {
                applyPickerOptions(PictureSelector.create(TakePhotoDelegateFragment.this)
                        .openGallery(PictureMimeType.ofVideo()), residueSelectPicCount)
                        .imageEngine(PictureImageEngine.getInstance())
                        .isEnableCrop(isCrop)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void run(BaseDelegateFragment delegateFragment) {
                withStoragePermission(() -> launchGallery(residueSelectPicCount));
            }
        });
    }


    /**
     * 预览图片，视频等
     *
     * @param position 预览位置
     */
    public void previewMedia(final int position) {
        runTask(new IDelegateFragment.Task() {
            @Override
            public void run(BaseDelegateFragment delegateFragment) {
                // Previews the media kept from the last pick, starting at position within
                // selectList.
                PictureSelector.create(TakePhotoDelegateFragment.this)
                        .themeStyle(R.style.picture_default_style) // xml设置主题
                        .openExternalPreview(position, selectList);
            }
        });
    }

    private PictureSelectionModel applyPickerOptions(PictureSelectionModel model, int residueSelectPicCount) {
        // Side of the square crop box in pixels, read from a dimension resource. It is used for
        // both width and height to match the 1:1 aspect ratio.
        int width = getResources().getDimensionPixelOffset(R.dimen.base_dimen_345);
        return model.minSelectNum(1)
                .maxSelectNum(residueSelectPicCount)
                .selectionMode(isCrop ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .showCropFrame(isCrop)
                .cropWH(width, width)
                .withAspectRatio(1, 1)
                .isCamera(true)
                .compress(false);
    }

    private void withStoragePermission(Runnable runnable) {
        // Storage and camera permissions are requested together, even for gallery picks, whose
        // grid offers a camera entry through isCamera(true).
        PermissionHelper.requestPermissions(TakePhotoDelegateFragment.this, new PermissionCallback.TipsCallback(getHostActivity(), new PermissionTips.Tip[]{new PermissionTips.Tip(getHostActivity(),
                R.string.base_permission_record_storage_tip, R.string.base_permission_record_storage_denied_tip)}) {

            @Override
            public void onGranted() {
                // The picker is launched only from onGranted.
                runnable.run();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                // On denial only a toast is shown, and the stored callback gets neither onSelected
                // nor onCancel.
                ToastUtils.showToast(getHostActivity(), R.string.base_permission_record_storage_denied_tip);
            }
        }, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA}
        );
    }

    /**
     * 选择结果回调
     */
    public interface TakePhotoCallback {

        /**
         * 图片结果
         *
         * @param imgPaths 图片地址结合
         */
        void onSelected(ArrayList<String> imgPaths);

        /**
         * 取消
         */
        void onCancel();

    }

    /**
     * No-op implementation so that callers can override just the method they need.
     */
    public static class EmptyTakePhotoCallback implements TakePhotoCallback {

        @Override
        public void onSelected(ArrayList<String> imgPaths) {
            // 封装空操作供调用者选择性实现
        }

        @Override
        public void onCancel() {
            // 封装空操作供调用者选择性实现
        }

    }


}
