/*
 * The device location source the map SDK takes positions from, once registered with
 * registerPlatformLocationSource. It reads Android's LocationManager: on activate it hands the
 * listener the last known position, then each update from the enabled providers until deactivate.
 * Without location permission it delivers nothing.
 */
package ru.dramerex.android.core.gis

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import ru.alneria.sdk.positioning.LocationSource

class CustomLocationManager @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
) : LocationSource {

    private val locationManager =
        applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private var locationListener: LocationListener? = null

    override fun activate(listener: (Location) -> Unit) {
        deactivate()
        val updates = LocationListener { listener(it) }
        locationListener = updates
        try {
            val providers = locationManager.getProviders(true)
            providers.mapNotNull { locationManager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
                ?.let(listener)
            providers.forEach {
                locationManager.requestLocationUpdates(it, 1000L, 0f, updates, Looper.getMainLooper())
            }
        } catch (e: SecurityException) {
            // No location permission: nothing to deliver.
        }
    }

    override fun deactivate() {
        locationListener?.let { locationManager.removeUpdates(it) }
        locationListener = null
    }
}
