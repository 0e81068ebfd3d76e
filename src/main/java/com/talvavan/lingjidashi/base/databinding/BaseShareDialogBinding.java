/*
 * Inflates or binds the base_share_dialog layout and exposes a RecyclerView and a title TextView
 * under a LinearLayout root. The inflate overloads pass the new tree to bind. bind finds both
 * children by id and throws an exception naming the first one that is absent.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseShareDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView actionList;

  @NonNull
  public final TextView shareTitle;

  private BaseShareDialogBinding(@NonNull LinearLayout root, @NonNull RecyclerView actionList,
      @NonNull TextView shareTitle) {
    this.root = root;
    this.actionList = actionList;
    this.shareTitle = shareTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and attached only by addView, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.base_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseShareDialogBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the resource id that was not found.
    int id;
    // action_list is checked before share_titile, so if both are absent the message names
    // action_list because the first break wins.
    missingId: {
      id = R.id.action_list;
      RecyclerView actionList = rootView.findViewById(id);
      if (actionList == null) {
        break missingId;
      }

      // The lookup uses R.id.share_titile exactly as spelled, which differs from the field name
      // shareTitle.
      id = R.id.share_titile;
      TextView shareTitle = rootView.findViewById(id);
      if (shareTitle == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout throws ClassCastException for a root of another type.
      return new BaseShareDialogBinding((LinearLayout) rootView, actionList, shareTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
