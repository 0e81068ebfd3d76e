/*
 * Binds the lunar date-time dialog layout: a FrameLayout root holding one LunarDateTimeView.
 * Inflating goes through bind, which finds the date-time view by id or throws naming the missing
 * resource, so dateTimeView is never null in a built binding.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

import oms.mmc.widget.LunarDateTimeView;

public final class BaseLunarDataTimeDalogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LunarDateTimeView dateTimeView;

  @NonNull
  public final FrameLayout container;

  private BaseLunarDataTimeDalogBinding(@NonNull FrameLayout rootView,
      @NonNull LunarDateTimeView baseLunarDataTime, @NonNull FrameLayout container) {
    this.root = rootView;
    this.dateTimeView = baseLunarDataTime;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseLunarDataTimeDalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLunarDataTimeDalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by addView when requested,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.base_lunar_data_time_dalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLunarDataTimeDalogBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, a break here can only mean base_lunar_data_time was not found
    // among the root and its descendants.
    missingId: {
      id = R.id.base_lunar_data_time;
      LunarDateTimeView baseLunarDataTime = rootView.findViewById(id);
      if (baseLunarDataTime == null) {
        break missingId;
      }

      // container and root are the same FrameLayout. A root of another type fails this cast before
      // any binding is built.
      FrameLayout container = (FrameLayout) rootView;

      return new BaseLunarDataTimeDalogBinding((FrameLayout) rootView, baseLunarDataTime,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
