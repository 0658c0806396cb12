/*
 * Binds the dialog_new_recipient layout, a LinearLayout root with a Button and two EditTexts for
 * name and phone, to typed fields. inflate inflates the layout and passes its root to bind, which
 * resolves the three children by id. The first one missing stops bind with a NullPointerException
 * that names it, so a returned binding always has all three views.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class DialogNewRecipientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogNewRecipientButton;

  @NonNull
  public final EditText dialogNewRecipientNameEditText;

  @NonNull
  public final EditText dialogNewRecipientPhoneEditText;

  private DialogNewRecipientBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogNewRecipientButton, @NonNull EditText dialogNewRecipientNameEditText,
      @NonNull EditText dialogNewRecipientPhoneEditText) {
    this.rootView = rootView;
    this.dialogNewRecipientButton = dialogNewRecipientButton;
    this.dialogNewRecipientNameEditText = dialogNewRecipientNameEditText;
    this.dialogNewRecipientPhoneEditText = dialogNewRecipientPhoneEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflated root is returned and bound; attaching is done
    // afterwards by addView when requested.
    View root = inflater.inflate(R.layout.dialog_new_recipient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewRecipientBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is reassigned before every lookup, so on a break it names exactly the view that was
    // missing. Example: if the name field is absent, the button is found, id becomes
    // dialog_new_recipient_name_edit_text, and the phone field is never looked up.
    missingId: {
      id = R.id.dialog_new_recipient_button;
      Button dialogNewRecipientButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogNewRecipientButton == null) {
        break missingId;
      }

      id = R.id.dialog_new_recipient_name_edit_text;
      EditText dialogNewRecipientNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogNewRecipientNameEditText == null) {
        break missingId;
      }

      id = R.id.dialog_new_recipient_phone_edit_text;
      EditText dialogNewRecipientPhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogNewRecipientPhoneEditText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different layout root throws ClassCastException
      // instead of the missing-view error.
      return new DialogNewRecipientBinding((LinearLayout) rootView, dialogNewRecipientButton,
          dialogNewRecipientNameEditText, dialogNewRecipientPhoneEditText);
    }
    // getResourceName converts the int id into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
