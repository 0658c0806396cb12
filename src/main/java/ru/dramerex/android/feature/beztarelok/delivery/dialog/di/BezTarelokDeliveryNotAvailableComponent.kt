/*
 * Dagger component that injects BezTarelokDeliveryNotAvailableDialog, taking shared dependencies
 * from ApplicationProvider and the model as a bound instance. Callers go through init, which fills
 * every builder input before build.
 */
package ru.dramerex.android.feature.beztarelok.delivery.dialog.di

import dagger.BindsInstance
import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.beztarelok.delivery.dialog.dialog.BezTarelokDeliveryNotAvailableDialog
import ru.dramerex.android.feature.beztarelok.delivery.dialog.dialog.BezTarelokDeliveryNotAvailableModel

@Component(dependencies = [ApplicationProvider::class])
interface BezTarelokDeliveryNotAvailableComponent {

    fun inject(dialog: BezTarelokDeliveryNotAvailableDialog)

    @Component.Builder
    interface Builder {

        fun applicationProvider(applicationProvider: ApplicationProvider): Builder

        // Binds this exact instance, so classes built by this component can receive the model.
        @BindsInstance
        fun model(model: BezTarelokDeliveryNotAvailableModel): Builder

        fun build(): BezTarelokDeliveryNotAvailableComponent
    }

    companion object {

        fun init(
            applicationProvider: ApplicationProvider,
            model: BezTarelokDeliveryNotAvailableModel
        ): BezTarelokDeliveryNotAvailableComponent {
            // Dagger generates this class from the interface at build time.
            return DaggerBezTarelokDeliveryNotAvailableComponent.builder()
                .applicationProvider(applicationProvider)
                .model(model)
                .build()
        }
    }
}
