/*
 * Dagger factory for DishMediaMapper, which takes no dependencies. get builds a new mapper on each
 * call, while create always returns one shared factory held lazily in InstanceHolder.
 */
package ru.dramerex.android.v2.feature.dish.details.pager;

import dagger.internal.Factory;

public final class DishMediaMapper_Factory implements Factory<DishMediaMapper> {
  @Override
  public DishMediaMapper get() {
    return newInstance();
  }

  public static DishMediaMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DishMediaMapper newInstance() {
    return new DishMediaMapper();
  }

  private static final class InstanceHolder {
    static final DishMediaMapper_Factory INSTANCE = new DishMediaMapper_Factory();
  }
}
