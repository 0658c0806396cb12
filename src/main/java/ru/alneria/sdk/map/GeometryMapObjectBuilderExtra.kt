/*
 * Overloads of setObjectAttribute that wrap a Boolean, Long, Int, Double, Float, String, ByteArray
 * or Color in an AttributeValue and delegate to the builder's own AttributeValue overload. Each
 * returns that call's result, so calls can be chained.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Color

fun GeometryMapObjectBuilder.setObjectAttribute(name: String, value: Boolean): GeometryMapObjectBuilder {
    return setObjectAttribute(name, AttributeValue(value))
}

fun GeometryMapObjectBuilder.setObjectAttribute(name: String, value: Long): GeometryMapObjectBuilder {
    return setObjectAttribute(name, AttributeValue(value))
}

/**
 * Kotlin chooses between the Int and Long overloads by static type, so 5 resolves here and 5L to
 * the Long version.
 */
fun GeometryMapObjectBuilder.setObjectAttribute(name: String, value: Int): GeometryMapObjectBuilder {
    return setObjectAttribute(name, AttributeValue(value))
}

fun GeometryMapObjectBuilder.setObjectAttribute(name: String, value: Double): GeometryMapObjectBuilder {
    return setObjectAttribute(name, AttributeValue(value))
}

/**
 * A literal like 1.5 picks the Double overload, and only 1.5f reaches this one.
 */
fun GeometryMapObjectBuilder.setObjectAttribute(name: String, value: Float): GeometryMapObjectBuilder {
    return setObjectAttribute(name, AttributeValue(value))
}

fun GeometryMapObjectBuilder.setObjectAttribute(name: String, value: String): GeometryMapObjectBuilder {
    return setObjectAttribute(name, AttributeValue(value))
}

fun GeometryMapObjectBuilder.setObjectAttribute(name: String, value: ByteArray): GeometryMapObjectBuilder {
    return setObjectAttribute(name, AttributeValue(value))
}

fun GeometryMapObjectBuilder.setObjectAttribute(name: String, value: Color): GeometryMapObjectBuilder {
    return setObjectAttribute(name, AttributeValue(value))
}
