/*
 * Singleton Dagger component that exposes the Google Pay API version and merchant id from
 * GooglePayModule through GooglePayProvider.
 */
package ru.dramerex.android.core.di.googlepay

import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        GooglePayModule::class
    ]
)
interface GooglePayComponent : GooglePayProvider {

    companion object {

        fun create(): GooglePayComponent {
            return DaggerGooglePayComponent.builder().build()
        }

    }

}
