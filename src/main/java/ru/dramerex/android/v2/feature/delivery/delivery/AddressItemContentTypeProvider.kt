package ru.dramerex.android.v2.feature.delivery.delivery

/**
 * Maps a list index to the content type of the item at that index; an index outside the list
 * throws.
 */
class AddressItemContentTypeProvider(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
