/*
 * Supplies new WebDialogRouter objects; the router needs no dependencies, so a single shared
 * factory serves all callers.
 */
package ru.dramerex.android.feature.web.dialog.router;

import dagger.internal.Factory;

public final class WebDialogRouter_Factory implements Factory<WebDialogRouter> {
  @Override
  public WebDialogRouter get() {
    return newInstance();
  }

  public static WebDialogRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebDialogRouter newInstance() {
    return new WebDialogRouter();
  }

  /**
   * Holder class defers building the shared factory until create is first called.
   */
  private static final class InstanceHolder {
    static final WebDialogRouter_Factory INSTANCE = new WebDialogRouter_Factory();
  }
}
