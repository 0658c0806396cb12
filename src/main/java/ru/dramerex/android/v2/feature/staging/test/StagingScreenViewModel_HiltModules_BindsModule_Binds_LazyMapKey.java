/*
 * Gives the ViewModel binding's map key as a class-name string, with keepFieldType holding the
 * typed reference to the view model.
 */
package ru.dramerex.android.v2.feature.staging.test;

public final class StagingScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static StagingScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.staging.test.StagingScreenViewModel";
}
