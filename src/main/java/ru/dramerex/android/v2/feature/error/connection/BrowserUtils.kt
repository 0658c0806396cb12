/*
 * Finds which listed browsers are installed by querying the package manager for each, keeping enum
 * order so callers can take the first match.
 */
package ru.dramerex.android.v2.feature.error.connection

import android.content.Context
import android.content.pm.PackageManager

object BrowserUtils {
    fun getAvailableBrowsers(context: Context): List<BrowserApp> {
        return BrowserApp.entries.filter {
            try {
                context.packageManager.getPackageInfo(it.packageName, PackageManager.GET_ACTIVITIES)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }
}
