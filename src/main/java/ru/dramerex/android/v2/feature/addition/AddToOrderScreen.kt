/*
 * Shows a sheet of suggested dishes that can be added to an order. It reads everything it draws
 * from the view model's state and sends every tap back to the view model. AddToOrderScreen stacks
 * a top bar, a two-column grid of CartSuggestedDishItem cards, a bottom button pinned over the
 * grid, and then an error dialog and a loading cover when the state calls for them. Each card
 * chooses between add and remove by checking whether its SKU is in the cart set. The close icon
 * and the next button both call showCreateOrderScreen, so skipping the suggestions leads to the
 * same place as confirming them.
 */
package ru.dramerex.android.v2.feature.addition

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetMiniButton
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.core.ui.widgets.DotsIndicator
import ru.dramerex.android.v2.feature.cart.widgets.CartSuggestedDishModel

@Composable
fun AddToOrderScreen(
    viewModel: AddToOrderViewModel,
    callbacks: AddToOrderScreenCallbacks
) {
    val state = viewModel.state

    // Gives the sheet a minimum height of 70% of the screen: an 800dp screen yields a 560dp
    // minimum even when the grid holds only a few cards.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    // Converts measured pixels to dp for contentHeight; at density 3, a measured 2100px box
    // becomes 700dp.
    val localDensity = LocalDensity.current
    // Measured height of the content, used to size the loading overlay
    var contentHeight by remember { mutableStateOf(0.dp) }

    // The Unit key runs the tracking call once when the screen enters composition, not on each
    // recomposition; leaving and re-entering composition tracks it again.
    LaunchedEffect(key1 = Unit) { viewModel.trackShowRecommendationModal() }

    // Measures the whole Box, including the bottom button area, so the loading cover at the end
    // can span everything; contentHeight stays 0.dp until the first layout pass.
    Box(modifier = Modifier.onGloballyPositioned { contentHeight = with(localDensity) { it.size.height.toDp() } }) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = screenHeight * 0.7f)
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .background(color = AppTheme.colors.background)
                .padding(top = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The back arrow goes to the external callbacks, while the close icon below goes to
            // the view model.
            CfmRedesignTopBar(
                title = "Добавьте к заказу",
                onBackClick = { callbacks.onBackClicked() },
                content = {
                    Box(
                        modifier = Modifier
                            .clip(CircleShape)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(
                                    bounded = true,
                                    radius = 30.dp,
                                    color = Color.Black.copy(alpha = 0.1f)
                                )
                            ) {
                                // The close icon moves on to order creation, the same as the next
                                // button, instead of only dismissing the sheet.
                                viewModel.showCreateOrderScreen()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_close),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = AppTheme.colors.primary
                        )
                    }
                }
            )

            // The 100dp bottom content padding lets the last row scroll clear of the button box,
            // which is drawn over the grid's lower edge in the same Box.
            LazyVerticalGrid(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 150.dp)
                    .padding(horizontal = 20.dp)
                    .padding(top = 20.dp),
                contentPadding = PaddingValues(bottom = 100.dp),
                columns = GridCells.Fixed(2),
                horizontalArrangement = Arrangement.spacedBy(15.dp)
            ) {
                // No key is passed, so cards are identified by position; remembered state inside a
                // card, such as its pager page, follows the index rather than the dish when the
                // list changes.
                items(state.suggestedDishItems) { model ->
                    val dishSku = model.dishSku
                    // A card switches to added only once its dishSku appears in cartDishesSku.
                    // Adding passes model.id while removing passes dishSku, so the two calls take
                    // different identifiers for the same dish.
                    CartSuggestedDishItem(
                        modifier = Modifier.weight(1f),
                        item = model,
                        mode = state.screenMode,
                        isAdded = state.cartDishesSku.contains(dishSku),
                        onAdd = { viewModel.addSuggestedDishToCart(model.id) },
                        onRemove = { viewModel.removeFromCart(dishSku) }
                    )
                }
            }
        }

        // Declared after the Column, so it is drawn above the grid at the bottom; its background
        // hides cards scrolling underneath.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(color = AppTheme.colors.background)
        ) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.horizontalDivider
            )

            // Only the colour depends on the mode: BezTarelok gets its own primary colour and
            // every other mode gets the regular button colour.
            CfmWidgetPrimaryButton(
                text = "Далее",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                backgroundColor = if (state.screenMode == DramerexMode.BezTarelok)
                    AppTheme.colors.bezTarelokPrimary
                else
                    AppTheme.colors.primaryButton,
                textColor = AppTheme.colors.cartTextColor,
                shape = RoundedCornerShape(10.dp),
                onClick = { viewModel.showCreateOrderScreen() }
            )
        }

        // The dialog stays on screen for as long as state.error is non-null; closing it calls
        // hideErrorDialog.
        state.error?.let { error ->
            CfmWidgetErrorContent(
                error = error,
                onConfirm = { viewModel.hideErrorDialog() },
                onDismiss = { viewModel.hideErrorDialog() },
            )
        }
        // Drawn last, so it covers both the grid and the button and blocks taps on them while
        // loading; its height comes from contentHeight, measured above.
        if (state.isLoading) {
            CfmWidgetProgressIndicatorWithBackground(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(contentHeight)
                    .clip(RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp)),
                mode = state.screenMode
            )
        }
    }
}

