/*
 * Holds typed references to nine child views that are looked up by id under a single root view.
 * The private constructor only stores them, so bind is the one way to build an instance, and
 * inflate is a shortcut to it. inflate places the layout's contents directly inside a
 * caller-supplied parent and then binds that parent, so getRoot returns the caller's container
 * rather than a new view. bind stops at the first id it cannot find and throws a
 * NullPointerException naming that resource.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

import java.util.Objects;

public final class BaseFooterViewLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because inflate stores the caller's parent here, so the root can be any
   * container type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView footerLoadFailText;

  @NonNull
  public final FrameLayout footerLoadMoreLoadEndView;

  @NonNull
  public final FrameLayout footerLoadMoreLoadFailView;

  @NonNull
  public final FrameLayout footerLoadMoreLoadWaitView;

  @NonNull
  public final LinearLayout footerLoadMoreLoadingView;

  @NonNull
  public final TextView footerLoadWaitText;

  @NonNull
  public final ProgressBar footerLoadingProgress;

  @NonNull
  public final TextView footerLoadingText;

  @NonNull
  public final ImageView ivFooterLogo;

  private BaseFooterViewLayoutBinding(@NonNull View rootView,
      @NonNull TextView footerLoadFailText, @NonNull FrameLayout footerLoadMoreLoadEndView,
      @NonNull FrameLayout footerLoadMoreLoadFailView,
      @NonNull FrameLayout footerLoadMoreLoadWaitView,
      @NonNull LinearLayout footerLoadMoreLoadingView, @NonNull TextView footerLoadWaitText,
      @NonNull ProgressBar footerLoadingProgress, @NonNull TextView footerLoadingText,
      @NonNull ImageView ivFooterLogo) {
    this.rootView = rootView;
    this.footerLoadFailText = footerLoadFailText;
    this.footerLoadMoreLoadEndView = footerLoadMoreLoadEndView;
    this.footerLoadMoreLoadFailView = footerLoadMoreLoadFailView;
    this.footerLoadMoreLoadWaitView = footerLoadMoreLoadWaitView;
    this.footerLoadMoreLoadingView = footerLoadMoreLoadingView;
    this.footerLoadWaitText = footerLoadWaitText;
    this.footerLoadingProgress = footerLoadingProgress;
    this.footerLoadingText = footerLoadingText;
    this.ivFooterLogo = ivFooterLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFooterViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout is inflated into it and then bound from it; a
    // null parent fails here with the message "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, the two-argument inflate attaches the inflated views to parent.
    // Calling this twice on the same parent adds a second set of views, and bind then gets
    // whichever match findViewById reaches first for each id.
    inflater.inflate(R.layout.base_footer_view_layout, parent);
    // The search covers the whole parent subtree, so a view with one of these ids placed elsewhere
    // in parent could be picked up instead of the footer's own view.
    return bind(parent);
  }

  @NonNull
  public static BaseFooterViewLayoutBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up; after a break it still names the lookup that
    // failed, which is what the error message reports.
    int id;
    // The lookups run in a fixed order, and each null result jumps out of the labelled block to
    // the throw below, skipping the remaining lookups and the return.
    missingId: {
      id = R.id.footer_load_fail_text;
      TextView footerLoadFailText = rootView.findViewById(id);
      if (footerLoadFailText == null) {
        break missingId;
      }

      id = R.id.footer_load_more_load_end_view;
      FrameLayout footerLoadMoreLoadEndView = rootView.findViewById(id);
      if (footerLoadMoreLoadEndView == null) {
        break missingId;
      }

      id = R.id.footer_load_more_load_fail_view;
      FrameLayout footerLoadMoreLoadFailView = rootView.findViewById(id);
      if (footerLoadMoreLoadFailView == null) {
        break missingId;
      }

      id = R.id.footer_load_more_load_wait_view;
      FrameLayout footerLoadMoreLoadWaitView = rootView.findViewById(id);
      if (footerLoadMoreLoadWaitView == null) {
        break missingId;
      }

      id = R.id.footer_load_more_loading_view;
      LinearLayout footerLoadMoreLoadingView = rootView.findViewById(id);
      if (footerLoadMoreLoadingView == null) {
        break missingId;
      }

      id = R.id.footer_load_wait_text;
      TextView footerLoadWaitText = rootView.findViewById(id);
      if (footerLoadWaitText == null) {
        break missingId;
      }

      id = R.id.footer_loading_progress;
      ProgressBar footerLoadingProgress = rootView.findViewById(id);
      if (footerLoadingProgress == null) {
        break missingId;
      }

      id = R.id.footer_loading_text;
      TextView footerLoadingText = rootView.findViewById(id);
      if (footerLoadingText == null) {
        break missingId;
      }

      id = R.id.iv_footer_logo;
      ImageView ivFooterLogo = rootView.findViewById(id);
      if (ivFooterLogo == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so every field passed to the constructor is
      // non-null.
      return new BaseFooterViewLayoutBinding(rootView, footerLoadFailText,
          footerLoadMoreLoadEndView, footerLoadMoreLoadFailView, footerLoadMoreLoadWaitView,
          footerLoadMoreLoadingView, footerLoadWaitText, footerLoadingProgress, footerLoadingText,
          ivFooterLogo);
    }
    // For example, if the fifth lookup returns null, id equals R.id.footer_load_more_loading_view,
    // and getResourceName yields a "package:id/entry" string such as
    // "...:id/footer_load_more_loading_view", which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
