/*
 * Holds the ViewModel's fully qualified class name as a string for the binds-side lazy class key.
 */
package ru.dramerex.android.v2.feature.profile.favorite;

public final class FavoriteDishesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FavoriteDishesViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.profile.favorite.FavoriteDishesViewModel";
}
