/*
 * Wraps the special-menu time-over layout, a LinearLayout with a button, a dish RecyclerView, a
 * MiniButtonView and an items-count TextView. inflate creates the tree and hands its root to bind.
 * bind looks up the four children in order and constructs the instance only after all of them are
 * found. A missing child ends in a NullPointerException that names its resource.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.feature.dish.details.customview.MiniButtonView;

public final class FragmentSpecialMenuTimeOverBinding implements ViewBinding {
  /**
   * Must be a LinearLayout for the cast in bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button specialMenuTimeDialogButton;

  @NonNull
  public final RecyclerView specialMenuTimeDialogDishRecyclerView;

  @NonNull
  public final MiniButtonView specialMenuTimeDialogTimeButton;

  @NonNull
  public final TextView specialMenuTimeItemsCount;

  private FragmentSpecialMenuTimeOverBinding(@NonNull LinearLayout rootView,
      @NonNull Button specialMenuTimeDialogButton,
      @NonNull RecyclerView specialMenuTimeDialogDishRecyclerView,
      @NonNull MiniButtonView specialMenuTimeDialogTimeButton,
      @NonNull TextView specialMenuTimeItemsCount) {
    this.rootView = rootView;
    this.specialMenuTimeDialogButton = specialMenuTimeDialogButton;
    this.specialMenuTimeDialogDishRecyclerView = specialMenuTimeDialogDishRecyclerView;
    this.specialMenuTimeDialogTimeButton = specialMenuTimeDialogTimeButton;
    this.specialMenuTimeItemsCount = specialMenuTimeItemsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialMenuTimeOverBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; getRoot() must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialMenuTimeOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_special_menu_time_over, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialMenuTimeOverBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Each null lookup breaks here, leaving id set to the failed resource.
    missingId: {
      id = R.id.special_menu_time_dialog_button;
      Button specialMenuTimeDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (specialMenuTimeDialogButton == null) {
        break missingId;
      }

      // If this list is absent but the button above was found, the exception names
      // special_menu_time_dialog_dish_recycler_view.
      id = R.id.special_menu_time_dialog_dish_recycler_view;
      RecyclerView specialMenuTimeDialogDishRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (specialMenuTimeDialogDishRecyclerView == null) {
        break missingId;
      }

      id = R.id.special_menu_time_dialog_time_button;
      // Typed as MiniButtonView, so a view with this id must be of that class for the assignment
      // to hold.
      MiniButtonView specialMenuTimeDialogTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (specialMenuTimeDialogTimeButton == null) {
        break missingId;
      }

      id = R.id.special_menu_time_items_count;
      TextView specialMenuTimeItemsCount = ViewBindings.findChildViewById(rootView, id);
      if (specialMenuTimeItemsCount == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentSpecialMenuTimeOverBinding((LinearLayout) rootView,
          specialMenuTimeDialogButton, specialMenuTimeDialogDishRecyclerView,
          specialMenuTimeDialogTimeButton, specialMenuTimeItemsCount);
    }
    // Reached only after a failed lookup; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
