/*
 * Shows the order-preset menu as a bottom sheet: a header, a pinned category header, a spacer and
 * the menu rows in one lazy list, with a proceed bar, a snackbar, a loading veil and an error
 * overlay stacked on top. Every screen value is read from OrderPresetMenuBottomSheetViewModel's
 * state, and every user action is sent back to that view model. Two effects keep the list and the
 * active category in step: scrolling sets the category, and a category change flagged for
 * scrolling moves the list. Dish taps open a fragment-based dish-details sheet through the hosting
 * activity's fragment manager.
 */
package ru.dramerex.android.v2.feature.order.preset.menu

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.ripple
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.flow.map
import ru.dramerex.android.R
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.di.CartTypeModel
import ru.dramerex.android.feature.dish.details.dialog.DishDetailsModel
import ru.dramerex.android.feature.dish.details.dialog.DishObjectProvider
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.primaryButtonColor
import ru.dramerex.android.v2.core.ext.findActivity
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmBottomSheet
import ru.dramerex.android.v2.core.ui.widgets.CfmCustomDragHandle
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.feature.dashboard.menu.MenuPairItem
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuType
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MediaMenuItemCallbacks
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MenuTitleItem
import ru.dramerex.android.v2.feature.dish.details.DishDetailsBottomSheet
import ru.dramerex.android.v2.feature.filters.DishFiltersBottomSheet

/**
 * Entry point of the sheet, with visibility and navigation callbacks supplied by the caller and
 * state taken from a Hilt view model.
 */
@Composable
fun OrderPresetMenuBottomSheet(
    isVisible: Boolean,
    onDismissRequest: () -> Unit = {},
    onProceedClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    val context = LocalContext.current
    // hiltViewModel scopes the instance to the nearest ViewModelStoreOwner, so the same model and
    // its state outlive hiding and reshowing the sheet within that owner.
    val model: OrderPresetMenuBottomSheetViewModel = hiltViewModel()
    // Keyed on isVisible, so moundData runs each time the flag turns true, including the first
    // composition with true; turning it false restarts the effect but loads nothing.
    LaunchedEffect(isVisible) {
        if (isVisible) model.moundData()
    }
    CfmBottomSheet(
        modifier = Modifier.imePadding(),
        isVisible = isVisible,
        dismissOnBackPress = true,
        dismissOnClickOutside = true,
        onDismissRequest = onDismissRequest,
        content = {
            OrderPresetMenuBottomSheetContent(
                model = model,
                onDishClick = { dish ->
                    showDishDetailsBottomSheet(
                        context = context,
                        dish = dish,
                        cartType = model.state.cartType,
                    )
                },
                onProceedClick = onProceedClick,
                onBackClick = onBackClick,
            )
        }
    )
}

/**
 * Stateless body of the sheet, driven by the view model's state; the list layout fixes three
 * leading items ahead of the menu rows, and both category effects depend on that offset.
 */
