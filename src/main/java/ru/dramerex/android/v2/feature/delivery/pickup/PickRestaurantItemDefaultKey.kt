/*
 * Key function that returns null for every item, so items are keyed by position.
 */
package ru.dramerex.android.v2.feature.delivery.pickup

object PickRestaurantItemDefaultKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
