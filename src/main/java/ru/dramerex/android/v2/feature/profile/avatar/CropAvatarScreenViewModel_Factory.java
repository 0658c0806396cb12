/*
 * Supplies CropAvatarScreenViewModel objects through Dagger's Factory interface. The ViewModel
 * takes no dependencies, so get simply calls newInstance and returns a new object on every call.
 */
package ru.dramerex.android.v2.feature.profile.avatar;

import dagger.internal.Factory;

public final class CropAvatarScreenViewModel_Factory implements Factory<CropAvatarScreenViewModel> {
  @Override
  public CropAvatarScreenViewModel get() {
    return newInstance();
  }

  public static CropAvatarScreenViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CropAvatarScreenViewModel newInstance() {
    return new CropAvatarScreenViewModel();
  }

  /**
   * The holder class delays building the shared factory until create first touches it, and JVM
   * class initialisation builds it once.
   */
  private static final class InstanceHolder {
    static final CropAvatarScreenViewModel_Factory INSTANCE = new CropAvatarScreenViewModel_Factory();
  }
}
