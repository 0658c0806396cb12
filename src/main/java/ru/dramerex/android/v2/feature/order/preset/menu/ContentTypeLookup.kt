/*
 * The same index adapter for content types: it reads items[i] and returns its possibly null type.
 */
package ru.dramerex.android.v2.feature.order.preset.menu

import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

class ContentTypeLookup(
    private val contentType: (Any) -> Any?,
    private val items: List<MenuItem>
) : (Int) -> Any? {
    override fun invoke(i: Int) = contentType(items[i])
}