@Composable
internal fun OrderPresetMenuBottomSheetContent(
    model: OrderPresetMenuBottomSheetViewModel,
    onDishClick: (dish: Dish) -> Unit = {},
    onProceedClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    val state: OrderPresetMenuBottomSheetState = model.state
    // The list state is shared by the scroll tracker, the scroll-to-category effect and the
    // LazyColumn itself.
    val lazyState: LazyListState = rememberLazyListState()
    // The snackbar host is held in remembered state, so the same host survives recompositions and
    // the toast effect can dismiss what it showed earlier.
    val deleteUnavailableItemToastSnackbarHostState: MutableState<SnackbarHostState> =
        remember { mutableStateOf(SnackbarHostState()) }
    // Keyed on menuState so the collector restarts against the new list whenever the menu changes;
    // otherwise it would keep mapping indices into the old list held by the captured state.
    LaunchedEffect(state.menuState) {
        snapshotFlow { lazyState.layoutInfo.visibleItemsInfo }
            .map { visibleItems ->
                // the first three list items are the header, the sticky header and the spacer
                visibleItems.firstNotNullOfOrNull {
                    // Worked example: if visible list indices are 1, 2, 3, 4 and menuState[1] is a
                    // category title, indices 1 to 3 map to -2, -1 and 0, giving null or a
                    // non-title, and index 4 maps to menu index 1, so that title becomes the
                    // topmost visible category.
                    state.menuState.getOrNull(it.index - 3) as? MenuItem.CategoryTitleItem
                }
            }
            .collect { category ->
                if (category != null) model.updateVisibleCategory(category.name, needToScrollToActiveCategory = false)
            }
    }
    // Runs whenever the active category changes, including changes made by the scroll tracker
    // above; the needToScrollToActiveCategory flag decides whether the list actually moves.
    LaunchedEffect(key1 = state.activeCategory) {
        if (state.needToScrollToActiveCategory) {
            // Finds the menu index of the matching category title; indexOfFirst returns -1 when no
            // title has that name, and then no scroll happens.
            val index = state.menuState.indexOfFirst { it is MenuItem.CategoryTitleItem && it.name == state.activeCategory }
            if (index != -1)
                // Adds the three leading items back to get the list index (menu index 5 becomes
                // list index 8); the negative offset equal to stickyHeaderHeight leaves the title
                // just below the pinned sticky header instead of under it.
                lazyState.scrollToItem(
                    index = index + 3,
                    scrollOffset = -state.stickyHeaderHeight,
                )
        }
    }
    // Keyed on the toast text, so a new message restarts the effect; the reset to null then
    // restarts it again, and that pass does nothing.
    LaunchedEffect(key1 = state.deleteUnavailableItemToast) {
        if (state.deleteUnavailableItemToast != null) {
            // Dismisses any snackbar still showing, so the new message does not wait in the host's
            // queue behind it.
            deleteUnavailableItemToastSnackbarHostState.value.currentSnackbarData?.dismiss()
            // showSnackbar suspends until the snackbar times out or is dismissed, so the reset
            // below only runs after the message has left the screen.
            deleteUnavailableItemToastSnackbarHostState.value.showSnackbar(
                message = state.deleteUnavailableItemToast,
                duration = SnackbarDuration.Long,
            )
            model.resetDeleteUnavailableItemToast()
        }
    }
    // The filter sheet is composed on every pass, and its showDishFiltersBottomSheet flag decides
    // whether it is shown; dismissing it, resetting tags and selecting a tag all go to the view
    // model.
    DishFiltersBottomSheet(
        isVisible = state.showDishFiltersBottomSheet,
        availableFilters = state.availableFilters,
        selectedFilterTags = state.selectedFilterTags,
        mode = state.screenMode,
        onDismissRequest = { model.onDishFiltersDismissed() },
        onResetClicked = { model.onResetDishTagsClicked() },
        onTagClicked = { model.onTagSelected(it) },
    )
    // Children of this Box are stacked in declaration order: the list column first, then the
    // proceed bar, snackbar, loading veil and error content, each drawn above the one before.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .background(color = AppTheme.colors.background),
        ) {
            CfmCustomDragHandle(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = 10.dp),
                color = AppTheme.colors.redesignSecondaryText.copy(alpha = 0.4f),
            )
            CfmRedesignTopBar(
                title = "Выберите блюда",
                onBackClick = onBackClick,
            )
            // The 60dp of bottom content padding adds empty space after the last menu row.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = lazyState,
                contentPadding = PaddingValues(
                    bottom = 60.dp,
                ),
            ) {
                item {
                    OrderPresetMenuBottomSheetItem(
                        state = state,
                        model = model,
                    )(this)
                }
                // The sticky header is list index 1 and stays pinned at the top while the menu
                // rows scroll beneath it.
                stickyHeader {
                    OrderPresetMenuStickyHeader(
                        viewModel = model,
                        state = state,
                    )(this, it)
                }
                item {
                    OrderPresetMenuLoadingItem(
                        state = state,
                    )(this)
                }
                items(state.menuState) { item ->
                    MenuListItem(
                        item = item,
                        onDishClick = onDishClick,
                        model = model,
                    )
                }
            }
        }
        // The proceed bar appears only once the menu has loaded and the state provides a button
        // model.
        if (state.isMenuLoaded)
            state.proceedButtonModel?.let {
                ProceedButton(
                    modifier = Modifier.align(Alignment.BottomEnd),
                    model = it,
                    mode = state.screenMode,
                    onClick = onProceedClick,
                )
            }
        SnackbarHost(
            modifier = Modifier,
            hostState = deleteUnavailableItemToastSnackbarHostState.value,
            snackbar = { Snackbar(snackbarData = it) },
        )
        // The progress veil appears only when a reload happens after the menu has loaded, and its
        // top corners are clipped to match the sheet's 20dp rounding.
        if (state.isLoading && state.isMenuLoaded)
            CfmWidgetProgressIndicatorWithBackground(
                modifier = Modifier
                    .clip(
                        shape = RoundedCornerShape(
                            topStart = 20.dp,
                            topEnd = 20.dp,
                        ),
                    ),
                mode = state.screenMode,
            )
        // The error content is declared last, so it covers everything else; its back action tells
        // the view model to dismiss the error.
        if (state.error != null) {
            CfmWidgetErrorContent(
                error = state.error,
                onConfirm = { model.onErrorDialogDismissed() },
            )
        }
    }
}

