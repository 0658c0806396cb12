/*
 * Declares the context, package manager and GIS controller bindings that a component exposes to
 * components depending on it.
 */
package ru.dramerex.android.core.di.main

import android.content.Context
import android.content.pm.PackageManager
import ru.dramerex.android.core.gis.GisController

interface MainProvider {

    fun provideContext(): Context

    fun providePackageManager(): PackageManager

    fun provideGisController(): GisController
}
