/*
 * Dagger component for the about screen: it takes an ApplicationProvider as its dependency and
 * injects the fields of an AboutActivity.
 */
package ru.dramerex.android.feature.about.di

import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.about.activity.AboutActivity

@Component(dependencies = [ApplicationProvider::class])
interface AboutComponent {

    fun inject(activity: AboutActivity)

    companion object {

        // Each call builds a fresh component, so callers keep the result for the activity's
        // lifetime.
        fun init(
            applicationProvider: ApplicationProvider
        ): AboutComponent {
            return DaggerAboutComponent.builder().applicationProvider(applicationProvider).build()
        }
    }
}
