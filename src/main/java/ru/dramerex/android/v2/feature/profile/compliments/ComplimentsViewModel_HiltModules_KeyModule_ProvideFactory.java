/*
 * Exposes KeyModule's constant true as a Dagger Factory of Boolean. Every caller of create gets
 * one shared instance, and get delegates to provide.
 */
package ru.dramerex.android.v2.feature.profile.compliments;

import dagger.internal.Factory;

public final class ComplimentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result of provide into a Boolean.
    return provide();
  }

  public static ComplimentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates so the module method stays the single source of the value.
    return ComplimentsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder builds the factory once, on the first call to create.
   */
  private static final class InstanceHolder {
    static final ComplimentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ComplimentsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
