/*
 * Produces SpecialMenuNewOrderDialogInteractor objects, which need no dependencies. The factory
 * itself holds no state, so create() always returns one lazily initialised shared instance from
 * InstanceHolder, while get() still builds a new interactor on every call.
 */
package ru.dramerex.android.feature.specialmenu.neworderdialog.interactor;

import dagger.internal.Factory;

public final class SpecialMenuNewOrderDialogInteractor_Factory implements Factory<SpecialMenuNewOrderDialogInteractor> {
  @Override
  public SpecialMenuNewOrderDialogInteractor get() {
    return newInstance();
  }

  public static SpecialMenuNewOrderDialogInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SpecialMenuNewOrderDialogInteractor newInstance() {
    return new SpecialMenuNewOrderDialogInteractor();
  }

  private static final class InstanceHolder {
    static final SpecialMenuNewOrderDialogInteractor_Factory INSTANCE = new SpecialMenuNewOrderDialogInteractor_Factory();
  }
}
