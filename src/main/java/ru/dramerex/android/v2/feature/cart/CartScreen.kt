/*
 * The cart screen: a scrolling column built from CartViewModel.state. It lists the available dishes
 * with quantity controls, the unavailable ones with delete and replace, the suggested dishes, the
 * promo code, loyalty points, cutlery and bread, the totals, and the order button. Every action goes
 * to the view model; navigation (back, delivery selection, comments, menu) goes to the callbacks.
 */
package ru.dramerex.android.v2.feature.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetAlertDialog
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.feature.cart.widgets.AvailableCartItem
import ru.dramerex.android.v2.feature.cart.widgets.LowCostDeliveryHint
import ru.dramerex.android.v2.feature.cart.widgets.SuggestedDishItem
import ru.dramerex.android.v2.feature.cart.widgets.UnavailableCartItem

/**
 * Reads viewModel.state on each recomposition and picks one of four bodies (load error, loading,
 * empty cart, full cart); the order button and the error dialog are drawn outside that choice.
 */
@Composable
fun CartScreen(
    viewModel: CartViewModel,
    callbacks: CartScreenCallbacks,
) {
    val state = viewModel.state
    val context = LocalContext.current
    val density = LocalDensity.current

    // Keyed on Unit, so recommendations are requested once each time the screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) { viewModel.updateRecommendations() }
    // Reruns whenever the unavailable-items list changes by equality, so the tooltip flag is
    // recomputed after items are removed or replaced.
    LaunchedEffect(state.unavailableCartItems) { viewModel.updateUnavailableDishesTooltipVisibility() }
    // Reruns for each new suggested list, so a non-empty list that changes is tracked again, while
    // an empty list sends nothing.
    LaunchedEffect(state.suggestedDishItems) {
        if (state.suggestedDishItems.isNotEmpty()) viewModel.trackShowCartSuggest()
    }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
    ) {
        // maxHeight is the space BoxWithConstraints is given; the effect keyed on it reports each
        // new height, for example after rotation.
        val screenHeight = maxHeight
        LaunchedEffect(screenHeight) { viewModel.onScreenHeightChanged(screenHeight) }

        Column(Modifier.fillMaxSize()) {
            CfmRedesignTopBar(title = "Корзина", onBackClick = callbacks.onBackClick)
            // weight(1f) gives the scrolling column only the height left over, which keeps the
            // order button below it pinned to the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Empty only when both lists are empty; a cart holding nothing but unavailable
                // items still goes to CartContent.
                val isEmpty = state.availableCartItems.isEmpty() && state.unavailableCartItems.isEmpty()
                // The error branch must come before the loading branch, since both need
                // !isFirstStateLoaded; once the first state has loaded, showError no longer
                // replaces the cart.
                when {
                    !state.isFirstStateLoaded && state.showError -> CartTextAndButton(
                        text = "Не удалось загрузить корзину",
                        button = "Вернуться в меню",
                        onClick = callbacks.onReturnToMenu,
                    )

                    !state.isFirstStateLoaded -> Box(Modifier.fillMaxWidth().padding(24.dp), Alignment.Center) {
                        CircularProgressIndicator()
                    }

                    isEmpty -> {
                        CartTextAndButton(
                            text = "В корзине пока пусто",
                            button = "Выбрать способ получения",
                            onClick = callbacks.onEmptyCart,
                        )
                        CfmWidgetPrimaryButton(
                            text = "Вернуться в меню",
                            modifier = Modifier.fillMaxWidth(),
                            onClick = callbacks.onReturnToMenu,
                        )
                        state.recommendedDishItems.forEach { item ->
                            SuggestedDishItem(item = item, mode = state.screenMode) {
                                viewModel.onAddRecommendedDishClicked(item.id)
                            }
                        }
                    }

                    else -> CartContent(viewModel, callbacks, context, density)
                }
            }
            // A cart with only unavailable items gets no order button; the tooltip, drawn with its
            // arrow, sits right above the button.
            if (state.isFirstStateLoaded && state.availableCartItems.isNotEmpty()) {
                if (state.unavailableDishesTooltipVisibility) {
                    CartUnavailableDishesTooltip(showArrow = true)
                }
                // Text and enabled state come from cartButtonState, while isLoading only switches
                // the button to its loading look.
                CfmWidgetPrimaryButton(
                    text = state.cartButtonState.text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    enabled = state.cartButtonState.isActive,
                    loading = state.isLoading,
                    onClick = viewModel::onCartButtonClicked,
                )
            }
        }
    }

    // Drawn after the box, so the dialog covers the whole screen for as long as state.error is
    // non-null; OK hands the dismissal to hideErrorDialog.
    state.error?.let { error ->
        CfmWidgetAlertDialog(
            text = error,
            positiveButtonTitle = "OK",
            onPositiveButtonClicked = viewModel::hideErrorDialog,
        )
    }
}

/**
 * Has no layout of its own: each element goes straight into the caller's scrolling Column, so the
 * 12 dp spacing applies between them all.
 */
