/*
 * Builds the Dagger graph for the order payment dialog: the application-wide provider supplies
 * shared bindings as a component dependency, and the caller's OrderPaymentModel is bound as an
 * instance. init runs the generated builder in one step, and inject fills the dialog's members.
 */
package ru.dramerex.android.feature.orderpayment.di

import dagger.BindsInstance
import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.orderpayment.dialog.OrderPaymentDialog

@Component(dependencies = [ApplicationProvider::class])
interface OrderPaymentComponent {

    @Component.Builder
    interface Builder {
        fun applicationProvider(applicationProvider: ApplicationProvider): Builder
        /**
         * Lets anything in this graph take the model, and with it the order id, as a constructor
         * parameter.
         */
        @BindsInstance
        fun model(model: OrderPaymentModel): Builder
        fun build(): OrderPaymentComponent
    }

    fun inject(activity: OrderPaymentDialog)

    companion object {
        fun init(applicationProvider: ApplicationProvider, model: OrderPaymentModel): OrderPaymentComponent =
            DaggerOrderPaymentComponent.builder()
                .applicationProvider(applicationProvider)
                .model(model)
                .build()
    }

}
