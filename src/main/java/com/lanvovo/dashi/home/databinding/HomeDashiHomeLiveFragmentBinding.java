/*
 * Gives typed access to the views of the home live fragment layout: a SmartRefreshLayout with its
 * RecyclerView, a StatusView, a ConstraintLayout tip area, a constraint Group, two images, a text
 * view, a background view and a Lottie animation view. Both inflate overloads end in bind, which
 * looks up eleven ids in a fixed order and throws, naming the first one missing. The status_view
 * entry is not kept as a widget. Its view is passed to BaseFakeStatusBarViewBinding.bind, and the
 * field holds the nested binding that call returns. Every field is final and set once, in the
 * private constructor.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.databinding.BaseFakeStatusBarViewBinding;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HomeDashiHomeLiveFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout baseRefreshLayout;

  @NonNull
  public final RecyclerView baseRefreshList;

  @NonNull
  public final StatusView baseStateContainer;

  @NonNull
  public final ConstraintLayout clPetTip;

  /**
   * A constraint Group draws nothing itself. It applies visibility to the views it references, yet
   * bind requires it exactly like any other view.
   */
  @NonNull
  public final Group groupPet;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivUpArrow;

  /**
   * This field holds a binding for another layout, not a view. Its views are reached through that
   * binding, including its getRoot.
   */
  @NonNull
  public final BaseFakeStatusBarViewBinding statusView;

  @NonNull
  public final TextView tvTip;

  /**
   * Typed as View, so only members of the base class are available without a cast.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final LottieAnimationView viewPet;

  private HomeDashiHomeLiveFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout baseRefreshLayout, @NonNull RecyclerView baseRefreshList,
      @NonNull StatusView baseStateContainer, @NonNull ConstraintLayout clPetTip,
      @NonNull Group groupPet, @NonNull ImageView ivClose, @NonNull ImageView ivUpArrow,
      @NonNull BaseFakeStatusBarViewBinding statusView, @NonNull TextView tvTip,
      @NonNull View viewBg, @NonNull LottieAnimationView viewPet) {
    this.rootView = rootView;
    this.baseRefreshLayout = baseRefreshLayout;
    this.baseRefreshList = baseRefreshList;
    this.baseStateContainer = baseStateContainer;
    this.clPetTip = clPetTip;
    this.groupPet = groupPet;
    this.ivClose = ivClose;
    this.ivUpArrow = ivUpArrow;
    this.statusView = statusView;
    this.tvTip = tvTip;
    this.viewBg = viewBg;
    this.viewPet = viewPet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDashiHomeLiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDashiHomeLiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. A parent is still passed so layout parameters can be
    // resolved, and attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.home_dashi_home_live_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDashiHomeLiveFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.base_refresh_layout;
      SmartRefreshLayout baseRefreshLayout = rootView.findViewById(id);
      if (baseRefreshLayout == null) {
        break missingId;
      }

      id = R.id.base_refresh_list;
      RecyclerView baseRefreshList = rootView.findViewById(id);
      if (baseRefreshList == null) {
        break missingId;
      }

      id = R.id.base_state_container;
      StatusView baseStateContainer = rootView.findViewById(id);
      if (baseStateContainer == null) {
        break missingId;
      }

      id = R.id.cl_pet_tip;
      ConstraintLayout clPetTip = rootView.findViewById(id);
      if (clPetTip == null) {
        break missingId;
      }

      id = R.id.group_pet;
      Group groupPet = rootView.findViewById(id);
      if (groupPet == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_up_arrow;
      ImageView ivUpArrow = rootView.findViewById(id);
      if (ivUpArrow == null) {
        break missingId;
      }

      // Found as a plain View because the nested binding is made from it below. If it is absent,
      // the error names status_view like any other id.
      id = R.id.status_view;
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }
      // The nested binding is created before tv_tip and the later ids are checked. If one of those
      // is missing, this binding is built and then dropped when the exception is thrown.
      BaseFakeStatusBarViewBinding binding_statusView = BaseFakeStatusBarViewBinding.bind(statusView);

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_pet;
      LottieAnimationView viewPet = rootView.findViewById(id);
      if (viewPet == null) {
        break missingId;
      }

      // Passes the nested binding rather than the raw status view. The root cast throws
      // ClassCastException for any root type other than ConstraintLayout.
      return new HomeDashiHomeLiveFragmentBinding((ConstraintLayout) rootView, baseRefreshLayout,
          baseRefreshList, baseStateContainer, clPetTip, groupPet, ivClose, ivUpArrow,
          binding_statusView, tvTip, viewBg, viewPet);
    }
    // Names the id held when the block was left. For example, it names iv_close if
    // base_refresh_layout through group_pet were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
