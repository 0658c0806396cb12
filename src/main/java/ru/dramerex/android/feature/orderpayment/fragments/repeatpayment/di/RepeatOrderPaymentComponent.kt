/*
 * Dagger component that builds the repeat-payment bottom sheet's object graph from app-wide
 * bindings exposed by an ApplicationProvider plus a screen-specific RepeatOrderPaymentModel.
 * Callers use init, which fills both builder slots before build.
 */
package ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.di

import dagger.BindsInstance
import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.bottomsheet.RepeatOrderPaymentBottomSheet

@Component(dependencies = [ApplicationProvider::class])
interface RepeatOrderPaymentComponent {
    fun inject(activity: RepeatOrderPaymentBottomSheet)

    @Component.Builder
    interface Builder {
        fun applicationProvider(applicationProvider: ApplicationProvider): Builder

        // Binding the model as an instance makes it injectable anywhere in this graph, while the
        // provider only supplies what it exposes.
        @BindsInstance
        fun model(model: RepeatOrderPaymentModel): Builder

        fun build(): RepeatOrderPaymentComponent
    }

    companion object {
        fun init(applicationProvider: ApplicationProvider, model: RepeatOrderPaymentModel): RepeatOrderPaymentComponent {
            return DaggerRepeatOrderPaymentComponent.builder()
                .applicationProvider(applicationProvider)
                .model(model)
                .build()
        }
    }
}
