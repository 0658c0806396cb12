/*
 * Builds the Dagger graph for the delivery-not-available bottom sheet. Application-wide bindings
 * come from the ApplicationProvider dependency, and the sheet's model is supplied as a bound
 * instance. Both must be set before build, which init does in one call.
 */
package ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.di

import dagger.BindsInstance
import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.fragment.DeliveryNotAvailableForAddressBottomsheet

@Component(dependencies = [ApplicationProvider::class])
interface DeliveryNotAvailableForAddressComponent {

    @Component.Builder
    interface Builder {
        fun applicationProvider(applicationProvider: ApplicationProvider): Builder

        @BindsInstance
        fun model(orderModel: DeliveryNotAvailableModel): Builder

        fun build(): DeliveryNotAvailableForAddressComponent
    }

    fun inject(dialog: DeliveryNotAvailableForAddressBottomsheet)

    companion object {
        fun init(
            applicationProvider: ApplicationProvider,
            model: DeliveryNotAvailableModel
        ) = DaggerDeliveryNotAvailableForAddressComponent
            .builder()
            .applicationProvider(applicationProvider)
            .model(model)
            .build()
    }
}
