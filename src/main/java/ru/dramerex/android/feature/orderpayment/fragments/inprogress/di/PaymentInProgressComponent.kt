/*
 * Dagger graph for the payment-in-progress bottom sheet, drawing every outside binding from the
 * ApplicationProvider it depends on.
 */
package ru.dramerex.android.feature.orderpayment.fragments.inprogress.di

import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.orderpayment.fragments.inprogress.bottomsheet.PaymentInProgressBottomsheet

@Component(dependencies = [ApplicationProvider::class])
interface PaymentInProgressComponent {

    fun inject(activity: PaymentInProgressBottomsheet)

    companion object {
        // Each call builds a new component through the generated builder, with the provider as its
        // only input.
        fun init(applicationProvider: ApplicationProvider): PaymentInProgressComponent =
            DaggerPaymentInProgressComponent.builder()
                .applicationProvider(applicationProvider)
                .build()
    }
}