/**
 * Bottom bar with a divider above it, showing price and count on the left and a fixed label on the
 * right; the whole colored row is the click target.
 */
@Composable
private fun ProceedButton(
    modifier: Modifier = Modifier,
    model: CfmPresetProceedButtonModel,
    mode: DramerexMode = DramerexMode.Regular,
    onClick: () -> Unit = {},
) {
    // The near-opaque background keeps list rows scrolling underneath from showing through the
    // bar.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = AppTheme.colors.background.copy(alpha = 0.98f)),
    ) {
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth(),
            thickness = 1.dp,
            color = AppTheme.colors.horizontalDivider,
        )
        // Modifier order matters: the outer 20dp padding comes before background and clickable, so
        // it acts as a margin outside the colored button, and the inner padding then insets the
        // text inside it.
        Row(
            modifier = Modifier
                .padding(all = 20.dp)
                .fillMaxWidth()
                .background(
                    color = mode.primaryButtonColor,
                    shape = RoundedCornerShape(size = 10.dp),
                )
                .clickable(
                    indication = ripple(color = Color.Black.copy(alpha = 0.1f)),
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = onClick,
                )
                .padding(
                    start = 16.dp,
                    top = 6.5.dp,
                    end = 16.dp,
                    bottom = 8.5.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the price and count column take all space left over after the label,
            // and each line is cut to one line with an ellipsis.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = model.price,
                    style = AppTheme.typography.suisseBodyMedium
                        .copy(
                            fontSize = 16.sp.nonScaledSp,
                            lineHeight = 23.sp.nonScaledSp,
                        ),
                    color = AppTheme.colors.white,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
                Text(
                    text = model.count,
                    style = AppTheme.typography.suisseText16
                        .copy(
                            fontSize = 14.sp.nonScaledSp,
                            lineHeight = 16.sp.nonScaledSp,
                        ),
                    color = AppTheme.colors.white,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
            }
            Text(
                text = "Далее",
                style = AppTheme.typography.suisseBodyMedium
                    .copy(
                        fontSize = 16.sp.nonScaledSp,
                        lineHeight = 23.sp.nonScaledSp,
                    ),
                color = AppTheme.colors.white,
            )
        }
    }
}

/**
 * Pill-shaped row with a location icon followed by the given address text.
 */
@Composable
internal fun AddressItem(
    modifier: Modifier = Modifier,
    address: String,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(20.dp))
            .background(color = AppTheme.colors.badgeContainer)
            .padding(
                horizontal = 20.dp,
                vertical = 12.dp,
            ),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_geo_marker),
            contentDescription = null,
            modifier = Modifier.size(size = 24.dp),
            tint = AppTheme.colors.redesignSecondaryText,
        )
        Text(
            text = address,
            style = AppTheme.typography.suisseBodyNormal
                .copy(
                    fontSize = 16.sp.nonScaledSp,
                    lineHeight = 23.sp.nonScaledSp,
                ),
            color = AppTheme.colors.redesignPrimaryText,
        )
    }
}

/**
 * Stateless pair of equal-width toggles for REGULAR and BEZ_TARELOK; a tap only reports the chosen
 * type, and the selection changes only when the caller passes a new type back in.
 */
@Composable
internal fun CartTypeSelector(
    modifier: Modifier = Modifier,
    type: CartType,
    onTypeSelected: (CartType) -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CartTypeItem(
            modifier = Modifier.weight(1f),
            type = CartType.REGULAR,
            isSelected = type == CartType.REGULAR,
            onClick = { onTypeSelected.invoke(CartType.REGULAR) },
        )
        CartTypeItem(
            modifier = Modifier.weight(1f),
            type = CartType.BEZ_TARELOK,
            isSelected = type == CartType.BEZ_TARELOK,
            onClick = { onTypeSelected.invoke(CartType.BEZ_TARELOK) },
        )
    }
}

/**
 * One toggle whose container color, content color, icon and label are chosen from its cart type
 * and selected flag.
 */
