/*
 * Renders the action area of a dish card by choosing one button composable from the state's view
 * type and wiring its clicks to the matching callback. Each handler is wrapped in remember, so the
 * lambda stays the same across recompositions until its keys change. Only the state fields the
 * chosen branch reads affect what is shown.
 */
package ru.dramerex.android.v2.feature.dish.details.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.R
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.toDramerexMode
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

/**
 * A neutral state whose type is None, which DishCardButtonsView renders as nothing, with empty
 * texts, zero quantity and the REGULAR cart type.
 */
val defaultDishCardButtonsViewState = DishCardButtonsViewState(
    type = DishCardButtonViewType.None,
    cartType = CartType.REGULAR,
    emptyStatePrice = "",
    fullStatePrice = "",
    fullStateQuantityText = "",
    fullStateQuantity = 0,
    isCompliment = false,
    left = null,
    unavailableText = "",
    isSecondaryButtonEnabled = false,
    secondaryButtonTitle = null,
    secondaryButtonSubtitle = ""
)

// Shows the button set that matches the state's view type.
@Composable
fun DishCardButtonsView(
    modifier: Modifier = Modifier,
    state: DishCardButtonsViewState,
    callbacks: DishCardButtonsViewCallbacks
) {
    // Every branch passes state.cartType as the button type, so the same branch can look different
    // per cart type.
    when (state.type) {
        // The add-to-cart handler always sends COMPLIMENT_IN_RESTAURANT, whatever state.cartType
        // holds.
        DishCardButtonViewType.AvailableWithOptions -> {
            AvailableWithOptionsButton(
                modifier, type = state.cartType, buttonText = state.secondaryButtonTitle, labelText = state.secondaryButtonSubtitle, showDineIn = state.isCompliment,
                onButtonClicked = remember(callbacks) { { callbacks.onOptionButtonClicked() } },
                onTypeSelected = remember(callbacks) { { CartType.COMPLIMENT_IN_RESTAURANT.let { callbacks.onAddToCartClicked(it) } } }
            )
        }

        // Adds the dish as an in-restaurant compliment, not into state.cartType.
        DishCardButtonViewType.AddCompliment -> {
            AddComplimentButton(
                modifier, type = state.cartType,
                function = remember(callbacks) { { callbacks.onAddToCartClicked(CartType.COMPLIMENT_IN_RESTAURANT) } }
            )
        }

        // The fixed label and emptyStatePrice reuse the generic button, and the click goes to the
        // replace flow instead of the cart.
        DishCardButtonViewType.ReplaceDish -> {
            MultiStateButton(
                modifier,
                rightText = "Заменить",
                leftText = state.emptyStatePrice,
                type = state.cartType,
                onClick = remember(callbacks) { { callbacks.onReplaceDishClicked() } }
            )
        }

        DishCardButtonViewType.VirtualDish -> {
            VirtualDishButton(
                modifier = modifier,
                type = state.cartType,
                onClick = remember(callbacks) { { callbacks.onVirtualDishButtonClicked() } }
            )
        }

        // Same button shape as ReplaceDish, but the click adds the dish to the preset.
        DishCardButtonViewType.EmptyOrderPreset -> {
            MultiStateButton(
                modifier,
                rightText = "Добавить",
                leftText = state.emptyStatePrice,
                type = state.cartType,
                onClick = remember(callbacks) { { callbacks.onAddToPresetClicked() } }
            )
        }

        // For presets, left is forced to null and compliment to false, ignoring state.left and
        // state.isCompliment.
        DishCardButtonViewType.FullOrderPreset -> {
            FullCartButton(
                modifier,
                price = state.fullStatePrice,
                quantityText = state.fullStateQuantityText,
                quantity = state.fullStateQuantity,
                left = null,
                compliment = false,
                type = state.cartType,
                onClick = remember(callbacks) { { callbacks.onBackToPresetClicked() } },
                onMinus = remember(callbacks) { { callbacks.onDecrementDishInPresetClicked() } },
                onPlus = remember(callbacks) { { callbacks.onIncrementDishInPresetClicked() } }
            )
        }

        // Draws nothing, so the modifier is not applied either.
        DishCardButtonViewType.None -> {}

        // The state is a remember key because the handler reads state.cartType; with callbacks as
        // the only key, the lambda would keep the cart type from its first composition.
        DishCardButtonViewType.Empty -> {
            EmptyCartButton(
                modifier, type = state.cartType, price = state.emptyStatePrice,
                onClick = remember(callbacks, state) { { callbacks.onAddToCartClicked(state.cartType) } }
            )
        }

        // As in Empty, the state key keeps the cart type current for the click; the minus and plus
        // handlers read no state, so they are keyed on callbacks alone.
        DishCardButtonViewType.Full -> {
            FullCartButton(
                modifier, quantityText = state.fullStateQuantityText, price = state.fullStatePrice, quantity = state.fullStateQuantity,
                left = state.left, compliment = state.isCompliment, type = state.cartType,
                onClick = remember(state, callbacks) { { callbacks.onCartClicked(state.cartType) } },
                onMinus = remember(callbacks) { { callbacks.onMinusClicked() } },
                onPlus = remember(callbacks) { { callbacks.onPlusClicked() } }
            )
        }

        // The cart type chosen inside ComplimentButtons is passed through unchanged.
        DishCardButtonViewType.Compliment -> {
            ComplimentButtons(
                modifier, type = state.cartType,
                onClick = remember(callbacks) { { callbacks.onAddToCartClicked(it) } }
            )
        }

        DishCardButtonViewType.Unavailable -> {
            // No callbacks are wired, so this branch only shows unavailableText.
            UnavailableForOrderButton(modifier, reason = state.unavailableText, cartType = state.cartType)
        }
    }
}

