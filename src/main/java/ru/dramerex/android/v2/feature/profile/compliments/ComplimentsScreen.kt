/*
 * Shows the compliments screen, built on the state the view model exposes. A tab row and a
 * two-page pager share one pager state: page 0 lists available compliments with an optional cart
 * button, and page 1 lists used ones. Tapping an available item calls a different view-model
 * action depending on its badge and type. Layers stacked in one Box sit on top of the pages: the
 * type-two item overlay, a loading indicator and an error panel. System back closes the overlay
 * before it leaves the screen.
 */
package ru.dramerex.android.v2.feature.profile.compliments

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import ru.dramerex.android.R
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.ComplimentBadgeType
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.toCartType
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmAnimatedTab
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmPlaceholderText
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

@Composable
fun ComplimentsScreen(
    viewModel: ComplimentsViewModel,
    callbacks: ComplimentsScreenCallbacks,
) {
    // Read fresh on each composition; every branch, visibility flag and callback below works from
    // this value.
    val state = viewModel.state

    // Single source of truth for the page: the tab row reads currentPage and tab clicks scroll
    // this same state, so swiping and tapping stay in sync.
    val pagerState = rememberPagerState()
    // Needed because animateScrollToPage suspends and onTabSelected is a plain callback.
    val scope = rememberCoroutineScope()

    // The Unit key makes this run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit) { viewModel.updateState() }

    // When the type-two overlay is open, back only hides it; the screen is left only when the
    // overlay is closed. The top bar's back button calls onBackClicked directly, without this
    // check.
    BackHandler {
        if (state.showComplimentTypeTwoItems) {
            viewModel.hideComplimentTypeTwoItems()
        } else {
            callbacks.onBackClicked()
        }
    }

    // Children are drawn in order, so later layers cover earlier ones: the pages, then the
    // overlay, then loading, then error.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            CfmRedesignTopBar(
                title = "Комплименты",
                onBackClick = { callbacks.onBackClicked() }
            )

            // The order of these labels must match the pager pages: index 0 is the available list
            // and index 1 the archive.
            val tabs = listOf("Доступные", "Архив")

            CfmAnimatedTab(
                items = tabs,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 22.dp, vertical = 5.dp)
                    .height(32.dp),
                selectedIndex = pagerState.currentPage,
                onSelectedTab = { index ->
                    scope.launch {
                        pagerState.animateScrollToPage(index)
                    }
                }
            )

            // The page count is fixed at 2 and has to equal tabs.size, or a tab would point at no
            // page.
            HorizontalPager(
                count = 2,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                state = pagerState
            ) { page ->
                when (page) {
                    // This Box exists so the cart button can be aligned to the bottom over the
                    // list.
                    0 -> {
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The showEmptyForm flag takes priority; the cart button is only
                            // reachable in the else branch, so it never shows over the empty
                            // placeholder.
                            when {
                                state.showEmptyForm -> CfmPlaceholderText(
                                    modifier = Modifier.fillMaxSize(),
                                    title = stringResource(R.string.compliments_empty_list_title),
                                    body = ""
                                )

                                else -> {
                                    Compliments(
                                        modifier = Modifier.fillMaxSize(),
                                        list = state.availableCompliments,
                                        onItemClick = { item ->
                                            when {
                                                // The checks run in order, so a Current badge wins
                                                // over the type: a type-1 item with a Current badge
                                                // goes to onCurrentComplimentClicked, not
                                                // showDishDetails. A type other than 1 or 2 without
                                                // a Current badge matches no branch and the click
                                                // does nothing.
                                                item.complimentBadgeType == ComplimentBadgeType.Current -> {
                                                    viewModel.onCurrentComplimentClicked(item)
                                                }

                                                item.complimentType == 1 -> {
                                                    // Passes the compliment's own id and price together
                                                    // with the cart type mapped from its badge, not the
                                                    // dish's own values.
                                                    viewModel.showDishDetails(
                                                        dish = item.dish,
                                                        complimentId = item.complimentId,
                                                        complimentPrice = item.complimentPrice,
                                                        cartType = item.complimentBadgeType.toCartType(),
                                                        isAddCompliment = false
                                                    )
                                                }

                                                item.complimentType == 2 -> {
                                                    // Type 2 passes the raw badge rather than a cart
                                                    // type; the view model is expected to raise
                                                    // showComplimentTypeTwoItems, which opens the
                                                    // overlay below.
                                                    viewModel.onComplimentTypeTwoClicked(
                                                        complimentId = item.complimentId,
                                                        complimentCost = item.complimentPrice,
                                                        complimentBadgeType = item.complimentBadgeType
                                                    )
                                                }
                                            }
                                        },
                                        onZoomAnimationEnd = { viewModel.disableZoomAnimation() },
                                        onRemove = { item -> viewModel.removeDishItemFromCart(item) }
                                    )

                                    // The button is hidden while loading and when nothing is in
                                    // the cart. For example, complimentsInCart = 3 with isLoading
                                    // false shows it with a count of 3, and 0 hides it.
                                    if (state.complimentsInCart > 0 && !state.isLoading) {
                                        CartButton(
                                            modifier = Modifier.align(Alignment.BottomCenter),
                                            count = state.complimentsInCart,
                                            onClick = { viewModel.showCartBottomSheet() }
                                        )
                                    }
                                }
                            }
                        }
                    }

                    else -> {
                        when {
                            // The archive checks the list itself for emptiness instead of the
                            // showEmptyForm flag used on page 0.
                            state.usedCompliments.isEmpty() -> CfmPlaceholderText(
                                modifier = Modifier.fillMaxSize(),
                                title = stringResource(R.string.compliments_empty_list_title),
                                body = ""
                            )

                            else -> {
                                // No callbacks are passed, so the defaults apply: archived rows
                                // ignore clicks, zoom-end and remove.
                                Compliments(
                                    modifier = Modifier.weight(1f),
                                    list = state.usedCompliments
                                )
                            }
                        }
                    }
                }
            }
        }

        // Visible only while type-two items are flagged and the add-to-cart sheet is not shown, so
        // opening the sheet plays the exit animation and closing it brings the overlay back. The
        // slide starts at half the width: on a 1080 px wide box it enters from 540 px and fades in
        // over 310 ms.
        AnimatedVisibility(
            visible = state.showComplimentTypeTwoItems && !state.showAddToCartBottomSheet,
            enter = fadeIn(
                animationSpec = tween(310)
            ) + slideInHorizontally(
                animationSpec = tween(
                    durationMillis = 300
                ), initialOffsetX = { it / 2 }
            ),
            exit = fadeOut(
                animationSpec = tween(310)
            ) + slideOutHorizontally(
                animationSpec = tween(
                    durationMillis = 300
                ), targetOffsetX = { it / 2 })
        ) {
            ComplimentTypeTwoSection(state, viewModel)
        }

        when {
            // Placed after the overlay so the indicator covers both the pages and the overlay.
            state.isLoading -> CfmWidgetProgressIndicatorWithBackground()
        }

        // Any non-null error draws on top of everything with its text; closing it asks the view
        // model to clear it through hideErrorDialog.
        state.error?.let { error ->
            CfmWidgetErrorContent(
                error = error,
                onConfirm = { viewModel.hideErrorDialog() },
                onDismiss = { viewModel.hideErrorDialog() }
            )
        }
    }
}

