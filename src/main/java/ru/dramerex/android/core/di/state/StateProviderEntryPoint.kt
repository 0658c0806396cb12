/*
 * Lets code that Hilt does not inject directly obtain the seven state interactors from the Hilt
 * SingletonComponent, using Hilt's EntryPoints or EntryPointAccessors with the application
 * context.
 */
package ru.dramerex.android.core.di.state

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ru.dramerex.android.v2.state.LoyaltyInteractor
import ru.dramerex.android.v2.state.MenuInteractor
import ru.dramerex.android.v2.state.OrderPresetsInteractor
import ru.dramerex.android.v2.state.OrdersInteractor
import ru.dramerex.android.v2.state.ProfileInteractor
import ru.dramerex.android.v2.state.ReferencesInteractor
import ru.dramerex.android.v2.state.SettingsInteractor

/**
 * Installing this in SingletonComponent means every getter returns that component's binding. Each
 * return type must be bound by a module installed there, or Hilt fails at compile time.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface StateProviderEntryPoint {

    fun provideReferencesInteractor(): ReferencesInteractor

    fun provideSettingsInteractor(): SettingsInteractor

    fun provideProfileInteractor(): ProfileInteractor

    fun provideOrdersInteractor(): OrdersInteractor

    fun provideLoyaltyInteractor(): LoyaltyInteractor

    fun provideOrderPresetsInteractor(): OrderPresetsInteractor

    fun provideMenuInteractor(): MenuInteractor

}
