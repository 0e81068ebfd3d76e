/*
 * Holds typed references to the eleven children of the home_list_item_dynamic layout under its
 * RCRelativeLayout root: avatar and name, title, a tag flow layout, discuss and praise icons with
 * their counts, a divider, a tag image and a topic container. inflate builds the layout and
 * delegates to bind, which resolves the children in order and throws on the first missing ID.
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

public final class HomeListItemDynamicBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout root;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView discussCount;

  /**
   * Bound from ID flag, so the field name and the layout ID differ.
   */
  @NonNull
  public final TagFlowLayout flagLayout;

  @NonNull
  public final ImageView discussIcon;

  @NonNull
  public final ImageView praiseIcon;

  /**
   * Bound from ID line and typed as a plain View, so any view type under that ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView praiseCount;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout topicLayout;

  private HomeListItemDynamicBinding(@NonNull RCRelativeLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView discussCount,
      @NonNull TagFlowLayout flag, @NonNull ImageView ivDiscussIcon, @NonNull ImageView ivPraiseIcon,
      @NonNull View line, @NonNull TextView name, @NonNull TextView praiseCount,
      @NonNull ImageView tag, @NonNull TextView title, @NonNull ConstraintLayout topicLayout) {
    this.root = rootView;
    this.avatar = avatar;
    this.discussCount = discussCount;
    this.flagLayout = flag;
    this.discussIcon = ivDiscussIcon;
    this.praiseIcon = ivPraiseIcon;
    this.divider = line;
    this.nameText = name;
    this.praiseCount = praiseCount;
    this.tag = tag;
    this.titleText = title;
    this.topicLayout = topicLayout;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeListItemDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; the root is added to parent only
    // afterwards when attachToParent is true, and a null parent in that case throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.home_list_item_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemDynamicBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup under way, so after a break it holds the first missing ID; for
    // instance, if topic_layout is absent while the ten earlier children exist, the message names
    // R.id.topic_layout.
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
      ConstraintLayout topicLayout = rootView.findViewById(id);
      if (topicLayout == null) {
        break missingId;
      }

      // Same-typed arguments such as discussIcon and praiseIcon, or discussCount and praiseCount,
      // would compile in either order, so their positions must keep matching the constructor
      // parameters.
      return new HomeListItemDynamicBinding((RCRelativeLayout) rootView, avatar, discussCount,
          flag, ivDiscussIcon, ivPraiseIcon, line, name, praiseCount, tag, title, topicLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
