/*
 * Wraps the live_room_recomm_course_item layout, a LinearLayout root holding five TextViews
 * (price, recommend, remainCount, startTime, title) and a TagFlowLayout from a base library
 * package. inflate creates the view tree detached, optionally adds it to the parent, and delegates
 * to bind. bind resolves the six ids in a fixed order. It either builds the binding with every
 * field non-null or throws an exception naming the first id it could not find.
 */
package com.lanvovo.dashi.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

public final class LiveRoomRecommCourseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView recommend;

  @NonNull
  public final TextView remainCount;

  @NonNull
  public final TextView startTime;

  /**
   * TagFlowLayout comes from a base library package rather than this module. The lookup in bind
   * throws ClassCastException, not the missing-id error, if tag_layout holds another view type.
   */
  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final TextView title;

  private LiveRoomRecommCourseItemBinding(@NonNull LinearLayout rootView, @NonNull TextView price,
      @NonNull TextView recommend, @NonNull TextView remainCount, @NonNull TextView startTime,
      @NonNull TagFlowLayout tagLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.price = price;
    this.recommend = recommend;
    this.remainCount = remainCount;
    this.startTime = startTime;
    this.tagLayout = tagLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomRecommCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is not attached, and the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomRecommCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only borrows its layout params. With attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.live_room_recomm_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomRecommCourseItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The lookup order is price, recommend, remain_count, start_time, tag_layout, title. For
    // example, a layout lacking both start_time and title reports only start_time.
    missingId: {
      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.recommend;
      TextView recommend = rootView.findViewById(id);
      if (recommend == null) {
        break missingId;
      }

      id = R.id.remain_count;
      TextView remainCount = rootView.findViewById(id);
      if (remainCount == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      TagFlowLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Every field is non-null by this point. The cast requires the root to be a LinearLayout.
      return new LiveRoomRecommCourseItemBinding((LinearLayout) rootView, price, recommend,
          remainCount, startTime, tagLayout, title);
    }
    // Reached only through a break, so id names the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
