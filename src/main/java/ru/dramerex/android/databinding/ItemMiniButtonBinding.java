/*
 * Binds the item_mini_button layout, a MiniButtonItem root wrapping one MiniButtonView. inflate
 * builds the tree, and bind requires that child before creating the holder, throwing with the id's
 * name when it is absent.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.feature.dish.details.customview.MiniButtonView;
import ru.dramerex.android.feature.dish.details.recyclerview.item.minibutton.MiniButtonItem;

public final class ItemMiniButtonBinding implements ViewBinding {
  @NonNull
  private final MiniButtonItem rootView;

  /**
   * The only child reference; bind never builds a holder without it.
   */
  @NonNull
  public final MiniButtonView itemMiniButtonMiniButton;

  private ItemMiniButtonBinding(@NonNull MiniButtonItem rootView,
      @NonNull MiniButtonView itemMiniButtonMiniButton) {
    this.rootView = rootView;
    this.itemMiniButtonMiniButton = itemMiniButtonMiniButton;
  }

  @Override
  @NonNull
  public MiniButtonItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiniButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only while attachToParent is false, since addView is then skipped.
   */
  @NonNull
  public static ItemMiniButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mini_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMiniButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Recorded first, so a failed lookup leaves this id for the message below.
      id = R.id.item_mini_button_mini_button;
      MiniButtonView itemMiniButtonMiniButton = ViewBindings.findChildViewById(rootView, R.id.item_mini_button_mini_button);
      if (itemMiniButtonMiniButton == null) {
        break missingId;
      }

      // Casts after the lookup; a root that is not a MiniButtonItem throws ClassCastException.
      return new ItemMiniButtonBinding((MiniButtonItem) rootView, itemMiniButtonMiniButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
