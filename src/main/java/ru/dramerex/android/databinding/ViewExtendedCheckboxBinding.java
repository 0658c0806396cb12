/*
 * Binds view_extended_checkbox: a LinearLayout root holding a CheckBox and two TextViews, top and
 * bottom. inflate creates the layout and passes its root to bind. bind finds the bottom text, then
 * the checkbox, then the top text, and throws a NullPointerException naming the first missing id.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class ViewExtendedCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are declared in alphabetical order, bottom, checkbox, top, and bind looks them up in
   * the same order, so that order decides which id a failure reports.
   */
  @NonNull
  public final TextView viewExtendedCheckboxBottomText;

  @NonNull
  public final CheckBox viewExtendedCheckboxCheckbox;

  @NonNull
  public final TextView viewExtendedCheckboxTopText;

  /**
   * Private, so every instance comes from bind with all three children already resolved.
   */
  private ViewExtendedCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView viewExtendedCheckboxBottomText,
      @NonNull CheckBox viewExtendedCheckboxCheckbox,
      @NonNull TextView viewExtendedCheckboxTopText) {
    this.rootView = rootView;
    this.viewExtendedCheckboxBottomText = viewExtendedCheckboxBottomText;
    this.viewExtendedCheckboxCheckbox = viewExtendedCheckboxCheckbox;
    this.viewExtendedCheckboxTopText = viewExtendedCheckboxTopText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExtendedCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExtendedCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; addView attaches it on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_extended_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExtendedCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and a null result breaks to the shared exit. If both texts are
    // missing, only the bottom one is reported because it is searched first.
    missingId: {
      id = R.id.view_extended_checkbox_bottom_text;
      TextView viewExtendedCheckboxBottomText = ViewBindings.findChildViewById(rootView, id);
      if (viewExtendedCheckboxBottomText == null) {
        break missingId;
      }

      id = R.id.view_extended_checkbox_checkbox;
      CheckBox viewExtendedCheckboxCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (viewExtendedCheckboxCheckbox == null) {
        break missingId;
      }

      id = R.id.view_extended_checkbox_top_text;
      TextView viewExtendedCheckboxTopText = ViewBindings.findChildViewById(rootView, id);
      if (viewExtendedCheckboxTopText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a LinearLayout for the cast.
      return new ViewExtendedCheckboxBinding((LinearLayout) rootView,
          viewExtendedCheckboxBottomText, viewExtendedCheckboxCheckbox, viewExtendedCheckboxTopText);
    }
    // Reached only through a break. getResourceName turns the stored id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
