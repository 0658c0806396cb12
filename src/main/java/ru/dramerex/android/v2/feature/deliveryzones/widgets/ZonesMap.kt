/*
 * Draws delivery zones as polygons on a map view hosted in Compose, and turns taps on the map into
 * zone selection in the view model. ZonesMap collects the zone list and hands it, with the
 * selected zone, to updateMap. updateMap replaces the view model's object manager, resets the
 * camera when nothing is selected, installs a tap observer and renders the zones largest first.
 * renderZone builds each polygon, cutting holes for nested zones only in the selected one.
 */
package ru.dramerex.android.v2.feature.deliveryzones.widgets

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import ru.dramerex.android.feature.restaurant.pick.service.DeliveryZone
import ru.dramerex.android.v2.feature.deliveryzones.DeliveryZonesViewModel
import ru.alneria.sdk.Color
import ru.alneria.sdk.ScreenDistance
import ru.alneria.sdk.ScreenPoint
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.lpx
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Polygon
import ru.alneria.sdk.map.PolygonOptions
import ru.alneria.sdk.map.Tilt
import ru.alneria.sdk.map.TouchEventsObserver
import ru.alneria.sdk.map.ZIndex
import ru.alneria.sdk.map.Zoom

@Composable
fun ZonesMap(
    viewModel: DeliveryZonesViewModel
) {
    val zones by viewModel.zones.collectAsState()
    // The first zone with the selected flag set, or null when none is selected.
    val seletected = zones.find { it.selected }

    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = {
            MapView(it)
        },
        update = remember(viewModel, zones, seletected) { {
                mapView -> updateMap(viewModel, zones, seletected, mapView)
        } }
    )
}

fun updateMap(viewModel: DeliveryZonesViewModel, zones: List<DeliveryZone>, selectedZone: DeliveryZone?, mapView: MapView) {
    mapView.getMapAsync { map ->
        viewModel.mapObjectsMnager?.removeAll()
        viewModel.mapObjectsMnager = MapObjectManager(map)

        // With no selection the camera returns to the default target at a fixed zoom of 8.5. With
        // a selection the camera is left where it is.
        if (selectedZone == null) {
            val cameraPosition = viewModel.defaultCameraPosition
            map.camera.move(
                ru.alneria.sdk.map.CameraPosition(
                    GeoPoint(
                        cameraPosition.target.latitude,
                        cameraPosition.target.longitude
                    ),
                    Zoom(8.5f),
                    Tilt(cameraPosition.tilt),
                    Bearing(cameraPosition.bearing)
                )
            )
        }

        mapView.setTouchEventsObserver(object : TouchEventsObserver {
            override fun onTap(point: ScreenPoint) {
                // Only the first object rendered within 5 screen units of the tap decides the
                // result. A tap on empty map, or on anything other than a polygon, clears the
                // selection.
                map.getRenderedObjects(point, ScreenDistance(5f)).onResult {
                    if (it.isNotEmpty()) {
                        val item = it[0].item.item
                        if (item is Polygon) {
                            // The cast relies on every polygon from renderZone carrying its zone
                            // as userData.
                            viewModel.selectZone(item.userData as DeliveryZone)
                        } else {
                            viewModel.unselectZone()
                        }
                    } else {
                        viewModel.unselectZone()
                    }
                }
            }
        })

        // сначала внешние полигоны
        zones
            .sortedByDescending {
                // Sorting by descending area gives the largest zone zIndex 1 and smaller zones
                // higher indices. For example, areas 50 and 10 get 1 and 2, so a zone lying inside
                // another is drawn on top and receives taps. Each point is read as latitude,
                // longitude.
                SphericalUtil.computeArea(
                    it.polygon.map { LatLng(it[0], it[1]) }
                )
            }
            .forEachIndexed { i, it ->
                renderZone(
                    it,
                    i + 1,
                    zones.filter { e -> e.name != it.name },
                    viewModel.mapObjectsMnager
                )
            }
    }
}

private fun renderZone(
    zone: DeliveryZone,
    zIndex: Int,
    otherZones: List<DeliveryZone>,
    mapObjectsMnager: MapObjectManager?
) {
    // Colours share one red hue and differ only in alpha: 20 for a plain fill and 255 for the
    // stroke.
    val fillColor = Color(225, 82, 62, 20)
    val strokeColor = Color(225, 82, 62, 255)
    val strokeColorSelected = Color(225, 82, 62, 150)
    val polygons = mutableListOf<List<GeoPoint>>()
    // Repeats the first point so the ring is closed. An empty polygon list would throw here.
    val outer = zone.polygon.map { GeoPoint(it[0], it[1]) }.toMutableList().apply {
        add(get(0))
    }
    polygons.add(outer)

    // у выбранной зоны вырезаем отверстия под вложенные в неё зоны
    if (zone.selected) {
        // Only zones that pass isValidPunchHoleInnerPolygonForZone for this zone become holes.
        val inner = otherZones.filter { e -> e.isValidPunchHoleInnerPolygonForZone(zone) }
        inner
            .forEach { innerZone ->
                val innerPoints = innerZone.polygon.map { GeoPoint(it[0], it[1]) }.toMutableList().apply {
                    add(get(0))
                }
                polygons.add(innerPoints)
            }
    }

    if (mapObjectsMnager != null) {
        // A selected zone is filled with the alpha-150 colour instead of the alpha-20 fill.
        val polygonOptins = PolygonOptions(
            polygons,
            if (zone.selected) strokeColorSelected else fillColor,
            4.lpx,
            strokeColor,
            userData = zone,
            zIndex = ZIndex(zIndex)
        )
        mapObjectsMnager.addObject(Polygon(polygonOptins))
    }
}
