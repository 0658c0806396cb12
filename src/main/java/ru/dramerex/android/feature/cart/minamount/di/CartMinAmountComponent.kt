/*
 * This Dagger component takes app-wide dependencies from ApplicationProvider and binds the given
 * model so CartMinAmountPresenter can receive it through its constructor. init is the single entry
 * point that sets both before build.
 */
package ru.dramerex.android.feature.cart.minamount.di

import dagger.BindsInstance
import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.cart.minamount.bottomsheet.CartMinAmountBottomSheet

@Component(dependencies = [ApplicationProvider::class])
interface CartMinAmountComponent {

    @Component.Builder
    interface Builder {
        /**
         * BindsInstance makes this exact model object injectable without a module.
         */
        @BindsInstance
        fun model(model: CartMinAmountModel): Builder

        fun applicationProvider(applicationProvider: ApplicationProvider): Builder
        fun build(): CartMinAmountComponent
    }

    fun inject(bottomSheet: CartMinAmountBottomSheet)

    companion object {
        fun init(applicationProvider: ApplicationProvider, model: CartMinAmountModel): CartMinAmountComponent {
            // Dagger generates this class from the interface, and build throws if either
            // dependency was not set.
            return DaggerCartMinAmountComponent
                .builder()
                .applicationProvider(applicationProvider)
                .model(model)
                .build()

        }
    }
}
