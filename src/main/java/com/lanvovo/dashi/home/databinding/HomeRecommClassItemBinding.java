/*
 * Keeps direct references to the children of the home_recomm_class_item layout so callers can
 * reach them without looking them up again. An instance is built in one of two ways: inflate
 * creates the view tree and passes it to bind, or bind is called on a tree that already exists.
 * bind finds each required child by ID and calls the private constructor only when all eight are
 * found. The fields are set once in the constructor and tie the instance to that one view tree.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

/**
 * 推荐的课程条目，显示日期
 */
public final class HomeRecommClassItemBinding implements ViewBinding {
  /**
   * The top-level view, kept private and returned by getRoot. bind casts the root to
   * ConstraintLayout, so a layout whose top element is a different type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RCImageView coupon;

  @NonNull
  public final RCImageView cover;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView remainCount;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after it has checked every argument for null.
   */
  private HomeRecommClassItemBinding(@NonNull ConstraintLayout root, @NonNull RCImageView coupon,
      @NonNull RCImageView cover, @NonNull TextView more, @NonNull TextView remainCount,
      @NonNull RecyclerView rv, @NonNull TextView startTime, @NonNull TagFlowLayout tagLayout,
      @NonNull TextView title) {
    this.root = root;
    this.coupon = coupon;
    this.cover = cover;
    this.more = more;
    this.remainCount = remainCount;
    this.rv = rv;
    this.startTime = startTime;
    this.tagLayout = tagLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeRecommClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecommClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root from it.
    // Attaching is then done by hand.
    View root = inflater.inflate(R.layout.home_recomm_class_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecommClassItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step stores the ID before the lookup, so a null result breaks out with id still naming
    // that view. For example, if coupon and title are both absent, the search stops at coupon and
    // the message names coupon.
    missingId: {
      id = R.id.coupon;
      RCImageView coupon = rootView.findViewById(id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.cover;
      RCImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.remain_count;
      TextView remainCount = rootView.findViewById(id);
      if (remainCount == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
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

      return new HomeRecommClassItemBinding((ConstraintLayout) rootView, coupon, cover, more,
          remainCount, rv, startTime, tagLayout, title);
    }
    // Converts the numeric ID to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
