/*
 * Binds the home_fragment_alloy_plate_or_message layout, exposing a ControllerTab with a
 * ControllerViewPager, a back image, a status bar view, two text labels and an unread-count text.
 * Callers either inflate the layout or bind an existing tree. bind checks seven IDs in a fixed
 * order and only then calls the private constructor, so each public field is assigned once from a
 * view that was found. Several fields have names that differ from their layout IDs.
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
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerViewPager;

public final class HomeFragmentAlloyPlateOrMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ControllerTab controllerTab;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView compoundMessage;

  @NonNull
  public final TextView compoundRecord;

  @NonNull
  public final TextView unreadCount;

  @NonNull
  public final ControllerViewPager viewPager;

  private HomeFragmentAlloyPlateOrMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ControllerTab controllerTab, @NonNull ImageView ivBack, @NonNull View statusBar,
      @NonNull TextView tvCompoundMessage, @NonNull TextView tvCompoundRecord,
      @NonNull TextView tvUnreadCount, @NonNull ControllerViewPager viewPager) {
    this.rootView = rootView;
    this.controllerTab = controllerTab;
    // The constructor maps the ID-style parameter names to shorter public field names. ivBack
    // becomes backImage, and the tv-prefixed texts become compoundMessage, compoundRecord and
    // unreadCount, so calling code must use the field names, not the layout IDs.
    this.backImage = ivBack;
    this.statusBar = statusBar;
    this.compoundMessage = tvCompoundMessage;
    this.compoundRecord = tvCompoundRecord;
    this.unreadCount = tvUnreadCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentAlloyPlateOrMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching it. The root's layout_ attributes have no
    // parent to be resolved against, and the caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentAlloyPlateOrMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false keeps attachment under this method's control. The addView
    // below does the attaching, and it fails if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.home_fragment_alloy_plate_or_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentAlloyPlateOrMessageBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this fixed order. If both controller_tab and view_pager are missing, the
      // exception names controller_tab, the first one checked.
      id = R.id.controller_tab;
      ControllerTab controllerTab = rootView.findViewById(id);
      if (controllerTab == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.status_bar;
      // status_bar is bound as a plain View, so any widget type under that ID passes this check.
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_compound_message;
      TextView tvCompoundMessage = rootView.findViewById(id);
      if (tvCompoundMessage == null) {
        break missingId;
      }

      id = R.id.tv_compound_record;
      TextView tvCompoundRecord = rootView.findViewById(id);
      if (tvCompoundRecord == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      TextView tvUnreadCount = rootView.findViewById(id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ControllerViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new HomeFragmentAlloyPlateOrMessageBinding((ConstraintLayout) rootView, controllerTab,
          ivBack, statusBar, tvCompoundMessage, tvCompoundRecord, tvUnreadCount, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
