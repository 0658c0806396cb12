/*
 * Exposes KeyModule's constant true to Dagger as a Boolean factory. The single instance is built
 * when create() first loads InstanceHolder, so Java class initialization makes this lazy setup
 * thread-safe. get() forwards to provide().
 */
package ru.dramerex.android.v2.feature.specialmenu.category;

import dagger.internal.Factory;

public final class SpecialMenuSelectCategoryScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SpecialMenuSelectCategoryScreenViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A static route to the module method that works without a factory instance.
   */
  public static boolean provide() {
    return SpecialMenuSelectCategoryScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SpecialMenuSelectCategoryScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpecialMenuSelectCategoryScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
