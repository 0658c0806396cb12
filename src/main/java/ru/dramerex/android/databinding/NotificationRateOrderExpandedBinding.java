/*
 * Inflates or wraps the notification_rate_order_expanded layout and exposes its LinearLayout root,
 * a text view and five star ImageButtons as final fields. The root is cast first, then the text
 * and the stars are looked up by ID one after another. The binding is built only when all of them
 * exist; otherwise a NullPointerException names the first missing ID.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class NotificationRateOrderExpandedBinding implements ViewBinding {
  /**
   * This is the same object as notificationExpandedRoot, because bind() assigns the one root view
   * to both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notificationExpandedRoot;

  @NonNull
  public final TextView notificationTextExpanded;

  /**
   * The star fields are declared in alphabetical order (five, four, one, three, two), not in
   * rating order, and the lookups and constructor follow that same sequence.
   */
  @NonNull
  public final ImageButton viewRateStarFive;

  @NonNull
  public final ImageButton viewRateStarFour;

  @NonNull
  public final ImageButton viewRateStarOne;

  @NonNull
  public final ImageButton viewRateStarThree;

  @NonNull
  public final ImageButton viewRateStarTwo;

  /**
   * There are five ImageButton parameters matched only by position. Swapping two of them compiles
   * but attaches a star to the wrong field, for example putting view_rate_star_one into
   * viewRateStarFive.
   */
  private NotificationRateOrderExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationExpandedRoot,
      @NonNull TextView notificationTextExpanded, @NonNull ImageButton viewRateStarFive,
      @NonNull ImageButton viewRateStarFour, @NonNull ImageButton viewRateStarOne,
      @NonNull ImageButton viewRateStarThree, @NonNull ImageButton viewRateStarTwo) {
    this.rootView = rootView;
    this.notificationExpandedRoot = notificationExpandedRoot;
    this.notificationTextExpanded = notificationTextExpanded;
    this.viewRateStarFive = viewRateStarFive;
    this.viewRateStarFour = viewRateStarFour;
    this.viewRateStarOne = viewRateStarOne;
    this.viewRateStarThree = viewRateStarThree;
    this.viewRateStarTwo = viewRateStarTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationRateOrderExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationRateOrderExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params. Attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_rate_order_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationRateOrderExpandedBinding bind(@NonNull View rootView) {
    // Because the cast comes first, a root that is not a LinearLayout throws ClassCastException
    // before any ID is checked.
    LinearLayout notificationExpandedRoot = (LinearLayout) rootView;

    int id;

    // id is set before each lookup, so a break leaves it on the first missing view. For example,
    // if the text and stars five and four exist but star one does not, the message names
    // view_rate_star_one even if stars three and two are also missing.
    missingId: {
      id = R.id.notification_text_expanded;
      TextView notificationTextExpanded = ViewBindings.findChildViewById(rootView, id);
      if (notificationTextExpanded == null) {
        break missingId;
      }

      id = R.id.view_rate_star_five;
      ImageButton viewRateStarFive = ViewBindings.findChildViewById(rootView, id);
      if (viewRateStarFive == null) {
        break missingId;
      }

      id = R.id.view_rate_star_four;
      ImageButton viewRateStarFour = ViewBindings.findChildViewById(rootView, id);
      if (viewRateStarFour == null) {
        break missingId;
      }

      id = R.id.view_rate_star_one;
      ImageButton viewRateStarOne = ViewBindings.findChildViewById(rootView, id);
      if (viewRateStarOne == null) {
        break missingId;
      }

      id = R.id.view_rate_star_three;
      ImageButton viewRateStarThree = ViewBindings.findChildViewById(rootView, id);
      if (viewRateStarThree == null) {
        break missingId;
      }

      id = R.id.view_rate_star_two;
      ImageButton viewRateStarTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewRateStarTwo == null) {
        break missingId;
      }

      // The argument order must mirror the constructor. notificationExpandedRoot and the first
      // argument are the same root view.
      return new NotificationRateOrderExpandedBinding((LinearLayout) rootView,
          notificationExpandedRoot, notificationTextExpanded, viewRateStarFive, viewRateStarFour,
          viewRateStarOne, viewRateStarThree, viewRateStarTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
