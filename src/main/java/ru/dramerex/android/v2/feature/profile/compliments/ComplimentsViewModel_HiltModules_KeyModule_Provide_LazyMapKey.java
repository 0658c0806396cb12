/*
 * Holds, as plain text, the fully qualified name of the class used as the LazyClassKey on
 * KeyModule.provide.
 */
package ru.dramerex.android.v2.feature.profile.compliments;

/**
 * Holds the map key name for this ViewModel.
 */
public final class ComplimentsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the ViewModel type
  static ComplimentsViewModel keepFieldType;

  /**
   * The text must match ComplimentsViewModel's real package and name for the key to match.
   */
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.profile.compliments.ComplimentsViewModel";
}
