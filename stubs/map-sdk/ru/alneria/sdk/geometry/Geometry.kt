// Stand-in for the map SDK's geometry types (not served).
package ru.alneria.sdk.geometry

/** A point on the ground, in degrees, where a marker stands. */
data class GeoPointWithElevation(val latitude: Double, val longitude: Double)

class Geometry
