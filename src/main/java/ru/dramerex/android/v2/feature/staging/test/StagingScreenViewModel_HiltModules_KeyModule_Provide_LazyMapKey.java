/*
 * Gives KeyModule's map key as a class-name string, with keepFieldType holding the typed reference
 * to the view model.
 */
package ru.dramerex.android.v2.feature.staging.test;

public final class StagingScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static StagingScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.staging.test.StagingScreenViewModel";
}
