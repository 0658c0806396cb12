/*
 * Maps a search-result index to the key that the given function returns for that item.
 */
package ru.dramerex.android.v2.feature.search

class SearchResultsItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
