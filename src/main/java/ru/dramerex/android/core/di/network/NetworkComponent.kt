/*
 * Assembles the network Dagger graph: NetworkModule supplies Retrofit and OkHttp, while the Gson
 * and shared-preferences bindings come from two component dependencies built inside create. The
 * Singleton scope applies per NetworkComponent instance, so a second create call builds a separate
 * client graph.
 */
package ru.dramerex.android.core.di.network

import dagger.Component
import javax.inject.Singleton
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.di.gson.GsonComponent
import ru.dramerex.android.core.di.gson.GsonProvider
import ru.dramerex.android.core.di.sharedprefs.SharedPreferencesComponent
import ru.dramerex.android.core.di.sharedprefs.SharedPreferencesProvider

@Singleton
@Component(dependencies = [GsonProvider::class, SharedPreferencesProvider::class], modules = [NetworkModule::class])
interface NetworkComponent : NetworkProvider {

    companion object {

        /**
         * NetworkModule is not passed because Dagger creates a module with a no-argument
         * constructor itself; both dependency components are created anew on every call.
         */
        fun create(application: DramerexApplication): NetworkComponent {
            return DaggerNetworkComponent.builder()
                .gsonProvider(GsonComponent.create())
                .sharedPreferencesProvider(SharedPreferencesComponent.init(application))
                .build()
        }
    }
}
