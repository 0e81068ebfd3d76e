/*
 * Wraps the tag dialog layout: inflate creates the view tree, bind resolves the confirm text, the
 * TagFlowLayout and the title in that order, and the constructor stores them with the
 * ConstraintLayout root. A missing child aborts binding before any instance exists, so callers
 * never receive a partly filled holder.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

public final class HomeTagDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final TextView title;

  private HomeTagDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirm,
      @NonNull TagFlowLayout tagLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.tagLayout = tagLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTagDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTagDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; any adding to parent happens below, so the
    // value passed to bind is always the inflated root.
    View root = inflater.inflate(R.layout.home_tag_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTagDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      // tag_layout must be a TagFlowLayout; any other View with that id throws ClassCastException
      // here rather than breaking out.
      TagFlowLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root requires the layout to start with a ConstraintLayout.
      return new HomeTagDialogBinding((ConstraintLayout) rootView, confirm, tagLayout, title);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // of the three lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
