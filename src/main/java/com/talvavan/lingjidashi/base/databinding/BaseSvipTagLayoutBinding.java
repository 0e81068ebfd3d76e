/*
 * Binds layout base_svip_tag_layout, a FrameLayout wrapping a single BLTextView named tagName. The
 * inflate overloads end in bind, which finds tag_name by ID. It returns the binding, or throws
 * NullPointerException with the resource name when tag_name is absent.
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
import com.noober.background.view.BLTextView;

public final class BaseSvipTagLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final BLTextView tagName;

  private BaseSvipTagLayoutBinding(@NonNull FrameLayout rootView, @NonNull BLTextView tagName) {
    this.root = rootView;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseSvipTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSvipTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation so that bind gets the FrameLayout root. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.base_svip_tag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSvipTagLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.tag_name;
      BLTextView tagName = rootView.findViewById(id);
      if (tagName == null) {
        break missingId;
      }

      return new BaseSvipTagLayoutBinding((FrameLayout) rootView, tagName);
    }
    // The resource name makes the message readable, in the package:id/tag_name form rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