/**
 * Draws one suggestion card: an image pager, a name, a summary and a mini button. Tapping the card
 * or the button toggles it, calling onRemove when isAdded is true and onAdd otherwise, so the card
 * keeps no added state of its own and relies on the caller to pass a new isAdded.
 */
@Composable
fun CartSuggestedDishItem(
    modifier: Modifier = Modifier,
    item: CartSuggestedDishModel,
    mode: DramerexMode = DramerexMode.Regular,
    isAdded: Boolean = false,
    onAdd: () -> Unit = {},
    onRemove: () -> Unit = {}
) {
    // Each card keeps its own pager position, which is why the dot indicator below tracks only
    // this card's images.
    val pagerState = rememberPagerState()
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .padding(bottom = 5.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    color = Color.Black.copy(alpha = 0.05f)
                )
            ) {
                // Shares the same toggle as the mini button, so tapping anywhere on an added card
                // removes it.
                if (isAdded) onRemove() else onAdd()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // When additionalImages is null or empty, a single null entry keeps one page so the
            // pager is never empty; AsyncImage then shows the dish placeholder. For example, null
            // gives one page and no dots, while three URLs give three pages with dots.
            val images = item.additionalImages.orEmpty().ifEmpty { listOf(null) }
            HorizontalPager(
                count = images.size,
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp)),
                state = pagerState
            ) { pageIndex ->
                AsyncImage(
                    model = images[pageIndex],
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.454f),
                    placeholder = painterResource(id = R.drawable.placeholder_dish),
                    error = painterResource(id = R.drawable.placeholder_dish)
                )
            }

            // Dots are shown only when there is more than one page to swipe through.
            if (images.size > 1) {
                DotsIndicator(
                    modifier = Modifier
                        .padding(bottom = 5.dp)
                        .align(Alignment.BottomCenter),
                    totalDots = images.size,
                    selectedIndex = pagerState.currentPage
                )
            }
        }

        // The name is cut to one line with an ellipsis, while the summary below has no line limit,
        // so cards in the same row can end up with different heights.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp),
            text = item.name,
            style = AppTheme.typography.suisseSubheadMedium,
            color = AppTheme.colors.redesignPrimaryText,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            text = item.summary,
            style = AppTheme.typography.suisseSubheadNormal,
            color = AppTheme.colors.redesignPrimaryText
        )

        // When added, the button reads "Добавлено" on a transparent background. When not added in
        // BezTarelok mode, it uses that mode's background and text colours; in any other mode it
        // passes null for both colours.
        CfmWidgetMiniButton(
            modifier = Modifier.padding(top = 6.dp),
            text = if (isAdded) "Добавлено" else "Добавить",
            textStyle = AppTheme.typography.suisseBodyMedium,
            textColor = if (mode == DramerexMode.BezTarelok) AppTheme.colors.bezTarelokPrimary else null,
            backgroundColor = if (isAdded) Color.Transparent
            else if (mode == DramerexMode.BezTarelok)
                AppTheme.colors.bezTarelokPrimaryBg
            else
                null,
            onClick = { if (isAdded) onRemove() else onAdd() }
        )
    }
}
