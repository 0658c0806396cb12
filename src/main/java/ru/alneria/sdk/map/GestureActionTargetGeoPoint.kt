/*
 * Data class wrapping one GeoPoint that pins the target in space; its equality and hashing come
 * from that point alone.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Двигает точку под центром с учётом изменений камеры.
 *
 * Полезно, например, если требуется анимировать центр. Без него, при изменении положения камеры, точка под центром
 * начнёт двигаться тоже. В данном случае она зафиксирована в пространстве.
 */
@JniGen
data class GestureActionTargetGeoPoint constructor(val targetGeoPoint: GeoPoint) {
    companion object
}
