/*
 * Supplies WebRouter objects to the dependency graph: one shared factory instance serves every
 * caller, but each get call builds a new router.
 */
package ru.dramerex.android.feature.web.screen.router;

import dagger.internal.Factory;

public final class WebRouter_Factory implements Factory<WebRouter> {
  @Override
  public WebRouter get() {
    return newInstance();
  }

  public static WebRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebRouter newInstance() {
    return new WebRouter();
  }

  private static final class InstanceHolder {
    static final WebRouter_Factory INSTANCE = new WebRouter_Factory();
  }
}
