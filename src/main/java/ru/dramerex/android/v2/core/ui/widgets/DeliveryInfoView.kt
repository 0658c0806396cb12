/*
 * Draws the delivery or pickup header as a Compose function that picks one of two layouts from
 * isLoaded. In the loaded layout, a horizontal row places optional back, QR and chat icons around
 * a delivery card that stretches between them. Each icon sends its tap straight to its own
 * callback, while a tap on the card first works out a DeliveryType from the model and then calls
 * onCardClick. In the other layout, the model, the low-cost model and the selection callbacks go
 * unchanged to DeliveryInfoViewContent inside a padded card. The only state kept is each icon's
 * remembered interaction source.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ru.dramerex.android.R
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.DashboardDeliveryTypeModel
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.cart.widgets.LowCostDeliveryModel

// Loaded state: a row of optional icons around a slim delivery card.
// Otherwise: a full card with a loading placeholder while the model is null.
@Composable
fun DeliveryInfoView(
    modifier: Modifier = Modifier,
    deliveryModel: DashboardDeliveryTypeModel? = null,
    lowCostModel: LowCostDeliveryModel? = null,
    showDeliveryLabel: Boolean = true,
    isLoaded: Boolean = false,
    mode: DramerexMode = DramerexMode.Regular,
    showChat: Boolean = false,
    showQr: Boolean = false,
    showBack: Boolean = false,
    elevation: Dp = 10.dp,
    border: BorderStroke? = null,
    onSelect: (DeliveryType) -> Unit = {},
    onCardClick: (DeliveryType) -> Unit = {},
    onChatClick: () -> Unit = {},
    onQrClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onRetry: () -> Unit = {},
) {
    // isLoaded alone chooses the layout. The loaded branch never reads lowCostModel,
    // showDeliveryLabel, onSelect or onRetry, and the other branch ignores the show flags, the
    // elevation parameter and the border parameter.
    if (isLoaded) {
        // Children sit left to right in the order they are declared (back, card, QR, chat), with
        // 14 dp gaps between whichever of them are present.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (showBack) {
                // Setting indication to null means a tap shows no ripple. The remembered
                // interaction source survives recomposition, so each icon keeps the same one.
                Icon(
                    painter = painterResource(id = R.drawable.ic_redesign_arrow_back),
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onBackClick,
                    ),
                    tint = when (mode) {
                        // Only BezTarelok changes the tint; every other mode falls back to the
                        // primary colour.
                        DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
                        else -> AppTheme.colors.primary
                    }
                )
            }
            // weight(1F) gives the card all the width the icons leave free, so hiding icons makes
            // the card wider.
            Card(
                modifier = Modifier.weight(1F),
                shape = RoundedCornerShape(10.dp),
                backgroundColor = Color.Transparent,
                border = border,
                elevation = elevation,
            ) {
                // The type given here is always DELIVERY, whatever the model says. The click
                // handler below decides which type is reported.
                SlimView(
                    modifier = Modifier.fillMaxWidth(),
                    model = deliveryModel,
                    type = DeliveryType.DELIVERY,
                    onClick = {
                        if (deliveryModel?.deliveryType == DeliveryType.PICKUP) {
                            // Pickup is reported only when the model explicitly says PICKUP.
                            onCardClick(DeliveryType.PICKUP)
                        } else {
                            // Every other case reports DELIVERY, including a null deliveryModel.
                            // For example, a null model leads to
                            // onCardClick(DeliveryType.DELIVERY).
                            onCardClick(DeliveryType.DELIVERY)
                        }
                    }
                )
            }
            if (showQr) {
                // Unlike the back and chat icons, the QR tint is always primary, so mode has no
                // effect on it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_qr_logo),
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onQrClick,
                    ),
                    tint = AppTheme.colors.primary
                )
            }
            if (showChat) {
                // The chat icon works like the back icon: no ripple on tap, its own remembered
                // interaction source, and taps go to onChatClick.
                Icon(
                    painter = painterResource(
                        id = R.drawable.ic_chat
                    ),
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onChatClick,
                    ),
                    tint = when (mode) {
                        // The tint follows the same mode rule as the back icon.
                        DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
                        else -> AppTheme.colors.primary
                    }
                )
            }
        }
    } else {
        // Padding is applied to the caller's modifier before loadingPlaceholder. Elevation is
        // fixed at 4 dp and the border is always null, whatever the caller passed.
        Card(
            modifier = modifier
                .padding(horizontal = 20.dp, vertical = 8.dp)
                .loadingPlaceholder(deliveryModel == null),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = Color.Transparent,
            border = null,
            elevation = 4.dp
        ) {
            // type is always DELIVERY here, and onCardClick is passed through unchanged, so the
            // type it receives is decided inside the content.
            DeliveryInfoViewContent(
                model = deliveryModel,
                low = lowCostModel,
                type = DeliveryType.DELIVERY,
                showDeliveryLabel = showDeliveryLabel,
                onSelect = onSelect,
                onCardClick = onCardClick,
                onRetry = onRetry
            )
        }
    }
}
