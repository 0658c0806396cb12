/*
 * Binds the view_text_icon layout: inflate creates it, and bind looks up an ImageView and a
 * TextView under the LinearLayout root. The binding holds the root and both children. bind throws
 * if either child is missing, so a returned binding always has both.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class ViewTextIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewTextIconIcon;

  @NonNull
  public final TextView viewTextIconText;

  private ViewTextIconBinding(@NonNull LinearLayout rootView, @NonNull ImageView viewTextIconIcon,
      @NonNull TextView viewTextIconText) {
    this.rootView = rootView;
    this.viewTextIconIcon = viewTextIconIcon;
    this.viewTextIconText = viewTextIconText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextIconBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated unattached and, if asked, added to parent afterwards; parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.view_text_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The icon is checked before the text, so if both are missing the exception names
      // view_text_icon_icon.
      id = R.id.view_text_icon_icon;
      ImageView viewTextIconIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewTextIconIcon == null) {
        break missingId;
      }

      id = R.id.view_text_icon_text;
      TextView viewTextIconText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewTextIconText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, after both children were found.
      return new ViewTextIconBinding((LinearLayout) rootView, viewTextIconIcon, viewTextIconText);
    }
    // Reached only by a break; the id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
