/*
 * Shows each question image in a row and, on tap, opens the photo preview over every image URL in
 * the list given at construction, starting at the tapped row's position. The start index comes
 * from the adapter's position for the holder while the URLs come from imageList, so the two must
 * hold the same images in the same order.
 */
package com.lanvovo.dashi.answer.mine.item;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.mine.model.ImageInfoModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.List;

import mmc.image.ImageLoader;

/**
 * <p>
 * 类描述：图片列表适配器
 * </p>
 */
public class ImageListAdapter extends MultiTypeLingAdapter<ImageInfoModel, ImageListAdapter.ImageViewHolder> {

	/**
	 * The constructor assigns the caller's list reference directly, so later changes the caller
	 * makes to it show up in the next preview.
	 */
	private  List<ImageInfoModel> imageList;
	private Activity activity;

	public ImageListAdapter(Activity activity,List<ImageInfoModel> imageList) {
		this.activity = activity;
		this.imageList = imageList;
	}

	@NonNull
	@Override
	protected ImageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		return new ImageViewHolder(inflater.getContext(),
				inflater.inflate(R.layout.answer_ask_mine_question_child_image_item,parent,false));
	}

	@Override
	protected void onBindViewHolder(@NonNull final ImageViewHolder baseViewHolder, @NonNull ImageInfoModel imageModel) {
		ImageLoader.getInstance().display(activity,imageModel.getImageUrl(),baseViewHolder.imageView,-1);
		baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The URL list is rebuilt on every tap, so it reflects imageList as it is at that
				// moment.
				ArrayList<String> imageUrls = new ArrayList<>();
				for (ImageInfoModel imageInfoModel : imageList) {
					imageUrls.add(imageInfoModel.getImageUrl());
				}
				PhotoUtils.previewImages(activity, imageUrls, getPosition(baseViewHolder));
			}
		});
	}

	static class ImageViewHolder extends RViewHolder{

		private final ImageView imageView;

		public ImageViewHolder(Context context, View itemView) {
			super(context, itemView);
			imageView = getView(R.id.image);
		}
	}
}
