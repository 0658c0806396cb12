/*
 * Dagger component that builds the QR table scan dialog's graph from the application-level
 * dependencies. Callers go through init, which passes the ApplicationProvider to the generated
 * builder and returns a component used for one inject call.
 */
package ru.dramerex.android.feature.tableorder.qrtable.di

import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.tableorder.qrtable.dialog.QrTableScanDialog

@Component(dependencies = [ApplicationProvider::class])
interface QrTableScanComponent {

    @Component.Builder
    interface Builder {
        fun applicationProvider(applicationProvider: ApplicationProvider): Builder
        fun build(): QrTableScanComponent
    }

    fun inject(dialog: QrTableScanDialog)

    companion object {

        fun init(applicationProvider: ApplicationProvider): QrTableScanComponent {
            return DaggerQrTableScanComponent
                    .builder()
                    .applicationProvider(applicationProvider)
                    .build()
        }
    }
}
