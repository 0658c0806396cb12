/*
 * Binds the item_selectable_payment_method layout, whose root view is a
 * SelectablePaymentMethodItem, to an icon, an inner LinearLayout and a text label. Both inflate
 * overloads lead into bind. Bind resolves the three children by id in a fixed order and builds the
 * binding only when all are present. The root is kept private behind getRoot, typed as the custom
 * item so callers can use its own methods without casting.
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
import ru.dramerex.android.feature.order.create.recyclerview.item.paymentmethod.SelectablePaymentMethodItem;

public final class ItemSelectablePaymentMethodBinding implements ViewBinding {
  @NonNull
  private final SelectablePaymentMethodItem rootView;

  @NonNull
  public final ImageView itemSelectablePaymentMethodIcon;

  /**
   * This LinearLayout is a child found by id. It is distinct from the binding's root, which is the
   * SelectablePaymentMethodItem returned by getRoot.
   */
  @NonNull
  public final LinearLayout itemSelectablePaymentMethodRoot;

  @NonNull
  public final TextView itemSelectablePaymentMethodTextView;

  /**
   * Private, so every instance comes from bind, with all four views taken from one tree.
   */
  private ItemSelectablePaymentMethodBinding(@NonNull SelectablePaymentMethodItem rootView,
      @NonNull ImageView itemSelectablePaymentMethodIcon,
      @NonNull LinearLayout itemSelectablePaymentMethodRoot,
      @NonNull TextView itemSelectablePaymentMethodTextView) {
    this.rootView = rootView;
    this.itemSelectablePaymentMethodIcon = itemSelectablePaymentMethodIcon;
    this.itemSelectablePaymentMethodRoot = itemSelectablePaymentMethodRoot;
    this.itemSelectablePaymentMethodTextView = itemSelectablePaymentMethodTextView;
  }

  @Override
  @NonNull
  public SelectablePaymentMethodItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectablePaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectablePaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs for its cast; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_selectable_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectablePaymentMethodBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // The order is icon, inner layout, text; with the icon present and the inner layout missing,
    // id holds item_selectable_payment_method_root and the text view is skipped.
    missingId: {
      id = R.id.item_selectable_payment_method_icon;
      ImageView itemSelectablePaymentMethodIcon = ViewBindings.findChildViewById(rootView, R.id.item_selectable_payment_method_icon);
      if (itemSelectablePaymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.item_selectable_payment_method_root;
      LinearLayout itemSelectablePaymentMethodRoot = ViewBindings.findChildViewById(rootView, R.id.item_selectable_payment_method_root);
      if (itemSelectablePaymentMethodRoot == null) {
        break missingId;
      }

      id = R.id.item_selectable_payment_method_text_view;
      TextView itemSelectablePaymentMethodTextView = ViewBindings.findChildViewById(rootView, R.id.item_selectable_payment_method_text_view);
      if (itemSelectablePaymentMethodTextView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a SelectablePaymentMethodItem; a different root
      // type throws ClassCastException after the lookups have passed.
      return new ItemSelectablePaymentMethodBinding((SelectablePaymentMethodItem) rootView,
          itemSelectablePaymentMethodIcon, itemSelectablePaymentMethodRoot,
          itemSelectablePaymentMethodTextView);
    }
    // Converts the int id held at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
