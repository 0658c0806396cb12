/*
 * Hands out CartBadgeMapper instances to Dagger; this dependency-free factory is one shared object
 * returned by create(), while get() always makes a new mapper.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.mapper;

import dagger.internal.Factory;

public final class CartBadgeMapper_Factory implements Factory<CartBadgeMapper> {
  @Override
  public CartBadgeMapper get() {
    return newInstance();
  }

  public static CartBadgeMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CartBadgeMapper newInstance() {
    return new CartBadgeMapper();
  }

  private static final class InstanceHolder {
    static final CartBadgeMapper_Factory INSTANCE = new CartBadgeMapper_Factory();
  }
}
