/*
 * Returns contentType of the item at the given index; out-of-range indices throw.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

public class IndexedContentTypeMapper(
    private val contentType: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = contentType(items[index])
}
