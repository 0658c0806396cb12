/*
 * Adapts a per-item content type function to an index lookup over the given items, throwing for
 * indices outside the list.
 */
package ru.dramerex.android.v2.feature.cart.replacedish

import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

private class ItemContentTypeLookup(
    private val contentType: (MenuItem) -> Any?,
    private val items: List<MenuItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
