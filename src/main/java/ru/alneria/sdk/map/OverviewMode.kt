/*
 * Stateless marker class: all instances are equal and share one hash code.
 */
package ru.alneria.sdk.map

public class OverviewMode {

    public companion object {}

    override fun toString(): String = "OverviewMode()"

    override fun equals(other: Any?): Boolean = other is OverviewMode

    override fun hashCode(): Int = javaClass.hashCode()
}