/**
 * Renders a full-size column with an opaque background, a top bar and a compliment list, so it
 * hides whatever lies beneath it. The zoom-end callback is not forwarded, so Compliments uses its
 * no-op default.
 */
@Composable
fun ComplimentTypeTwoForm(
    title: String,
    items: List<MenuItem.DishPairItem>,
    onBackClicked: () -> Unit = {},
    onItemClick: (DishItemModel) -> Unit = {},
    onRemove: (DishItemModel) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
    ) {
        CfmRedesignTopBar(
            title = title,
            onBackClick = onBackClicked
        )

        Compliments(
            modifier = Modifier.weight(1f),
            list = items,
            onItemClick = onItemClick,
            onRemove = onRemove
        )
    }
}

/**
 * Builds the label from a fixed prefix plus a plural string, with count passed both to pick the
 * plural form and as its format argument; count = 2 selects the form for 2 and inserts 2. Modifier
 * order matters here: the outer 20 dp padding acts as a margin, clip comes before background and
 * clickable so the ripple stays inside the rounded shape, and the last padding only insets the
 * text.
 */
@Composable
private fun CartButton(
    modifier: Modifier = Modifier,
    count: Int = 0,
    onClick: () -> Unit = {},
) {
    val title = buildString {
        append("За стол: ")
        append(
            pluralStringResource(
                id = R.plurals.compliment_count,
                count = count,
                count
            )
        )
    }
    Box(
        modifier = modifier
            .padding(all = 20.dp)
            .fillMaxWidth()
            .height(45.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(AppTheme.colors.primaryButton)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = onClick
            )
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // Held to one line with an ellipsis, so a long plural form cannot grow the fixed 45 dp
        // height.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.suisseSubheadMedium.copy(
                fontSize = 14.sp.nonScaledSp,
                lineHeight = 16.sp.nonScaledSp
            )
        )
    }
}

/**
 * Shared list renderer for both pages and the type-two form; all callbacks default to no-ops. The
 * 80 dp bottom content padding lets the final rows scroll up past the area where CartButton sits
 * on page 0.
 */
@Composable
private fun Compliments(
    modifier: Modifier = Modifier,
    list: List<MenuItem.DishPairItem>,
    onItemClick: (DishItemModel) -> Unit = {},
    onZoomAnimationEnd: () -> Unit = {},
    onRemove: (DishItemModel) -> Unit = {}
) {
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .padding(horizontal = 5.dp),
        contentPadding = PaddingValues(bottom = 80.dp)
    ) {
        // Items have no key, so rows are tracked by position; each row gets the same three
        // callbacks unchanged.
        items(list.size) { index ->
            ComplimentPairItemContent(
                items = list,
                index = index,
                onMinusClicked = onRemove,
                onDishZoomedIn = onZoomAnimationEnd,
                onDishClicked = onItemClick
            )
        }
    }
}
