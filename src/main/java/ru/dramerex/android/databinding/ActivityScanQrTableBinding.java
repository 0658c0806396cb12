/*
 * Binds the table QR scanning screen. bind requires the cancel ImageView and the CodeScannerView
 * under a LinearLayout root, and either inflate overload feeds a freshly inflated
 * R.layout.activity_scan_qr_table into bind. A missing child ends in a NullPointerException that
 * names its id, so a successful binding always has both views.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;

import ru.dramerex.android.R;

public final class ActivityScanQrTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView scanQrTableCancelButton;

  @NonNull
  public final CodeScannerView scanner;

  private ActivityScanQrTableBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView scanQrTableCancelButton, @NonNull CodeScannerView scanner) {
    this.rootView = rootView;
    this.scanQrTableCancelButton = scanQrTableCancelButton;
    this.scanner = scanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout parameters from it. The attach is done
    // separately, so attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_scan_qr_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrTableBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // The cancel button is checked before the scanner. If both are missing, the message names only
    // the cancel button's id.
    missingId: {
      id = R.id.scan_qr_table_cancel_button;
      ImageView scanQrTableCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (scanQrTableCancelButton == null) {
        break missingId;
      }

      id = R.id.scanner;
      CodeScannerView scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ActivityScanQrTableBinding((LinearLayout) rootView, scanQrTableCancelButton,
          scanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
