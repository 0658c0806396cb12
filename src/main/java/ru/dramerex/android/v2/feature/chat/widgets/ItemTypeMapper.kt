/*
 * Returns null as the type for every index; items[i] is read first, so the index must lie within
 * items.
 */
package ru.dramerex.android.v2.feature.chat.widgets

internal class ItemTypeMapper(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = items[i].let { null }
}
