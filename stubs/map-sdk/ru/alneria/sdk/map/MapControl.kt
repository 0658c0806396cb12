// Stand-in for the map SDK's map controls (not served): the base of a control laid over a map, and
// the model behind the my-location button.
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ru.alneria.sdk.ValueChannel
import ru.alneria.sdk.coordinates.GeoPoint

abstract class MapControl(context: Context, attrs: AttributeSet?, defStyle: Int) :
    FrameLayout(context, attrs, defStyle) {
    abstract fun attachToMap(map: Map)

    abstract fun detachFromMap(map: Map)
}

/**
 * Enabled while the map's my-location source knows where the user is; a click moves the camera
 * there and the camera then follows the user.
 */
internal class MyLocationControlModel(private val map: Map) : AutoCloseable {
    enum class FollowState {
        NONE,
        FOLLOW,
    }

    private val source = map.sources.filterIsInstance<MyLocationMapObjectSource>().firstOrNull()

    val isEnabledChannel = ValueChannel(source?.location?.value != null)

    val followStateChannel = ValueChannel(FollowState.NONE)

    private val connection = source?.location?.connect { location ->
        isEnabledChannel.value = location != null
        if (location != null && followStateChannel.value == FollowState.FOLLOW) moveTo(location)
    }

    fun onClicked() {
        val location = source?.location?.value ?: return
        followStateChannel.value = FollowState.FOLLOW
        moveTo(location)
    }

    private fun moveTo(location: android.location.Location) {
        map.camera.move(CameraPosition(GeoPoint(location.latitude, location.longitude), map.camera.position.zoom))
    }

    override fun close() {
        connection?.close()
    }
}
