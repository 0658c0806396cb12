/*
 * Holds the string key that KeyModule.provide registers under for CameraScreenViewModel.
 */
package ru.dramerex.android.v2.feature.camera;

public final class CameraScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CameraScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.camera.CameraScreenViewModel";
}
