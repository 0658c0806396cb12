// Stand-in for the map SDK's map (not served): no renderer; it keeps its camera, sources and
// objects and answers hit tests from them, projecting north-up in Web Mercator around the camera's
// position.
package ru.alneria.sdk.map

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan
import ru.alneria.sdk.Context
import ru.alneria.sdk.Future
import ru.alneria.sdk.ScreenDistance
import ru.alneria.sdk.ScreenPoint
import ru.alneria.sdk.coordinates.GeoPoint

class Map internal constructor(internal val context: Context, options: MapOptions) {
    val camera: Camera = Camera(0L)

    private val addedSources = mutableListOf<Source>()

    val sources: List<Source>
        get() = addedSources.toList()

    /** What the object managers put on the map, in the order drawn (the last one on top). */
    internal val objects = mutableListOf<SimpleMapObject>()

    /** The size of the map view in pixels and its pixels per density-independent pixel. */
    internal var width = 0
    internal var height = 0
    internal var density = 1f

    init {
        options.sources?.forEach(::addSource)
        camera.position = options.position
    }

    fun addSource(source: Source) {
        if (source in addedSources) return
        addedSources.add(source)
        (source as? MyLocationMapObjectSource)?.attach()
    }

    fun removeSource(source: Source) {
        if (addedSources.remove(source)) (source as? MyLocationMapObjectSource)?.detach()
    }

    /** The objects drawn within [screenArea] of [point], the topmost first. */
    fun getRenderedObjects(
        point: ScreenPoint,
        screenArea: ScreenDistance = ScreenDistance(5f),
    ): Future<MutableList<RenderedObjectInfo>> {
        val found = objects.asReversed()
            .filter { isHit(it, point, screenArea.value) }
            .map { RenderedObjectInfo(RenderedObject(it)) }
            .toMutableList()
        return Future<MutableList<RenderedObjectInfo>>().also { it.complete(found) }
    }

    private fun isHit(item: SimpleMapObject, point: ScreenPoint, radius: Float): Boolean = when (item) {
        // A marker's icon stands over its point: a tap within the radius plus half a marker's
        // width (24 dp) of the point hits it.
        is Marker -> {
            val (x, y) = toScreen(item.options.position.latitude, item.options.position.longitude)
            hypot(x - point.x, y - point.y) <= radius + MARKER_HALF_SIZE_DP * density
        }
        // The first contour is the outline, the others are holes cut out of it.
        is Polygon -> {
            val contours = item.contours.map { contour -> contour.map { toScreen(it) } }
            contours.isNotEmpty() && contains(contours[0], point) &&
                contours.drop(1).none { contains(it, point) }
        }
        else -> false
    }

    private fun toScreen(point: GeoPoint): Pair<Float, Float> =
        toScreen(point.latitude.value, point.longitude.value)

    private fun toScreen(latitude: Double, longitude: Double): Pair<Float, Float> {
        val position = camera.position
        val scale = 256.0 * 2.0.pow(position.zoom.value.toDouble()) * density
        val center = position.point
        val x = width / 2.0 + (mercatorX(longitude) - mercatorX(center.longitude.value)) * scale
        val y = height / 2.0 + (mercatorY(latitude) - mercatorY(center.latitude.value)) * scale
        return x.toFloat() to y.toFloat()
    }

    private fun mercatorX(longitude: Double) = (longitude + 180.0) / 360.0

    private fun mercatorY(latitude: Double): Double {
        val radians = latitude * PI / 180.0
        return (1.0 - ln(tan(radians) + 1.0 / cos(radians)) / PI) / 2.0
    }

    private fun contains(ring: List<Pair<Float, Float>>, point: ScreenPoint): Boolean {
        var inside = false
        var j = ring.size - 1
        for (i in ring.indices) {
            val (xi, yi) = ring[i]
            val (xj, yj) = ring[j]
            if ((yi > point.y) != (yj > point.y) &&
                point.x < (xj - xi) * (point.y - yi) / (yj - yi) + xi
            ) {
                inside = !inside
            }
            j = i
        }
        return inside
    }

    private companion object {
        const val MARKER_HALF_SIZE_DP = 24f
    }
}
