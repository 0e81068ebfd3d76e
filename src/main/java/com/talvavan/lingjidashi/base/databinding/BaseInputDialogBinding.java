/*
 * Holds references to a title, an editable field and a confirm view inside a LinearLayout root.
 * inflate creates the root, adds it to the parent only when asked, and passes it to bind. bind
 * resolves the three ids in order and throws a NullPointerException naming the first one it does
 * not find.
 */
package com.talvavan.lingjidashi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavan.lingjidashi.base.R;

public final class BaseInputDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText inputEd;

  private BaseInputDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView confirm,
      @NonNull TextView dialogTitle, @NonNull EditText inputEd) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.dialogTitle = dialogTitle;
    this.inputEd = inputEd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to produce matching layout params here; attaching is handled separately
    // so the caller controls it.
    View root = inflater.inflate(R.layout.base_input_dialog, parent, false);
    // Asking to attach with a null parent throws from addView, so attachToParent true needs a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseInputDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is confirm, dialog_title, input_ed; if both confirm and input_ed are
    // missing, the error names confirm, because the search stops at the first gap.
    missingId: {
      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.input_ed;
      EditText inputEd = rootView.findViewById(id);
      if (inputEd == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed, so a missing id is
      // reported before any wrong root type.
      return new BaseInputDialogBinding((LinearLayout) rootView, confirm, dialogTitle, inputEd);
    }
    // id holds whichever lookup returned null, which getResourceName turns into the full resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
