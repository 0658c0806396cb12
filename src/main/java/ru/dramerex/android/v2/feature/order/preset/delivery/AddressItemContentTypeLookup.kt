/*
 * Turns a list position into a content type by applying the content-type function to the item at
 * that index.
 */
package ru.dramerex.android.v2.feature.order.preset.delivery

class AddressItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    /**
     * An index outside the list throws.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
