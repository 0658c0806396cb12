/*
 * An item key function that returns null for every item.
 */
package ru.dramerex.android.v2.feature.order.preset.menu

object NullItemKey : (Any) -> Any? {
    override fun invoke(item: Any) = null
}
