/*
 * Holds, as plain text, the fully qualified name of the class used as the LazyClassKey on
 * BindsModule.binds.
 */
package ru.dramerex.android.v2.feature.profile.avatar;

/**
 * Holds the map key name for this ViewModel.
 */
public final class CropAvatarScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the ViewModel type
  static CropAvatarScreenViewModel keepFieldType;

  /**
   * The text must match the class's real package and name, or the key will not identify it.
   */
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.profile.avatar.CropAvatarScreenViewModel";
}
