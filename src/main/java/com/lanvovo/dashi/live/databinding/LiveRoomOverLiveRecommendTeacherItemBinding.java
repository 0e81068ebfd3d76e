/*
 * Binds a recommendation item layout made of a single ImageView that serves as both the root and
 * the cover. With no children to find, bind only checks the view for null and casts it, and the
 * inflate overloads reach that same bind after creating the view.
 */
package com.lanvovo.dashi.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.live.R;

import java.util.Objects;

public final class LiveRoomOverLiveRecommendTeacherItemBinding implements ViewBinding {
  @NonNull
  private final ImageView root;

  @NonNull
  public final ImageView cover;

  private LiveRoomOverLiveRecommendTeacherItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView cover) {
    this.root = rootView;
    this.cover = cover;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }

  @NonNull
  public static LiveRoomOverLiveRecommendTeacherItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomOverLiveRecommendTeacherItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_over_live_recommend_teacher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomOverLiveRecommendTeacherItemBinding bind(@NonNull View rootView) {
    // Without child lookups there is no missing-id path; a null rootView fails here with a
    // NullPointerException whose message is "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // The cover is the root itself, so the root must be an ImageView or this cast throws
    // ClassCastException, and getRoot and cover return the same view.
    ImageView cover = (ImageView) rootView;

    return new LiveRoomOverLiveRecommendTeacherItemBinding((ImageView) rootView, cover);
  }
}
