/*
 * Declares the getters through which a state component exposes its singleton interactors to
 * components that depend on it.
 */
package ru.dramerex.android.core.di.state

import ru.dramerex.android.v2.state.LoyaltyInteractor
import ru.dramerex.android.v2.state.MenuInteractor
import ru.dramerex.android.v2.state.OrderPresetsInteractor
import ru.dramerex.android.v2.state.OrdersInteractor
import ru.dramerex.android.v2.state.ProfileInteractor
import ru.dramerex.android.v2.state.ReferencesInteractor
import ru.dramerex.android.v2.state.SettingsInteractor

/**
 * Lists the same seven interactors that StateModule provides. An interactor added to the module
 * without a getter here cannot be reached through this interface.
 */
interface StateProvider {
    fun provideReferencesInteractor(): ReferencesInteractor


    fun provideSettingsInteractor(): SettingsInteractor


    fun provideProfileInteractor(): ProfileInteractor


    fun provideOrdersInteractor(): OrdersInteractor


    fun provideLoyaltyInteractor(): LoyaltyInteractor


    fun provideOrderPresetsInteractor(): OrderPresetsInteractor


    fun provideMenuInteractor(): MenuInteractor
}
