/*
 * Holds typed references to the bottomsheet_dish_comment layout: a LinearLayout root with cancel
 * and save buttons, a clear control typed as TextView, and an EditText. inflate builds the tree
 * and calls bind. bind resolves the four children in a fixed order and creates the binding only
 * when every one is present. The first absent child ends the call with a NullPointerException
 * carrying its resource name, so changing a view's ID or type in the layout must be matched here.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class BottomsheetDishCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dishCommentCancelButton;

  @NonNull
  public final TextView dishCommentClearButton;

  @NonNull
  public final Button dishCommentSaveButton;

  @NonNull
  public final EditText dishCommentText;

  /**
   * Private, so only bind creates instances, and only after all four lookups succeed.
   */
  private BottomsheetDishCommentBinding(@NonNull LinearLayout rootView,
      @NonNull Button dishCommentCancelButton, @NonNull TextView dishCommentClearButton,
      @NonNull Button dishCommentSaveButton, @NonNull EditText dishCommentText) {
    this.rootView = rootView;
    this.dishCommentCancelButton = dishCommentCancelButton;
    this.dishCommentClearButton = dishCommentClearButton;
    this.dishCommentSaveButton = dishCommentSaveButton;
    this.dishCommentText = dishCommentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetDishCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is detached and ignores parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetDishCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params, because attachToRoot is false; attaching is
    // done separately.
    View root = inflater.inflate(R.layout.bottomsheet_dish_comment, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetDishCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run cancel button, clear button, save button, text field, and the first null breaks
    // out with id holding that view's ID. If only dish_comment_text is missing, the three buttons
    // are found and the message names dish_comment_text.
    missingId: {
      id = R.id.dish_comment_cancel_button;
      Button dishCommentCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dishCommentCancelButton == null) {
        break missingId;
      }

      id = R.id.dish_comment_clear_button;
      TextView dishCommentClearButton = ViewBindings.findChildViewById(rootView, id);
      if (dishCommentClearButton == null) {
        break missingId;
      }

      id = R.id.dish_comment_save_button;
      Button dishCommentSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (dishCommentSaveButton == null) {
        break missingId;
      }

      id = R.id.dish_comment_text;
      EditText dishCommentText = ViewBindings.findChildViewById(rootView, id);
      if (dishCommentText == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new BottomsheetDishCommentBinding((LinearLayout) rootView, dishCommentCancelButton,
          dishCommentClearButton, dishCommentSaveButton, dishCommentText);
    }
    // Only a break reaches this line, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
