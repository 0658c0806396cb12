/*
 * Builds the sheet list in its loading form, where a single item shows a loading animation that
 * fills the width while the menu is being fetched. It uses the same corner clipping and padding
 * rules as the other sheet lists, driven by the shared isStickyHeaderAtTop flag.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MenuLoadingAnimationItem

@Composable
private fun SheetContent(
    state: SpecialMenuMenuScreenState,
    isStickyHeaderAtTop: State<Boolean>,
    lazyListState: LazyListState,
) {
    // The clip is dropped while the header is at the top, and otherwise the top corners are
    // rounded at 40dp.
    LazyColumn(
        modifier = Modifier
            .then(if (isStickyHeaderAtTop.value) Modifier else Modifier.clip(RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp)))
            .background(AppTheme.colors.background),
        contentPadding = PaddingValues(vertical = AppTheme.dimensions.paddingSmall),
        state = lazyListState
    ) {
        // This item is always added to the list, so when isMenuLoading is false it is present but
        // draws nothing.
        item {
            if (state.isMenuLoading) {
                // Horizontal and bottom padding go inside the background, so the fill covers the
                // padded area too.
                MenuLoadingAnimationItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = AppTheme.colors.background)
                        .padding(
                            start = AppTheme.dimensions.paddingHorizontal,
                            end = AppTheme.dimensions.paddingHorizontal,
                            bottom = 10.dp,
                        ),
                )
            }
        }

    }
}
