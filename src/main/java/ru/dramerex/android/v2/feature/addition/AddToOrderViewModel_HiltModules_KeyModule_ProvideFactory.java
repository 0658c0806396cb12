/*
 * Supplies the constant true flag that KeyModule contributes for AddToOrderViewModel, through one
 * shared stateless factory.
 */
package ru.dramerex.android.v2.feature.addition;

import dagger.internal.Factory;

public final class AddToOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddToOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to KeyModule so the value has a single source, and that value is always true.
   */
  public static boolean provide() {
    return AddToOrderViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded on the first create() call, and the JVM makes that one-time
   * initialization thread-safe.
   */
  private static final class InstanceHolder {
    static final AddToOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddToOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
