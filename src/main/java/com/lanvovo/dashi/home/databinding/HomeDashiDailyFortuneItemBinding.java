/*
 * Holds typed references to the views of the daily fortune item layout, so callers use fields
 * instead of repeated lookups. Both inflate overloads end in bind, which searches the root's view
 * tree for eighteen ids in a fixed order. The object is built only if every lookup finds a view.
 * The first id that finds nothing stops the search and is reported by resource name in a
 * NullPointerException. Once built, the object holds nothing but these final references.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.fortune.FortuneScoreBar;
import com.talvavan.lingjidashi.base.lib.view.fortune.FortuneWaveView;

public final class HomeDashiDailyFortuneItemBinding implements ViewBinding {
  /**
   * The layout's outermost view, exposed only through getRoot. bind casts the view it receives to
   * ConstraintLayout, so a layout with any other root type fails with ClassCastException, and only
   * after all eighteen lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addMess;

  /**
   * The cause, emotion and wealth rows each have a FortuneScoreBar, a score TextView and a title
   * TextView, found under ids such as cause_bar, cause_score and cause_title.
   */
  @NonNull
  public final FortuneScoreBar causeBar;

  @NonNull
  public final TextView causeScore;

  @NonNull
  public final TextView causeTitle;

  @NonNull
  public final TextView dailyScoreTip;

  @NonNull
  public final FortuneScoreBar emotionBar;

  @NonNull
  public final TextView emotionScore;

  @NonNull
  public final TextView emotionTitle;

  /**
   * emptyContent and fortuneContent are two separate containers in the same tree, and bind
   * requires both to exist.
   */
  @NonNull
  public final ConstraintLayout emptyContent;

  @NonNull
  public final TextView emptyInfoTip;

  @NonNull
  public final ConstraintLayout fortuneContent;

  @NonNull
  public final FortuneWaveView fortuneWaveView;

  @NonNull
  public final LinearLayout fullFortuneEntrance;

  @NonNull
  public final TextView switchMess;

  @NonNull
  public final TextView title;

  @NonNull
  public final FortuneScoreBar wealthBar;

  @NonNull
  public final TextView wealthScore;

  @NonNull
  public final TextView wealthTitle;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, so no field
   * is ever null.
   */
  private HomeDashiDailyFortuneItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addMess, @NonNull FortuneScoreBar causeBar, @NonNull TextView causeScore,
      @NonNull TextView causeTitle, @NonNull TextView dailyScoreTip,
      @NonNull FortuneScoreBar emotionBar, @NonNull TextView emotionScore,
      @NonNull TextView emotionTitle, @NonNull ConstraintLayout emptyContent,
      @NonNull TextView emptyInfoTip, @NonNull ConstraintLayout fortuneContent,
      @NonNull FortuneWaveView fortuneWaveView, @NonNull LinearLayout fullFortuneEntrance,
      @NonNull TextView switchMess, @NonNull TextView title, @NonNull FortuneScoreBar wealthBar,
      @NonNull TextView wealthScore, @NonNull TextView wealthTitle) {
    this.rootView = rootView;
    this.addMess = addMess;
    this.causeBar = causeBar;
    this.causeScore = causeScore;
    this.causeTitle = causeTitle;
    this.dailyScoreTip = dailyScoreTip;
    this.emotionBar = emotionBar;
    this.emotionScore = emotionScore;
    this.emotionTitle = emotionTitle;
    this.emptyContent = emptyContent;
    this.emptyInfoTip = emptyInfoTip;
    this.fortuneContent = fortuneContent;
    this.fortuneWaveView = fortuneWaveView;
    this.fullFortuneEntrance = fullFortuneEntrance;
    this.switchMess = switchMess;
    this.title = title;
    this.wealthBar = wealthBar;
    this.wealthScore = wealthScore;
    this.wealthTitle = wealthTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDashiDailyFortuneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDashiDailyFortuneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent is still passed so the root's layout
    // parameters can be built from it. When attachToParent is true, addView attaches the view
    // afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.home_dashi_daily_fortune_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDashiDailyFortuneItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path below.
    // Reaching the return inside the block means all eighteen views were found.
    missingId: {
      id = R.id.add_mess;
      TextView addMess = rootView.findViewById(id);
      if (addMess == null) {
        break missingId;
      }

      // Lookups stop at the first null. If add_mess is present but cause_bar is not, id still
      // holds R.id.cause_bar when the block exits, so only cause_bar is named, even if later views
      // are also missing.
      id = R.id.cause_bar;
      FortuneScoreBar causeBar = rootView.findViewById(id);
      if (causeBar == null) {
        break missingId;
      }

      id = R.id.cause_score;
      TextView causeScore = rootView.findViewById(id);
      if (causeScore == null) {
        break missingId;
      }

      id = R.id.cause_title;
      TextView causeTitle = rootView.findViewById(id);
      if (causeTitle == null) {
        break missingId;
      }

      id = R.id.daily_score_tip;
      TextView dailyScoreTip = rootView.findViewById(id);
      if (dailyScoreTip == null) {
        break missingId;
      }

      id = R.id.emotion_bar;
      FortuneScoreBar emotionBar = rootView.findViewById(id);
      if (emotionBar == null) {
        break missingId;
      }

      id = R.id.emotion_score;
      TextView emotionScore = rootView.findViewById(id);
      if (emotionScore == null) {
        break missingId;
      }

      id = R.id.emotion_title;
      TextView emotionTitle = rootView.findViewById(id);
      if (emotionTitle == null) {
        break missingId;
      }

      id = R.id.empty_content;
      ConstraintLayout emptyContent = rootView.findViewById(id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.empty_info_tip;
      TextView emptyInfoTip = rootView.findViewById(id);
      if (emptyInfoTip == null) {
        break missingId;
      }

      id = R.id.fortune_content;
      ConstraintLayout fortuneContent = rootView.findViewById(id);
      if (fortuneContent == null) {
        break missingId;
      }

      id = R.id.fortune_wave_view;
      FortuneWaveView fortuneWaveView = rootView.findViewById(id);
      if (fortuneWaveView == null) {
        break missingId;
      }

      id = R.id.full_fortune_entrance;
      LinearLayout fullFortuneEntrance = rootView.findViewById(id);
      if (fullFortuneEntrance == null) {
        break missingId;
      }

      id = R.id.switch_mess;
      TextView switchMess = rootView.findViewById(id);
      if (switchMess == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wealth_bar;
      FortuneScoreBar wealthBar = rootView.findViewById(id);
      if (wealthBar == null) {
        break missingId;
      }

      id = R.id.wealth_score;
      TextView wealthScore = rootView.findViewById(id);
      if (wealthScore == null) {
        break missingId;
      }

      id = R.id.wealth_title;
      TextView wealthTitle = rootView.findViewById(id);
      if (wealthTitle == null) {
        break missingId;
      }

      // The located views go in positionally, so this argument order must match the constructor's
      // parameter order.
      return new HomeDashiDailyFortuneItemBinding((ConstraintLayout) rootView, addMess, causeBar,
          causeScore, causeTitle, dailyScoreTip, emotionBar, emotionScore, emotionTitle,
          emptyContent, emptyInfoTip, fortuneContent, fortuneWaveView, fullFortuneEntrance,
          switchMess, title, wealthBar, wealthScore, wealthTitle);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, for
    // example one ending in id/cause_bar. It throws Resources.NotFoundException if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
