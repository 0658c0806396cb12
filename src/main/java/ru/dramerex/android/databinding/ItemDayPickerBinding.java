/*
 * Binds the item_day_picker layout. It inflates the layout, finds a FrameLayout and a TextView by
 * id and keeps them with a root that must be an IntervalDayViewItem, throwing NullPointerException
 * when either view is missing.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.recyclerview.IntervalDayViewItem;

public final class ItemDayPickerBinding implements ViewBinding {
  @NonNull
  private final IntervalDayViewItem rootView;

  @NonNull
  public final FrameLayout dayPickerContainer;

  @NonNull
  public final TextView dayPickerTextView;

  /**
   * Only bind calls this, so both fields are non-null whenever an instance exists.
   */
  private ItemDayPickerBinding(@NonNull IntervalDayViewItem rootView,
      @NonNull FrameLayout dayPickerContainer, @NonNull TextView dayPickerTextView) {
    this.rootView = rootView;
    this.dayPickerContainer = dayPickerContainer;
    this.dayPickerTextView = dayPickerTextView;
  }

  @Override
  @NonNull
  public IntervalDayViewItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is added by addView rather than
   * by the inflater so that bind always sees the item root.
   */
  @NonNull
  public static ItemDayPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_day_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // If day_picker_container is present but day_picker_text_view is not, id holds
    // R.id.day_picker_text_view at the break and that name is the one thrown.
    missingId: {
      id = R.id.day_picker_container;
      FrameLayout dayPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dayPickerContainer == null) {
        break missingId;
      }

      id = R.id.day_picker_text_view;
      TextView dayPickerTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayPickerTextView == null) {
        break missingId;
      }

      // The cast to IntervalDayViewItem fails with ClassCastException if the root is some other
      // view type.
      return new ItemDayPickerBinding((IntervalDayViewItem) rootView, dayPickerContainer,
          dayPickerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
