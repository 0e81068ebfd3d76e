/*
 * Renders a CommentTitleModel as a plain title row in a MultiType RecyclerView list.
 * onCreateViewHolder inflates comment_normal_title_item, and the holder finds its comment_title
 * TextView once; onBindViewHolder then writes the model's title into that view on every bind.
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

public class CommentNormalTitleBinder extends ItemViewBinder<CommentTitleModel, CommentNormalTitleBinder.NormalTitleHolder> {
	@Override
	@NonNull
	protected NormalTitleHolder onCreateViewHolder(
			@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		// Passing false keeps the row detached, because RecyclerView attaches it itself; parent
		// only supplies the layout params.
		View rootView = inflater.inflate(R.layout.comment_normal_title_item, parent, false);
		return new NormalTitleHolder(rootView);
	}

	@Override
	protected void onBindViewHolder(@NonNull NormalTitleHolder holder, @NonNull CommentTitleModel item) {
		holder.titleView.setText(item.getTitle());
	}

	static class NormalTitleHolder extends RecyclerView.ViewHolder {
		private TextView titleView;

		NormalTitleHolder(View itemView) {
			super(itemView);
			initViews(itemView);
		}

		private void initViews(View itemView) {
			// The lookup runs once per holder, so rebinding a recycled holder reuses this
			// reference.
			titleView = itemView.findViewById(R.id.comment_title);
		}
	}
}
