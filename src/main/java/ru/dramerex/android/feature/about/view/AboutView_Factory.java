/*
 * Supplies AboutView objects with no dependencies. Every get call constructs a fresh view, while
 * create always returns one shared factory.
 */
package ru.dramerex.android.feature.about.view;

import dagger.internal.Factory;

public final class AboutView_Factory implements Factory<AboutView> {
  @Override
  public AboutView get() {
    return newInstance();
  }

  public static AboutView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AboutView newInstance() {
    return new AboutView();
  }

  private static final class InstanceHolder {
    static final AboutView_Factory INSTANCE = new AboutView_Factory();
  }
}
