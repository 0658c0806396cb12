/*
 * The dish details sheet: the dish's photos and videos with close, favourite and share buttons on
 * top, its name, weight and price lines and the stock left, the special menus it belongs to, its
 * description, the switching and additional options, a comment field, the nutrition summary, the
 * allergens and a link to the composition. The cart buttons stay at the bottom over the list. All
 * data comes from DishDetailsScreenViewModel's state; actions go to the view model or, where the
 * host sheet has to act (sign-in, navigation, dismissal), to the callbacks.
 */
package ru.dramerex.android.v2.feature.dish.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetOutlinedTextField
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.feature.dish.details.buttons.DishCardButtonsView
import ru.dramerex.android.v2.feature.dish.details.buttons.DishCardButtonsViewCallbacks
import ru.dramerex.android.v2.feature.dish.details.pager.DishMediaPager

/**
 * The list scrolls under the cart buttons, which are laid over its bottom edge. Two measured
 * heights go back into the view model: the whole screen's and the buttons'. The buttons' height
 * returns through state as the list's bottom padding.
 */
@Composable
internal fun DishDetailsScreen(
    viewModel: DishDetailsScreenViewModel,
    callback: DishDetailsScreenCallbacks,
) {
    val state = viewModel.state
    val density = LocalDensity.current
    val listState = rememberLazyListState()
    // Holding the SnackbarHostState in remembered state keeps one instance across recompositions.
    // The same instance is shown by SnackbarHost and passed to showEmptySnackbar.
    val snackbarHostState = remember { mutableStateOf(SnackbarHostState()) }
    // Bound to this composition, so a snackbar coroutine launched from it is cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()

    // The host sheet may be dragged down only while the list is at its top.
    val isAtTop by remember {
        // derivedStateOf recomputes from the scroll values but notifies readers only when the
        // Boolean flips. For example, index 0 with offset 0 gives true, and index 0 with offset 12
        // gives false. Scrolling further inside the list changes nothing.
        derivedStateOf { listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0 }
    }
    // Runs on first composition, reporting the initial value, and again on every flip of isAtTop.
    LaunchedEffect(isAtTop) { callback.onScrollAtTopChanged(isAtTop) }

    // Rebuilt only when the view model or callback object changes, so DishCardButtonsView receives
    // the same callbacks between recompositions. The captured scope and snackbar state are stable
    // remembered values.
    val buttonsCallbacks = remember(viewModel, callback) {
        // Some buttons update the view model before notifying the host. Adding to cart first
        // records whether the target is the in-restaurant compliment cart. Plus hands the view
        // model a lambda that shows the snackbar, and the view model decides whether to call it.
        DishCardButtonsViewCallbacks(
            onAddToCartClicked = { cartType ->
                viewModel.updateIsInComplimentCartValue(cartType == CartType.COMPLIMENT_IN_RESTAURANT)
                callback.onAddToCartClicked()
            },
            onCartClicked = { callback.onCartClicked() },
            onPlusClicked = {
                viewModel.onPlusButtonClicked { scope.launch { showEmptySnackbar(snackbarHostState) } }
                callback.onPlusClicked()
            },
            onMinusClicked = { viewModel.onMinusButtonClicked() },
            onOptionButtonClicked = { callback.onOptionButtonClicked() },
            onReplaceDishClicked = { viewModel.onReplaceDishClicked(callback.onReplaceDishClicked) },
            onVirtualDishButtonClicked = { viewModel.showVirtualDishModal() },
            onAddToPresetClicked = { viewModel.onAddToOrderPresetClicked() },
            onBackToPresetClicked = { callback.onDialogDismissed() },
            onIncrementDishInPresetClicked = { viewModel.onIncrementDishInPresetClicked() },
            onDecrementDishInPresetClicked = { viewModel.onDecrementDishInPresetClicked() },
        )
    }

    // The size reported here is the whole sheet's height, converted to dp before it goes to the
    // view model.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .onGloballyPositioned { viewModel.updateScreenHeight(with(density) { it.size.height.toDp() }) },
    ) {
        // The bottom padding equals the buttons' measured height, so the last item can scroll
        // fully above the buttons drawn over the list. Before the first measurement it is whatever
        // buttonsHeight holds.
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(bottom = state.buttonsHeight),
        ) {
            item {
                Box {
                    // The whole pager is clickable and opens the gallery. The buttons row drawn
                    // over it takes its own taps.
                    DishMediaPager(
                        modifier = Modifier.clickable { callback.onGalleryClicked() },
                        media = state.dishMedia,
                    )
                    // Declared after the pager inside the same Box, so the row is drawn over the
                    // media.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        IconButton(onClick = callback.onDialogDismissed) {
                            Icon(Icons.Filled.Close, contentDescription = null, tint = AppTheme.colors.white)
                        }
                        // The weighted empty box takes all spare width, pushing favourite and
                        // share to the right edge while close stays left.
                        Box(modifier = Modifier.weight(1f))
                        // Favourite is shown only when actions are visible. Share is shown in
                        // every case.
                        if (state.areActionsVisible) {
                            IconButton(onClick = callback.onFavoriteClicked) {
                                Icon(
                                    if (state.isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                                    contentDescription = null,
                                    tint = AppTheme.colors.white,
                                )
                            }
                        }
                        IconButton(onClick = callback.onShareClicked) {
                            Icon(Icons.Filled.Share, contentDescription = null, tint = AppTheme.colors.white)
                        }
                    }
                }
            }

            item {
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(text = state.dishName, style = AppTheme.typography.suisseH3, color = AppTheme.colors.redesignPrimaryText)
                    // Each line is emitted only when non-empty, so spacedBy adds no 4 dp gap for a
                    // missing line.
                    if (state.subtitle1.isNotEmpty()) {
                        Text(text = state.subtitle1, style = AppTheme.typography.suisseBodyNormal, color = AppTheme.colors.redesignSecondaryText)
                    }
                    if (state.subtitle2.isNotEmpty()) {
                        Text(text = state.subtitle2, style = AppTheme.typography.suisseBodyMedium, color = AppTheme.colors.redesignPrimaryText)
                    }
                    if (state.left.isNotEmpty()) {
                        Text(text = state.left, style = AppTheme.typography.suisseCaption, color = AppTheme.colors.primary)
                    }
                }
            }

            // The special menus the dish is also served in; a tap opens that menu.
            if (state.specialMenuCategories.isNotEmpty()) {
                item {
                    Row(
                        modifier = Modifier
                            .horizontalScroll(rememberScrollState())
                            .padding(horizontal = 16.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // A category with a null name still gets a chip, with empty text, and it
                        // still opens the menu by its id.
                        state.specialMenuCategories.forEach { event ->
                            Text(
                                text = event.name.orEmpty(),
                                modifier = Modifier
                                    .clip(RoundedCornerShape(10.dp))
                                    .background(AppTheme.colors.badgeContainer)
                                    .clickable { callback.onSpecialMenuCategoryClicked(event.id) }
                                    .padding(horizontal = 10.dp, vertical = 6.dp),
                                style = AppTheme.typography.suisseSubheadMedium,
                                color = AppTheme.colors.redesignPrimaryText,
                            )
                        }
                    }
                }
            }

            // A null or blank description adds no list item at all, rather than an empty one.
            state.dishDescription?.takeIf { it.isNotBlank() }?.let { description ->
                item {
                    Text(
                        text = description,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        style = AppTheme.typography.suisseBodyNormal,
                        color = AppTheme.colors.redesignPrimaryText,
                    )
                }
            }

            // One switching option is chosen at a time; additional options are ticked freely.
            items(state.switchingOptions) { option ->
                OptionRow(
                    name = option.name.orEmpty(),
                    price = option.priceStr.orEmpty(),
                    onClick = { viewModel.onSwitchingOptionSelected(option) },
                ) {
                    // Selected when its pk matches the chosen option's pk. With nothing chosen,
                    // every radio is off. Tapping the row or the radio calls the same handler.
                    RadioButton(
                        selected = state.selectedSwitchingOption?.pk == option.pk,
                        onClick = { viewModel.onSwitchingOptionSelected(option) },
                    )
                }
            }
            // Additional options follow the switching options in the same list, each with a
            // checkbox.
            items(state.additionalOptions) { option ->
                OptionRow(
                    name = option.name.orEmpty(),
                    price = option.priceStr.orEmpty(),
                    onClick = { viewModel.onAdditionalOptionSelected(option) },
                ) {
                    // Checked when any selected option shares this pk. The new checked value is
                    // ignored: both ticking and unticking call the same handler, so the view model
                    // decides the toggle.
                    Checkbox(
                        checked = state.selectedAdditionalOptions.any { it.pk == option.pk },
                        onCheckedChange = { viewModel.onAdditionalOptionSelected(option) },
                    )
                }
            }

            if (state.isCommentBlocVisible) {
                item {
                    // A controlled field: it shows state.comment, and each edit only reaches the
                    // view model. The text changes on screen only after the view model writes it
                    // back into state.
                    CfmWidgetOutlinedTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        value = state.comment,
                        onValueChange = { viewModel.onCommentChanged(it) },
                        label = "Комментарий",
                    )
                }
            }

            if (state.dishSummary.isNotEmpty()) {
                item {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // Each entry becomes a column with the value above its label. SpaceBetween
                        // spreads the columns across the full width.
                        state.dishSummary.forEach { (label, value) ->
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Text(text = value, style = AppTheme.typography.suisseBodyMedium, color = AppTheme.colors.redesignPrimaryText)
                                Text(text = label, style = AppTheme.typography.suisseCaption, color = AppTheme.colors.redesignSecondaryText)
                            }
                        }
                    }
                }
            }

            if (state.allergens.isNotEmpty()) {
                item {
                    Text(
                        text = state.allergens,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                        style = AppTheme.typography.suisseCaption,
                        color = AppTheme.colors.redesignSecondaryText,
                    )
                }
            }

            // Shown only when a dish is present and its composition HTML is neither null nor
            // blank. The tap asks the view model to show the composition.
            if (!state.dish?.compositionHtml.isNullOrBlank()) {
                item {
                    Text(
                        text = "Состав",
                        modifier = Modifier
                            .clickable { viewModel.onDishCompositionVisibilityChanged(true) }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        style = AppTheme.typography.suisseBodyMedium,
                        color = AppTheme.colors.primary,
                    )
                }
            }
        }

        // Drawn after the list, so it sits on top of the list's bottom. Its measured height in dp
        // feeds the list's content padding.
        DishCardButtonsView(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onGloballyPositioned { viewModel.updateButtonsHeight(with(density) { it.size.height.toDp() }) },
            state = state.buttonsState,
            callbacks = buttonsCallbacks,
        )

        // Declared after the buttons, so a snackbar at the bottom is drawn over them.
        SnackbarHost(
            hostState = snackbarHostState.value,
            modifier = Modifier.align(Alignment.BottomCenter),
        )

        // Declared last, so while loading the indicator covers every other child of the Box.
        if (state.isLoading) {
            CfmWidgetProgressIndicatorWithBackground(mode = state.screenMode)
        }
    }
}

/**
 * One option line: the selector given by the caller, the option's name and its price.
 */
@Composable
private fun OptionRow(
    name: String,
    price: String,
    onClick: () -> Unit,
    selector: @Composable () -> Unit,
) {
    // The whole row is clickable with the same handler as the selector, so a tap anywhere on the
    // line has the same effect.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        selector()
        // The weight gives the name all width left after the selector and price, keeping the price
        // at the right end.
        Text(
            text = name,
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.suisseBodyNormal,
            color = AppTheme.colors.redesignPrimaryText,
        )
        Text(
            text = price,
            modifier = Modifier.padding(end = 8.dp),
            style = AppTheme.typography.suisseBodyNormal,
            color = AppTheme.colors.redesignSecondaryText,
        )
    }
}
