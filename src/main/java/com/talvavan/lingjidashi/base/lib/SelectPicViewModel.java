package com.talvavan.lingjidashi.base.lib;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

public class SelectPicViewModel extends ViewModel {

	private MutableLiveData<Integer> selectedCountData = new MutableLiveData<>();

	private int selectedCount = 0;

	/**
	 * Default maximum of 9 until setLimitCount is called.
	 */
	private int limitCount = 9;

	public SelectPicViewModel() {
		// setValue stores 0 at once and must run on the main thread.
		selectedCountData.setValue(0);
	}

	/**
	 * 减少选中的图片数量
	 */
	public synchronized void decreaseCount(int count) {
		setSelectedCount(getSelectedCount() - count);
	}

	/**
	 * 注册监听器来监听被选中的数量
	 *
	 * @param onSelectCountListener 当选中数量发生变化时，会来通知这里
	 */
	public void observeSelectedCount(LifecycleOwner lifecycleOwner, final OnSelectCountListener onSelectCountListener) {
		selectedCountData.observe(lifecycleOwner, new Observer<Integer>() {
			@Override
			public void onChanged(@Nullable Integer integer) {
				onSelectCountListener.onCountChanged(integer);
			}
		});
	}

	/**
	 * 设置最大选中数量
	 */
	public void setLimitCount(int newLimitCount) {
		limitCount = newLimitCount;
	}

	/**
	 * 设置当前选中数量，线程安全的方式
	 */
	public synchronized void setSelectedCount(int currentSelectPicCount) {
		// postValue applies later on the main thread, so observers may still see the old
		// value right after this call; getSelectedCount reads the stored field at once.
		selectedCount = currentSelectPicCount;
		selectedCountData.postValue(currentSelectPicCount);
	}

	/**
	 * 获取还可以选几张图
	 *
	 * @return 还可以选几张图
	 */
	public int getRemainingCount() {
		// Not clamped: a limit of 9 with 11 selected gives -2.
		return limitCount - getSelectedCount();
	}

	/**
	 * 获取已经选中的张数
	 */
	public synchronized int getSelectedCount() {
		return selectedCount;
	}

	/**
	 * 增加选中的图片数量
	 */
	public synchronized void increaseCount(int count) {
		setSelectedCount(getSelectedCount() + count);
	}

	/**
	 * 监听已选择图片数量的监听器
	 */
	public interface OnSelectCountListener {
		/**
		 * 当选中数量发生变化的时候通知
		 *
		 * @param newCount 当前选中的图片数量
		 */
		void onCountChanged(int newCount);
	}

}