/*
 * Draws the dish card's empty-cart button: a rounded, clickable bar with the formatted price at
 * the start and a fixed cart label at the end. Its fill colour comes from the mode of the cart
 * type. The caller supplies only the price text, the type, a modifier and the click callback, so
 * all of the styling lives here.
 */
// Part of the dish card buttons: the empty-cart button, which shows the
// "add to cart" label on a background that depends on the cart type.
@Composable
private fun EmptyCartButton(modifier: Modifier = Modifier, type: CartType = CartType.REGULAR, price: String, onClick: () -> Unit = {}) {
    // The cart type is mapped to a mode. Only BezTarelok gets its own primary colour, and every
    // other mode falls back to the shared button colour.
    val buttonColor =
        when (type.toDramerexMode()) {
            DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
            else -> AppTheme.colors.primaryButton
        }
    // The outer box paints the screen background and insets the button by 16dp on every side.
    Box(
        modifier = modifier
            .background(AppTheme.colors.background)
            .padding(16.dp),
    ) {
        // Clip comes before background and clickable, so both the fill and the ripple follow the
        // 10dp corners. Padding comes after clickable, so the padded area still counts as part of
        // the touch target. The remembered interaction source keeps one instance across
        // recompositions.
        Row(
            modifier =
            Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(buttonColor)
                .heightIn(min = 48.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = Color.Black.copy(alpha = 0.1f)),
                    onClick = onClick,
                )
                .padding(horizontal = 24.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = price,
                color = AppTheme.colors.white,
                style = AppTheme.typography.suisseSubheadMedium.copy(
                    fontSize = 14.sp.nonScaledSp,
                    lineHeight = 16.sp.nonScaledSp,
                ),
            )
            // The weighted spacer takes all the leftover width, which pushes the price to the
            // start and the label to the end.
            Spacer(Modifier.weight(1f))
            Text(
                text = "В корзину",
                color = AppTheme.colors.white,
                style = AppTheme.typography.suisseBodyMedium.copy(
                    fontSize = 16.sp.nonScaledSp,
                    lineHeight = 23.sp.nonScaledSp,
                ),
            )
        }
    }
}

/*
 * Draws a cart bar for a dish card. It has a rounded, tappable button with a cart icon, a title
 * and a dimmer subtitle, and a quantity selector pushed to the right edge. The cart type picks one
 * accent color, which is shared by the button and the selector so both match. Taps on the button
 * go to onClick. The quantity, left limit, compliment flag and plus and minus callbacks are
 * handed straight to QuantitySelector.
 */
/**
 * Defaults let callers pass only the texts, quantity and compliment flag; left stays null and type
 * stays REGULAR unless given.
 */
