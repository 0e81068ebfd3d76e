/*
 * Binds a layout whose root is itself the TextView, so no child lookup occurs and rootView and
 * tvChoose refer to the same object.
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

public final class HomeCompositionChooseTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvChoose;

  private HomeCompositionChooseTextviewBinding(@NonNull TextView rootView,
      @NonNull TextView tvChoose) {
    this.rootView = rootView;
    this.tvChoose = tvChoose;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCompositionChooseTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCompositionChooseTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_composition_choose_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCompositionChooseTextviewBinding bind(@NonNull View rootView) {
    // This explicit check is needed because the casts below accept null, which would otherwise
    // produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView. tvChoose and getRoot then
    // return this same view.
    TextView tvChoose = (TextView) rootView;

    return new HomeCompositionChooseTextviewBinding((TextView) rootView, tvChoose);
  }
}
