/*
 * Supplies a Retrofit-backed DashboardService to the dashboard component.
 */
package ru.dramerex.android.feature.dashboard.di

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import ru.dramerex.android.feature.dashboard.service.DashboardService

@Module
internal class DashboardModule {

    /**
     * There is no scope annotation, so every injection calls create and gets a new service proxy.
     */
    @Provides
    fun provideDashboardService(retrofit: Retrofit): DashboardService =
        retrofit.create(DashboardService::class.java)
}
