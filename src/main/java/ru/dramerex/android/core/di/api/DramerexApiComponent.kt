/*
 * Builds the component that turns a network graph into API service instances; the caller chooses
 * that graph, and each call yields new service singletons.
 */
package ru.dramerex.android.core.di.api

import dagger.Component
import javax.inject.Singleton
import ru.dramerex.android.core.di.network.NetworkProvider

@Singleton
@Component(modules = [DramerexApiModule::class], dependencies = [NetworkProvider::class])
interface DramerexApiComponent: DramerexApiProvider {
    companion object {
        fun create(networkProvider: NetworkProvider): DramerexApiComponent {
            val module = DramerexApiModule()
            return DaggerDramerexApiComponent
                .builder()
                .networkProvider(networkProvider)
                .dramerexApiModule(module)
                .build()
        }
    }
}
