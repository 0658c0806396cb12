/*
 * Holds dashboard menu click handlers; each defaults to a no-op, so callers supply only those
 * needed.
 */
package ru.dramerex.android.v2.feature.dashboard.menu

import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel

data class DashboardMenuCallbacks(
    val onActiveOrderClicked: (ActiveOrderItemModel) -> Unit = {},
    val onSearchClicked: () -> Unit = {},
)
