/*
 * Supplies PaymentInProgressView objects through a no-argument Dagger factory: get and newInstance
 * build a new view on every call, and create returns one shared factory.
 */
package ru.dramerex.android.feature.orderpayment.fragments.inprogress.view;

import dagger.internal.Factory;

public final class PaymentInProgressView_Factory implements Factory<PaymentInProgressView> {
    @Override
    public PaymentInProgressView get() {
        return newInstance();
    }

    public static PaymentInProgressView_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PaymentInProgressView newInstance() {
        return new PaymentInProgressView();
    }

    /**
     * Lazy holder; the single factory is created the first time create runs.
     */
    private static final class InstanceHolder {
        static final PaymentInProgressView_Factory INSTANCE = new PaymentInProgressView_Factory();
    }
}
