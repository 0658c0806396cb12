/*
 * Creates a new CartItemMapper per request through a single shared Dagger factory, since the
 * mapper needs no injected dependencies.
 */
package ru.dramerex.android.feature.dish.details.mapper;

import dagger.internal.Factory;

public final class CartItemMapper_Factory implements Factory<CartItemMapper> {
  @Override
  public CartItemMapper get() {
    return newInstance();
  }

  public static CartItemMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CartItemMapper newInstance() {
    return new CartItemMapper();
  }

  private static final class InstanceHolder {
    static final CartItemMapper_Factory INSTANCE = new CartItemMapper_Factory();
  }
}
