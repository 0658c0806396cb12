/*
 * Returns a null key for any item, ignoring its argument.
 */
package ru.dramerex.android.v2.feature.order.preset.delivery

// Default key for the restaurant list: items have no explicit key.
object DefaultRestaurantItemKey : (Any?) -> Any? {

    override fun invoke(item: Any?): Nothing? = null
}
