/*
 * Binds the home_recommend_teacher_dialog tree, a ConstraintLayout root with twenty named children
 * of text, image, list, tag-flow and background-styled view types, into one holder. inflate builds
 * the tree and passes it to bind, which looks up every child by id in the order written and only
 * then calls the private constructor. If any lookup returns null, binding stops at that id and
 * throws a NullPointerException naming it, so a built holder never has a null field. Callers that
 * already have the tree, such as a dialog that inflated it elsewhere, can call bind directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.LImageView;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class HomeRecommendTeacherDialogBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which the ViewBinding interface requires; it is
   * typed as ConstraintLayout so callers get the concrete type without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView bigConsult;

  @NonNull
  public final BLConstraintLayout centerLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView desc;

  @NonNull
  public final BLTextView freeConsultCard;

  @NonNull
  public final BLTextView goConsult;

  @NonNull
  public final TextView helpCount;

  @NonNull
  public final TextView helpCountStr;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView recommend;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final TextView saleTime;

  @NonNull
  public final TextView saleTimeStr;

  @NonNull
  public final TextView scoreStr;

  @NonNull
  public final BLTextView switchTeacher;

  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final LImageView vAvatar;

  @NonNull
  public final TextView vJobTitle;

  @NonNull
  public final TextView vScore;

  private HomeRecommendTeacherDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView bigConsult, @NonNull BLConstraintLayout centerLayout,
      @NonNull ImageView close, @NonNull TextView desc, @NonNull BLTextView freeConsultCard,
      @NonNull BLTextView goConsult, @NonNull TextView helpCount, @NonNull TextView helpCountStr,
      @NonNull TextView name, @NonNull TextView recommend, @NonNull RecyclerView rvComment,
      @NonNull TextView saleTime, @NonNull TextView saleTimeStr, @NonNull TextView scoreStr,
      @NonNull BLTextView switchTeacher, @NonNull TagFlowLayout tagLayout, @NonNull TextView title,
      @NonNull LImageView vAvatar, @NonNull TextView vJobTitle, @NonNull TextView vScore) {
    this.rootView = rootView;
    this.bigConsult = bigConsult;
    this.centerLayout = centerLayout;
    this.close = close;
    this.desc = desc;
    this.freeConsultCard = freeConsultCard;
    this.goConsult = goConsult;
    this.helpCount = helpCount;
    this.helpCountStr = helpCountStr;
    this.name = name;
    this.recommend = recommend;
    this.rvComment = rvComment;
    this.saleTime = saleTime;
    this.saleTimeStr = saleTimeStr;
    this.scoreStr = scoreStr;
    this.switchTeacher = switchTeacher;
    this.tagLayout = tagLayout;
    this.title = title;
    this.vAvatar = vAvatar;
    this.vJobTitle = vJobTitle;
    this.vScore = vScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRecommendTeacherDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent and no attachment, so the caller must add the returned root, for example as
    // the content of a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecommendTeacherDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater give the root layout params
    // suited to that parent, and attaching is done by the next step only on request; parent must
    // be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.home_recommend_teacher_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecommendTeacherDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if the first eleven lookups succeed and sale_time is missing, id is
    // R.id.sale_time at the break, the eight later lookups never run, and the message names
    // sale_time.
    missingId: {
      id = R.id.big_consult;
      // findViewById searches the whole subtree under rootView, so each child is found however
      // deeply it is nested, including inside centerLayout.
      BLTextView bigConsult = rootView.findViewById(id);
      if (bigConsult == null) {
        break missingId;
      }

      id = R.id.center_layout;
      BLConstraintLayout centerLayout = rootView.findViewById(id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.free_consult_card;
      BLTextView freeConsultCard = rootView.findViewById(id);
      if (freeConsultCard == null) {
        break missingId;
      }

      id = R.id.go_consult;
      BLTextView goConsult = rootView.findViewById(id);
      if (goConsult == null) {
        break missingId;
      }

      id = R.id.help_count;
      TextView helpCount = rootView.findViewById(id);
      if (helpCount == null) {
        break missingId;
      }

      id = R.id.help_count_str;
      TextView helpCountStr = rootView.findViewById(id);
      if (helpCountStr == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recommend;
      TextView recommend = rootView.findViewById(id);
      if (recommend == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = rootView.findViewById(id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.sale_time;
      TextView saleTime = rootView.findViewById(id);
      if (saleTime == null) {
        break missingId;
      }

      id = R.id.sale_time_str;
      TextView saleTimeStr = rootView.findViewById(id);
      if (saleTimeStr == null) {
        break missingId;
      }

      id = R.id.score_str;
      TextView scoreStr = rootView.findViewById(id);
      if (scoreStr == null) {
        break missingId;
      }

      id = R.id.switch_teacher;
      BLTextView switchTeacher = rootView.findViewById(id);
      if (switchTeacher == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      TagFlowLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      // The same title id is used by other layouts in this module, but the search stays inside
      // rootView, so only this dialog's view is bound.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vAvatar;
      LImageView vAvatar = rootView.findViewById(id);
      if (vAvatar == null) {
        break missingId;
      }

      id = R.id.vJob_title;
      TextView vJobTitle = rootView.findViewById(id);
      if (vJobTitle == null) {
        break missingId;
      }

      id = R.id.vScore;
      TextView vScore = rootView.findViewById(id);
      if (vScore == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise it throws
      // ClassCastException before any holder exists.
      return new HomeRecommendTeacherDialogBinding((ConstraintLayout) rootView, bigConsult,
          centerLayout, close, desc, freeConsultCard, goConsult, helpCount, helpCountStr, name,
          recommend, rvComment, saleTime, saleTimeStr, scoreStr, switchTeacher, tagLayout, title,
          vAvatar, vJobTitle, vScore);
    }
    // Reached only after a break; getResourceName turns the failed numeric id into its resource
    // name so the message points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
