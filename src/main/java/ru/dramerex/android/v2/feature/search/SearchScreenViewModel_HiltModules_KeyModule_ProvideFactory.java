/*
 * Supplies the constant true for the search view model's KeyModule map entry through one shared
 * factory.
 */
package ru.dramerex.android.v2.feature.search;

import dagger.internal.Factory;

public final class SearchScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized once, on first use, so all calls share one instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SearchScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
