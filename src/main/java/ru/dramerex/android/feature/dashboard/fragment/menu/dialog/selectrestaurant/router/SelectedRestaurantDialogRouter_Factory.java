/*
 * Supplies SelectedRestaurantDialogRouter objects to Dagger without any dependencies: create()
 * always returns one shared factory, and each get() builds a fresh router.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.router;

import dagger.internal.Factory;

public final class SelectedRestaurantDialogRouter_Factory implements Factory<SelectedRestaurantDialogRouter> {
  @Override
  public SelectedRestaurantDialogRouter get() {
    return newInstance();
  }

  public static SelectedRestaurantDialogRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectedRestaurantDialogRouter newInstance() {
    return new SelectedRestaurantDialogRouter();
  }

  /**
   * Holder idiom: the JVM initializes this nested class on the first create() call, so the shared
   * factory is built lazily and only once.
   */
  private static final class InstanceHolder {
    static final SelectedRestaurantDialogRouter_Factory INSTANCE = new SelectedRestaurantDialogRouter_Factory();
  }
}
