/*
 * Holds exactly one of three gesture action point kinds as an untyped value with a variant index
 * set by the public constructor used. Every reader trusts that index: match dispatches on it, the
 * is-properties test it, and the as-properties cast or return null. Equality and hashing combine
 * index and value.
 */
package ru.alneria.sdk.map

/**
 * Описывает точку, из которой вычисляется смещение при жесте.
 */
@JniGen
class GestureActionPoint private constructor(val value: Any?, private val index: Byte) {
    // Индекс варианта: 0 — EventCenter, 1 — MapPosition, 2 — TargetGeoPoint.
    constructor(eventCenter: GestureActionEventCenter) : this(eventCenter, 0)

    constructor(mapPosition: GestureActionMapPosition) : this(mapPosition, 1)

    constructor(targetGeoPoint: GestureActionTargetGeoPoint) : this(targetGeoPoint, 2)

    /**
     * Calls only the handler for the stored variant and returns its result; the public
     * constructors never produce an index outside 0–2.
     */
    fun <T> match(
        eventCenter: (GestureActionEventCenter) -> T,
        mapPosition: (GestureActionMapPosition) -> T,
        targetGeoPoint: (GestureActionTargetGeoPoint) -> T
    ): T = when (index.toInt()) {
        0 -> eventCenter(value as GestureActionEventCenter)
        1 -> mapPosition(value as GestureActionMapPosition)
        2 -> targetGeoPoint(value as GestureActionTargetGeoPoint)
        else -> throw RuntimeException("Invalid variant index")
    }

    val isEventCenter: Boolean get() = index.toInt() == 0

    val asEventCenter: GestureActionEventCenter? get() {
        return if (index.toInt() == 0) value as GestureActionEventCenter? else null
    }


    val isMapPosition: Boolean get() = index.toInt() == 1

    val asMapPosition: GestureActionMapPosition? get() {
        return if (index.toInt() == 1) value as GestureActionMapPosition? else null
    }


    val isTargetGeoPoint: Boolean get() = index.toInt() == 2

    val asTargetGeoPoint: GestureActionTargetGeoPoint? get() {
        return if (index.toInt() == 2) value as GestureActionTargetGeoPoint? else null
    }

    override fun toString(): String = "GestureActionPoint($value)"

    override fun hashCode(): Int {
        // The Byte index widens to Int; a MapPosition whose payload hash is 7 gives 1 * 31 + 7 =
        // 38.
        return index * 31 + (value?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GestureActionPoint) return false

        return this.index == other.index && this.value == other.value
    }


    companion object
}