@Suppress("UnusedPrivateMember")
@Composable
private fun FullCartButton(
    modifier: Modifier = Modifier,
    price: String,
    quantityText: String,
    quantity: Int,
    left: Int? = null,
    compliment: Boolean,
    type: CartType = CartType.REGULAR,
    onClick: () -> Unit = {},
    onPlus: () -> Unit = {},
    onMinus: () -> Unit = {},
) {
    // The cart type is first mapped to a mode. Only BezTarelok gets its own primary color, and
    // every other mode falls back to the standard button color.
    val buttonColor = when (type.toDramerexMode()) {
        DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
        else -> AppTheme.colors.primaryButton
    }

    // The outer box paints the screen background and insets the whole row by 16 dp on every side.
    Box(
        modifier = modifier.background(AppTheme.colors.background).padding(16.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Remembered so the same interaction source survives recomposition and the press state
            // feeding the ripple is kept.
            val interactionSource = remember { MutableInteractionSource() }
            // Clip comes before background and clickable so both the fill and the ripple stay
            // inside the 10 dp corners. The inner padding comes after clickable, so the padded
            // area is tappable too.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(buttonColor)
                    .heightIn(min = 48.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(color = Color.Black.copy(alpha = 0.1f)),
                        onClick = onClick,
                    )
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is decorative, so it has no content description; the texts beside it
                // carry the meaning.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_cart_bottomsheet),
                    contentDescription = null,
                    tint = AppTheme.colors.white,
                )
                Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                    Text(
                        text = price,
                        color = AppTheme.colors.white,
                        style = AppTheme.typography.suisseSubheadMedium.copy(
                            fontSize = 14.sp.nonScaledSp,
                            lineHeight = 16.sp.nonScaledSp,
                        ),
                    )
                    // Half alpha on the same white sets the subtitle apart from the title, and
                    // both keep the same 16 sp line height.
                    Text(
                        text = quantityText,
                        color = AppTheme.colors.white.copy(alpha = 0.5f),
                        style = AppTheme.typography.suisseXSNormal.copy(
                            fontSize = 12.sp.nonScaledSp,
                            lineHeight = 16.sp.nonScaledSp,
                        ),
                    )
                }
            }
            // The weighted spacer takes all leftover row width, so the selector always sits at the
            // far end whatever the button's text length.
            Spacer(modifier = Modifier.weight(1f))
            // The selector is held to at least 113 dp wide and kept 10 dp from the end edge.
            QuantitySelector(
                modifier = Modifier
                    .padding(end = 10.dp)
                    .widthIn(min = 113.dp),
                count = quantity,
                maxCount = left,
                isPromoItem = compliment,
                cartPromoIconColor = buttonColor,
                onDecrementCount = onMinus,
                onIncrementCount = onPlus,
            )
        }
    }
}

/*
 * Renders the dish card's pair of cart buttons, whose labels and colors follow the given cart
 * type. Both buttons report through one onClick callback: the first passes back the caller's type
 * and the second always passes a fixed compliment type, so the caller tells them apart by the
 * CartType it receives.
 */
// Draws a background box holding two primary buttons, one that adds the
// given cart type and one that sends the compliment-in-restaurant type.
@Composable
private fun ComplimentButtons(
    modifier: Modifier = Modifier,
    type: CartType = CartType.REGULAR,
    onClick: (CartType) -> Unit = {},
) {
    // The caller's modifier comes first, then the theme background and 16dp inner padding, so the
    // background fills the caller's bounds and the buttons sit inside the padding.
    Box(
        modifier = modifier
            .background(AppTheme.colors.background)
            .padding(16.dp),
    ) {
        // The buttons stack vertically, start-aligned, with 10dp between them.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            CfmWidgetPrimaryButton(
                text = when (type) {
                    // The label is chosen by an exact CartType match, while the color below goes
                    // through toDramerexMode, so the two are decided by separate checks.
                    CartType.BEZ_TARELOK -> "В корзину BezTarelok"
                    else -> "В корзину"
                },
                modifier = Modifier.height(48.dp),
                backgroundColor = when (type.toDramerexMode()) {
                    // For example, the default REGULAR type gets the plain label, and its color
                    // depends on which mode toDramerexMode returns for it.
                    DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
                    else -> AppTheme.colors.primaryButton
                },
                shape = RoundedCornerShape(10.dp),
                onClick = { onClick(type) }
            )
            // Only this button's colors depend on the type; its label and the CartType it reports
            // never change.
            CfmWidgetPrimaryButton(
                text = "За стол",
                modifier = Modifier.height(48.dp),
                backgroundColor = when (type.toDramerexMode()) {
                    DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimaryBg
                    else -> AppTheme.colors.tertiaryButtonBg
                },
                textColor = when (type.toDramerexMode()) {
                    // In BezTarelok mode the text takes the same accent that the first button uses
                    // as its fill, so both buttons share one color.
                    DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
                    else -> AppTheme.colors.appColor
                },
                shape = RoundedCornerShape(10.dp),
                onClick = { onClick(CartType.COMPLIMENT_IN_RESTAURANT) }
            )
        }
    }
}

