/*
 * Builds the dependency graph for the closed-restaurant dialog. It takes app-wide dependencies
 * from ApplicationProvider and adds the dialog's model object. The fragment calls init with both
 * and then calls inject, which fills its injected fields from the graph.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.di

import dagger.BindsInstance
import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.fragment.ClosedRestaurantDialogFragment

@Component(dependencies = [ApplicationProvider::class])
interface ClosedRestaurantDialogComponent {

    fun inject(fragment: ClosedRestaurantDialogFragment)

    @Component.Builder
    interface Builder {

        fun applicationProvider(applicationProvider: ApplicationProvider): Builder

        // @BindsInstance puts this exact model object into the graph, so dependents can request it
        // directly.
        @BindsInstance
        fun model(model: ClosedRestaurantDialogModel): Builder

        fun build(): ClosedRestaurantDialogComponent
    }

    companion object {

        fun init(applicationProvider: ApplicationProvider,
                 model: ClosedRestaurantDialogModel): ClosedRestaurantDialogComponent {

            // Both setters must be called, because Dagger's build throws when a component
            // dependency or a non-null bound instance is missing.
            return DaggerClosedRestaurantDialogComponent.builder()
                .applicationProvider(applicationProvider)
                .model(model)
                .build()
        }
    }
}
