/*
 * Kotlin wrapper over a native polygon map object. Constructing it from PolygonOptions yields a
 * native handle, and each property getter or setter calls a matching private external function, so
 * values are read from and written to native state on every access.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Color
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Polygon on the map, defined by a non-intersecting contour in geographical coordinates.
 * The polygon has fill and outline styles, both of which can be left default. For example graphic styles, see [PolygonOptions.color] and [PolygonOptions.strokeWidth].
 */
public class Polygon: SimpleMapObject {
    /**
     * Wraps an existing native handle without creating a new polygon.
     */
    internal constructor(nativePtr: Long) : super(nativePtr)

    /**
     * Creates a new polygon with given [options]
     */
    public constructor(options: PolygonOptions) : this(_constructor(options))

    /**
     * The array of points that defines the contour of the Polygon, which can consist of multiple
     * polylines, the last point is connected to the first. The contour cannot self-intersect.
     */
    public var contours: List<List<GeoPoint>>
        get() = _contours()
        set(value) {
            // The setter passes the complete list of contours to native code in one call; this
            // class offers no way to update a single point.
            _setContours(value)
        }

    /**
     * The color of polygon fill.
     */
    public var color: Color
        get() = _color()
        set(value) {
            _setColor(value)
        }

    /**
     * The width in logical pixels of the outline of the polygon. Outlines are drawn by lines in the centres of their edges, see [Line.width].
     * Note: The total size of the polygon includes stroke width.
     */
    public var strokeWidth : LogicalPixel
        get() = _strokeWidth()
        set(value) {
            // Uses LogicalPixel, the same unit as PolygonOptions.strokeWidth, whose default of
            // zero draws no outline width.
            _setStrokeWidth(value)
        }

    /**
     * The color of polygon outlines. See [Polygon.strokeWidth]
     */
    public var strokeColor : Color
        get() = _strokeColor()
        set(value) {
            _setStrokeColor(value)
        }

    private external fun _contours(): List<List<GeoPoint>>

    private external fun _setContours(contours: List<List<GeoPoint>>)

    private external fun _color(): Color

    private external fun _setColor(color: Color)

    private external fun _strokeWidth(): LogicalPixel

    private external fun _setStrokeWidth(width: LogicalPixel)

    private external fun _strokeColor(): Color

    private external fun _setStrokeColor(color: Color)

    /**
     * Holds the static native factory used by the public constructor; it must be static because
     * the handle is needed before the superclass is constructed.
     */
    private companion object {
        @JvmStatic
        private external fun _constructor(options: PolygonOptions): Long
    }
}
