/*
 * Keeps the question image and text from the home_recomm_live_question_view layout, along with its
 * container. bind takes the container from the root itself rather than looking it up by ID. It
 * then resolves the picture and text in that order, so only those two can cause the missing-view
 * error. inflate builds the tree and hands it to bind.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.home.R;

/**
 * 首页推荐问答
 */
public final class HomeRecommLiveQuestionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The same object as root: bind assigns rootView to both, so the two fields always refer to one
   * view.
   */
  @NonNull
  public final LinearLayout questionLayout;

  @NonNull
  public final RCImageView questionPicture;

  @NonNull
  public final TextView questionText;

  /**
   * Called only from bind, after both lookups have returned non-null views.
   */
  private HomeRecommLiveQuestionViewBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout questionLayout, @NonNull RCImageView questionPicture,
      @NonNull TextView questionText) {
    this.root = root;
    this.questionLayout = questionLayout;
    this.questionPicture = questionPicture;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeRecommLiveQuestionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecommLiveQuestionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout parameters. Attaching is done below.
    View root = inflater.inflate(R.layout.home_recomm_live_question_view, parent, false);
    // With the flag set, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecommLiveQuestionViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // No ID lookup happens here, so this step cannot break out. A root that is not a
      // LinearLayout throws a ClassCastException instead.
      LinearLayout questionLayout = (LinearLayout) rootView;

      // id is set before each lookup that can fail, so every break leaves it holding the ID of the
      // view that was not found.
      id = R.id.ques_picture;
      RCImageView questionPicture = rootView.findViewById(id);
      if (questionPicture == null) {
        break missingId;
      }

      id = R.id.ques_text;
      TextView questionText = rootView.findViewById(id);
      if (questionText == null) {
        break missingId;
      }

      return new HomeRecommLiveQuestionViewBinding((LinearLayout) rootView, questionLayout,
          questionPicture, questionText);
    }
    // Only ques_picture or ques_text can reach this point, and the name is taken from the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
