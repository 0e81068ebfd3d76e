/*
 * Binds the over layout, whose root is a StatusView from the base library, to its content
 * FrameLayout and its IngotDrawerGroup. Inflate creates the tree from the layout resource and
 * passes the root to bind. Bind takes the state container from the root itself and then looks up
 * the two children. A missing child makes bind throw a NullPointerException naming the id, so no
 * field is ever left null.
 */
package com.lanvovo.dashi.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.reward.drawer.IngotDrawerGroup;
import com.talvavan.lingjidashi.base.lib.view.StatusView;

public final class LiveRoomOverLayoutBinding implements ViewBinding {
  @NonNull
  private final StatusView root;

  @NonNull
  public final StatusView baseStateContainer;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final IngotDrawerGroup rewardIngotDrawer;

  private LiveRoomOverLayoutBinding(@NonNull StatusView rootView,
      @NonNull StatusView baseStateContainer, @NonNull FrameLayout contentLayout,
      @NonNull IngotDrawerGroup rewardIngotDrawer) {
    this.root = rootView;
    this.baseStateContainer = baseStateContainer;
    this.contentLayout = contentLayout;
    this.rewardIngotDrawer = rewardIngotDrawer;
  }

  @Override
  @NonNull
  public StatusView getRoot() {
    return root;
  }

  @NonNull
  public static LiveRoomOverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomOverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, while parent still supplies layout parameters; the
    // addView below attaches only when requested.
    View root = inflater.inflate(R.layout.live_room_over_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomOverLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root doubles as baseStateContainer, so this cast needs the layout root to be a
      // StatusView, or it throws ClassCastException before any lookup runs.
      StatusView baseStateContainer = (StatusView) rootView;

      // content_layout is checked before reward_ingot_drawer; if it is missing, the drawer lookup
      // never happens and content_layout is the id reported.
      id = R.id.content_layout;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.reward_ingot_drawer;
      IngotDrawerGroup rewardIngotDrawer = rootView.findViewById(id);
      if (rewardIngotDrawer == null) {
        break missingId;
      }

      // Both root and baseStateContainer refer to the same StatusView instance.
      return new LiveRoomOverLayoutBinding((StatusView) rootView, baseStateContainer, contentLayout,
          rewardIngotDrawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
