/*
 * Stateless marker class. Its instances all compare equal, hash by their class and print as
 * GestureActionMapPosition().
 */
package ru.alneria.sdk.map

/**
 * Действие на событии с позицией на карте.
 *
 */
class GestureActionMapPosition {
    override fun toString(): String {
        return "GestureActionMapPosition()"
    }

    override fun equals(other: Any?): Boolean {
        return other is GestureActionMapPosition
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    companion object {

    }
}
