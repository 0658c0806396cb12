/*
 * Draws the menu's category filter bar: a loading placeholder, or a row with optional search and
 * filter buttons followed by a horizontally scrolling list of category chips. A chip counts as
 * selected when its text equals activeCategory, and tapping it passes that same text back through
 * onCategoryClicked. A single remembered LazyListState is shared by the scrolling effect and the
 * LazyRow, so changing activeCategory moves the list. CategoryItem picks chip colours from the
 * selection flag and the DramerexMode.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dramerex.android.R
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.FilterViewCategoryModel
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetBadge
import ru.dramerex.android.v2.core.ui.widgets.loadingPlaceholder

/**
 * Stateless apart from its scroll position: every callback only reports the click, and the caller
 * must pass a new activeCategory for the highlight to move.
 */
@Composable
fun DashboardMenuFilterItem(
    modifier: Modifier = Modifier,
    categories: List<FilterViewCategoryModel>,
    activeCategory: String?,
    badge: String?,
    isLoading: Boolean = true,
    isCompact: Boolean = false,
    mode: DramerexMode = DramerexMode.Regular,
    isSearchVisible: Boolean = true,
    onSearchClick: () -> Unit = {},
    onFilterClick: () -> Unit = {},
    onCategoryClicked: (String) -> Unit = {},
) {
    // Passed to the LazyRow below so the effect can scroll the same list the user sees.
    val state = rememberLazyListState()
    // Scroll the active category into view
    LaunchedEffect(activeCategory) {
        // Runs only when activeCategory changes, not when categories alone change. A null or
        // unknown category matches nothing, so the list stays where it is.
        categories.firstOrNull { it.text == activeCategory }?.let {
            // The index comes from equality on the model, so the first equal entry wins. In the
            // preview, "Кофе" is at index 1, so the row scrolls to the second chip.
            state.animateScrollToItem(categories.indexOf(it))
        }
    }
    when {
        // With aspectRatio 9 the height is a ninth of the width, so a 360dp-wide bar is 40dp tall.
        // The padding then insets the shimmer inside that box.
        isLoading -> Box(modifier = modifier.fillMaxWidth().aspectRatio(9f).padding(horizontal = 16.dp, vertical = 2.dp).loadingPlaceholder(true))
        else -> Row(
            modifier = modifier.fillMaxWidth().padding(start = if (isCompact) 0.dp else 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Compact mode drops both buttons and moves the 16dp start inset from the Row into the
            // LazyRow's content padding. This lets chips scroll up to the screen edge.
            if (!isCompact) {
                if (isSearchVisible) {
                    // Search button, shown only outside compact mode and only when isSearchVisible
                    // is true.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(6.dp))
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(color = Color.Black.copy(alpha = 0.1f)),
                                onClick = onSearchClick,
                            )
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_search),
                            null,
                            modifier = Modifier
                                .padding(10.dp)
                                .size(20.dp),
                            tint = AppTheme.colors.textPrimary,
                        )
                    }
                }
                // The filter button is always shown outside compact mode and doubles as the anchor
                // for the badge.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(color = Color.Black.copy(alpha = 0.1f)),
                            onClick = onFilterClick
                        )
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_filter),
                        null,
                        modifier = Modifier
                            .padding(10.dp)
                            .size(20.dp),
                        tint = AppTheme.colors.textPrimary,
                    )
                    // A null badge draws nothing. Any non-null text, even an empty one, draws a
                    // badge over the icon's top-end corner.
                    badge?.let {
                        CfmWidgetBadge(
                            modifier = Modifier.align(Alignment.TopEnd),
                            count = badge,
                            mode = mode
                        )
                    }
                }
            }
            // The connection overrides none of NestedScrollConnection's methods, so it consumes no
            // scroll or fling itself.
            LazyRow(
                modifier = Modifier
                    .nestedScroll(remember { object : NestedScrollConnection {} })
                    .padding(start = 5.dp),
                contentPadding = PaddingValues(start = if (isCompact) 16.dp else 0.dp),
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                state = state
            ) {
                // Selection is decided by text alone, so two categories with the same text are
                // highlighted together.
                items(categories) { category ->
                    val isSelected = category.text == activeCategory
                    CategoryItem(
                        category,
                        isSelected,
                        mode,
                        onCategoryClicked
                    )
                }
            }
        }
    }
}

@Composable
fun CategoryItem(
    category: FilterViewCategoryModel,
    isSelected: Boolean,
    mode: DramerexMode = DramerexMode.Regular,
    onClick: (String) -> Unit = {}
) {
    // Selected chips in BezTarelok mode use that mode's colours; every other mode uses the
    // mini-button colours. Unselected chips ignore the mode.
    val backgroundColor = if (isSelected) {
        when (mode) {
            DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokItemBg
            else -> AppTheme.colors.miniButtonBackground
        }
    } else AppTheme.colors.background
    val contentColor = if (isSelected) {
        when (mode) {
            DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
            else -> AppTheme.colors.miniButtonText
        }
    } else AppTheme.colors.textPrimary

    // Clipping comes before background and clickable, so both the fill and the ripple keep the
    // rounded corners. The trailing padding sits inside the clickable area, so the whole chip
    // reacts to taps.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .background(backgroundColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.Black.copy(alpha = 0.1f)),
                onClick = { onClick.invoke(category.text) }
            )
            .padding(vertical = 3.dp)
    ) {
        // The 3dp box padding plus the 5dp text padding gives 8dp above and below the 14sp line.
        Text(
            text = category.text,
            style = AppTheme.typography.suisseCaptionMedium.copy(fontSize = 12.sp, lineHeight = 14.sp),
            color = contentColor,
            modifier = Modifier.padding(vertical = 5.dp, horizontal = 10.dp)
        )
    }
}

/**
 * The highlight here comes only from activeCategory, so "Кофе" is selected even though another
 * model is built with true. isLoading defaults to true, so the placeholder shows unless it is
 * overridden.
 */
@Preview
@Composable
fun DashboardMenuFilterItemPreview() {
    DashboardMenuFilterItem(
        categories = listOf(
            FilterViewCategoryModel(0, "Чай", true),
            FilterViewCategoryModel(0, "Кофе", false),
            FilterViewCategoryModel(0, "Суп", false),
        ),
        activeCategory = "Кофе",
        badge = "5"
    )
}
