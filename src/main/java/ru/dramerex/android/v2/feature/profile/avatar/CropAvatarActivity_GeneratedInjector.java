/*
 * Declares the single method that injects dependencies into a CropAvatarActivity.
 */
package ru.dramerex.android.v2.feature.profile.avatar;

public interface CropAvatarActivity_GeneratedInjector {
  void injectCropAvatarActivity(CropAvatarActivity cropAvatarActivity);
}
