/*
 * Supplies an index-only content-type function that gives the same type to every chat item.
 */
package ru.dramerex.android.v2.feature.chat.screens

/**
 * Returns the content type of the item at the specified index in the list of
 * chat message items, which is always null.
 *
 * @param index The index of the item in the list.
 * @return Always null.
 */
class IndexedItemType(
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        // Because null is returned for every index, every item reports the same content type.
        return null
    }
}
