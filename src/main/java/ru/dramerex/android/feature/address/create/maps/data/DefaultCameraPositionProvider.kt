/*
 * Supplies a fixed Google Maps camera position for the map's starting view, created through
 * javax.inject without dependencies.
 */
package ru.dramerex.android.feature.address.create.maps.data

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

import javax.inject.Inject

class DefaultCameraPositionProvider @Inject constructor() {

    fun provideDefaultCameraPosition(): CameraPosition {
        // Builds a new position on every call from fixed coordinates at zoom level 10, with
        // bearing and tilt left at zero.
        return CameraPosition.fromLatLngZoom(LatLng(55.751574, 37.573856), 10f)
    }
}
