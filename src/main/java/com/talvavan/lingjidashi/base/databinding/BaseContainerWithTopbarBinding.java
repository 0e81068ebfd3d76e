/*
 * Binds base_container_with_topbar: the root LinearLayout, reachable both as getRoot() and as
 * rootContent, and a FrameLayout with id base_container found below it. Callers inflate through
 * the overloads or pass an existing tree to bind, which checks for base_container before building
 * the instance.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseContainerWithTopbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout baseContainer;

  @NonNull
  public final LinearLayout rootContent;

  private BaseContainerWithTopbarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseContainer, @NonNull LinearLayout rootContent) {
    this.rootView = rootView;
    this.baseContainer = baseContainer;
    this.rootContent = rootContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseContainerWithTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseContainerWithTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the optional parent only provides layout parameters; addView attaches
    // it afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.base_container_with_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseContainerWithTopbarBinding bind(@NonNull View rootView) {
    int id;
    // Only base_container is searched; when it is absent the block is left with its id, which the
    // code after the block reports.
    missingId: {
      id = R.id.base_container;
      FrameLayout baseContainer = rootView.findViewById(id);
      if (baseContainer == null) {
        break missingId;
      }

      // rootContent is the root itself, cast again; a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout rootContent = (LinearLayout) rootView;

      return new BaseContainerWithTopbarBinding((LinearLayout) rootView, baseContainer,
          rootContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
