/*
 * Supplies NavigationAppsGenerator objects that need no dependencies; get and newInstance both
 * return a new generator on every call. The factory itself is one shared instance, created lazily
 * through InstanceHolder.
 */
package ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.generator;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationAppsGenerator_Factory implements Factory<NavigationAppsGenerator> {
  @Override
  public NavigationAppsGenerator get() {
    return newInstance();
  }

  public static NavigationAppsGenerator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationAppsGenerator newInstance() {
    return new NavigationAppsGenerator();
  }

  private static final class InstanceHolder {
    static final NavigationAppsGenerator_Factory INSTANCE = new NavigationAppsGenerator_Factory();
  }
}
