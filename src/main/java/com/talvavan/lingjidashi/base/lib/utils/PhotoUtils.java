/*
 * Launches the full-screen photo viewer for a list of image URLs, and saves a bitmap to storage
 * after a runtime permission request. The preview entry points all end in previewImages.
 * saveBitmap reports each of its outcomes (null bitmap, granted, denied) through a toast.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.activity.PhotoViewActivity;

import java.io.Serializable;
import java.util.List;

import oms.mmc.permissionsutil.PermissionManager;
import oms.mmc.permissionsutil.PermissionCallbacks.PermissionCallback;
import oms.mmc.permissionsutil.model.PermissionItem;
import oms.mmc.util.BitmapUtils;

public class PhotoUtils {
	/**
	 * 查看大图
	 *
	 * @param activity Activity
	 * @param imgList  图片列表
	 * @param position 当前图片位置
	 */
	public static void previewImages(Activity activity, List<String> imgList, int position) {
		Intent intent = new Intent(activity, PhotoViewActivity.class);
		Bundle bundle = new Bundle();
		// The cast requires a Serializable list such as ArrayList. The position is passed on
		// without a range check.
		bundle.putSerializable("IMG_URL", (Serializable) imgList);
		intent.putExtras(bundle);
		intent.putExtra("IMG_INDEX", position);
		activity.startActivity(intent);
	}

	/**
	 * Same as previewImages.
	 */
	public static void previewPhotos(Activity activity, List<String> imgList, int position) {
		previewImages(activity, imgList, position);
	}

	/**
	 * 查看大图
	 *
	 * @param activity Activity
	 * @param imgList  图片列表
	 */
	public static void startPhotoView(Activity activity, List<String> imgList) {
		previewImages(activity, imgList, 0);
	}

	/**
	 * 将bitmap保存到文件
	 *
	 * @param activity Activity
	 * @param bitmap   bitmap
	 */
	public static void saveBitmap(final Activity activity, final Bitmap bitmap) {
		// A null bitmap ends here with the failure toast, before any permission is requested.
		if (bitmap == null) {
			ToastUtils.showToast(activity, R.string.base_photo_save_fail);
			return;
		}
		PermissionItem storagePermissionItem = new PermissionItem(activity, R.string.base_permission_record_storage_tip, R.string.base_permission_record_storage_denied_tip);
		// The activity is cast to FragmentActivity for the permission library, so callers must
		// pass one.
		PermissionManager.requestPermissions((FragmentActivity) activity, new PermissionCallback((FragmentActivity) activity, new PermissionItem[]{storagePermissionItem}) {

			@Override
			public void onGranted() {
				// The current time in milliseconds names the file, so saves made in different
				// milliseconds get distinct names.
				BitmapUtils.saveBitmap(activity, bitmap, String.valueOf(System.currentTimeMillis()));
				ToastUtils.showToast(activity, R.string.base_photo_save_success);
			}

			@Override
			public void onDenied(List<String> permission) {
				// On denial, the same denied tip configured on the PermissionItem is shown as a
				// toast.
				ToastUtils.showToast(activity, R.string.base_permission_record_storage_denied_tip);
			}

		}, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});

	}

}
