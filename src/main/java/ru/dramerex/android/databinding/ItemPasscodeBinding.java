/*
 * Holds typed references into item_passcode: the PasscodeItem root and one TextView child. inflate
 * creates the layout, optionally adds it to a parent, then passes the root to bind. bind finds the
 * TextView by id or throws NullPointerException naming it.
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
import ru.dramerex.android.feature.passcode.recyclerview.PasscodeItem;

public final class ItemPasscodeBinding implements ViewBinding {
  @NonNull
  private final PasscodeItem rootView;

  @NonNull
  public final TextView itemPasscodeTextView;

  private ItemPasscodeBinding(@NonNull PasscodeItem rootView,
      @NonNull TextView itemPasscodeTextView) {
    this.rootView = rootView;
    this.itemPasscodeTextView = itemPasscodeTextView;
  }

  @Override
  @NonNull
  public PasscodeItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned view is the layout root that bind
    // expects to cast to PasscodeItem.
    View root = inflater.inflate(R.layout.item_passcode, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPasscodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_passcode_text_view;
      TextView itemPasscodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemPasscodeTextView == null) {
        break missingId;
      }

      // A root that is not a PasscodeItem fails here with ClassCastException, not with the
      // missing-view message.
      return new ItemPasscodeBinding((PasscodeItem) rootView, itemPasscodeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
