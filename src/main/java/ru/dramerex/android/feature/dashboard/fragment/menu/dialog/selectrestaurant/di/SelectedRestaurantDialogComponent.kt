/*
 * Builds the Dagger component that injects the select-restaurant dialog fragment. It takes its
 * dependencies from an ApplicationProvider and binds the dialog's SelectedRestaurantModel as an
 * instance, so the presenter's constructor can receive that model directly.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.di

import dagger.BindsInstance
import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.fragment.SelectedRestaurantDialogFragment
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.model.SelectedRestaurantModel

@Component(dependencies = [ApplicationProvider::class])
interface SelectedRestaurantDialogComponent {

    fun inject(fragment: SelectedRestaurantDialogFragment)

    @Component.Builder
    interface Builder {
        fun applicationProvider(applicationProvider: ApplicationProvider): Builder
        // Binding the model as an instance is what lets SelectedRestaurantDialogPresenter take
        // SelectedRestaurantModel as a constructor parameter.
        @BindsInstance fun model(model: SelectedRestaurantModel): Builder
        fun build(): SelectedRestaurantDialogComponent
    }

    companion object {

        fun init(
            applicationProvider: ApplicationProvider,
            model: SelectedRestaurantModel
        ): SelectedRestaurantDialogComponent {
            // init always supplies both the component dependency and the bound model before build.
            return DaggerSelectedRestaurantDialogComponent.builder()
                .applicationProvider(applicationProvider)
                .model(model)
                .build()
        }
    }
}
