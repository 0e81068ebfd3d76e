/*
 * Holds typed references to the eleven children of the home_list_item_chat layout under its
 * RCRelativeLayout root, among them an avatar image, a view flipper with its background view, a
 * service container and several text and icon views. The inflate overloads inflate the layout and
 * pass its root to bind, which resolves each child in a fixed order and throws for the first one
 * it cannot find. Field names differ from the layout IDs; the constructor maps each ID-named
 * parameter to its field.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gcssloop.widget.RCRelativeLayout;
import com.lanvovo.dashi.home.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HomeListItemChatBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout root;

  /**
   * Looked up by ID bgLiveQues and declared as a plain View, so bind accepts any view type under
   * that ID.
   */
  @NonNull
  public final View liveQuesBackground;

  /**
   * Bound from ID iv_head; a view of another type under that ID makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ViewFlipper liveQuesFlipper;

  @NonNull
  public final LinearLayout serviceContainer;

  @NonNull
  public final ImageView onlineIcon;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final TextView score;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final TextView jobText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView serviceNumText;

  private HomeListItemChatBinding(@NonNull RCRelativeLayout rootView,
      @NonNull View bgLiveQues, @NonNull CircleImageView ivHead, @NonNull ViewFlipper liveQues,
      @NonNull LinearLayout llServiceContainer, @NonNull ImageView online, @NonNull ImageView pic,
      @NonNull TextView score, @NonNull ImageView tag, @NonNull TextView tvJob,
      @NonNull TextView tvName, @NonNull TextView tvServiceNum) {
    this.root = rootView;
    this.liveQuesBackground = bgLiveQues;
    this.avatar = ivHead;
    this.liveQuesFlipper = liveQues;
    this.serviceContainer = llServiceContainer;
    this.onlineIcon = online;
    this.pic = pic;
    this.score = score;
    this.tag = tag;
    this.jobText = tvJob;
    this.nameText = tvName;
    this.serviceNumText = tvServiceNum;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeListItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but attaching afterwards means the returned binding always wraps
    // the item root; with attachment done by the inflater it would hand back parent itself, which
    // bind could not treat as this layout.
    View root = inflater.inflate(R.layout.home_list_item_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemChatBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so a break leaves id pointing at the
    // first missing child; a layout lacking both online and score reports online only.
    missingId: {
      id = R.id.bgLiveQues;
      View bgLiveQues = rootView.findViewById(id);
      if (bgLiveQues == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.live_ques;
      ViewFlipper liveQues = rootView.findViewById(id);
      if (liveQues == null) {
        break missingId;
      }

      id = R.id.llServiceContainer;
      LinearLayout llServiceContainer = rootView.findViewById(id);
      if (llServiceContainer == null) {
        break missingId;
      }

      id = R.id.online;
      ImageView online = rootView.findViewById(id);
      if (online == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = rootView.findViewById(id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.tag;
      ImageView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_job;
      TextView tvJob = rootView.findViewById(id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvServiceNum;
      TextView tvServiceNum = rootView.findViewById(id);
      if (tvServiceNum == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order; swapping two of the same type,
      // such as pic and tag, would compile but bind the wrong views.
      return new HomeListItemChatBinding((RCRelativeLayout) rootView, bgLiveQues, ivHead,
          liveQues, llServiceContainer, online, pic, score, tag, tvJob, tvName, tvServiceNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
