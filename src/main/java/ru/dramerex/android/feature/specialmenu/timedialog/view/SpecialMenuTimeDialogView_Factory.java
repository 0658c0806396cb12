/*
 * Supplies SpecialMenuTimeDialogView objects, which need no dependencies; create always returns
 * one shared factory, while get and newInstance build a new view on each call.
 */
package ru.dramerex.android.feature.specialmenu.timedialog.view;

import dagger.internal.Factory;

public final class SpecialMenuTimeDialogView_Factory implements Factory<SpecialMenuTimeDialogView> {
  @Override
  public SpecialMenuTimeDialogView get() {
    return newInstance();
  }

  public static SpecialMenuTimeDialogView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SpecialMenuTimeDialogView newInstance() {
    return new SpecialMenuTimeDialogView();
  }

  /**
   * The holder defers making the shared factory until create first reads it.
   */
  private static final class InstanceHolder {
    static final SpecialMenuTimeDialogView_Factory INSTANCE = new SpecialMenuTimeDialogView_Factory();
  }
}
