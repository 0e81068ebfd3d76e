/*
 * Shows one of two child views from the inflated layout, either the join text or the gold icon,
 * with no animation.
 */
package com.lanvovo.dashi.live.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvovo.dashi.live.R;

public class JoinGroupStaticView extends ConstraintLayout {

  private TextView joinText;

  private ImageView goldIcon;

  public JoinGroupStaticView(Context context) {
    this(context, null);
  }

  public JoinGroupStaticView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public JoinGroupStaticView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(getContext(), R.layout.live_fans_group_join_static_view, this);
    joinText = findViewById(R.id.join);
    goldIcon = findViewById(R.id.gold);
  }

  public void showJoinText() {
    // The hidden view is set INVISIBLE rather than GONE, so it keeps its layout space and
    // switching does not change this view's size.
    joinText.setVisibility(VISIBLE);
    goldIcon.setVisibility(INVISIBLE);
  }

  public void showGoldIcon() {
    joinText.setVisibility(INVISIBLE);
    goldIcon.setVisibility(VISIBLE);
  }

}
