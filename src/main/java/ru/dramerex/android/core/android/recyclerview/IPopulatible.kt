/*
 * A single-method contract for filling something from a model of type T.
 */
package ru.dramerex.android.core.android.recyclerview

interface IPopulatible<T> {
    fun populate(model: T)
}
