/*
 * Two private composables for the order-details screen. One is a tappable rounded badge that shows
 * a preview of the order's dishes next to a title and a subtitle about saving the order as a
 * template. The other stacks a section header over a large time value taken from an
 * OrderDeliveryTimeModel. Both keep their layout values inline and set each text's size and line
 * height explicitly through nonScaledSp.
 */
package ru.dramerex.android.v2.feature.order.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmScreenItemHeader
import ru.dramerex.android.v2.feature.order.preset.list.OrderPresetDishesPreview

/**
 * The onClick default is a no-op, so without a handler the badge still shows a ripple when pressed
 * but does nothing.
 */
@Composable
private fun SaveOrderAsPreset(
    modifier: Modifier = Modifier,
    list: List<String>,
    onClick: () -> Unit = {},
) {
    // The interaction source is remembered so the same instance survives recomposition and stays
    // tied to the ripple indication.
    val interactionSource = remember { MutableInteractionSource() }
    // Clip comes before background and clickable, so both the fill and the ripple stay inside the
    // 20dp rounded corners. Padding comes last, so the whole badge, padding included, is tappable.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(20.dp))
            .background(AppTheme.colors.badgeContainer)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = onClick
            )
            .padding(10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The list is passed unchanged to the preview, which sits first in the row, 12dp before
        // the text column.
        OrderPresetDishesPreview(list)
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // copy keeps the theme style's other attributes and changes only the font size and
            // line height.
            Text(
                text = "Сохранить заказ как шаблон",
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.suisseBodyMedium
                    .copy(
                        fontSize = 16.sp.nonScaledSp,
                        lineHeight = 23.sp.nonScaledSp,
                    )
            )

            Text(
                text = "Чтобы заказывать любимые блюда ещё быстрее",
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.suisseCaption
                    .copy(
                        fontSize = 12.sp.nonScaledSp,
                        lineHeight = 14.sp.nonScaledSp,
                    )
            )
        }
    }
}

@Composable
private fun DeliveryTimeItem(
    modifier: Modifier = Modifier,
    model: OrderDeliveryTimeModel,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the header gets the 20dp top padding, which spaces the block from whatever sits
        // above it. The 4dp gap below it comes from spacedBy.
        CfmScreenItemHeader(
            modifier = Modifier.padding(top = 20.dp),
            text = model.label
        )
        // model.time is shown as given, with no formatting in this composable.
        Text(
            text = model.time,
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseH3.copy(
                fontSize = 18.sp.nonScaledSp,
                lineHeight = 23.sp.nonScaledSp,
            )
        )
    }
}
