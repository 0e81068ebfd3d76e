/*
 * Binds the views of the home_recomm_second_head_layout layout, whose root is a MyConstraintLayout
 * containing a nested MyConstraintLayout, a head ConstraintLayout, date text fields, a title, a
 * description and several image buttons. The inflate overloads inflate the layout detached,
 * optionally add it to the parent, then call bind. bind walks the child ids in a fixed order,
 * stops at the first absent one and throws; otherwise it passes all views to the private
 * constructor. The root view fills two fields: the private root returned by getRoot and the public
 * secondFloor.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.recomm.view.MyConstraintLayout;

/**
 * 对应布局 home_recomm_second_head_layout.xml
 */
public final class HomeRecommSecondHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final MyConstraintLayout rootLayout;

  @NonNull
  public final MyConstraintLayout clHead;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ConstraintLayout head;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivOval;

  @NonNull
  public final View line;

  @NonNull
  public final TextView mouth;

  @NonNull
  public final MyConstraintLayout secondFloor;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView week;

  @NonNull
  public final TextView year;

  /**
   * Parameters follow the field order; since many share a type, swapping two arguments of the same
   * type would compile and silently mix up the views.
   */
  private HomeRecommSecondHeadLayoutBinding(@NonNull MyConstraintLayout rootLayout,
      @NonNull MyConstraintLayout clHead, @NonNull ImageView close, @NonNull ImageView cover,
      @NonNull TextView day, @NonNull TextView desc, @NonNull ConstraintLayout head,
      @NonNull ImageView ivDownload, @NonNull ImageView ivOval, @NonNull View line,
      @NonNull TextView mouth,
      @NonNull MyConstraintLayout secondFloor, @NonNull ImageView share, @NonNull TextView title,
      @NonNull TextView week, @NonNull TextView year) {
    this.rootLayout = rootLayout;
    this.clHead = clHead;
    this.close = close;
    this.cover = cover;
    this.day = day;
    this.desc = desc;
    this.head = head;
    this.ivDownload = ivDownload;
    this.ivOval = ivOval;
    this.line = line;
    this.mouth = mouth;
    this.secondFloor = secondFloor;
    this.share = share;
    this.title = title;
    this.week = week;
    this.year = year;
  }

  @NonNull
  @Override
  public MyConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeRecommSecondHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params but defers attaching to
    // the addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_recomm_second_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecommSecondHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecommSecondHeadLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned just before its lookup, so when a break leaves the block, id still holds
    // the one that was not found and the thrown message names it.
    missingId: {
      // clHead is a child found by id and is a different view from the root, even though both are
      // MyConstraintLayout.
      id = R.id.cl_head;
      MyConstraintLayout clHead = rootView.findViewById(id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.head;
      ConstraintLayout head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_oval;
      ImageView ivOval = rootView.findViewById(id);
      if (ivOval == null) {
        break missingId;
      }

      // line is looked up as a plain View, so any view type under that id passes the check.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mouth;
      TextView mouth = rootView.findViewById(id);
      if (mouth == null) {
        break missingId;
      }

      // secondFloor is the root itself rather than a lookup, so there is no null check; a root
      // that is not a MyConstraintLayout throws ClassCastException here, before share is searched.
      MyConstraintLayout secondFloor = (MyConstraintLayout) rootView;

      id = R.id.share;
      ImageView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = rootView.findViewById(id);
      if (week == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      return new HomeRecommSecondHeadLayoutBinding((MyConstraintLayout) rootView, clHead, close,
          cover, day, desc, head, ivDownload, ivOval, line, mouth, secondFloor, share, title, week,
          year);
    }
    // getResourceName turns the stored id into its resource name for the message, and the failure
    // surfaces as a NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
