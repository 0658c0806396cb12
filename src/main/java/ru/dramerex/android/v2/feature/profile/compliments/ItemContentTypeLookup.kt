/*
 * Maps a list index to the content type of the item at that index; an out-of-range index throws.
 */
package ru.dramerex.android.v2.feature.profile.compliments

class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
