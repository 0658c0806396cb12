/*
 * One row of the dashboard menu list: the item goes to SheetItemContent, which draws a category
 * title or a pair of dishes, fading with the shared animation and sending clicks to the view model.
 */
package ru.dramerex.android.v2.feature.dashboard.menu

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

@Composable
internal fun LazyItemScope.MenuItemContent(
    item: MenuItem,
    model: DashboardMenuViewModel,
    animatable: Animatable<Float, *>,
    modifier: Modifier = Modifier,
    activity: FragmentActivity,
) {
    val content = remember(item, animatable, model, activity) {
        SheetItemContent(listOf(item), animatable, model, activity)
    }
    Box(modifier = modifier) {
        content(this@MenuItemContent, 0)
    }
}
