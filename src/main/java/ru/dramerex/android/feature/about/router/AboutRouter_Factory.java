/*
 * Supplies AboutRouter objects that need no dependencies. The factory is stateless, so create
 * hands back one shared instance.
 */
package ru.dramerex.android.feature.about.router;

import dagger.internal.Factory;

public final class AboutRouter_Factory implements Factory<AboutRouter> {
  @Override
  public AboutRouter get() {
    return newInstance();
  }

  public static AboutRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AboutRouter newInstance() {
    return new AboutRouter();
  }

  private static final class InstanceHolder {
    /**
     * Built lazily on the first create call.
     */
    static final AboutRouter_Factory INSTANCE = new AboutRouter_Factory();
  }
}
