/*
 * Holds typed references to the search bar layout's children: inflate builds the tree from
 * R.layout.home_search_bar, then bind fetches askQuestion, searchLay and searchText from the root
 * LinearLayout and stores them in final fields. Lookups run in a fixed order, and the first child
 * not found stops binding with a NullPointerException.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;

public final class HomeSearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView askQuestion;

  @NonNull
  public final FrameLayout searchLay;

  @NonNull
  public final TextView searchText;

  private HomeSearchBarBinding(@NonNull LinearLayout rootView, @NonNull TextView askQuestion,
      @NonNull FrameLayout searchLay, @NonNull TextView searchText) {
    this.rootView = rootView;
    this.askQuestion = askQuestion;
    this.searchLay = searchLay;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params derived from parent,
    // while the call still returns the root itself.
    View root = inflater.inflate(R.layout.home_search_bar, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSearchBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.ask_question;
      // findViewById searches the whole subtree; a view with this id but another type fails with
      // ClassCastException on assignment.
      TextView askQuestion = rootView.findViewById(id);
      if (askQuestion == null) {
        break missingId;
      }

      id = R.id.search_lay;
      FrameLayout searchLay = rootView.findViewById(id);
      if (searchLay == null) {
        break missingId;
      }

      id = R.id.search_text;
      TextView searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new HomeSearchBarBinding((LinearLayout) rootView, askQuestion, searchLay, searchText);
    }
    // If several children are missing, only the first in lookup order is named, e.g. ask_question
    // before search_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
