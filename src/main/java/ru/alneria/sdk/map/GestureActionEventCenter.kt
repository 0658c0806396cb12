/*
 * Stateless marker class. All its instances are equal, share the class's hash code and print the
 * same string.
 */
package ru.alneria.sdk.map

/**
 * Действие на событии с центром.
 *
 */
class GestureActionEventCenter {
    override fun toString(): String {
        return "GestureActionEventCenter()"
    }

    override fun equals(other: Any?): Boolean {
        return other is GestureActionEventCenter
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    companion object {

    }
}
