/*
 * Binds the text_item layout, whose root is the custom TextItem view, to its two TextView
 * children, a button and a text. inflate builds the layout and hands it to bind. bind looks up the
 * button first, then the text, and throws a NullPointerException naming the first missing id.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.feature.dish.details.recyclerview.item.text.TextItem;

public final class TextItemBinding implements ViewBinding {
  /**
   * Typed as TextItem, so getRoot returns that class rather than a plain View and callers can use
   * TextItem members directly.
   */
  @NonNull
  private final TextItem rootView;

  @NonNull
  public final TextView textItemButton;

  @NonNull
  public final TextView textItemText;

  private TextItemBinding(@NonNull TextItem rootView, @NonNull TextView textItemButton,
      @NonNull TextView textItemText) {
    this.rootView = rootView;
    this.textItemButton = textItemButton;
    this.textItemText = textItemText;
  }

  @Override
  @NonNull
  public TextItem getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. addView attaches it only on request and needs a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the shared failure path below reports the child that was
    // not found. If only the button exists, the message names text_item_text.
    missingId: {
      id = R.id.text_item_button;
      TextView textItemButton = ViewBindings.findChildViewById(rootView, id);
      if (textItemButton == null) {
        break missingId;
      }

      id = R.id.text_item_text;
      TextView textItemText = ViewBindings.findChildViewById(rootView, id);
      if (textItemText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a TextItem; any other root throws
      // ClassCastException rather than the missing-view error.
      return new TextItemBinding((TextItem) rootView, textItemButton, textItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
