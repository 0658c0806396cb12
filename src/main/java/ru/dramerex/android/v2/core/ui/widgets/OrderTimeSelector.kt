/*
 * Draws a panel with rounded top corners where the user picks when an order is fulfilled, may see
 * the restaurant it comes from, and then confirms. OrderTimeSelector keeps no state of its own.
 * The selection flags, the chosen time result and the restaurant name all come from the caller,
 * and each tap is only reported back through a callback, so the caller must update isAsapSelected
 * or result before any radio button changes. The time rows are built from SelectorItem under a
 * header from buildHeader, SelectDeliveryRestaurant adds the restaurant row, and the confirm
 * button is always shown.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dramerex.android.R
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * The caller owns all state here. result is the time chosen earlier, or null when none has been
 * picked yet. isAsapSelected decides which of the two rows shows as selected.
 */
@Composable
fun OrderTimeSelector(
    modifier: Modifier = Modifier,
    cartType: CartType,
    deliveryType: DeliveryType,
    result: DeliveryTimeResult?,
    isAsapSelected: Boolean = false,
    isConfirmEnabled: Boolean = true,
    restaurantName: String? = null,
    isRestaurantChangeAvailable: Boolean = false,
    onTimeChange: () -> Unit = {},
    onResultSelected: () -> Unit = {},
    onAsapSelected: () -> Unit = {},
    onConfirm: () -> Unit = {},
    onRestaurantChange: () -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(AppTheme.colors.orderTimeSelectorBg)
            .padding(top = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // For BEZ_TARELOK carts the whole time section is skipped, so the panel may hold only the
        // restaurant row and the button.
        if (cartType != CartType.BEZ_TARELOK) {
            Column(
                modifier = Modifier.padding(bottom = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .padding(bottom = 6.dp),
                    text = deliveryType.buildHeader(),
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.caption.copy(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Black
                    )
                )
                // ASAP option only for REGULAR cart type
                if (cartType == CartType.REGULAR) {
                    SelectorItem(
                        text = stringResource(R.string.asap_time),
                        isSelected = isAsapSelected,
                        onClick = onAsapSelected
                    )
                }
                // This row is marked selected whenever isAsapSelected is false. For non-REGULAR
                // carts there is no ASAP row, so passing true leaves no row selected. SPECIAL
                // carts format the result with their own formatter, and every other cart uses the
                // short format. With no result, the row shows the on_time string.
                SelectorItem(
                    text = when (cartType) {
                        CartType.SPECIAL -> result?.toSpecialShortDateTimeString()
                        else -> result?.toShortDateTimeString()
                    } ?: stringResource(R.string.on_time),
                    isSelected = !isAsapSelected,
                    onClick = { if (result == null) onTimeChange() else onResultSelected() },
                    showChange = result != null,
                    onChange = onTimeChange
                )
            }
        }
        // The restaurant row does not depend on cart type, so BEZ_TARELOK carts still show it when
        // a name is given.
        restaurantName?.let {
            SelectDeliveryRestaurant(
                restaurantName = restaurantName,
                showChange = isRestaurantChangeAvailable,
                onChange = onRestaurantChange
            )
        }
        // The divider is drawn only when something sits above it: the time section, the restaurant
        // row or both. A BEZ_TARELOK cart with no restaurant name gets the button with no divider.
        if (cartType != CartType.BEZ_TARELOK || restaurantName != null) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.horizontalDivider
            )
        }
        // Only BEZ_TARELOK carts switch the confirm button to their own color. Every other cart
        // type uses appColor.
        val buttonColor = when (cartType) {
            CartType.BEZ_TARELOK -> AppTheme.colors.bezTarelokPrimary
            else -> AppTheme.colors.appColor
        }
        // The label is a fixed string, not a resource. The button is disabled only through
        // isConfirmEnabled, and this function does not check whether a time is selected.
        CfmWidgetPrimaryButton(
            modifier = Modifier
                .padding(16.dp)
                .heightIn(min = 40.dp),
            text = "Продолжить",
            backgroundColor = buttonColor,
            enabled = isConfirmEnabled,
            shape = RoundedCornerShape(10.dp),
            onClick = onConfirm
        )
    }
}

/**
 * The whole row and its radio button both call onClick, so a tap anywhere outside the change link
 * selects the option. The change link has its own click region that calls onChange.
 */
@Composable
private fun SelectorItem(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit = {},
    showChange: Boolean = false,
    onChange: () -> Unit = {}
) {
    val mutableInteractionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 35.dp)
            .clickable(
                interactionSource = mutableInteractionSource,
                indication = ripple(color = Color.Black.copy(alpha = 0.1f)),
                onClick = onClick
            )
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With minimum touch-target enforcement turned off, the RadioButton keeps its own size
        // instead of being padded out. This keeps the row close to its 35dp minimum height, and
        // the clickable row still takes taps around it.
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            RadioButton(
                selected = isSelected,
                onClick = onClick,
                colors = RadioButtonDefaults.colors(
                    selectedColor = AppTheme.colors.primary,
                    unselectedColor = Color.LightGray
                )
            )
        }
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.suisseBodyMedium.copy(fontSize = 15.sp)
        )
        if (showChange) {
            // The link gets its own interaction source, so pressing it ripples only the rounded
            // link and not the whole row.
            val mutableInteractionSource = remember { MutableInteractionSource() }
            Text(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(
                        interactionSource = mutableInteractionSource,
                        indication = ripple(color = Color.Black.copy(alpha = 0.1f)),
                        onClick = onChange
                    )
                    .padding(vertical = 12.dp, horizontal = 5.dp),
                text = stringResource(R.string.change),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.simpleMedium.copy(fontWeight = FontWeight.SemiBold)
            )
        }
    }
}

/**
 * Shows a fixed label above the restaurant name. An optional change button calls onChange.
 */
@Composable
private fun SelectDeliveryRestaurant(
    restaurantName: String,
    showChange: Boolean,
    onChange: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted column fills the width left over, which pushes the change button to the end
        // of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Из ресторана",
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.suisseSubheadNormal
            )
            Text(
                text = restaurantName,
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.suisseBodyMedium
            )
        }
        if (showChange) {
            TextButton(onClick = onChange) {
                Text(
                    text = stringResource(R.string.change),
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.simpleMedium.copy(fontWeight = FontWeight.SemiBold)
                )
            }
        }
    }
}

/**
 * Picks the section title from the delivery type. Because the when covers every value, the
 * compiler will require a branch here if a new DeliveryType is added.
 */
@Composable
private fun DeliveryType.buildHeader() = when (this) {
    DeliveryType.PICKUP -> stringResource(R.string.pickup_time)
    DeliveryType.DELIVERY -> stringResource(R.string.delivery_time)
    // ON_TABLE gives an empty header. The header Text is still placed with its padding, so it
    // leaves a small blank gap above the rows.
    DeliveryType.ON_TABLE -> ""
}
