/*
 * Supplies SpecialMenuNewOrderDialogRouter instances to Dagger. get and newInstance each build a
 * fresh router with no dependencies, and create always returns one shared factory.
 */
package ru.dramerex.android.feature.specialmenu.neworderdialog.router;

import dagger.internal.Factory;

public final class SpecialMenuNewOrderDialogRouter_Factory implements Factory<SpecialMenuNewOrderDialogRouter> {
  @Override
  public SpecialMenuNewOrderDialogRouter get() {
    return newInstance();
  }

  public static SpecialMenuNewOrderDialogRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SpecialMenuNewOrderDialogRouter newInstance() {
    return new SpecialMenuNewOrderDialogRouter();
  }

  /**
   * The holder class creates INSTANCE only when create first reads it, and the JVM's class
   * initialization makes that happen once.
   */
  private static final class InstanceHolder {
    static final SpecialMenuNewOrderDialogRouter_Factory INSTANCE = new SpecialMenuNewOrderDialogRouter_Factory();
  }
}
