/*
 * Dagger component for the NSPK member bottom sheet. Its custom builder needs both the
 * ApplicationProvider dependency and the screen's model. The model is bound as an instance, so
 * classes in this graph can inject it directly.
 */
package ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.di

import dagger.BindsInstance
import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.bottomsheet.SelectNspkMemberBottomSheet

@Component(dependencies = [ApplicationProvider::class])
interface SelectNspkMemberComponent {

    fun inject(activity: SelectNspkMemberBottomSheet)

    @Component.Builder
    interface Builder {

        // Binds the given model object itself. The parameter is non-nullable, so build throws if
        // this setter is never called.
        @BindsInstance
        fun model(model: SelectNspkMemberModel): Builder

        fun applicationProvider(applicationProvider: ApplicationProvider): Builder

        fun build(): SelectNspkMemberComponent
    }

    companion object {
        fun init(applicationProvider: ApplicationProvider, model: SelectNspkMemberModel): SelectNspkMemberComponent =
            DaggerSelectNspkMemberComponent.builder()
                .applicationProvider(applicationProvider)
                .model(model)
                .build()
    }
}
