/*
 * Supplies CartDishCommentRouter instances, which need no dependencies; one shared factory object
 * serves all callers, yet each get() constructs a new router.
 */
package ru.dramerex.android.feature.cart.comment.router;

import dagger.internal.Factory;

public final class CartDishCommentRouter_Factory implements Factory<CartDishCommentRouter> {
  @Override
  public CartDishCommentRouter get() {
    return newInstance();
  }

  public static CartDishCommentRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CartDishCommentRouter newInstance() {
    return new CartDishCommentRouter();
  }

  /**
   * Holder class makes INSTANCE initialise lazily and only once, under the JVM
   * class-initialisation lock.
   */
  private static final class InstanceHolder {
    static final CartDishCommentRouter_Factory INSTANCE = new CartDishCommentRouter_Factory();
  }
}
