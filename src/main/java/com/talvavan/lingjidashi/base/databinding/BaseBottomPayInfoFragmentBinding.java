/*
 * Binds the base_bottom_pay_info_fragment layout, rooted in a ConstraintLayout, to six text views,
 * an image view and a nested binding for an included divider. The inflate overloads create the
 * tree and forward it to bind. bind looks up the eight children in a fixed order and builds the
 * holder only when all are present. A missing child ends the lookup with a NullPointerException
 * naming its id.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseBottomPayInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView askQuestionNow;

  @NonNull
  public final TextView consultTeacherTip;

  @NonNull
  public final TextView disable;

  /**
   * The divider field is not a view. It is a whole binding for the included layout, so the
   * divider's own children are reached through it.
   */
  @NonNull
  public final BaseDividerSmallLayoutBinding divider;

  @NonNull
  public final TextView needPayDiscount;

  @NonNull
  public final TextView needPayInfoTip;

  @NonNull
  public final TextView needPayMoneyTip;

  @NonNull
  public final ImageView teacherAvatar;

  /**
   * The parameters follow bind's lookup order, with the divider passed as its binding. Assignment
   * is by name, so the fields above may be ordered differently.
   */
  private BaseBottomPayInfoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView askQuestionNow, @NonNull TextView consultTeacherTip,
      @NonNull TextView disable, @NonNull BaseDividerSmallLayoutBinding divider,
      @NonNull TextView needPayDiscount, @NonNull TextView needPayInfoTip,
      @NonNull TextView needPayMoneyTip, @NonNull ImageView teacherAvatar) {
    this.rootView = rootView;
    this.askQuestionNow = askQuestionNow;
    this.consultTeacherTip = consultTeacherTip;
    this.disable = disable;
    this.divider = divider;
    this.needPayDiscount = needPayDiscount;
    this.needPayInfoTip = needPayInfoTip;
    this.needPayMoneyTip = needPayMoneyTip;
    this.teacherAvatar = teacherAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBottomPayInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBottomPayInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params because attach is false in this call. The root is
    // added in the next step, once, and only when attachToParent is true; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.base_bottom_pay_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBottomPayInfoFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    // The checks run in sequence and stop at the first failure. If need_pay_discount and
    // teacher_avatar are both absent, the message names need_pay_discount.
    missingId: {
      id = R.id.ask_question_now;
      TextView askQuestionNow = rootView.findViewById(id);
      if (askQuestionNow == null) {
        break missingId;
      }

      id = R.id.consult_teacher_tip;
      TextView consultTeacherTip = rootView.findViewById(id);
      if (consultTeacherTip == null) {
        break missingId;
      }

      id = R.id.disable;
      TextView disable = rootView.findViewById(id);
      if (disable == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is fetched as a plain View, since only its presence is checked here. Its typed
      // children are resolved by the nested bind call below.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }
      // The nested binding is built before the four remaining lookups. If one of them fails, it is
      // dropped along with everything else when the exception is thrown.
      BaseDividerSmallLayoutBinding binding_divider = BaseDividerSmallLayoutBinding.bind(divider);

      id = R.id.need_pay_discount;
      TextView needPayDiscount = rootView.findViewById(id);
      if (needPayDiscount == null) {
        break missingId;
      }

      id = R.id.need_pay_info_tip;
      TextView needPayInfoTip = rootView.findViewById(id);
      if (needPayInfoTip == null) {
        break missingId;
      }

      id = R.id.need_pay_money_tip;
      TextView needPayMoneyTip = rootView.findViewById(id);
      if (needPayMoneyTip == null) {
        break missingId;
      }

      id = R.id.teacher_avatar;
      ImageView teacherAvatar = rootView.findViewById(id);
      if (teacherAvatar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new BaseBottomPayInfoFragmentBinding((ConstraintLayout) rootView, askQuestionNow,
          consultTeacherTip, disable, binding_divider, needPayDiscount, needPayInfoTip,
          needPayMoneyTip, teacherAvatar);
    }
    // id still holds the last id tried, so the resource name reported is the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
