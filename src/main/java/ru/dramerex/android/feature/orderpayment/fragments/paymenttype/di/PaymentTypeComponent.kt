/*
 * Dagger component for the payment type bottom sheet, built on the ApplicationProvider dependency.
 * The PaymentTypeModel is bound as an instance, so the sheet's own objects can have it injected.
 */
package ru.dramerex.android.feature.orderpayment.fragments.paymenttype.di

import dagger.BindsInstance
import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.bottomsheet.PaymentTypeBottomsheet
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeModel

@Component(dependencies = [ApplicationProvider::class])
interface PaymentTypeComponent {
    @Component.Builder
    interface Builder {
        /**
         * The model given here can be injected as PaymentTypeModel anywhere in this component's
         * graph.
         */
        @BindsInstance
        fun paymentTypeModel(paymentTypeModel:PaymentTypeModel): Builder

        fun build(): PaymentTypeComponent
        fun applicationProvider(applicationProvider: ApplicationProvider): Builder

    }

    fun inject(activity: PaymentTypeBottomsheet)

    companion object {
        // Both builder setters are needed, because Dagger's build fails when a dependency or bound
        // instance is not set.
        fun init(applicationProvider: ApplicationProvider, model: PaymentTypeModel): PaymentTypeComponent =
            DaggerPaymentTypeComponent.builder()
                .applicationProvider(applicationProvider)
                .paymentTypeModel(model)
                .build()
    }
}
