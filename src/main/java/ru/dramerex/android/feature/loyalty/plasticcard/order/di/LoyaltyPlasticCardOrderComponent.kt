/*
 * Dagger component that takes its dependencies from an ApplicationProvider and injects them into
 * the plastic card order dialog.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.order.di

import dagger.Component

import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.loyalty.plasticcard.order.dialog.LoyaltyPlasticCardOrderDialog

@Component(dependencies = [ApplicationProvider::class])
interface LoyaltyPlasticCardOrderComponent {

    fun inject(dialog: LoyaltyPlasticCardOrderDialog)


    @Component.Builder
    interface Builder {

        fun applicationProvider(applicationProvider: ApplicationProvider): Builder

        fun build(): LoyaltyPlasticCardOrderComponent

    }


    companion object {

        /**
         * Dagger generates DaggerLoyaltyPlasticCardOrderComponent from this interface. Each call
         * builds a new component, and build throws if applicationProvider was not supplied.
         */
        fun init(
            applicationProvider: ApplicationProvider
        ): LoyaltyPlasticCardOrderComponent = DaggerLoyaltyPlasticCardOrderComponent.builder()
            .applicationProvider(applicationProvider)
            .build()

    }

}
