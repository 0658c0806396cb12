/*
 * Draws a segmented tab switcher: the box measures its own width and gives each label an equal
 * share of it. A highlight box slides beneath the labels to the selected one. Selection is owned
 * by the caller: a click only reports the tapped index through onSelectedTab, and the indicator
 * moves only once the caller passes that index back as selectedIndex.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun CfmAnimatedTab(
    items: List<String>,
    modifier: Modifier = Modifier,
    tabPadding: Dp = 0.dp,
    selectedIndex: Int = 0,
    onSelectedTab: (Int) -> Unit
) {
    val density = LocalDensity.current

    // Width of the whole tab layout, measured after it is positioned
    val container = remember { mutableStateOf(0.dp) }
    // The target offset is the selected tab's share of the width, pulled left by tabPadding for
    // every tab but the first; the indicator's own padding pushes it right by the same amount.
    // Example: width 300dp, 3 items, tabPadding 4dp, index 2 gives 200 − 4 = 196dp, so the drawn
    // box starts at 200dp, the third tab's edge.
    val offsetAnimation = animateDpAsState(
        if (selectedIndex == 0) {
            container.value * (selectedIndex.toFloat() / items.size)
        } else {
            container.value * (selectedIndex.toFloat() / items.size) - tabPadding
        }
    )

    Box(
        modifier = modifier
            .onGloballyPositioned {
                // Layout reports the size in pixels, so it is converted to dp. Until the first
                // layout pass the width stays 0dp, so tabs and indicator start with zero width and
                // are sized on the recomposition that follows.
                container.value = with(density) { it.size.width.toDp() }
            }
            .background(AppTheme.colors.tabLayoutBg, RoundedCornerShape(10.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // Emitted before the Row so that Box stacking keeps it under the labels. Its width is one
        // tab minus tabPadding, e.g. 100dp − 4dp = 96dp, plus padding on both sides.
        MyTabIndicator(
            modifier = Modifier
                .padding(tabPadding)
                .fillMaxHeight()
                .width(container.value / items.size - tabPadding),
            offset = offsetAnimation.value
        )
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            for ((index, item) in items.withIndex()) {
                // Each item takes exactly container width divided by item count, matching the
                // indicator's step size.
                MyTabItem(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(container.value / items.size),
                    onClick = { onSelectedTab(index) },
                    text = item,
                    selected = index == selectedIndex
                )
            }
        }
    }
}

@Composable
private fun MyTabIndicator(modifier: Modifier, offset: Dp) {
    Box(modifier = modifier
            .offset(offset, 0.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(AppTheme.colors.tabLayoutActive))
}

@Composable
private fun MyTabItem(modifier: Modifier, onClick: () -> Unit, text: String, selected: Boolean) {
    // Remembered so the same source survives recomposition; together with a null indication, taps
    // show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(20.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    onClick()
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        val textStyle = AppTheme.typography.suisseSubheadMedium.copy(fontSize = 14.sp.nonScaledSp)
        // Colour alone marks the selected label; its style and size stay the same.
        val textColor =
            if (selected) AppTheme.colors.tabLayoutActiveText else AppTheme.colors.tabLayoutText

        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = textColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle
        )
    }
}
