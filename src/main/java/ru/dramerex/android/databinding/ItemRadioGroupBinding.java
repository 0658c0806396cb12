/*
 * Holds the RadioGroupItem root of item_radio_group and its single RadioGroup child. inflate
 * creates the layout, attaches it to a parent only when asked, and passes the root to bind. bind
 * finds the RadioGroup by id or throws NullPointerException with the id's resource name.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.feature.dish.details.recyclerview.item.radiogroup.RadioGroupItem;

public final class ItemRadioGroupBinding implements ViewBinding {
  @NonNull
  private final RadioGroupItem rootView;

  /**
   * Set only after a successful lookup in bind, so it is never null.
   */
  @NonNull
  public final RadioGroup radioGroupItemRadioGroup;

  private ItemRadioGroupBinding(@NonNull RadioGroupItem rootView,
      @NonNull RadioGroup radioGroupItemRadioGroup) {
    this.rootView = rootView;
    this.radioGroupItemRadioGroup = radioGroupItemRadioGroup;
  }

  @Override
  @NonNull
  public RadioGroupItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout root rather than the parent. The
    // optional attach follows.
    View root = inflater.inflate(R.layout.item_radio_group, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.radio_group_item_radio_group;
      RadioGroup radioGroupItemRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupItemRadioGroup == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RadioGroupItem.
      return new ItemRadioGroupBinding((RadioGroupItem) rootView, radioGroupItemRadioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
