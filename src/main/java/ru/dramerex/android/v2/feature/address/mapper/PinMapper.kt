/*
 * Turns the coordinates of an address suggestion into a pin model for the 2GIS map, made of a
 * camera position and a draggable marker. The public map builds one LatLng from the suggestion's
 * lat and long, and both private builders read that same point, so the camera is centred on the
 * marker. The camera step swaps any zoom below 5 for 11, while larger values pass through
 * unchanged. The zoom rule maps the most detailed filled-in address field to a zoom level.
 */
package ru.dramerex.android.v2.feature.address.mapper

import android.content.Context

import com.google.android.gms.maps.model.LatLng

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.gis.GisController
import ru.dramerex.android.feature.address.create.maps.data.MapPinModel
import ru.dramerex.android.feature.address.update.service.AddressSuggestionData
import ru.dramerex.android.feature.address.update.service.AddressSuggestionResponse
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.MarkerOptions
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.map.imageFromResource

/**
 * Создание модельки с данными для пина на карте.
 *
 */
class PinMapper @Inject constructor(
    private val context: Context,
    private val gisController: GisController
) {

    /**
     * Создание модельки с данными для пина на карте.
     *
     * @param response
     * Данные по адресу из запроса [AddressSuggestionResponse].
     *
     * @param zoom
     * Зум пина на карте.
     *
     * @return [MapPinModel] созданный для пина на карте.
     */
    fun map(response: AddressSuggestionResponse, zoom: Float) = LatLng(response.data.lat, response.data.long)
        .run { MapPinModel(getCameraPosition(this, zoom), buildMarkerOptions(this)) }

    /**
     * Создание [MarkerOptions] для пина на карте.
     *
     * @param latLng
     * Координаты пина.
     *
     * @return [MarkerOptions] созданный для пина на карте.
     */
    private fun buildMarkerOptions(latLng: LatLng) = MarkerOptions(
        position = GeoPointWithElevation(latLng.latitude, latLng.longitude),
        icon = imageFromResource(gisController.context, R.drawable.ic_map_pin),
        draggable = true
    )

    /**
     * Создание [CameraPosition] для пина на карте в ДГИС.
     *
     * @param latLng
     * Координаты камеры.
     *
     * @param zoom
     * Зум камеры на карте.
     *
     * @return [CameraPosition] созданный для отображения на карте в ДГИС.
     */
    private fun getCameraPosition(latLng: LatLng, zoom: Float) = CameraPosition(
        GeoPoint(latLng.latitude, latLng.longitude),
        if (zoom < 5f) Zoom(11f) else Zoom(zoom)
    )

    /**
     * Создание значения зума для карты по последней введенной информации.
     *
     * @param data
     * Данные по адресу из запроса [AddressSuggestionData].
     *
     * @return Значение зума для карты.
     */
    private fun buildZoom(data: AddressSuggestionData) = when {
        // Branches are checked from most to least detailed field, so the first non-null one wins:
        // with both house and city set the result is 17, not 11.
        data.house != null -> 17f
        data.street != null -> 13f
        data.city != null -> 11f
        data.region != null -> 7f
        // A suggestion with only a country gives 5, which getCameraPosition keeps as is, since
        // only values below 5 are replaced with 11.
        data.country != null -> 5f
        else -> 11f
    }

}
