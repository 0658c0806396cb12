// Stand-in for the map SDK's map value types (not served): camera position parts, sizes and
// styles, held as given, and the types the SDK's map files name for what the native side answers.
package ru.alneria.sdk.map

import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

data class Zoom(val value: Float)

/** The camera's tilt in degrees. */
data class Tilt(val value: Float)

data class CameraPosition(
    val point: GeoPoint,
    val zoom: Zoom,
    val tilt: Tilt = Tilt(0f),
    val bearing: Bearing = Bearing(0.0),
)

/** A length in density-independent pixels. */
data class LogicalPixel(val value: Float)

val Int.lpx: LogicalPixel
    get() = LogicalPixel(toFloat())

/** Drawing order: a higher index is drawn above a lower one. */
data class ZIndex(val value: Int)

data class TextStyle(val fontSize: LogicalPixel)

data class Fps(val value: Int)

enum class MapRenderMode {
    SURFACE,
    TEXTURE,
}

/** BUSY: the user moves the camera; FLY: a move the code asked for; FREE: neither. */
enum class CameraState {
    BUSY,
    FLY,
    FREE,
}

enum class CameraAnimationType {
    DEFAULT,
}

enum class TransformGesture {
    MULTI_TOUCH_SHIFT,
}

class GlobalMapOptions

class GraphicsPreset

class CameraAnimatedMoveResult

class CameraBehaviour

class CameraBehaviourChange

class CameraMoveController

class CameraPositionChange

class CameraPositionPoint

class CameraViewPoint

class CameraZoomRestrictions

class CircleOptions

class DashedStrokeCircleOptions

class DeviceDensity

class DevicePpi

class FollowController

class CustomFollowController

class GeometryMapObject

class MapRotationDirection

class MapScalingDirection

class MapShiftDirection

class Padding

class Projection

class RotationGestureSettings

class ScalingGestureSettings

class TiltGestureSettings

class StyleZoom

class StyleZoomToTiltRelation

/** Marks the classes whose native counterparts the SDK's generator writes. */
@Target(AnnotationTarget.CLASS)
annotation class JniGen

/** An attribute value of a map object: one of a boolean, an integer, a number, a string or bytes. */
class AttributeValue private constructor(val value: Any, private val index: Byte) {
    constructor(value: Boolean) : this(value, 0)

    constructor(value: Long) : this(value, 1)

    constructor(value: Double) : this(value, 2)

    constructor(value: String) : this(value, 3)

    constructor(value: ByteArray) : this(value, 4)
}

/** Collects the attributes of a geometry map object. */
class GeometryMapObjectBuilder {
    private val attributes = mutableMapOf<String, AttributeValue>()

    fun setObjectAttribute(name: String, value: AttributeValue): GeometryMapObjectBuilder {
        attributes[name] = value
        return this
    }
}
