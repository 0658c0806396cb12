/*
 * Holds the string form of the lazy map key that BindsModule.binds uses for CameraScreenViewModel.
 */
package ru.dramerex.android.v2.feature.camera;

public final class CameraScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CameraScreenViewModel keepFieldType;

  /**
   * This is the fully qualified class name, which stands in for a Class reference in the key.
   */
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.camera.CameraScreenViewModel";
}
