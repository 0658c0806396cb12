/*
 * Dagger component that injects the SBP error bottom sheet and takes its outside bindings from
 * ApplicationProvider, which is declared as a component dependency.
 */
package ru.dramerex.android.feature.orderpayment.fragments.sbperror.di

import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.orderpayment.fragments.sbperror.bottomsheet.SBPPaymentErrorBottomSheet

@[Component(dependencies = [ApplicationProvider::class])]
interface SBPPaymentErrorComponent {
    fun inject(activity: SBPPaymentErrorBottomSheet)

    companion object {
        // Builds a new instance on every call through the generated builder, with the provider as
        // its only input.
        fun init(applicationProvider: ApplicationProvider): SBPPaymentErrorComponent =
            DaggerSBPPaymentErrorComponent
                .builder()
                .applicationProvider(applicationProvider)
                .build()
    }
}
