/*
 * Handles taps on the 2GIS map by asking for the objects rendered near the tap point. The lookup
 * is asynchronous, so its result arrives in the onResult callback. When the first object found is
 * a marker, the Restaurant stored in its userData goes to the view model.
 */
package ru.dramerex.android.v2.feature.address.create

import android.content.Context

import ru.dramerex.android.service.dto.Restaurant
import ru.alneria.sdk.ScreenDistance
import ru.alneria.sdk.ScreenPoint
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.RenderedObjectInfo
import ru.alneria.sdk.map.TouchEventsObserver

internal class CreateAddressMapTouchObserver(
    private val map: Map,
    private val viewModel: CreateAddressViewModel,
    private val appContext: Context,
) : TouchEventsObserver {
    override fun onTap(point: ScreenPoint) {
        // Objects within 5 screen units of the tap count as hit.
        val renderedObjects = map.getRenderedObjects(point, ScreenDistance(5f))
        renderedObjects.onResult { renderedObjectInfos ->
            if (renderedObjectInfos.isNotEmpty()) {
                val clickedObject: RenderedObjectInfo = renderedObjectInfos[0]
                val marker = (clickedObject.item.item as? Marker)
                if (marker != null) {
                    // Relies on every marker carrying a Restaurant, as BezTarelokMarkerMapper
                    // sets; any other userData throws ClassCastException.
                    val restaurant = marker.userData as Restaurant
                    viewModel.onRestaurantMarkerClicked(restaurant, appContext)
                }
            }
        }
    }
}
