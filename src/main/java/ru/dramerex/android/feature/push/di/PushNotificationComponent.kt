/*
 * Dagger component that injects FCMService, OrderRateReceiver and InsiderClient, using
 * ApplicationProvider's bindings plus DashboardModule.
 */
package ru.dramerex.android.feature.push.di

import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.dashboard.di.DashboardModule
import ru.dramerex.android.feature.push.FCMService
import ru.dramerex.android.feature.push.OrderRateReceiver
import ru.dramerex.android.v2.core.insider.InsiderClient

@Component(
    dependencies = [ApplicationProvider::class],
    modules = [DashboardModule::class]
)
interface PushNotificationComponent {

    fun inject(service: FCMService)
    fun inject(received : OrderRateReceiver)
    fun inject(received : InsiderClient)

    companion object {
        // Each call builds a separate graph and returns a new component instance. The provider is
        // a required dependency.
        fun init(applicationProvider: ApplicationProvider): PushNotificationComponent = DaggerPushNotificationComponent.builder()
            .applicationProvider(applicationProvider)
            .build()
    }
}
