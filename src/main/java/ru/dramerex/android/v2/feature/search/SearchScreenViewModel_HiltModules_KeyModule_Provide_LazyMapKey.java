/*
 * Name-based map key for the view model's KeyModule entry.
 */
package ru.dramerex.android.v2.feature.search;

public final class SearchScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.search.SearchScreenViewModel";

  /**
   * Never assigned here, so it stays null.
   */
  static SearchScreenViewModel keepFieldType;
}
