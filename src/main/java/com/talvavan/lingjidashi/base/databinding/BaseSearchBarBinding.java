/*
 * Inflates or binds the base_search_bar layout and exposes its back icon, search button text,
 * input EditText and clear icon under a LinearLayout root. The inflate overloads hand the new tree
 * to bind. bind looks up the four children in that order and throws an exception naming the first
 * id that is missing.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseSearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView searchBack;

  /**
   * Bound from R.id.base_search_search, so the field name and the id name differ.
   */
  @NonNull
  public final TextView searchButton;

  @NonNull
  public final EditText searchText;

  @NonNull
  public final ImageView clearInput;

  private BaseSearchBarBinding(@NonNull LinearLayout root, @NonNull ImageView searchBack,
      @NonNull TextView searchButton, @NonNull EditText searchText, @NonNull ImageView clearInput) {
    this.root = root;
    this.searchBack = searchBack;
    this.searchButton = searchButton;
    this.searchText = searchText;
    this.clearInput = clearInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that only addView attaches it, which means attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.base_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSearchBarBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the resource id that was not found.
    int id;
    // The lookups run in the order back, search, text, clear, and id is set before each one; with
    // the first three present and clear_input absent, id is R.id.clear_input when the block
    // breaks.
    missingId: {
      id = R.id.base_search_back;
      ImageView searchBack = rootView.findViewById(id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.base_search_search;
      TextView searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.base_search_text;
      EditText searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.clear_input;
      ImageView clearInput = rootView.findViewById(id);
      if (clearInput == null) {
        break missingId;
      }

      // Reached when all four children are found, and the cast of the root to LinearLayout throws
      // ClassCastException for a root of another type.
      return new BaseSearchBarBinding((LinearLayout) rootView, searchBack, searchButton, searchText,
          clearInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
