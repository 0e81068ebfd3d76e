/*
 * Wraps the home_list_item_lives layout with eleven typed view references under an
 * RCRelativeLayout root. The inflate overloads always inflate without attaching, optionally add
 * the root to the given parent, and then delegate to bind. bind resolves the IDs in a fixed order
 * and constructs the binding only when none is missing, so every public field is non-null once an
 * instance exists. The fields are assigned once in the private constructor, so each instance stays
 * tied to the view tree it was built from.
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
import com.talvavan.lingjidashi.base.lib.view.BaseLiveRoomAnim;

public final class HomeListItemLivesBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout root;

  @NonNull
  public final TextView count;

  /**
   * Filled from the view with ID iv_return_ingot, so the field name and the layout ID differ.
   */
  @NonNull
  public final ImageView returnIngot;

  @NonNull
  public final ViewFlipper liveQues;

  @NonNull
  public final TextView liveSubscribeStatus;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final ImageView picBottom;

  /**
   * Typed as BaseLiveRoomAnim, so the view at play_audio_anim must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final BaseLiveRoomAnim playAudioAnim;

  /**
   * Both quesBg and vDivider are typed only as View, so callers get just the View API for them
   * unless they cast.
   */
  @NonNull
  public final View quesBg;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final TextView title;

  @NonNull
  public final View vDivider;

  private HomeListItemLivesBinding(@NonNull RCRelativeLayout rootView, @NonNull TextView count,
      @NonNull ImageView returnIngot, @NonNull ViewFlipper liveQues,
      @NonNull TextView liveSubscribeStatus, @NonNull ImageView pic, @NonNull ImageView picBottom,
      @NonNull BaseLiveRoomAnim playAudioAnim, @NonNull View quesBg, @NonNull ImageView tag,
      @NonNull TextView title, @NonNull View vDivider) {
    this.root = rootView;
    this.count = count;
    this.returnIngot = returnIngot;
    this.liveQues = liveQues;
    this.liveSubscribeStatus = liveSubscribeStatus;
    this.pic = pic;
    this.picBottom = picBottom;
    this.playAudioAnim = playAudioAnim;
    this.quesBg = quesBg;
    this.tag = tag;
    this.title = title;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeListItemLivesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached root with no parent LayoutParams, for example for code
    // that measures or adds it later itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemLivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater resolve the root's layout_ attributes
    // without adding it. The manual addView keeps attaching optional and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_list_item_lives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemLivesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.iv_return_ingot;
      ImageView returnIngot = rootView.findViewById(id);
      if (returnIngot == null) {
        break missingId;
      }

      id = R.id.live_ques;
      ViewFlipper liveQues = rootView.findViewById(id);
      if (liveQues == null) {
        break missingId;
      }

      id = R.id.live_subscribe_status;
      TextView liveSubscribeStatus = rootView.findViewById(id);
      if (liveSubscribeStatus == null) {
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

      id = R.id.play_audio_anim;
      // findViewById infers its type from this variable, so a view of another class under
      // play_audio_anim surfaces as a ClassCastException, not as a missing view.
      BaseLiveRoomAnim playAudioAnim = rootView.findViewById(id);
      if (playAudioAnim == null) {
        break missingId;
      }

      id = R.id.quesBg;
      View quesBg = rootView.findViewById(id);
      if (quesBg == null) {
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

      id = R.id.vDivider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast to RCRelativeLayout, which the layout's root element must match. The
      // argument order must follow the constructor's parameter list, since several neighbours
      // share a type and would swap silently.
      return new HomeListItemLivesBinding((RCRelativeLayout) rootView, count, returnIngot, liveQues,
          liveSubscribeStatus, pic, picBottom, playAudioAnim, quesBg, tag, title, vDivider);
    }
    // Only the first failure is reported, because count is checked first and vDivider last. If
    // count and iv_return_ingot resolve but live_ques does not, the exception names live_ques even
    // when later IDs are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
