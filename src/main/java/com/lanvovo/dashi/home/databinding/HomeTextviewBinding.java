/*
 * Binds the home_textview layout, whose root is itself the only bound view, so root and tvTag hold
 * the same TextView. Both inflate overloads end in bind, which just casts the root.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;

public final class HomeTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView tvTag;

  private HomeTextviewBinding(@NonNull TextView rootView, @NonNull TextView tvTag) {
    this.root = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static HomeTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that the layout's own root comes back; when
    // attachToParent is true it is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.home_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTextviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView tvTag = (TextView) rootView;
    return new HomeTextviewBinding((TextView) rootView, tvTag);
  }
}
