/*
 * Dagger component for the dashboard that combines DashboardModule and AutoupdateModule with what
 * ApplicationProvider exposes, and is used only to inject DashboardActivity.
 */
package ru.dramerex.android.feature.dashboard.di

import dagger.Component
import javax.inject.Singleton
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.v2.feature.autoupdate.AutoupdateModule

@Singleton
@Component(
    modules = [DashboardModule::class, AutoupdateModule::class],
    dependencies = [ApplicationProvider::class]
)
interface DashboardComponent {
    companion object {
        fun init(applicationProvider: ApplicationProvider): DashboardComponent =
            DaggerDashboardComponent
                .builder()
                .applicationProvider(applicationProvider)
                .build()
    }

    fun inject(activity: DashboardActivity)
}
