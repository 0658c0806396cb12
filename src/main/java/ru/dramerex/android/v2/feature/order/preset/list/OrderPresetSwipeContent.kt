/*
 * Supplies the hidden action strip behind a swipeable order preset row, built from a coroutine
 * scope, the item, its swipe state and two callbacks that take the item id. Content is an
 * extension on RowScope, so it can only be called inside a Row. Each button launches a coroutine
 * that passes item.id to its callback and then animates the row back to RevealValue.Default.
 */
package ru.dramerex.android.v2.feature.order.preset.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.RevealValue

/**
 * The opt-in is needed because SwipeableState comes from an experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class OrderPresetSwipeContent(
    val scope: CoroutineScope,
    val onEditClicked: (Int) -> Unit,
    val item: OrderPresetItemModel,
    val revealState: SwipeableState<RevealValue>,
    val onDeleteClicked: (Int) -> Unit
) {

    // Hidden edit/delete actions revealed by swiping; each closes the reveal after firing.
    @Composable
    fun RowScope.Content() {
        // The theme background fills the full height, so the strip covers the space the swipe
        // uncovers.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .background(AppTheme.colors.background)
                .padding(end = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            HiddenButton(
                R.drawable.ic_pen_edit,
                Color(0xFFCDD4D3),
                Color(0xFF798180),
                onClick = {
                    scope.launch {
                        // The callback runs before the close animation, so the action does not
                        // wait for the row to slide back.
                        onEditClicked(item.id)
                        // animateTo suspends until the animation finishes, which is why it runs
                        // inside scope.launch.
                        revealState.animateTo(RevealValue.Default)
                    }
                }
            )

            // Unlike the edit button's fixed colours, delete takes its fill from the theme's app
            // colour.
            HiddenButton(
                R.drawable.ic_trash_comment,
                AppTheme.colors.appColor,
                Color.White,
                onClick = {
                    scope.launch {
                        onDeleteClicked(item.id)
                        revealState.animateTo(RevealValue.Default)
                    }
                }
            )
        }
    }

}
