/*
 * Maps a list index to a content type by running the content-type function on the item stored
 * there.
 */
package ru.dramerex.android.v2.feature.order.preset.delivery

class RestaurantItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    /**
     * Indexes outside the list throw.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
