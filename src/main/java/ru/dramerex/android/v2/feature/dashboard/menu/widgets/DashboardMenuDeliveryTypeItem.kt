/*
 * Renders one dashboard menu row for the chosen delivery type, either as a loading placeholder or
 * as a tappable card filled from a DashboardDeliveryTypeModel. In the loaded state, a weighted
 * column holds two text lines, an optional info icon and a trailing arrow. The row and the info
 * icon each have their own click handler. The preview shows the loaded layout.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.R
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.DashboardDeliveryTypeModel
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.loadingPlaceholder

@Composable
fun DashboardMenuDeliveryTypeItem(
    modifier: Modifier = Modifier,
    model: DashboardDeliveryTypeModel?,
    isLoading: Boolean = true,
    onClick: () -> Unit = {},
    onDeliveryInfoClick: () -> Unit = {},
) {
    // The placeholder shows whenever the model is null, even if isLoading is false. isLoading
    // defaults to true, so callers must pass false to see content.
    if (isLoading || model == null) {
        // aspectRatio(7f) sets height to width divided by seven, so a 350dp wide slot is 50dp
        // tall. Padding comes after it, so the placeholder covers only the inset area.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .aspectRatio(7f)
                .padding(horizontal = 16.dp, vertical = 5.dp)
                .loadingPlaceholder(true)
        )
    } else {
        // remember keeps the same interaction source across recompositions, so an in-progress
        // press and ripple survive redraws.
        val interactionSource = remember { MutableInteractionSource() }
        val indication = ripple(color = Color.Black.copy(alpha = 0.1f))
        // clickable sits before background and padding, so the whole padded row, margins included,
        // reacts to taps.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    onClick = onClick
                )
                .background(color = AppTheme.colors.dashboardDeliveryTypeItemBg)
                .padding(horizontal = 16.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // The first line puts bottomString on the left, the optional info icon after it,
                // and centralString filling the rest.
                Row(verticalAlignment = Alignment.Top) {
                    Text(
                        text = model.bottomString.orEmpty(),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.simpleBold.copy(fontSize = 12.sp, lineHeight = 16.sp)
                    )
                    if (model.needToShowDeliveryInfoView) {
                        // This has its own interaction source, separate from the row's. The icon's
                        // clickable is nested inside the row, so a tap on the icon goes to
                        // onDeliveryInfoClick and not to onClick.
                        val interactionSource2 = remember { MutableInteractionSource() }
                        val indication2 = ripple(color = Color.Black.copy(alpha = 0.1f))
                        // clip comes before clickable so the icon's ripple is bounded by the 6dp
                        // rounded corners.
                        Box(modifier = Modifier
                            .clip(RoundedCornerShape(6.dp))
                            .clickable(
                                interactionSource = interactionSource2,
                                indication = indication2,
                                onClick = onDeliveryInfoClick
                            )
                        ) {
                            // The 16dp horizontal padding widens the icon's tap area and spaces it
                            // from the texts on both sides.
                            Icon(
                                painterResource(id = R.drawable.ic_delivery_info),
                                contentDescription = null,
                                modifier = Modifier.padding(horizontal = 16.dp),
                                tint = AppTheme.colors.primary,
                            )
                        }
                    }
                    // weight(1f) gives this text all remaining width in the row, and TextAlign.End
                    // pushes it against the right edge.
                    Text(
                        text = model.centralString.orEmpty(),
                        modifier = Modifier.weight(1f),
                        color = AppTheme.colors.textSecondary,
                        textAlign = TextAlign.End,
                        style = AppTheme.typography.simpleMedium.copy(fontSize = 12.sp)
                    )
                }
                // topString is drawn as the second line, under the row above, with 5dp of space.
                Text(
                    text = model.topString.orEmpty(),
                    modifier = Modifier.padding(top = 5.dp),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.simpleMedium.copy(fontSize = 12.sp)
                )
            }
            // The arrow sits outside the weighted column, so it keeps its own width and the column
            // takes the rest.
            Icon(
                painterResource(id = R.drawable.ic_arrow_right_xs),
                contentDescription = null,
                tint = AppTheme.colors.textPrimary,
            )
        }
    }
}

@Preview
@Composable
fun DashboardMenuDeliveryTypeItemPreview() {
    // isLoading = false is required here; the default of true would show only the placeholder.
    DashboardMenuDeliveryTypeItem(
        model = DashboardDeliveryTypeModel(
            DeliveryType.DELIVERY,
            "Примерная д. 1 кв. 1",
            "Белая площадь",
            "Доставка в течение\n12:00 - 12:15",
            true
        ),
        isLoading = false,
    )
}
