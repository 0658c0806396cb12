/*
 * Hilt entry point through which the component injects a HomeMenuFragment.
 */
package ru.dramerex.android.v2.feature.home.menu;

public interface HomeMenuFragment_GeneratedInjector {
  void injectHomeMenuFragment(HomeMenuFragment hiltGeneratedInjectedParameter);
}
