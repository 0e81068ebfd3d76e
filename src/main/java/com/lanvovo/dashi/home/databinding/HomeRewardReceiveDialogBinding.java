/*
 * Turns the reward-receive dialog layout into a holder of typed view fields: inflate builds the
 * tree and passes its root to bind, which finds the cover image and builds the instance. The root
 * FrameLayout fills both rootView and rewardReceiveBgView.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;

public final class HomeRewardReceiveDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final FrameLayout rewardReceiveBgView;

  private HomeRewardReceiveDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView coverIv, @NonNull FrameLayout rewardReceiveBgView) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.rewardReceiveBgView = rewardReceiveBgView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRewardReceiveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRewardReceiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the call returns the
    // inflated view rather than parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.home_reward_receive_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRewardReceiveDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.cover_iv;
      ImageView coverIv = rootView.findViewById(id);
      if (coverIv == null) {
        break missingId;
      }

      // The root itself is the background view; a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout rewardReceiveBgView = (FrameLayout) rootView;

      return new HomeRewardReceiveDialogBinding((FrameLayout) rootView, coverIv,
          rewardReceiveBgView);
    }
    // Reached only by break, with id naming the failed lookup, here cover_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
