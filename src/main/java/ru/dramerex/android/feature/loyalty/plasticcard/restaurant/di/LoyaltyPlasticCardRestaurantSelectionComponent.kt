/*
 * Dagger component that injects the restaurant selection dialog. It takes app-wide bindings from
 * ApplicationProvider and the restaurant list model bound for each instance, and init is the
 * single call that passes both into the generated builder.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.restaurant.di

import dagger.BindsInstance
import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.loyalty.plasticcard.restaurant.dialog.LoyaltyPlasticCardRestaurantSelectionDialog
import ru.dramerex.android.feature.loyalty.plasticcard.restaurant.dialog.PlasticCardRestaurantListModel

@Component(dependencies = [
    ApplicationProvider::class
])
interface LoyaltyPlasticCardRestaurantSelectionComponent {

    fun inject(dialog: LoyaltyPlasticCardRestaurantSelectionDialog)

    @Component.Builder
    interface Builder {

        fun applicationProvider(applicationProvider: ApplicationProvider): Builder

        // Bound as an instance, so the presenter receives this same list model through constructor
        // injection.
        @BindsInstance
        fun model(model: PlasticCardRestaurantListModel): Builder

        fun build(): LoyaltyPlasticCardRestaurantSelectionComponent
    }

    companion object {
        /**
         * Each call builds a new graph for a single dialog.
         */
        fun init(applicationProvider: ApplicationProvider, model: PlasticCardRestaurantListModel): LoyaltyPlasticCardRestaurantSelectionComponent {
            return DaggerLoyaltyPlasticCardRestaurantSelectionComponent.builder()
                .applicationProvider(applicationProvider)
                .model(model)
                .build()
        }
    }

}