/*
 * Shows a disabled primary button with a fixed label, and below it a centered line giving the
 * reason a dish cannot be ordered, all on the theme background. The cart type only picks the
 * button color: a cart that maps to BezTarelok mode gets that mode's primary color, and every
 * other cart gets the standard primary button color. No state is kept, since everything comes from
 * the arguments and AppTheme.
 */
// Button shown when a dish is unavailable for ordering, with the reason below it.
@Composable
private fun UnavailableForOrderButton(
    modifier: Modifier = Modifier,
    reason: String,
    cartType: CartType
) {
    // Only BezTarelok gets its own color, and every other mode falls to the else branch, which
    // keeps the when exhaustive.
    val buttonColor = when (cartType.toDramerexMode()) {
        DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
        else -> AppTheme.colors.primaryButton
    }

    // Background comes before padding, so the 16dp inset is filled with the theme background too.
    Box(
        modifier = modifier
            .background(AppTheme.colors.background)
            .padding(16.dp),
    ) {
        // spacedBy puts 16dp only between the button and the text, not before or after them.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The button always gets isEnabled = false, whatever the reason says, and its height
            // is fixed at 48dp.
            CfmWidgetPrimaryButton(
                modifier = Modifier.height(48.dp),
                text = "\u0412 \u043a\u043e\u0440\u0437\u0438\u043d\u0443",
                backgroundColor = buttonColor,
                enabled = false
            )

            // The 16dp bottom padding adds to the Box's own 16dp, leaving 32dp below the text; the
            // font and line sizes go through nonScaledSp rather than plain sp.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                text = reason,
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.suisseXSNormal.copy(
                    fontSize = 12.sp.nonScaledSp,
                    lineHeight = 16.sp.nonScaledSp
                ),
                textAlign = TextAlign.Center
            )
        }
    }
}

/*
 * Draws one add button for the dish card, tinted by the cart type the caller passes. The cart type
 * is mapped to a mode that picks the colour, and taps go straight to the caller's lambda.
 */
// The add-compliment button: a primary button whose colour depends on the cart type.
@Composable
private fun AddComplimentButton(
    modifier: Modifier = Modifier,
    type: CartType = CartType.REGULAR,
    function: () -> Unit = {},
) {
    // Only the BezTarelok mode gets its own primary colour. Every other mode falls back to the
    // shared primary button colour.
    val color =
        when (type.toDramerexMode()) {
            DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
            else -> AppTheme.colors.primaryButton
        }

    // The caller's modifier comes before the background and padding, so the theme background also
    // fills the 16dp inset around the button.
    Box(
        modifier = modifier
            .background(AppTheme.colors.background)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the height is fixed here. With the default empty lambda, a tap does nothing.
        CfmWidgetPrimaryButton(
            text = "Добавить",
            modifier = Modifier.height(48.dp),
            backgroundColor = color,
            shape = RoundedCornerShape(10.dp),
            onClick = function
        )
    }
}

/*
 * Draws one rounded, clickable button bar with a label on the left and a value on the right,
 * filled with a color picked from the cart type. The cart type is first mapped to a mode, and the
 * mode alone decides the fill. An outer box wraps the bar in a 16dp margin painted with the screen
 * background, so the caller's modifier sizes that margin area rather than the bar itself.
 */
