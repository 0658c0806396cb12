/*
 * Declares the member-injection hook that the dependency graph uses to fill a CameraActivity.
 */
package ru.dramerex.android.v2.feature.camera;

public interface CameraActivity_GeneratedInjector {
  void injectCameraActivity(CameraActivity cameraActivity);
}
