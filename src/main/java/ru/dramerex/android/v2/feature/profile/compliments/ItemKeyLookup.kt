/*
 * Maps a list index to that item's key; an out-of-range index throws.
 */
package ru.dramerex.android.v2.feature.profile.compliments

class ItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
