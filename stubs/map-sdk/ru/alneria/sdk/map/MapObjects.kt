// Stand-in for the map SDK's map objects and sources (not served): what is put on a map, held in
// Kotlin with what the app gives it.
package ru.alneria.sdk.map

import android.graphics.Bitmap
import android.location.Location
import android.util.Size
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.ScreenPoint
import ru.alneria.sdk.ValueChannel
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.globalApplicationContext

/** Something drawn on the map; userData is whatever the app attached to it. */
open class SimpleMapObject(nativePtr: Long) : NativeObject(nativePtr) {
    var userData: Any? = null
        internal set
}

data class MarkerOptions(
    val position: GeoPointWithElevation,
    val icon: Image? = null,
    val text: String? = null,
    val textStyle: TextStyle? = null,
    val draggable: Boolean = false,
    val userData: Any? = null,
)

class Marker(internal val options: MarkerOptions) : SimpleMapObject(0L) {
    init {
        userData = options.userData
    }
}

/** Puts objects on [map] and takes them off again. */
class MapObjectManager(private val map: Map) {
    private val objects = mutableListOf<SimpleMapObject>()

    fun addObject(item: SimpleMapObject) {
        objects.add(item)
        map.objects.add(item)
    }

    fun removeAll() {
        map.objects.removeAll(objects)
        objects.clear()
    }

    fun removeAndAddObjects(objectsToRemove: List<SimpleMapObject>, objectsToAdd: List<SimpleMapObject>) {
        objects.removeAll(objectsToRemove)
        map.objects.removeAll(objectsToRemove)
        objectsToAdd.forEach(::addObject)
    }
}

/** What a hit test found: the object under the point. */
data class RenderedObject(val item: SimpleMapObject)

data class RenderedObjectInfo(val item: RenderedObject)

/** Receives the taps and drags on a map view. */
interface TouchEventsObserver {
    fun onTap(point: ScreenPoint) {}

    fun onLongTouch(point: ScreenPoint) {}

    fun onDragBegin(data: DragBeginData) {}

    fun onDragMove(point: ScreenPoint) {}

    fun onDragEnd() {}
}

open class Source(nativePtr: Long) : NativeObject(nativePtr)

/**
 * The user's location on the map: while it is on a map, it takes locations from the platform
 * location source registered on [context].
 */
class MyLocationMapObjectSource(private val context: Context) : Source(0L) {
    internal val location = ValueChannel<Location?>(null)
    private var activeSource: ru.alneria.sdk.positioning.LocationSource? = null

    internal fun attach() {
        activeSource = context.platformLocationSource?.also { source ->
            source.activate { location.value = it }
        }
    }

    internal fun detach() {
        activeSource?.deactivate()
        activeSource = null
    }
}

/** Gives the picture of an Image when it is drawn. */
interface ImageLoader {
    fun load(): Bitmap
}

interface ModelDataLoader {
    fun load(): ByteArray
}

/** An image from the app's drawable [resId], at [size] in pixels or at its own size. */
fun imageFromResource(context: Context, resId: Int, size: Size? = null): Image =
    Image(context, object : ImageLoader {
        override fun load(): Bitmap {
            val drawable = ContextCompat.getDrawable(globalApplicationContext, resId)!!
            return if (size == null) drawable.toBitmap() else drawable.toBitmap(size.width, size.height)
        }
    })
