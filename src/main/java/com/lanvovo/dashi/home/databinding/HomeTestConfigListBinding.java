/*
 * Binds the test configuration screen: inflate builds it from R.layout.home_test_config_list
 * inside a ScrollView root, and bind fetches three Switch toggles and four TextViews by id, one
 * after another, before the constructor stores them as final public fields. Callers reach the
 * views through those fields; the binding keeps no other state.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;

public final class HomeTestConfigListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Switch debugUrl;

  @NonNull
  public final Switch enableLog;

  @NonNull
  public final Switch enableMaidian;

  @NonNull
  public final TextView marketOperate;

  @NonNull
  public final TextView marketaddOperate;

  @NonNull
  public final TextView notifyDay;

  @NonNull
  public final TextView notifyOperate;

  private HomeTestConfigListBinding(@NonNull ScrollView rootView, @NonNull Switch debugUrl,
      @NonNull Switch enableLog, @NonNull Switch enableMaidian, @NonNull TextView marketOperate,
      @NonNull TextView marketaddOperate, @NonNull TextView notifyDay,
      @NonNull TextView notifyOperate) {
    this.rootView = rootView;
    this.debugUrl = debugUrl;
    this.enableLog = enableLog;
    this.enableMaidian = enableMaidian;
    this.marketOperate = marketOperate;
    this.marketaddOperate = marketaddOperate;
    this.notifyDay = notifyDay;
    this.notifyOperate = notifyOperate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTestConfigListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTestConfigListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new ScrollView; the manual addView below does
    // the attaching when asked.
    View root = inflater.inflate(R.layout.home_test_config_list, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTestConfigListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.debug_url;
      // A view with this id that is not a Switch fails with ClassCastException on assignment
      // instead of breaking out.
      Switch debugUrl = rootView.findViewById(id);
      if (debugUrl == null) {
        break missingId;
      }

      id = R.id.enable_log;
      Switch enableLog = rootView.findViewById(id);
      if (enableLog == null) {
        break missingId;
      }

      id = R.id.enable_maidian;
      Switch enableMaidian = rootView.findViewById(id);
      if (enableMaidian == null) {
        break missingId;
      }

      // From here the lookups move from toggles to TextViews; each is checked for null before the
      // next id is set.
      id = R.id.market_operate;
      TextView marketOperate = rootView.findViewById(id);
      if (marketOperate == null) {
        break missingId;
      }

      id = R.id.marketadd_operate;
      TextView marketaddOperate = rootView.findViewById(id);
      if (marketaddOperate == null) {
        break missingId;
      }

      id = R.id.notify_day;
      TextView notifyDay = rootView.findViewById(id);
      if (notifyDay == null) {
        break missingId;
      }

      id = R.id.notify_operate;
      TextView notifyOperate = rootView.findViewById(id);
      if (notifyOperate == null) {
        break missingId;
      }

      // All seven children were found, so the root is cast to ScrollView; a layout rooted in
      // another view type throws here.
      return new HomeTestConfigListBinding((ScrollView) rootView, debugUrl, enableLog,
          enableMaidian, marketOperate, marketaddOperate, notifyDay, notifyOperate);
    }
    // For example, a layout without notify_day passes five checks, reports notify_day, and never
    // looks up notify_operate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
