/*
 * Renders one tappable bar that summarizes the delivery state held in a
 * DashboardDeliveryTypeModel. The composable picks one of two layouts: a single prompt line when
 * the model asks the user to choose a delivery type, or a two-line summary built from the model's
 * strings. A trailing arrow icon is always drawn, and the caller's onClick handles every tap.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ru.dramerex.android.R
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.DashboardDeliveryTypeModel
import ru.dramerex.android.v2.core.ui.theme.AppTheme

// A tappable, rounded delivery info bar that shows either a prompt to select
// the delivery type or the current delivery details, with an arrow icon.
@Composable
fun SlimView(
    modifier: Modifier = Modifier,
    model: DashboardDeliveryTypeModel? = null,
    defaultDeliveryType: DeliveryType,
    onClick: () -> Unit = {},
) {
    // The same shape clips the row before clickable and background are applied, so both the ripple
    // and the fill stay inside the rounded corners.
    val shape = RoundedCornerShape(10.dp)
    // heightIn sets only a minimum of 46dp, so short text keeps a steady bar height while taller
    // content can still grow it.
    Row(
        modifier = modifier
            .heightIn(
                min = 46.dp,
            )
            .clip(shape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.Black.copy(alpha = 0.05f)),
                onClick = onClick,
            )
            .background(AppTheme.colors.deliveryInfoViewBg)
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null model falls through to the else branch, which shows blank labels instead of the
        // selection prompt.
        if (model != null && model.needToSelectDeliveryType) {
            Text(
                text = stringResource(
                    when (model.deliveryType ?: defaultDeliveryType) {
                        // Only DELIVERY selects the address prompt; every other type gets the
                        // pickup-restaurant prompt. For example, a null model.deliveryType with a
                        // defaultDeliveryType of DELIVERY shows select_delivery_address.
                        DeliveryType.DELIVERY -> R.string.select_delivery_address
                        else -> R.string.select_pickup_restaurant
                    },
                ),
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.suisseSubheadMedium,
                color = AppTheme.colors.textPrimary,
            )
        } else {
            // weight(1f) is used in both branches so the text takes the leftover width and the
            // icon stays pinned to the right edge.
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                modifier = Modifier.weight(1f),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null model or a null deliveryType leaves this label as an empty string.
                    Text(
                        text = model?.deliveryType?.toUiValueV2().orEmpty(),
                        style = AppTheme.typography.suisseSubheadMedium,
                        color = AppTheme.colors.textPrimary,
                    )
                    // The secondary label appears beside the type only when bottomString is
                    // non-null; an empty string still adds a Text.
                    model?.bottomString?.let {
                        Text(
                            text = it,
                            style = AppTheme.typography.suisseXSNormal.copy(
                                fontWeight = FontWeight(450),
                            ),
                            color = AppTheme.colors.textSecondary,
                        )
                    }
                }
                // centralString fills the second line and falls back to empty, so the column
                // always has two rows.
                Text(
                    text = model?.centralString.orEmpty(),
                    style = AppTheme.typography.suisseXSNormal.copy(
                        fontWeight = FontWeight(450),
                    ),
                    color = AppTheme.colors.textPrimary,
                )
            }
        }
        // A null contentDescription marks the arrow as decorative, because the whole row is the
        // tap target.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right_xs),
            contentDescription = null,
            tint = AppTheme.colors.redesignPrimaryText,
        )
    }
}
