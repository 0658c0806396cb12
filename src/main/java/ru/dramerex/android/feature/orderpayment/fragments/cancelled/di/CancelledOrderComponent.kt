/*
 * Builds a Dagger graph for the cancelled-order sheet from the application-level provider plus one
 * CancelledOrderModel bound per instance. Each dialog therefore gets its own graph that carries
 * the order it shows.
 */
package ru.dramerex.android.feature.orderpayment.fragments.cancelled.di

import dagger.BindsInstance
import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.dialog.CancelledOrderDialog

@Component(
        dependencies = [ApplicationProvider::class]
)
interface CancelledOrderComponent {

    @Component.Builder
    interface Builder {
        fun build(): CancelledOrderComponent

        fun applicationProvider(applicationProvider: ApplicationProvider): Builder

        @BindsInstance
        fun model(model: CancelledOrderModel): Builder
    }

    fun inject(activity: CancelledOrderDialog)

    companion object {

        // Both the provider and the model must be set before build(), so every dialog instance
        // creation goes through here.
        fun init(applicationProvider: ApplicationProvider, model: CancelledOrderModel) =
                DaggerCancelledOrderComponent.builder()
                        .applicationProvider(applicationProvider)
                        .model(model)
                        .build()
    }
}
