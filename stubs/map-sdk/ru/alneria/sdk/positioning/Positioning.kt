// Stand-in for the map SDK's positioning (not served): the app hands the SDK a source of device
// locations; the map's my-location source takes its locations from it.
package ru.alneria.sdk.positioning

import android.location.Location
import ru.alneria.sdk.Context

/** Delivers device locations to the listener between activate and deactivate. */
interface LocationSource {
    fun activate(listener: (Location) -> Unit)

    fun deactivate()
}

fun registerPlatformLocationSource(context: Context, source: LocationSource) {
    context.platformLocationSource = source
}