@Composable
private fun MultiStateButton(
    modifier: Modifier = Modifier,
    rightText: String,
    leftText: String,
    type: CartType = CartType.REGULAR,
    onClick: () -> Unit = {},
) {
    // With no type passed, the default REGULAR goes through the same mapping.
    val cmMode = type.toDramerexMode()
    // Only the BezTarelok mode gets its own fill, and every other mode falls back to
    // primaryButton.
    val buttonColor = when (cmMode) {
        DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
        else -> AppTheme.colors.primaryButton
    }
    Box(
        modifier = modifier
            .background(AppTheme.colors.background)
            .padding(16.dp),
    ) {
        // remember keeps one interaction source across recompositions, so pressed and ripple state
        // are not reset when the button redraws.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // Modifier order matters here: clip runs before background so the fill follows the 10dp
        // corners. clickable runs before the inner padding, so the whole bar, including the 24dp
        // horizontal and 10dp vertical inset, takes taps and shows the ripple, at a height of at
        // least 48dp.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(buttonColor)
                .heightIn(min = 48.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(color = Color.Black.copy(alpha = 0.1f)),
                    onClick = onClick,
                )
                .padding(24.dp, 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = leftText,
                color = AppTheme.colors.white,
                style = AppTheme.typography.suisseSubheadMedium.copy(
                    fontSize = 14.sp.nonScaledSp,
                    lineHeight = 16.sp.nonScaledSp,
                ),
            )
            // The weighted spacer takes all free width, pushing rightText against the end edge
            // however short leftText is.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = rightText,
                color = AppTheme.colors.white,
                style = AppTheme.typography.suisseBodyMedium.copy(
                    fontSize = 16.sp.nonScaledSp,
                    lineHeight = 23.sp.nonScaledSp,
                ),
            )
        }
    }
}

/*
 * Shows a dish-card button with a fixed label instead of an ordering control. The cart type is
 * mapped to a mode, and only BezTarelok gets its own button and text colours. A fade from the
 * screen background is drawn behind the button.
 */
// Gradient-backed box holding a primary button whose colours depend on the cart type.
@Composable
private fun VirtualDishButton(
    modifier: Modifier = Modifier,
    type: CartType,
    onClick: () -> Unit,
) {
    // Both colour choices map the type separately, and any mode other than BezTarelok falls to the
    // default colours.
    val bgColor = when (type.toDramerexMode()) {
        DramerexMode.BezTarelok -> {
            AppTheme.colors.bezTarelokPrimaryBg
        }

        else -> {
            AppTheme.colors.tertiaryButtonBg
        }
    }

    val textColor = when (type.toDramerexMode()) {
        DramerexMode.BezTarelok -> {
            AppTheme.colors.bezTarelokPrimary
        }

        else -> {
            AppTheme.colors.appColor
        }
    }

    // All gradient stops reuse this colour, so only its alpha changes.
    val backgroundTint = AppTheme.colors.background

    // The stops are spaced evenly in pixels, not dp: transparent at 0 px, 80% opaque at 100 px,
    // and opaque from 200 px down.
    val backgroundGradient = Brush.verticalGradient(
        colors = listOf(
            backgroundTint.copy(alpha = 0f),
            backgroundTint.copy(alpha = 0.8f),
            backgroundTint.copy(alpha = 1f)
        ),
        startY = 0f,
        endY = 200f
    )

    // The padding sits inside the background, so the gradient also fills the 50 dp above and below
    // the button.
    Box(
        modifier = modifier
            .background(backgroundGradient)
            .padding(horizontal = 30.dp, vertical = 50.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The label stays the same for every cart type, and the click goes straight to the caller.
        CfmWidgetPrimaryButton(
            text = "Скоро в продаже",
            backgroundColor = bgColor,
            textColor = textColor,
            shape = RoundedCornerShape(size = 28.dp),
            onClick = onClick
        )
    }
}

/*
 * A design-time preview that stacks two button variants on the theme background.
 */
@Composable
@Preview
private fun ButtonsPreview() {
    // Buttons are left-aligned and spaced 20 dp apart so each variant shows separately.
    Column(
        modifier = Modifier.fillMaxWidth().background(AppTheme.colors.background),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        EmptyCartButton(price = "1200 P")
        // The empty click handler keeps the preview render-only.
        VirtualDishButton(type = CartType.REGULAR, onClick = { })
    }
}
