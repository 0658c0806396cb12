/*
 * Dagger component that builds the navigation picker's graph from the application-wide provider
 * and the picker model, then injects it into the bottom sheet. The init function is the single
 * entry point and chains the builder.
 */
package ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.di

import dagger.BindsInstance
import dagger.Component

import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.bottomsheet.SelectNavigationAppBottomSheet
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.bottomsheet.SelectNavigationAppModel

@Component(dependencies = [ApplicationProvider::class])
interface SelectNavigationAppComponent {

    @Component.Builder
    interface Builder {

        /**
         * Supplies the component dependency, so whatever ApplicationProvider exposes becomes
         * available to the graph.
         */
        fun applicationProvider(applicationProvider: ApplicationProvider): Builder

        /**
         * Binds the model instance itself, so classes in the graph can take
         * SelectNavigationAppModel as a constructor parameter.
         */
        @BindsInstance
        fun model(model: SelectNavigationAppModel): Builder

        fun build(): SelectNavigationAppComponent
    }

    fun inject(fragment: SelectNavigationAppBottomSheet)

    companion object {

        fun init(
            applicationProvider: ApplicationProvider,
            model: SelectNavigationAppModel
        ): SelectNavigationAppComponent {
            // Both setters must run before build, because Dagger's build rejects a missing
            // dependency or bound instance.
            return DaggerSelectNavigationAppComponent.builder()
                .applicationProvider(applicationProvider)
                .model(model)
                .build()
        }

    }

}