@Composable
private fun CartContent(
    viewModel: CartViewModel,
    callbacks: CartScreenCallbacks,
    context: android.content.Context,
    density: androidx.compose.ui.unit.Density,
) {
    val state = viewModel.state

    state.deliveryNotAvailableReason?.let { CartLine(it) }
    state.lowCostDeliveryModel?.let { model ->
        LowCostDeliveryHint(Modifier.fillMaxWidth(), model) { viewModel.onLowCostDeliveryHintButtonClicked(context) }
    }
    // showNotificationItem is nullable, and comparing it with true treats null as hidden.
    if (state.showNotificationItem == true) {
        state.notificationItem?.let { item ->
            CartLine(item.bodyText)
            // The clickable text appears only when buttonText is set, and buttonLink is passed to
            // the view model untouched.
            item.buttonText?.let { text ->
                Text(
                    text = text,
                    color = item.buttonTextColor,
                    modifier = Modifier.clickable { viewModel.onNotificationButtonClicked(item.buttonLink) },
                )
            }
        }
    }

    if (state.availableCartItems.isNotEmpty()) {
        CartHeader(state.availableItemsCount, "Очистить", viewModel::onDeleteAvailableDishesClicked)
    }
    // Minus passes null as the second argument, while plus passes only the item id.
    state.availableCartItems.forEach { item ->
        AvailableCartItem(
            item = item,
            onComment = { callbacks.onShowCommentBottomsheetListener(item.itemId) },
            onMinus = { viewModel.onMinusButtonClicked(item.itemId, null) },
            onPlus = { viewModel.onPlusButtonClicked(item.itemId) },
        )
    }
    if (state.leftDishesData.isNotEmpty()) {
        CartLeftDishesTooltip(
            positions = state.leftDishesData,
            showTriangle = false,
            onButtonClick = viewModel::reducePositionsToLeftovers,
        )
    }

    if (state.unavailableCartItems.isNotEmpty()) {
        // Reports the header's y in root pixels converted to dp each time layout places it, for
        // example while scrolling; at density 2.0 a y of 300 px is sent as 150 dp.
        Box(Modifier.onGloballyPositioned {
            viewModel.onUnavailableDishesHeaderPositionChanged(with(density) { it.positionInRoot().y.toDp() })
        }) {
            CartHeader("Недоступны", "Удалить", viewModel::onDeleteUnavailableItemsClicked)
        }
    }
    // The replace action is shown only when enableDishReplacements is set, and the tap goes to
    // onReplaceDishClicked.
    state.unavailableCartItems.forEach { item ->
        UnavailableCartItem(
            item = item,
            showReplace = state.enableDishReplacements,
            onRemind = viewModel::onReplaceDishClicked,
        )
    }

    // Suggestions need both the flag and a non-empty list, so the caption never shows over an
    // empty list.
    if (state.showSuggestedDishes && state.suggestedDishItems.isNotEmpty()) {
        CartLine("Добавить к заказу")
        state.suggestedDishItems.forEach { item ->
            SuggestedDishItem(item = item, mode = state.screenMode) { viewModel.addSuggestedDishToCart(item.id) }
        }
    }

    if (state.showPromoCodeItem) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The field edits pendingPromoCode, and "Применить" calls onPromoCodeEntered with no
            // argument, so the view model applies whatever code is pending.
            OutlinedTextField(
                value = state.pendingPromoCode,
                onValueChange = viewModel::updatePendingPromoCode,
                modifier = Modifier.weight(1f),
                label = { Text("Промокод") },
                singleLine = true,
            )
            Text(
                text = "Применить",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .clickable(onClick = viewModel::onPromoCodeEntered),
                color = AppTheme.colors.primary,
            )
        }
    }
    // Each applied code gets its own row, whose delete passes that exact code string.
    state.promoCodes.forEach { code ->
        CartHeader(code, "Удалить") { viewModel.onDeletePromoCodeClicked(code) }
    }

    if (state.showLoyaltyPointsItem) {
        // The checkbox sends its new checked value, not a toggle request.
        CartCheckLine("Списать баллы: ${state.loyaltyMaxPointsCharge}", state.useLoyaltyPoints) {
            viewModel.onToggleUseLoyaltyPoints(it)
        }
    }
    // orEmpty turns a null price into an empty string, so the label then reads "Приборы " with a
    // trailing space.
    CartCheckLine("Приборы ${state.cutleryPriceTotal.orEmpty()}", state.isNeedCutlery, viewModel::onCutleryItemClicked)
    CartCheckLine("Хлеб ${state.breadPriceTotal.orEmpty()}", state.isNeedBread, viewModel::onBreadItemClicked)

    // The summary rows reuse CartHeader with a no-op action, so the value on the right is
    // clickable but does nothing.
    CartHeader("Блюда", state.dishesAmount) {}
    state.deliveryCost?.let { CartHeader("Доставка", it) {} }
    state.cartDiscountItems.forEach { CartHeader(it.title, it.value) {} }
    state.loyaltyPoints?.let { CartLine(it) }
}

@Composable
private fun CartTextAndButton(text: String, button: String, onClick: () -> Unit) {
    CartLine(text)
    CfmWidgetPrimaryButton(text = button, modifier = Modifier.fillMaxWidth(), onClick = onClick)
}

@Composable
private fun CartLine(text: String) {
    Text(
        text = text,
        color = AppTheme.colors.redesignPrimaryText,
        style = AppTheme.typography.suisseSubheadNormal,
    )
}

/**
 * Title on the left and action text on the right; only the right-hand text responds to taps.
 */
@Composable
private fun CartHeader(title: String, action: String, onAction: () -> Unit) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(
            text = title,
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseSubheadMedium,
        )
        Text(
            text = action,
            modifier = Modifier.clickable(onClick = onAction),
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseSubheadNormal,
        )
    }
}

/**
 * Only the checkbox is tappable; the label beside it is plain text.
 */
@Composable
private fun CartCheckLine(text: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = onChange)
        CartLine(text)
    }
}
