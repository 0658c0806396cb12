/*
 * Supplies PaymentInProgressRouter objects through a no-argument Dagger factory: get and
 * newInstance build a new router on every call, and create always returns one shared factory.
 */
package ru.dramerex.android.feature.orderpayment.fragments.inprogress.router;

import dagger.internal.Factory;

public final class PaymentInProgressRouter_Factory implements Factory<PaymentInProgressRouter> {
    @Override
    public PaymentInProgressRouter get() {
        return newInstance();
    }

    public static PaymentInProgressRouter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PaymentInProgressRouter newInstance() {
        return new PaymentInProgressRouter();
    }

    /**
     * The JVM initializes this holder on first access, so the shared factory is created lazily.
     */
    private static final class InstanceHolder {
        static final PaymentInProgressRouter_Factory INSTANCE = new PaymentInProgressRouter_Factory();
    }
}
