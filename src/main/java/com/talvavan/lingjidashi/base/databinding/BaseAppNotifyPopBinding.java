/*
 * Binds the base_app_notify_pop layout, rooted in a LinearLayout, to a round avatar image, a text
 * view and the root itself. inflate creates the tree and forwards it to bind. bind checks the two
 * children by id and throws, naming the missing id, when either is absent.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BaseAppNotifyPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayout consultView;

  @NonNull
  public final TextView content;

  private BaseAppNotifyPopBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull LinearLayout consultView, @NonNull TextView content) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.consultView = consultView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseAppNotifyPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseAppNotifyPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets it supply layout params without attaching the
    // view. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.base_app_notify_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseAppNotifyPopBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // consultView is not looked up by id. It is the root cast to LinearLayout, so it is the same
      // object getRoot() returns, and it can never be the missing view.
      LinearLayout consultView = (LinearLayout) rootView;

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      return new BaseAppNotifyPopBinding((LinearLayout) rootView, avatar, consultView, content);
    }
    // getResourceName turns the int id into its package:type/entry name. A missing text view
    // therefore gives a message ending in id/content instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
