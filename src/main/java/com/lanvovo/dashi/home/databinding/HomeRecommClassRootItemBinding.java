/*
 * Keeps direct references to the views of the home_recomm_class_root_item layout. This layout has
 * a LinearLayout root, and bind looks up the same eight child IDs as HomeRecommClassItemBinding,
 * plus a big_course ConstraintLayout that it checks first. inflate builds the tree and hands it to
 * bind. bind either returns a fully populated instance or throws, so no field is ever null.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * 推荐的课程条目
 */
public final class HomeRecommClassRootItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to LinearLayout, so a different top-level
   * type causes a ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * A ConstraintLayout found by ID somewhere under the root, separate from the root itself.
   */
  @NonNull
  public final ConstraintLayout bigCourse;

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
   * Only bind calls this, after every argument has passed its null check.
   */
  private HomeRecommClassRootItemBinding(@NonNull LinearLayout root,
      @NonNull ConstraintLayout bigCourse, @NonNull RCImageView coupon, @NonNull RCImageView cover,
      @NonNull TextView more, @NonNull TextView remainCount, @NonNull RecyclerView rv,
      @NonNull TextView startTime, @NonNull TagFlowLayout tagLayout, @NonNull TextView title) {
    this.root = root;
    this.bigCourse = bigCourse;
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
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeRecommClassRootItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecommClassRootItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent so it can build layout parameters, but it does not attach
    // the view. Attaching happens below only when requested.
    View root = inflater.inflate(R.layout.home_recomm_class_root_item, parent, false);
    // A true flag with a null parent throws at addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecommClassRootItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // findViewById searches the whole subtree under rootView. The lookups run in a fixed order,
    // starting with big_course, and that order decides which ID is reported when several views are
    // missing.
    missingId: {
      id = R.id.big_course;
      ConstraintLayout bigCourse = rootView.findViewById(id);
      if (bigCourse == null) {
        break missingId;
      }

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

      return new HomeRecommClassRootItemBinding((LinearLayout) rootView, bigCourse, coupon, cover,
          more, remainCount, rv, startTime, tagLayout, title);
    }
    // Resolves the stored ID to its resource name so the thrown message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
