/*
 * Dagger component that builds the table-order dialog's object graph from an ApplicationProvider
 * dependency plus TableOrderData bound as an instance, then injects TableOrderDialog. init is the
 * single entry point, and it supplies both values before build.
 */
package ru.dramerex.android.feature.tableorder.order.di

import dagger.BindsInstance
import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.qr.TableOrderData
import ru.dramerex.android.feature.tableorder.order.dialog.TableOrderDialog

@Component(dependencies = [ApplicationProvider::class])
interface TableOrderComponent {

    fun inject(dialog: TableOrderDialog)

    @Component.Builder
    interface Builder {

        fun applicationProvider(applicationProvider: ApplicationProvider): Builder

        // Binding the model as an instance lets anything in this graph request TableOrderData
        // directly.
        @BindsInstance
        fun model(model: TableOrderData): Builder

        fun build(): TableOrderComponent
    }

    companion object {

        fun init(
                applicationProvider: ApplicationProvider,
                model: TableOrderData
        ): TableOrderComponent {
            return DaggerTableOrderComponent
                    .builder()
                    .applicationProvider(applicationProvider)
                    .model(model)
                    .build()
        }
    }
}
