/*
 * Declares the Dagger graph for the loyalty points screen, fed by ApplicationProvider and the
 * firstTab flag; init assembles it in one call so callers need not touch the builder.
 */
package ru.dramerex.android.feature.club.points.di

import dagger.BindsInstance
import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.club.points.activity.LoyaltyClubPointsActivity

@Component(dependencies = [ApplicationProvider::class])
interface LoyaltyClubPointsComponent {

    fun inject(activity: LoyaltyClubPointsActivity)

    @Component.Builder
    interface Builder {

        fun applicationProvider(applicationProvider: ApplicationProvider): Builder

        // @BindsInstance makes the passed Boolean injectable in this graph; Dagger's build() fails
        // if it was not set.
        @BindsInstance
        fun model(firstTab: Boolean): Builder

        fun build(): LoyaltyClubPointsComponent
    }

    companion object {
        fun init(applicationProvider: ApplicationProvider, firstTab: Boolean): LoyaltyClubPointsComponent {
            return DaggerLoyaltyClubPointsComponent.builder()
                    .applicationProvider(applicationProvider)
                    .model(firstTab)
                    .build()
        }
    }
}
