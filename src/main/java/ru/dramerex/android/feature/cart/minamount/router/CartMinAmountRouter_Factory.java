/*
 * Provides CartMinAmountRouter through its no-argument constructor. The factory itself is one
 * shared instance created on the first create() call, while get() returns a new router every time.
 */
package ru.dramerex.android.feature.cart.minamount.router;

import dagger.internal.Factory;

public final class CartMinAmountRouter_Factory implements Factory<CartMinAmountRouter> {
    @Override
    public CartMinAmountRouter get() {
        return newInstance();
    }

    public static CartMinAmountRouter_Factory create() {
        return CartMinAmountRouter_Factory.InstanceHolder.INSTANCE;
    }

    public static CartMinAmountRouter newInstance() {
        return new CartMinAmountRouter();
    }

    private static final class InstanceHolder {
        /**
         * The holder class is loaded only when create() first touches it, which defers building
         * the shared factory.
         */
        static final CartMinAmountRouter_Factory INSTANCE = new CartMinAmountRouter_Factory();
    }
}
