/*
 * Provides CartMinAmountView through its no-argument constructor. create() always returns one
 * shared factory, held in a nested class so it is built on first use, while each get() makes a new
 * view.
 */
package ru.dramerex.android.feature.cart.minamount.view;

import dagger.internal.Factory;

public final class CartMinAmountView_Factory implements Factory<CartMinAmountView> {
    @Override
    public CartMinAmountView get() {
        return newInstance();
    }

    public static CartMinAmountView_Factory create() {
        return CartMinAmountView_Factory.InstanceHolder.INSTANCE;
    }

    public static CartMinAmountView newInstance() {
        return new CartMinAmountView();
    }

    private static final class InstanceHolder {
        static final CartMinAmountView_Factory INSTANCE = new CartMinAmountView_Factory();
    }
}
