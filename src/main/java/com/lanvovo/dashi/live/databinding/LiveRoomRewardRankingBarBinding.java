/*
 * Binds the live_room_reward_ranking_bar view, whose FrameLayout root is the only exposed view.
 * Both inflate overloads end in bind, and the single-argument one supplies no parent and no
 * attach.
 */
package com.lanvovo.dashi.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.live.R;

/**
 * Binding of the included layout live_room_reward_ranking_bar; its callers use only the root.
 */
public final class LiveRoomRewardRankingBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LiveRoomRewardRankingBarBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomRewardRankingBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomRewardRankingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false and added explicitly afterwards, so the parent still
    // supplies layout params; attaching with a null parent throws.
    View root = inflater.inflate(R.layout.live_room_reward_ranking_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomRewardRankingBarBinding bind(@NonNull View rootView) {
    // A null root fails with the message rootView; any root that is not a FrameLayout fails the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LiveRoomRewardRankingBarBinding((FrameLayout) rootView);
  }
}
