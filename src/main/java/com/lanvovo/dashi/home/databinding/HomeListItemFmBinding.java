/*
 * Holds typed references to the six child views of the home_list_item_fm layout, whose root is an
 * RCRelativeLayout. Both inflate overloads inflate that layout and hand the root to bind, and bind
 * can also wrap a tree inflated elsewhere. bind builds the object only when every required ID
 * resolves, and the final fields tie one binding to one view tree.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gcssloop.widget.RCRelativeLayout;
import com.lanvovo.dashi.home.R;

public final class HomeListItemFmBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout root;

  @NonNull
  public final ViewFlipper liveQues;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final ImageView picBottom;

  @NonNull
  public final TextView playTotal;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final TextView title;

  private HomeListItemFmBinding(@NonNull RCRelativeLayout rootView, @NonNull ViewFlipper liveQues,
      @NonNull ImageView pic, @NonNull ImageView picBottom, @NonNull TextView playTotal,
      @NonNull ImageView tag, @NonNull TextView title) {
    this.root = rootView;
    this.liveQues = liveQues;
    this.pic = pic;
    this.picBottom = picBottom;
    this.playTotal = playTotal;
    this.tag = tag;
    this.title = title;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeListItemFmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build LayoutParams from
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemFmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create fitting LayoutParams, and attaching is deferred to addView
    // below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.home_list_item_fm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemFmBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.live_ques;
      ViewFlipper liveQues = rootView.findViewById(id);
      if (liveQues == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = rootView.findViewById(id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.pic_bottom;
      ImageView picBottom = rootView.findViewById(id);
      if (picBottom == null) {
        break missingId;
      }

      id = R.id.play_total;
      TextView playTotal = rootView.findViewById(id);
      if (playTotal == null) {
        break missingId;
      }

      id = R.id.tag;
      ImageView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be an RCRelativeLayout. Any other root that still contains
      // all six IDs fails here with ClassCastException.
      return new HomeListItemFmBinding((RCRelativeLayout) rootView, liveQues, pic, picBottom,
          playTotal, tag, title);
    }
    // id still holds the lookup that failed. For example, if live_ques and pic resolve but
    // pic_bottom does not, the message ends with the pic_bottom resource name in
    // package:id/pic_bottom form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
