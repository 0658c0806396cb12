/*
 * Turns a per-item key lambda into a key lookup by list index.
 */
package ru.dramerex.android.v2.feature.dashboard.menu

internal class ItemKeyFunction(private val key: Function1<Any?, Any>, private val items: List<Any?>) :
  Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        // An index outside the list throws.
        return key.invoke(items[index])
    }
}
