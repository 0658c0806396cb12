/*
 * Supplies KeyModule's constant true to Dagger, and every get() call delegates to
 * KeyModule.provide().
 */
package ru.dramerex.android.v2.feature.profile.personaldata;

import dagger.internal.Factory;

public final class PersonalDataScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PersonalDataScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PersonalDataScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * A lazy holder whose one stateless instance is created on the first create() call, and class
   * initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    static final PersonalDataScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PersonalDataScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
