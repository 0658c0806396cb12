/*
 * Declares one method that takes a FavoriteDishesActivity to inject its dependencies.
 */
package ru.dramerex.android.v2.feature.profile.favorite;

public interface FavoriteDishesActivity_GeneratedInjector {
  void injectFavoriteDishesActivity(FavoriteDishesActivity activity);
}
