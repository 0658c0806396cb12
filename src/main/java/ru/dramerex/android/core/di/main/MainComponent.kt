/*
 * Builds the app-wide Dagger graph from MainModule and exposes MainProvider's bindings; each
 * create call yields a new component with its own singleton scope.
 */
package ru.dramerex.android.core.di.main

import android.app.Application
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [MainModule::class])
interface MainComponent : MainProvider {

    companion object {

        fun create(application: Application) : MainComponent {
            return DaggerMainComponent.builder()
                .mainModule(MainModule())
                .build()
        }
    }
}
