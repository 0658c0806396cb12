/*
 * Provides the application context, its PackageManager and the map controller to MainComponent.
 */
package ru.dramerex.android.core.di.main

import android.content.Context
import android.content.pm.PackageManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.gis.GisController

@Module
class MainModule {

    @Singleton
    @Provides
    fun provideContext(): Context = DramerexApplication.self

    @Singleton
    @Provides
    fun providePackageManager(context: Context): PackageManager = context.packageManager

    /**
     * Takes the application object directly rather than the bound Context.
     */
    @Singleton
    @Provides
    fun provideGisController(): GisController = GisController(DramerexApplication.self)
}
