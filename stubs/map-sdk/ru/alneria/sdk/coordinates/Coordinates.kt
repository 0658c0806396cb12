// Stand-in for the map SDK's coordinate types (not served): a geographic point in degrees and the
// values it is made of.
package ru.alneria.sdk.coordinates

data class Latitude(val value: Double)

data class Longitude(val value: Double)

data class GeoPoint(val latitude: Latitude, val longitude: Longitude) {
    constructor(latitude: Double, longitude: Double) : this(Latitude(latitude), Longitude(longitude))
}

/** A compass direction in degrees. */
data class Bearing(val value: Double) {
    constructor(value: Float) : this(value.toDouble())
}

class GeoRect
