/*
 * Exposes KeyModule's constant true as a Dagger Factory of Boolean. Every caller of create gets
 * one shared instance, and get just delegates to provide.
 */
package ru.dramerex.android.v2.feature.profile.avatar;

import dagger.internal.Factory;

public final class CropAvatarScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result of provide into a Boolean.
    return provide();
  }

  public static CropAvatarScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates so the module method stays the single source of the value.
    return CropAvatarScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder builds the factory once, on the first call to create.
   */
  private static final class InstanceHolder {
    static final CropAvatarScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CropAvatarScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
