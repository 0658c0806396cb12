/*
 * Dagger factory for KeyModule's flag for AddPaymentCardBottomSheetViewModel. get() returns the
 * constant true boxed as a Boolean. create() always returns the one instance that InstanceHolder
 * creates lazily on first use.
 */
package ru.dramerex.android.v2.feature.card.create;

import dagger.internal.Factory;

public final class AddPaymentCardBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddPaymentCardBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddPaymentCardBottomSheetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialisation of this nested class happens on the first create() call, which gives lazy,
   * once-only construction.
   */
  private static final class InstanceHolder {
    static final AddPaymentCardBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddPaymentCardBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
