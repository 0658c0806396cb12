/*
 * Adapts a per-model key lambda to the index-based form; the index must lie within items.
 */
package ru.dramerex.android.v2.feature.delivery.pickup

class PickRestaurantItemKey(
    private val key: ((model: RestaurantPickModel) -> Any?),
    private val items: List<RestaurantPickModel>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
