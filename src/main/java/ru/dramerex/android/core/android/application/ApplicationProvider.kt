/*
 * Combines the main, Gson, network, shared preferences, Google Pay, state and API provider
 * interfaces into one type, so a single implementation exposes every dependency they declare.
 */
package ru.dramerex.android.core.android.application

import ru.dramerex.android.core.di.api.DramerexApiProvider
import ru.dramerex.android.core.di.googlepay.GooglePayProvider
import ru.dramerex.android.core.di.gson.GsonProvider
import ru.dramerex.android.core.di.main.MainProvider
import ru.dramerex.android.core.di.network.NetworkProvider
import ru.dramerex.android.core.di.sharedprefs.SharedPreferencesProvider
import ru.dramerex.android.core.di.state.StateProvider

interface ApplicationProvider: MainProvider, GsonProvider, NetworkProvider, SharedPreferencesProvider, GooglePayProvider, StateProvider, DramerexApiProvider
