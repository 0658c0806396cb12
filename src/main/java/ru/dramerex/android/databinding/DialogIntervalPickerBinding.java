/*
 * Binds the dialog_interval_picker layout, a LinearLayout root, to eight typed children: a nested
 * scroll view, a Button, a cancel ImageView, a ProgressView, a radio group, a RecyclerView, a
 * TextView and a Toolbar. inflate builds the view tree and hands its root to bind, which resolves
 * each child by id in a fixed order. The radio group is stored as its own nested
 * ItemRadioGroupBinding rather than as a raw view. A missing child makes bind throw with that
 * child's resource name, so every field of a returned binding is set.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.core.android.view.progress.ProgressView;

public final class DialogIntervalPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView dialogIntervalNestedScrollView;

  @NonNull
  public final Button dialogIntervalPickerButton;

  @NonNull
  public final ImageView dialogIntervalPickerCancelButton;

  @NonNull
  public final ProgressView dialogIntervalPickerProgressView;

  /**
   * Holds a nested binding built from the included radio group view, not the view itself; its own
   * fields give access to the views inside it.
   */
  @NonNull
  public final ItemRadioGroupBinding dialogIntervalPickerRadioGroup;

  @NonNull
  public final RecyclerView dialogIntervalPickerRecyclerView;

  @NonNull
  public final TextView dialogIntervalPickerTextView;

  @NonNull
  public final Toolbar dialogIntervalPickerToolbar;

  private DialogIntervalPickerBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView dialogIntervalNestedScrollView,
      @NonNull Button dialogIntervalPickerButton,
      @NonNull ImageView dialogIntervalPickerCancelButton,
      @NonNull ProgressView dialogIntervalPickerProgressView,
      @NonNull ItemRadioGroupBinding dialogIntervalPickerRadioGroup,
      @NonNull RecyclerView dialogIntervalPickerRecyclerView,
      @NonNull TextView dialogIntervalPickerTextView, @NonNull Toolbar dialogIntervalPickerToolbar) {
    this.rootView = rootView;
    this.dialogIntervalNestedScrollView = dialogIntervalNestedScrollView;
    this.dialogIntervalPickerButton = dialogIntervalPickerButton;
    this.dialogIntervalPickerCancelButton = dialogIntervalPickerCancelButton;
    this.dialogIntervalPickerProgressView = dialogIntervalPickerProgressView;
    this.dialogIntervalPickerRadioGroup = dialogIntervalPickerRadioGroup;
    this.dialogIntervalPickerRecyclerView = dialogIntervalPickerRecyclerView;
    this.dialogIntervalPickerTextView = dialogIntervalPickerTextView;
    this.dialogIntervalPickerToolbar = dialogIntervalPickerToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntervalPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntervalPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the result is the LinearLayout
    // root; a supplied parent only contributes layout params unless attachToParent then adds it.
    View root = inflater.inflate(R.layout.dialog_interval_picker, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntervalPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each lookup sets id first, so a break always reports the lookup that failed. Example: if the
    // progress view is absent, the scroll view, button and cancel button are found, id is set to
    // dialog_interval_picker_progress_view, and the radio group and later views are never looked
    // up.
    missingId: {
      id = R.id.dialog_interval_nested_scroll_view;
      NestedScrollView dialogIntervalNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (dialogIntervalNestedScrollView == null) {
        break missingId;
      }

      id = R.id.dialog_interval_picker_button;
      Button dialogIntervalPickerButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogIntervalPickerButton == null) {
        break missingId;
      }

      id = R.id.dialog_interval_picker_cancel_button;
      ImageView dialogIntervalPickerCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogIntervalPickerCancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_interval_picker_progress_view;
      ProgressView dialogIntervalPickerProgressView = ViewBindings.findChildViewById(rootView, id);
      if (dialogIntervalPickerProgressView == null) {
        break missingId;
      }

      id = R.id.dialog_interval_picker_radio_group;
      // Found as a plain View because it is only the root that gets handed to the nested binding
      // below.
      View dialogIntervalPickerRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (dialogIntervalPickerRadioGroup == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, while id still holds the radio group
      // id; anything it throws passes straight out of this method rather than through the
      // missing-id message below.
      ItemRadioGroupBinding binding_dialogIntervalPickerRadioGroup = ItemRadioGroupBinding.bind(dialogIntervalPickerRadioGroup);

      id = R.id.dialog_interval_picker_recycler_view;
      RecyclerView dialogIntervalPickerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialogIntervalPickerRecyclerView == null) {
        break missingId;
      }

      id = R.id.dialog_interval_picker_text_view;
      TextView dialogIntervalPickerTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogIntervalPickerTextView == null) {
        break missingId;
      }

      id = R.id.dialog_interval_picker_toolbar;
      Toolbar dialogIntervalPickerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogIntervalPickerToolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded and the nested binding was built, so none of
      // the @NonNull fields receive null.
      return new DialogIntervalPickerBinding((LinearLayout) rootView,
          dialogIntervalNestedScrollView, dialogIntervalPickerButton, dialogIntervalPickerCancelButton,
          dialogIntervalPickerProgressView, binding_dialogIntervalPickerRadioGroup,
          dialogIntervalPickerRecyclerView, dialogIntervalPickerTextView, dialogIntervalPickerToolbar);
    }
    // id holds the last value set before the break, which is always the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
