/*
 * Supplies KeyModule's constant true to Dagger, and every get() call delegates to
 * KeyModule.provide().
 */
package ru.dramerex.android.v2.feature.profile.favorite;

import dagger.internal.Factory;

public final class FavoriteDishesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FavoriteDishesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FavoriteDishesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * A lazy holder whose one stateless instance is created on the first create() call, and class
   * initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    static final FavoriteDishesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoriteDishesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
