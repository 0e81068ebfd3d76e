/*
 * Binds a LinearLayout root holding a content text, a show or hide row with its label, and an
 * arrow image, all found by id. inflate creates the root, attaches it on request, and hands it to
 * bind, which resolves the four ids in a fixed order. The first id that is not found aborts the
 * binding with a NullPointerException naming that resource; otherwise the private constructor
 * stores the four views and the root.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseLayoutExpandTextviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llShowOrHideMore;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvShowOrHideMore;

  private BaseLayoutExpandTextviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llShowOrHideMore,
      @NonNull TextView tvContent, @NonNull TextView tvShowOrHideMore) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llShowOrHideMore = llShowOrHideMore;
    this.tvContent = tvContent;
    this.tvShowOrHideMore = tvShowOrHideMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutExpandTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; adding to the parent happens below, and only on
    // request.
    View root = inflater.inflate(R.layout.base_layout_expand_textview, parent, false);
    // A null parent combined with attachToParent true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutExpandTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutExpandTextviewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a failed lookup it identifies exactly which view was
    // missing.
    int id;
    // Order is ivArrow, llShowOrHideMore, tvContent, tvShowOrHideMore. For example, if only
    // tvContent is missing, the first two lookups pass, the third breaks out, and the message ends
    // with the tvContent resource name.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.llShowOrHideMore;
      LinearLayout llShowOrHideMore = rootView.findViewById(id);
      if (llShowOrHideMore == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvShowOrHideMore;
      TextView tvShowOrHideMore = rootView.findViewById(id);
      if (tvShowOrHideMore == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed, so a wrong root type
      // is reported only for a layout that has every id.
      return new BaseLayoutExpandTextviewBinding((LinearLayout) rootView, ivArrow, llShowOrHideMore,
          tvContent, tvShowOrHideMore);
    }
    // getResourceName turns the failing id into its full "package:id/name" form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
