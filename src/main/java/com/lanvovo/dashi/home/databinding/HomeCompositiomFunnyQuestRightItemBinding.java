/*
 * Binds the home_compositiom_funny_quest_right_item layout with the same six child ids and view
 * types as HomeCompositiomFunnyQuestLeftItemBinding; only the inflated layout resource differs.
 * Inflation flows through inflate into bind, which finds every child under the ConstraintLayout
 * root and throws NullPointerException naming the first absent id. Otherwise bind builds the
 * binding through the private constructor, so no field is null.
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

public final class HomeCompositiomFunnyQuestRightItemBinding implements ViewBinding {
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

  private HomeCompositiomFunnyQuestRightItemBinding(@NonNull ConstraintLayout rootView,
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
  public static HomeCompositiomFunnyQuestRightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCompositiomFunnyQuestRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root rather than parent, while a
    // non-null parent still supplies layout params. The manual addView then attaches the root and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.home_compositiom_funny_quest_right_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCompositiomFunnyQuestRightItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      // Lookups run in the order the fields are declared, which decides which id is reported when
      // more than one view is absent.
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

      // All six views were found here. rootView must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new HomeCompositiomFunnyQuestRightItemBinding((ConstraintLayout) rootView, avatar,
          flContent, name, rvQuest, title, tvBottom);
    }
    // getResourceName turns id into its full resource name, for example the tv_bottom id when it
    // alone is missing, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
