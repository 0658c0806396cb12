/*
 * Wraps the light_separator_item layout, whose root is a SeparatorItem with no bound children, so
 * the binding only gives typed access to that root.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dramerex.android.R;
import ru.dramerex.android.feature.dish.details.recyclerview.item.separator.SeparatorItem;

public final class LightSeparatorItemBinding implements ViewBinding {
  @NonNull
  private final SeparatorItem rootView;

  private LightSeparatorItemBinding(@NonNull SeparatorItem rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SeparatorItem getRoot() {
    return rootView;
  }

  @NonNull
  public static LightSeparatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightSeparatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the separator as the returned view for the cast in bind.
    View root = inflater.inflate(R.layout.light_separator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightSeparatorItemBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is on the root itself, which fails with a
    // NullPointerException carrying the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a SeparatorItem; otherwise ClassCastException is thrown.
    return new LightSeparatorItemBinding((SeparatorItem) rootView);
  }
}
