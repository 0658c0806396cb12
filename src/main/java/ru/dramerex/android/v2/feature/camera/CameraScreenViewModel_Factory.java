/*
 * Dagger factory that returns a new CameraScreenViewModel on every get(), built by newInstance()
 * through the no-argument constructor, so the view model has no dependencies to resolve.
 */
package ru.dramerex.android.v2.feature.camera;

import dagger.internal.Factory;

public final class CameraScreenViewModel_Factory implements Factory<CameraScreenViewModel> {
  @Override
  public CameraScreenViewModel get() {
    return newInstance();
  }

  public static CameraScreenViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CameraScreenViewModel newInstance() {
    return new CameraScreenViewModel();
  }

  /**
   * The holder class is initialised on the first create() call, so the single stateless factory is
   * built lazily, exactly once, and is then shared by every caller.
   */
  private static final class InstanceHolder {
    static final CameraScreenViewModel_Factory INSTANCE = new CameraScreenViewModel_Factory();
  }
}
