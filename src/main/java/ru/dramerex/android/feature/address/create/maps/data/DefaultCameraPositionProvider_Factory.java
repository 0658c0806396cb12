/*
 * Supplies DefaultCameraPositionProvider objects that need no dependencies, and get and
 * newInstance each construct a new one per call.
 */
package ru.dramerex.android.feature.address.create.maps.data;

import dagger.internal.Factory;

public final class DefaultCameraPositionProvider_Factory implements Factory<DefaultCameraPositionProvider> {
  @Override
  public DefaultCameraPositionProvider get() {
    return newInstance();
  }

  public static DefaultCameraPositionProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultCameraPositionProvider newInstance() {
    return new DefaultCameraPositionProvider();
  }

  /**
   * The holder delays building the one shared factory until create first runs, and class
   * initialisation makes that happen only once.
   */
  private static final class InstanceHolder {
    static final DefaultCameraPositionProvider_Factory INSTANCE = new DefaultCameraPositionProvider_Factory();
  }
}
