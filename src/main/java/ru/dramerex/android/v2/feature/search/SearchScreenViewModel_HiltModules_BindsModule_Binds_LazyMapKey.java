/*
 * Name-based map key for the view model's @Binds entry.
 */
package ru.dramerex.android.v2.feature.search;

public final class SearchScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Holds the view model's fully qualified name as a plain string.
   */
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.search.SearchScreenViewModel";

  static SearchScreenViewModel keepFieldType;
}
