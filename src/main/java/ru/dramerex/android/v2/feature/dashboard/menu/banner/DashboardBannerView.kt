/*
 * Shows order and image banners in one horizontal row that loops without end by mapping a huge
 * virtual index range onto the real list with a floor modulo. When a swipe ends, the row snaps by
 * pixel offset. With no order banners, it advances every seven seconds. Both behaviours share the
 * lazy list state and the derived first-visible index.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.banner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.feature.dashboard.menu.banner.data.DashboardImageBannerModel
import ru.dramerex.android.v2.feature.dashboard.menu.banner.data.DashboardOrderBannerModel
import ru.dramerex.android.v2.feature.dashboard.menu.banner.widgets.DashboardImageBannerItem
import ru.dramerex.android.v2.feature.dashboard.menu.banner.widgets.DashboardOrderBannerItem

@Composable
fun DashboardBannerView(
    imageBanners: List<DashboardImageBannerModel>,
    orderBanners: List<DashboardOrderBannerModel>,
    slimMode: Boolean = false,
    mode: DramerexMode = DramerexMode.Regular,
    onImageBannerClicked: (DashboardImageBannerModel) -> Unit = {},
    onOrderBannerClicked: (OrderResponse) -> Unit = {}
) {
    // Order banners go first, so when any exist the start page shows the first order banner.
    val listItems = mutableListOf<Any>()

    listItems.addAll(orderBanners)
    listItems.addAll(imageBanners)

    // A row of zero or one item keeps its real size; only two or more items become a virtual row
    // of Int.MAX_VALUE items.
    val infinitePageCount = if (listItems.size > 1) Int.MAX_VALUE else listItems.size
    // Start in the middle so the row can be scrolled endlessly in both directions
    val initialPage = if (listItems.size > 1) (Int.MAX_VALUE / 2) else 0
    val state = rememberLazyListState(initialPage)

    // The aspect ratio sets the box height from its width; an empty row is not given a
    // banner-sized box.
    val bannerModifier = if (listItems.isNotEmpty()) {
        Modifier.aspectRatio(
            ratio = if (slimMode) {
                2.35f
            } else {
                1.95f
            }
        )
    } else {
        Modifier
    }

    // Readers of this value react only when the first visible index changes, not on every scrolled
    // pixel.
    val innerState by remember {
        derivedStateOf {
            state.firstVisibleItemIndex
        }
    }

    Box(
        modifier = bannerModifier
    ) {
        LazyRow(
            state = state,
            contentPadding = PaddingValues(
                start = 20.dp,
                top = 5.dp,
                end = 20.dp,
                bottom = 5.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            items(count = infinitePageCount) { index: Int ->
                val realIndex: Int = (index - initialPage).floorMod(listItems.count())
                val item = listItems[realIndex]
                when (item) {
                    is DashboardImageBannerModel -> {
                        DashboardImageBannerItem(
                            item = item,
                            onClick = onImageBannerClicked,
                        )
                    }
                    is DashboardOrderBannerModel -> {
                        DashboardOrderBannerItem(
                            item = item,
                            onClick = onOrderBannerClicked,
                            compact = slimMode,
                            mode = mode
                        )
                    }
                }
            }
        }
    }

    LaunchedEffect(key1 = state.isScrollInProgress) {
        if (!state.isScrollInProgress) {
            val scrollOffset = state.firstVisibleItemScrollOffset
            // Offsets are in pixels: 500 to 1000 moves on to the next item, 1 to 499 settles back,
            // and 0 or above 1000 leaves the row as it is.
            when (scrollOffset) {
                in 500..1000 -> state.animateScrollToItem(
                    index = innerState + 1
                )
                in 1..499 -> state.animateScrollToItem(
                    index = innerState
                )
            }
        }
    }

    val forcedScrollTimer = 7000L

    // Each change of the first visible item, manual swipes included, restarts this effect and its
    // seven-second wait.
    if (orderBanners.isEmpty()) {
        LaunchedEffect(
            key1 = innerState
        ) {
            delay(forcedScrollTimer)
            state.animateScrollToItem(innerState + 1)
        }
    } else {
        // With order banners there is no automatic advance, and a change in their count jumps back
        // to the start page.
        LaunchedEffect(
            key1 = orderBanners.size
        ) {
            state.scrollToItem(initialPage)
        }
    }
}

// Floor modulo that leaves the value unchanged for a zero divisor
private fun Int.floorMod(other: Int): Int {
    if (other == 0) {
        return this
    }
    var quotient = this / other
    // When the signs differ and the division is inexact, the truncated quotient is one too high:
    // -3 by 2 gives -1, lowered to -2, so the result is 1.
    if ((this xor other) < 0 && quotient * other != this) {
        quotient--
    }
    return this - quotient * other
}
