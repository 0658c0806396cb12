/*
 * Supplies CartDishCommentView instances, which take no arguments; create() shares one factory,
 * while get() builds a new view each time.
 */
package ru.dramerex.android.feature.cart.comment.view;

import dagger.internal.Factory;

public final class CartDishCommentView_Factory implements Factory<CartDishCommentView> {
  @Override
  public CartDishCommentView get() {
    return newInstance();
  }

  public static CartDishCommentView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CartDishCommentView newInstance() {
    return new CartDishCommentView();
  }

  /**
   * INSTANCE is created on the first create() call, and class initialisation guarantees this
   * happens once.
   */
  private static final class InstanceHolder {
    static final CartDishCommentView_Factory INSTANCE = new CartDishCommentView_Factory();
  }
}
