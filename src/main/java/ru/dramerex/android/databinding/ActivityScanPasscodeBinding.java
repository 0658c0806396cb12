/*
 * Binds the passcode scanning screen. inflate builds R.layout.activity_scan_passcode and passes
 * the root to bind, which requires the camera PreviewView, the ProgressView and the Toolbar under
 * a LinearLayout root. The first view not found ends bind with a NullPointerException that names
 * its id. The returned object keeps those three views and the root, unchanged, for the life of
 * that view tree.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.core.android.view.progress.ProgressView;

public final class ActivityScanPasscodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PreviewView scanPasscodePreview;

  @NonNull
  public final ProgressView scanPasscodeProgressView;

  @NonNull
  public final Toolbar scanPasscodeToolbar;

  /**
   * Reached only from bind, after all three lookups succeeded.
   */
  private ActivityScanPasscodeBinding(@NonNull LinearLayout rootView,
      @NonNull PreviewView scanPasscodePreview, @NonNull ProgressView scanPasscodeProgressView,
      @NonNull Toolbar scanPasscodeToolbar) {
    this.rootView = rootView;
    this.scanPasscodePreview = scanPasscodePreview;
    this.scanPasscodeProgressView = scanPasscodeProgressView;
    this.scanPasscodeToolbar = scanPasscodeToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. Attachment happens via addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scan_passcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanPasscodeBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // The order is preview, progress view, toolbar. A missing preview ends the block at once, so
    // the other two are not searched, and the message names the preview's id.
    missingId: {
      id = R.id.scan_passcode_preview;
      PreviewView scanPasscodePreview = ViewBindings.findChildViewById(rootView, id);
      if (scanPasscodePreview == null) {
        break missingId;
      }

      id = R.id.scan_passcode_progress_view;
      ProgressView scanPasscodeProgressView = ViewBindings.findChildViewById(rootView, id);
      if (scanPasscodeProgressView == null) {
        break missingId;
      }

      id = R.id.scan_passcode_toolbar;
      Toolbar scanPasscodeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (scanPasscodeToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ActivityScanPasscodeBinding((LinearLayout) rootView, scanPasscodePreview,
          scanPasscodeProgressView, scanPasscodeToolbar);
    }
    // getResourceName gives the full package:id/name text and throws Resources.NotFoundException
    // for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
