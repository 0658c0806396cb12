/*
 * Exposes the KeyModule's boolean entry as a Factory and hands every call to the module's static
 * provide method.
 */
package ru.dramerex.android.v2.feature.cart.replacedish;

import dagger.internal.Factory;

public final class ReplaceDishBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReplaceDishBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReplaceDishBottomSheetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the single instance is created when create first touches this class, and JVM
   * class initialization makes that thread safe.
   */
  private static final class InstanceHolder {
    static final ReplaceDishBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReplaceDishBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
