/*
 * Turns a per-item content-type lambda into a lookup by list index, over a fixed list.
 */
package ru.dramerex.android.v2.feature.dashboard.menu

internal class ItemContentTypeFunction(private val contentType: Function1<Any?, Any?>, private val items: List<Any?>) :
    Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        // An index outside the list throws.
        return contentType.invoke(items[index])
    }
}
