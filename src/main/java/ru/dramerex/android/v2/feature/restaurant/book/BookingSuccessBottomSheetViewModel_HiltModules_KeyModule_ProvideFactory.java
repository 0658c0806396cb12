/*
 * Exposes KeyModule's constant true flag as a Factory<Boolean>; create() always returns one shared
 * instance, and both get() and provide() defer to KeyModule.provide().
 */
package ru.dramerex.android.v2.feature.restaurant.book;

import dagger.internal.Factory;

public final class BookingSuccessBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  @SuppressWarnings("rawtypes")
  public static BookingSuccessBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BookingSuccessBottomSheetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder builds INSTANCE only when create() first loads it; class initialization runs once
   * per class loader.
   */
  private static final class InstanceHolder {
    static final BookingSuccessBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookingSuccessBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
