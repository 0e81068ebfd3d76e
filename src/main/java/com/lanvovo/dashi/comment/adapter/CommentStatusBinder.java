/*
 * Shows the status row of a comment list: a failure image or an empty image, chosen by
 * CommentStatusModel.isError. Taps on the row go to the OnRetryListener given to the constructor.
 * onCreateViewHolder inflates comment_status_item, and StatusHolder resolves both images when it
 * is built; onBindViewHolder then sets which image is visible and installs the click handler.
 */
package com.lanvovo.dashi.comment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.comment.R;
import com.lanvovo.dashi.comment.model.CommentStatusModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class CommentStatusBinder extends BaseViewBinder2<CommentStatusModel, CommentStatusBinder.StatusHolder> {
	private OnRetryListener retryListener;

	public CommentStatusBinder(OnRetryListener retryListener) {
		this.retryListener = retryListener;
	}

	@Override
	@NonNull
	protected StatusHolder onCreateViewHolder(
			@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		View rootView = inflater.inflate(R.layout.comment_status_item, parent, false);
		return new StatusHolder(rootView);
	}

	@Override
	protected void onBindViewHolder(@NonNull StatusHolder holder, @NonNull CommentStatusModel item) {
		// Exactly one image ends up visible, and both branches set both views. Without that, a
		// recycled holder would keep the visibility left by its previous bind.
		if (item.isError()) {
			holder.failView.setVisibility(View.VISIBLE);
			holder.noneView.setVisibility(View.GONE);
		} else {
			holder.failView.setVisibility(View.GONE);
			holder.noneView.setVisibility(View.VISIBLE);
		}

		// Each bind replaces the row's listener, so the row only ever holds one handler. If
		// retryListener is null, a tap does nothing.
		holder.itemView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
			@Override
			public void onLoginClick(View v) {
				if (retryListener != null) {
					retryListener.onRetry();
				}
			}
		});
	}

	static class StatusHolder extends RViewHolder {
		private ImageView noneView;
		private ImageView failView;

		StatusHolder(View itemView) {
			super(itemView.getContext(), itemView);
			initViews();
		}

		private void initViews() {
			noneView = (ImageView) getView2(R.id.comment_status_none);
			failView = (ImageView) getView2(R.id.comment_status_fail);
		}
	}

	public interface OnRetryListener {
		void onRetry();
	}
}
