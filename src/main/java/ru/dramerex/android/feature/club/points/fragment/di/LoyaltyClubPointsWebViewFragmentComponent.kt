/*
 * Builds the dependency graph for the web page screen: the application-level provider supplies
 * shared dependencies and the model is bound as an instance, so the presenter can receive it
 * through its constructor. Callers go through init, which sets both builder inputs before build.
 */
package ru.dramerex.android.feature.club.points.fragment.di

import dagger.BindsInstance
import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.club.points.fragment.fragment.LoyaltyClubPointsWebViewFragment

@Component(dependencies = [ApplicationProvider::class])
interface LoyaltyClubPointsWebViewFragmentComponent {

    fun inject(fragment: LoyaltyClubPointsWebViewFragment)

    @Component.Builder
    interface Builder {
        fun applicationProvider(applicationProvider: ApplicationProvider): Builder

        @BindsInstance
        fun model(model: LoyaltyClubPointsModel): Builder

        fun build(): LoyaltyClubPointsWebViewFragmentComponent
    }

    companion object {
        /**
         * Dagger's build rejects a builder with either input unset, so init always sets both.
         */
        fun init(applicationProvider: ApplicationProvider, model: LoyaltyClubPointsModel): LoyaltyClubPointsWebViewFragmentComponent =
            DaggerLoyaltyClubPointsWebViewFragmentComponent.builder()
                .applicationProvider(applicationProvider)
                .model(model)
                .build()
    }
}
