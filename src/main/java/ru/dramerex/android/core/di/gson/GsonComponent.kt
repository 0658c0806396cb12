/*
 * Singleton Dagger component that exposes the configured Gson and its Retrofit converter factory
 * from GsonModule through GsonProvider.
 */
package ru.dramerex.android.core.di.gson

import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        GsonModule::class
    ]
)
interface GsonComponent : GsonProvider {

    companion object {

        fun create(): GsonComponent {
            return DaggerGsonComponent.builder().build()
        }

    }

}