@Composable
private fun CartTypeItem(
    modifier: Modifier = Modifier,
    type: CartType,
    isSelected: Boolean,
    onClick: () -> Unit = {},
) {
    // Selected items take the color of their type, and unselected items of either type share
    // badgeContainer; any type other than BEZ_TARELOK uses the primaryButton color.
    val containerColor = when (type) {
        CartType.BEZ_TARELOK -> when (isSelected) {
            true -> AppTheme.colors.bezTarelokPrimary
            false -> AppTheme.colors.badgeContainer
        }

        else -> when (isSelected) {
            true -> AppTheme.colors.primaryButton
            false -> AppTheme.colors.badgeContainer
        }
    }
    // Icon and text color depend only on selection: white when selected, primary text color
    // otherwise.
    val contentColor = when (isSelected) {
        true -> Color.White
        false -> AppTheme.colors.redesignPrimaryText
    }
    val iconRes = when (type) {
        CartType.BEZ_TARELOK -> R.drawable.ic_bez_tarelok
        else -> R.drawable.ic_cart_bottomsheet
    }
    // Only BEZ_TARELOK and REGULAR have labels; every other type falls to the else branch.
    val text = when (type) {
        CartType.BEZ_TARELOK -> "Bez Tarelok"
        CartType.REGULAR -> "Основное меню"
        else -> ""
    }
    Row(
        modifier = modifier
            .clip(shape = RoundedCornerShape(20.dp))
            .background(color = containerColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = onClick,
            )
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            modifier = Modifier.padding(end = 4.dp).size(size = 16.dp),
            imageVector = ImageVector.vectorResource(id = iconRes),
            contentDescription = null,
            tint = contentColor,
        )
        Text(
            text = text,
            style = AppTheme.typography.suisseSubheadMedium
                .copy(
                    fontSize = 14.sp.nonScaledSp,
                    lineHeight = 16.sp.nonScaledSp,
                ),
            color = contentColor,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}

/**
 * One row of the preset menu: a category title becomes a padded heading, a dish pair becomes
 * MenuPairItem whose taps, plus, minus and zoom go through the preset handlers to the view model;
 * a dish with modifiers opens its details through onDishClick.
 */
@Composable
private fun MenuListItem(
    item: MenuItem,
    onDishClick: (dish: Dish) -> Unit,
    model: OrderPresetMenuBottomSheetViewModel,
) {
    when (item) {
        is MenuItem.CategoryTitleItem -> MenuTitleItem(
            modifier = Modifier
                .background(AppTheme.colors.background)
                .padding(start = 30.dp, top = 20.dp, end = AppTheme.dimensions.paddingHorizontal, bottom = 10.dp),
            name = item.name,
        )

        is MenuItem.DishPairItem -> MenuPairItem(
            item = item,
            callbacks = MediaMenuItemCallbacks(
                onItemClicked = remember(onDishClick) { OrderPresetDishSelectedHandler(onDishClick) },
                onCartClicked = remember(onDishClick, model) { OrderPresetDishTapHandler(onDishClick, model) },
                onPlusClicked = remember(model) { OrderPresetIncrementHandler(model) },
                onMinusClicked = remember(model) { OrderPresetDecrementHandler(model) },
                onDishZoomedIn = remember(model) { OrderPresetZoomHandler(model) },
            ),
        )
    }
}

// Функция показа BottomSheet диалога
internal fun showDishDetailsBottomSheet(
    context: Context,
    dish: Dish,
    category: String = "",
    cartType: CartType,
) {
    // When the context is not backed by an activity, findActivity yields null and the tap does
    // nothing.
    context.findActivity()?.let { activity ->
        // Проверяем, не отображается ли уже диалог
        if (activity.supportFragmentManager.findFragmentByTag(DishDetailsBottomSheet::class.java.name) == null) {
            // The details model shows the dish's actions and tags it with the order-preset menu
            // type and the Template analytics section, so the sheet knows it was opened from this
            // flow.
            val dishDetailsBottomSheet = DishDetailsBottomSheet.newInstance(
                model = DishDetailsModel(
                    dishProvider = DishObjectProvider(dish = dish),
                    areActionsVisible = true,
                    cartTypeModel = CartTypeModel(cartType = cartType),
                    openedFromCategory = category,
                    menuType = MenuType.OrderPreset,
                    appSection = AppSection.Template,
                )
            )
            dishDetailsBottomSheet.show(activity.supportFragmentManager)
        }
    }
}
