/*
 * Immutable construction parameters for Polygon; only contours is required, and the other fields
 * default to zero stroke width, visible, no user data, z-index 0 and no level.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Color
import ru.alneria.sdk.LevelId
import ru.alneria.sdk.coordinates.GeoPoint

public data class PolygonOptions(
    public val contours: List<List<GeoPoint>>,
    public val color: Color = Color(),
    public val strokeWidth: LogicalPixel = LogicalPixel(0f),
    public val strokeColor: Color = Color(),
    public val visible: Boolean = true,
    public val userData: Any? = null,
    public val zIndex: ZIndex = ZIndex(0),
    public val levelId: LevelId? = null
) {
    public companion object {}
}
