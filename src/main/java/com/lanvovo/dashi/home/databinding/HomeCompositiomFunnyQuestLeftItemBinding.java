/*
 * Binds the home_compositiom_funny_quest_left_item layout, whose ConstraintLayout root holds an
 * LImageView, a BLLinearLayout, a RecyclerView and three TextViews. The inflate overloads load the
 * layout and delegate to bind, which resolves each child by id. bind is the only path to the
 * private constructor, so the public fields are set once and never null. A required view missing
 * from the tree stops bind with NullPointerException naming its id.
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

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.LImageView;
import com.noober.background.view.BLLinearLayout;

public final class HomeCompositiomFunnyQuestLeftItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LImageView avatar;

  @NonNull
  public final BLLinearLayout flContent;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView rvQuest;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBottom;

  private HomeCompositiomFunnyQuestLeftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LImageView avatar, @NonNull BLLinearLayout flContent, @NonNull TextView name,
      @NonNull RecyclerView rvQuest, @NonNull TextView title, @NonNull TextView tvBottom) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.flContent = flContent;
    this.name = name;
    this.rvQuest = rvQuest;
    this.title = title;
    this.tvBottom = tvBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCompositiomFunnyQuestLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so attaching is not possible here and the root gets no parent-generated
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCompositiomFunnyQuestLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself, which bind needs. When
    // attachToParent is true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.home_compositiom_funny_quest_left_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCompositiomFunnyQuestLeftItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      LImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.fl_content;
      BLLinearLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rv_quest;
      // If several descendants share this id, findViewById returns the first one it meets while
      // walking the tree.
      RecyclerView rvQuest = rootView.findViewById(id);
      if (rvQuest == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new HomeCompositiomFunnyQuestLeftItemBinding((ConstraintLayout) rootView, avatar,
          flContent, name, rvQuest, title, tvBottom);
    }
    // Each check assigns id before its lookup, so id is the one that failed. For example, a
    // missing rv_quest after avatar, fl_content and name were found puts rv_quest's resource name
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
