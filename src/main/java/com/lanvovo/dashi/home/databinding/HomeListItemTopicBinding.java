/*
 * Binds the home_list_item_topic layout, exposing eleven child views of an RCRelativeLayout root
 * through final typed fields. Callers reach bind either directly or through an inflate overload,
 * which inflates the layout without attaching and adds it to the parent only on request. bind
 * checks the IDs one after another and returns a binding only if all are found; otherwise it
 * throws with the name of the first missing ID. Some fields use library view types
 * (CircleImageView, TagFlowLayout) and a nested ConstraintLayout, and the views in the layout must
 * have exactly those classes.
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

import com.gcssloop.widget.RCRelativeLayout;
import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HomeListItemTopicBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout root;

  /**
   * Comes from the de.hdodenhof CircleImageView library, so the avatar element in the layout must
   * be that class for the cast in findViewById to succeed.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView discussCount;

  /**
   * Holds the view with ID flag, typed as TagFlowLayout, so callers can use its API without
   * casting.
   */
  @NonNull
  public final TagFlowLayout flag;

  @NonNull
  public final ImageView ivDiscussIcon;

  @NonNull
  public final ImageView ivPraiseIcon;

  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView praiseCount;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final TextView title;

  /**
   * A container inside the root, not the root itself, so getRoot and topicLayout return different
   * views.
   */
  @NonNull
  public final ConstraintLayout topicLayout;

  private HomeListItemTopicBinding(@NonNull RCRelativeLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView discussCount, @NonNull TagFlowLayout flag,
      @NonNull ImageView ivDiscussIcon, @NonNull ImageView ivPraiseIcon, @NonNull View line,
      @NonNull TextView name, @NonNull TextView praiseCount, @NonNull ImageView tag,
      @NonNull TextView title, @NonNull ConstraintLayout topicLayout) {
    this.root = rootView;
    this.avatar = avatar;
    this.discussCount = discussCount;
    this.flag = flag;
    this.ivDiscussIcon = ivDiscussIcon;
    this.ivPraiseIcon = ivPraiseIcon;
    this.line = line;
    this.name = name;
    this.praiseCount = praiseCount;
    this.tag = tag;
    this.title = title;
    this.topicLayout = topicLayout;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeListItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent LayoutParams. It is meant for callers that add the view to a
    // container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach false resolves layout params only. addView below then needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_list_item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemTopicBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.discuss_count;
      TextView discussCount = rootView.findViewById(id);
      if (discussCount == null) {
        break missingId;
      }

      id = R.id.flag;
      TagFlowLayout flag = rootView.findViewById(id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.ivDiscussIcon;
      ImageView ivDiscussIcon = rootView.findViewById(id);
      if (ivDiscussIcon == null) {
        break missingId;
      }

      id = R.id.ivPraiseIcon;
      ImageView ivPraiseIcon = rootView.findViewById(id);
      if (ivPraiseIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.praise_count;
      TextView praiseCount = rootView.findViewById(id);
      if (praiseCount == null) {
        break missingId;
      }

      id = R.id.tag;
      ImageView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topic_layout;
      // The last lookup. Reaching the constructor means all eleven IDs resolved inside rootView or
      // its descendants.
      ConstraintLayout topicLayout = rootView.findViewById(id);
      if (topicLayout == null) {
        break missingId;
      }

      // The root must be an RCRelativeLayout; a different root class fails with ClassCastException
      // even when all the IDs exist.
      return new HomeListItemTopicBinding((RCRelativeLayout) rootView, avatar, discussCount, flag,
          ivDiscussIcon, ivPraiseIcon, line, name, praiseCount, tag, title, topicLayout);
    }
    // For example, if avatar through ivPraiseIcon resolve but line is absent, id equals R.id.line
    // and the message names that resource in package:id/line form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
