/*
 * Pairs a ru.alneria.sdk camera position with the options for the pin marker shown there.
 */
package ru.dramerex.android.feature.address.create.maps.data

import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.MarkerOptions

data class MapPinModel(val cameraPosition: CameraPosition, val markerOptions: MarkerOptions)
