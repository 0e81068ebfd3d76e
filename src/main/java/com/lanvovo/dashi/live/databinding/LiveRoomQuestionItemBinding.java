/*
 * Wraps the live_room_question_item layout, a FrameLayout root holding twenty-two required child
 * views. These are text views for names, role, question and times, two RCImageView avatars with
 * ImageView overlays, further ImageViews, two SoundLevelView instances, two Lottie animation
 * views, a ConstraintLayout Group and a Guideline. An instance is built through inflate, which
 * inflates the view detached and optionally attaches it, then bind. bind resolves each id in turn
 * and calls the private constructor only once every lookup has succeeded. A layout lacking any of
 * these ids fails at bind with an exception naming that id, instead of leaving a null field for
 * later code.
 */
package com.lanvovo.dashi.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.widget.SoundLevelView;

public final class LiveRoomQuestionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addTime;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView connectTime;

  @NonNull
  public final ImageView ivMic;

  /**
   * A Guideline is an invisible ConstraintLayout anchor used to position other views and draws
   * nothing itself.
   */
  @NonNull
  public final Guideline liveGuideline;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final LottieAnimationView lottieBg;

  @NonNull
  public final ImageView micStatus;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView role;

  @NonNull
  public final SoundLevelView slLeft;

  @NonNull
  public final SoundLevelView slRight;

  @NonNull
  public final ImageView speakBg;

  /**
   * A Group is a ConstraintLayout helper that draws nothing. Setting its visibility changes the
   * visibility of every view it references, so speakGroup toggles several views at once.
   */
  @NonNull
  public final Group speakGroup;

  @NonNull
  public final LottieAnimationView speakSymbol;

  /**
   * teacherAvatar and userAvatar share the imported RCImageView type, while their wear overlays
   * are plain ImageViews.
   */
  @NonNull
  public final RCImageView teacherAvatar;

  @NonNull
  public final ImageView teacherAvatarWear;

  @NonNull
  public final TextView teacherName;

  /**
   * The id time_counter is also used in LiveRoomPbLayoutBinding. findViewById searches only the
   * subtree under this root, so the two layouts do not interfere.
   */
  @NonNull
  public final TextView timeCounter;

  @NonNull
  public final RCImageView userAvatar;

  @NonNull
  public final ImageView userAvatarWear;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The body just stores each view.
   */
  private LiveRoomQuestionItemBinding(@NonNull FrameLayout rootView, @NonNull TextView addTime,
      @NonNull LinearLayout bg, @NonNull TextView connectTime, @NonNull ImageView ivMic,
      @NonNull Guideline liveGuideline, @NonNull LinearLayout llQuestion,
      @NonNull LottieAnimationView lottieBg, @NonNull ImageView micStatus, @NonNull TextView name,
      @NonNull TextView question, @NonNull TextView role, @NonNull SoundLevelView slLeft,
      @NonNull SoundLevelView slRight, @NonNull ImageView speakBg, @NonNull Group speakGroup,
      @NonNull LottieAnimationView speakSymbol, @NonNull RCImageView teacherAvatar,
      @NonNull ImageView teacherAvatarWear, @NonNull TextView teacherName,
      @NonNull TextView timeCounter, @NonNull RCImageView userAvatar,
      @NonNull ImageView userAvatarWear) {
    this.rootView = rootView;
    this.addTime = addTime;
    this.bg = bg;
    this.connectTime = connectTime;
    this.ivMic = ivMic;
    this.liveGuideline = liveGuideline;
    this.llQuestion = llQuestion;
    this.lottieBg = lottieBg;
    this.micStatus = micStatus;
    this.name = name;
    this.question = question;
    this.role = role;
    this.slLeft = slLeft;
    this.slRight = slRight;
    this.speakBg = speakBg;
    this.speakGroup = speakGroup;
    this.speakSymbol = speakSymbol;
    this.teacherAvatar = teacherAvatar;
    this.teacherAvatarWear = teacherAvatarWear;
    this.teacherName = teacherName;
    this.timeCounter = timeCounter;
    this.userAvatar = userAvatar;
    this.userAvatarWear = userAvatarWear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only borrows its layout params. Attachment is done manually below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_room_question_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in declaration order, add_time first and user_avatar_wear last, and checking
   * stops at the first missing one. A layout lacking several views therefore reports only the
   * earliest in that order.
   */
  @NonNull
  public static LiveRoomQuestionItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.add_time;
      TextView addTime = rootView.findViewById(id);
      if (addTime == null) {
        break missingId;
      }

      // findViewById casts to the declared type at this assignment. A view of another class under
      // R.id.bg would throw ClassCastException, not the missing-id error.
      id = R.id.bg;
      LinearLayout bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.connect_time;
      TextView connectTime = rootView.findViewById(id);
      if (connectTime == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ImageView ivMic = rootView.findViewById(id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.live_guideline;
      Guideline liveGuideline = rootView.findViewById(id);
      if (liveGuideline == null) {
        break missingId;
      }

      id = R.id.ll_question;
      LinearLayout llQuestion = rootView.findViewById(id);
      if (llQuestion == null) {
        break missingId;
      }

      id = R.id.lottie_bg;
      LottieAnimationView lottieBg = rootView.findViewById(id);
      if (lottieBg == null) {
        break missingId;
      }

      id = R.id.mic_status;
      ImageView micStatus = rootView.findViewById(id);
      if (micStatus == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = rootView.findViewById(id);
      if (question == null) {
        break missingId;
      }

      id = R.id.role;
      TextView role = rootView.findViewById(id);
      if (role == null) {
        break missingId;
      }

      id = R.id.sl_left;
      SoundLevelView slLeft = rootView.findViewById(id);
      if (slLeft == null) {
        break missingId;
      }

      id = R.id.sl_right;
      SoundLevelView slRight = rootView.findViewById(id);
      if (slRight == null) {
        break missingId;
      }

      id = R.id.speak_bg;
      ImageView speakBg = rootView.findViewById(id);
      if (speakBg == null) {
        break missingId;
      }

      id = R.id.speak_group;
      Group speakGroup = rootView.findViewById(id);
      if (speakGroup == null) {
        break missingId;
      }

      id = R.id.speak_symbol;
      LottieAnimationView speakSymbol = rootView.findViewById(id);
      if (speakSymbol == null) {
        break missingId;
      }

      id = R.id.teacher_avatar;
      RCImageView teacherAvatar = rootView.findViewById(id);
      if (teacherAvatar == null) {
        break missingId;
      }

      id = R.id.teacher_avatar_wear;
      ImageView teacherAvatarWear = rootView.findViewById(id);
      if (teacherAvatarWear == null) {
        break missingId;
      }

      id = R.id.teacher_name;
      TextView teacherName = rootView.findViewById(id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.time_counter;
      TextView timeCounter = rootView.findViewById(id);
      if (timeCounter == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      RCImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_avatar_wear;
      ImageView userAvatarWear = rootView.findViewById(id);
      if (userAvatarWear == null) {
        break missingId;
      }

      // The root and all twenty-two views reach the constructor in its parameter order. The cast
      // requires the root to be a FrameLayout.
      return new LiveRoomQuestionItemBinding((FrameLayout) rootView, addTime, bg, connectTime,
          ivMic, liveGuideline, llQuestion, lottieBg, micStatus, name, question, role, slLeft,
          slRight, speakBg, speakGroup, speakSymbol, teacherAvatar, teacherAvatarWear, teacherName,
          timeCounter, userAvatar, userAvatarWear);
    }
    // Reached only through a break. For example, if add_time through role resolve but sl_left does
    // not, id still equals R.id.sl_left, and getResourceName turns it into the package-qualified
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
