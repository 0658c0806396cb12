/*
 * Holds BindsModule's map key as a string naming ProfileViewModel.
 */
package ru.dramerex.android.v2.feature.profile;

public final class ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.profile.ProfileViewModel";
}
