/*
 * Supplies KeyModule's constant true flag as a Factory<Boolean>; create() returns one shared
 * instance, and get() delegates to KeyModule.provide().
 */
package ru.dramerex.android.v2.feature.profile.settings.mailing;

import dagger.internal.Factory;

public final class MailingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  @SuppressWarnings("rawtypes")
  public static MailingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MailingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder means INSTANCE is built only when create() first loads this class; class
   * initialization runs once.
   */
  private static final class InstanceHolder {
    static final MailingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MailingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
