/*
 * Dagger component that builds the new-order dialog's dependencies from the ApplicationProvider
 * plus a shortType flag. The fragment calls init and then inject.
 */
package ru.dramerex.android.feature.specialmenu.neworderdialog.di

import dagger.BindsInstance
import dagger.Component

import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.specialmenu.neworderdialog.fragment.SpecialMenuNewOrderDialogFragment

@Component(dependencies = [ApplicationProvider::class])
interface SpecialMenuNewOrderDialogComponent {

    fun inject(fragment: SpecialMenuNewOrderDialogFragment)

    @Component.Builder
    interface Builder {
        fun applicationProvider(applicationProvider: ApplicationProvider): Builder
        fun build(): SpecialMenuNewOrderDialogComponent

        // @BindsInstance puts this Boolean into the graph, so any Boolean dependency in this
        // component receives it. build() throws if the flag was never set.
        @BindsInstance
        fun shortType(shortType: Boolean): Builder
    }

    companion object {
        /**
         * Sets both required inputs in one step, so build() always has the provider and the flag.
         */
        fun init(applicationProvider: ApplicationProvider, shortType: Boolean): SpecialMenuNewOrderDialogComponent {
            return DaggerSpecialMenuNewOrderDialogComponent.builder()
                .applicationProvider(applicationProvider)
                .shortType(shortType)
                .build()
        }
    }
}
