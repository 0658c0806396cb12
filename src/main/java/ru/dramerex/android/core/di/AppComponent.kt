/*
 * Builds the application-wide Dagger graph out of several separately created Dagger components
 * plus one Hilt entry point, all used as component dependencies. init creates each dependency
 * component and passes the network component into the API component. It then wraps the Hilt entry
 * point in a StateProvider adapter and hands all seven dependencies to the generated builder. The
 * result exposes ApplicationProvider bindings and injects the application object.
 */
package ru.dramerex.android.core.di

import android.app.Application
import dagger.Component
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Singleton
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.di.api.DramerexApiComponent
import ru.dramerex.android.core.di.api.DramerexApiProvider
import ru.dramerex.android.core.di.googlepay.GooglePayComponent
import ru.dramerex.android.core.di.googlepay.GooglePayProvider
import ru.dramerex.android.core.di.gson.GsonComponent
import ru.dramerex.android.core.di.gson.GsonProvider
import ru.dramerex.android.core.di.main.MainComponent
import ru.dramerex.android.core.di.main.MainProvider
import ru.dramerex.android.core.di.network.NetworkComponent
import ru.dramerex.android.core.di.network.NetworkProvider
import ru.dramerex.android.core.di.sharedprefs.SharedPreferencesComponent
import ru.dramerex.android.core.di.sharedprefs.SharedPreferencesProvider
import ru.dramerex.android.core.di.state.StateProvider
import ru.dramerex.android.core.di.state.StateProviderEntryPoint
import ru.dramerex.android.v2.state.LoyaltyInteractor
import ru.dramerex.android.v2.state.MenuInteractor
import ru.dramerex.android.v2.state.OrderPresetsInteractor
import ru.dramerex.android.v2.state.OrdersInteractor
import ru.dramerex.android.v2.state.ProfileInteractor
import ru.dramerex.android.v2.state.ReferencesInteractor
import ru.dramerex.android.v2.state.SettingsInteractor

@Singleton
@Component(
    dependencies = [
        MainProvider::class,
        GsonProvider::class,
        NetworkProvider::class,
        SharedPreferencesProvider::class,
        GooglePayProvider::class,
        StateProvider::class,
        DramerexApiProvider::class
    ]
)
/**
 * The provision methods of every listed dependency interface become bindings here, so
 * ApplicationProvider can be satisfied without any modules.
 */
interface AppComponent : ApplicationProvider {

    fun inject(app: DramerexApplication)

    companion object {
        // Each call builds a fresh set of dependency components, so their singletons are shared
        // only among users of the same returned AppComponent.
        fun init(app: DramerexApplication): AppComponent {
            val mainComponent: MainComponent = MainComponent.create(app as Application)
            val gsonComponent: GsonComponent = GsonComponent.create()
            val networkComponent: NetworkComponent = NetworkComponent.create(app)
            val sharedPreferencesComponent: SharedPreferencesComponent =
                SharedPreferencesComponent.init(app as Application)
            val googlePayComponent: GooglePayComponent = GooglePayComponent.create()
            // Must come after networkComponent because it takes it as its NetworkProvider. Passing
            // that same instance to the builder below keeps the API services and this graph on one
            // network setup.
            val dramerexApiComponent: DramerexApiComponent = DramerexApiComponent.create(networkComponent)
            // fromApplication reads Hilt's application-level component, so the application must be
            // set up for Hilt before init runs.
            val stateProviderEntryPoint: StateProviderEntryPoint =
                EntryPointAccessors.fromApplication(app, StateProviderEntryPoint::class.java)

            // The generated builder requires every dependency listed in @Component; if any setter
            // is left out, build() throws.
            return DaggerAppComponent.builder()
                .mainProvider(mainComponent)
                .gsonProvider(gsonComponent)
                .networkProvider(networkComponent)
                .sharedPreferencesProvider(sharedPreferencesComponent)
                .googlePayProvider(googlePayComponent)
                .dramerexApiProvider(dramerexApiComponent)
                // Exposes the Hilt entry point's interactors to this Dagger graph
                .stateProvider(object: StateProvider {
                    // Each override forwards on every call without caching, so Hilt's scoping of
                    // an interactor decides whether callers get the same instance.
                    override fun provideReferencesInteractor(): ReferencesInteractor {
                        return stateProviderEntryPoint.provideReferencesInteractor()
                    }

                    override fun provideSettingsInteractor(): SettingsInteractor {
                        return stateProviderEntryPoint.provideSettingsInteractor()
                    }

                    override fun provideProfileInteractor(): ProfileInteractor {
                        return stateProviderEntryPoint.provideProfileInteractor()
                    }

                    override fun provideOrdersInteractor(): OrdersInteractor {
                        return stateProviderEntryPoint.provideOrdersInteractor()
                    }

                    override fun provideLoyaltyInteractor(): LoyaltyInteractor {
                        return stateProviderEntryPoint.provideLoyaltyInteractor()
                    }

                    override fun provideMenuInteractor(): MenuInteractor {
                        return stateProviderEntryPoint.provideMenuInteractor()
                    }

                    override fun provideOrderPresetsInteractor(): OrderPresetsInteractor {
                        return stateProviderEntryPoint.provideOrderPresetsInteractor()
                    }

                })
                .build()
        }
    }
}
