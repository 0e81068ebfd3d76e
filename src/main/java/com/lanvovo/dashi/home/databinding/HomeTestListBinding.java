/*
 * Binds the test list screen, a LinearLayout holding nine TextViews and two EditText fields:
 * inflate builds it from R.layout.home_test_list, and bind resolves all eleven children by id
 * before one constructor call stores them. Every lookup precedes construction, so a layout missing
 * any child yields an exception rather than an instance with null fields.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;

public final class HomeTestListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appInfo;

  @NonNull
  public final TextView applyLive;

  @NonNull
  public final TextView callUser;

  @NonNull
  public final EditText callUserId;

  @NonNull
  public final TextView chatCall;

  @NonNull
  public final TextView fragmentInfo;

  @NonNull
  public final EditText link;

  @NonNull
  public final TextView netInfo;

  @NonNull
  public final TextView setChannel;

  @NonNull
  public final TextView setInfo;

  @NonNull
  public final TextView setNew;

  /**
   * The constructor is private; instances come only from bind, which passes only views it has
   * checked for null.
   */
  private HomeTestListBinding(@NonNull LinearLayout rootView, @NonNull TextView appInfo,
      @NonNull TextView applyLive, @NonNull TextView callUser, @NonNull EditText callUserId,
      @NonNull TextView chatCall, @NonNull TextView fragmentInfo, @NonNull EditText link,
      @NonNull TextView netInfo, @NonNull TextView setChannel, @NonNull TextView setInfo,
      @NonNull TextView setNew) {
    this.rootView = rootView;
    this.appInfo = appInfo;
    this.applyLive = applyLive;
    this.callUser = callUser;
    this.callUserId = callUserId;
    this.chatCall = chatCall;
    this.fragmentInfo = fragmentInfo;
    this.link = link;
    this.netInfo = netInfo;
    this.setChannel = setChannel;
    this.setInfo = setInfo;
    this.setNew = setNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTestListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the LinearLayout itself; attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.home_test_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, else NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTestListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.app_info;
      // findViewById checks the root and its descendants and returns the first match in traversal
      // order, so a duplicated id resolves to whichever copy is met first.
      TextView appInfo = rootView.findViewById(id);
      if (appInfo == null) {
        break missingId;
      }

      id = R.id.apply_live;
      TextView applyLive = rootView.findViewById(id);
      if (applyLive == null) {
        break missingId;
      }

      id = R.id.call_user;
      TextView callUser = rootView.findViewById(id);
      if (callUser == null) {
        break missingId;
      }

      id = R.id.call_user_id;
      // call_user_id must be an EditText or a subclass; a plain TextView with this id throws
      // ClassCastException.
      EditText callUserId = rootView.findViewById(id);
      if (callUserId == null) {
        break missingId;
      }

      id = R.id.chat_call;
      TextView chatCall = rootView.findViewById(id);
      if (chatCall == null) {
        break missingId;
      }

      id = R.id.fragment_info;
      TextView fragmentInfo = rootView.findViewById(id);
      if (fragmentInfo == null) {
        break missingId;
      }

      id = R.id.link;
      // The same rule applies to link: a view with this id that is not an EditText throws
      // ClassCastException rather than breaking out.
      EditText link = rootView.findViewById(id);
      if (link == null) {
        break missingId;
      }

      id = R.id.net_info;
      TextView netInfo = rootView.findViewById(id);
      if (netInfo == null) {
        break missingId;
      }

      id = R.id.set_channel;
      TextView setChannel = rootView.findViewById(id);
      if (setChannel == null) {
        break missingId;
      }

      id = R.id.set_info;
      TextView setInfo = rootView.findViewById(id);
      if (setInfo == null) {
        break missingId;
      }

      id = R.id.set_new;
      TextView setNew = rootView.findViewById(id);
      if (setNew == null) {
        break missingId;
      }

      // All eleven views passed their checks; the root cast requires a LinearLayout and throws
      // ClassCastException otherwise.
      return new HomeTestListBinding((LinearLayout) rootView, appInfo, applyLive, callUser,
          callUserId, chatCall, fragmentInfo, link, netInfo, setChannel, setInfo, setNew);
    }
    // Trace: if set_info is absent, ten lookups run, the tenth returns null, id equals
    // R.id.set_info, and set_new is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
