/*
 * Binds the views of the home_recomm_teacher_server_item layout: a ConstraintLayout root with an
 * avatar, nickname, online indicator, score, tag, answer count, consult label, a divider line and
 * a limit discount label. inflate builds the layout without attaching it, adds it to the parent
 * only on request, and delegates to bind. bind resolves each of the nine children by id in order
 * and either constructs the instance or throws, naming the first missing id.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.home.R;

/**
 * 对应布局 home_recomm_teacher_server_item.xml
 */
public final class HomeRecommTeacherServerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView answerCount;

  @NonNull
  public final RCImageView avatar;

  @NonNull
  public final TextView consult;

  @NonNull
  public final View line;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView online;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView limitDiscount;

  private HomeRecommTeacherServerItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView answerCount, @NonNull RCImageView avatar, @NonNull TextView consult,
      @NonNull View line, @NonNull TextView nickname, @NonNull ImageView online,
      @NonNull TextView score, @NonNull TextView tag, @NonNull TextView limitDiscount) {
    this.rootLayout = rootLayout;
    this.answerCount = answerCount;
    this.avatar = avatar;
    this.consult = consult;
    this.line = line;
    this.nickname = nickname;
    this.online = online;
    this.score = score;
    this.tag = tag;
    this.limitDiscount = limitDiscount;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeRecommTeacherServerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.home_recomm_teacher_server_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecommTeacherServerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecommTeacherServerItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the return with a single break, and id
    // keeps the last value assigned, which is the id that was not found.
    missingId: {
      id = R.id.answer_count;
      TextView answerCount = rootView.findViewById(id);
      if (answerCount == null) {
        break missingId;
      }

      // avatar must be an RCImageView; a view of another type under this id fails the cast at
      // assignment rather than the null check.
      id = R.id.avatar;
      RCImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.consult;
      TextView consult = rootView.findViewById(id);
      if (consult == null) {
        break missingId;
      }

      // line is typed as a plain View, so only its presence is checked.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.online;
      ImageView online = rootView.findViewById(id);
      if (online == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      // The limitDiscount field maps to id tv_limit_discount, so the field name and the id differ.
      id = R.id.tv_limit_discount;
      TextView limitDiscount = rootView.findViewById(id);
      if (limitDiscount == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the view is not a ConstraintLayout, even
      // after all nine children were found.
      return new HomeRecommTeacherServerItemBinding((ConstraintLayout) rootView, answerCount,
          avatar, consult, line, nickname, online, score, tag, limitDiscount);
    }
    // The message holds the resource name of the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
