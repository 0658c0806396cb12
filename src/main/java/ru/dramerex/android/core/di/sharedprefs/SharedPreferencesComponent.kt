/*
 * Builds a singleton Dagger graph that exposes SharedPreferences, taking its Context and other
 * inputs from the MainProvider made for the given Application.
 */
package ru.dramerex.android.core.di.sharedprefs

import android.app.Application
import dagger.Component
import javax.inject.Singleton
import ru.dramerex.android.core.di.main.MainComponent
import ru.dramerex.android.core.di.main.MainProvider

@Singleton
@Component(modules = [SharedPreferencesModule::class], dependencies = [MainProvider::class])
interface SharedPreferencesComponent : SharedPreferencesProvider {
    companion object {
        fun init(application: Application): SharedPreferencesComponent {
            val mainComponent = MainComponent.create(application)
            // Each init call builds a new component instance, and @Singleton bindings are cached
            // per instance, so separate calls do not share one SharedPreferences object.
            return DaggerSharedPreferencesComponent.builder()
                .mainProvider(mainComponent)
                .build()
        }
    }
}
