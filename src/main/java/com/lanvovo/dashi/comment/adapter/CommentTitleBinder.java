/*
 * Renders a CommentTitleModel as a bold title row. It uses comment_title_item and the same
 * comment_title id as the normal title binder, and the title is bolded at bind time.
 */
package com.lanvovo.dashi.comment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.comment.R;
import com.lanvovo.dashi.comment.model.CommentTitleModel;

import me.drakeet.multitype.ItemViewBinder;

public class CommentTitleBinder extends ItemViewBinder<CommentTitleModel, CommentTitleBinder.TitleHolder> {
	@Override
	@NonNull
	protected TitleHolder onCreateViewHolder(
			@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		View rootView = inflater.inflate(R.layout.comment_title_item, parent, false);
		return new TitleHolder(rootView);
	}

	@Override
	protected void onBindViewHolder(@NonNull TitleHolder holder, @NonNull CommentTitleModel item) {
		// Fake bold sets a flag on this TextView's own Paint, so it is applied on every bind and
		// stays set while the holder is recycled.
		holder.titleView.getPaint().setFakeBoldText(true);
		holder.titleView.setText(item.getTitle());
	}

	static class TitleHolder extends RecyclerView.ViewHolder {
		private TextView titleView;

		TitleHolder(View itemView) {
			super(itemView);
			initViews(itemView);
		}

		private void initViews(View itemView) {
			titleView = itemView.findViewById(R.id.comment_title);
		}
	}
}
