/*
 * Adapts a per-model content-type lambda to the index-based form; the index must lie within items.
 */
package ru.dramerex.android.v2.feature.delivery.pickup

class PickRestaurantItemContentType(
    private val contentType: ((model: RestaurantPickModel) -> Any?),
    private val items: List<RestaurantPickModel>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
