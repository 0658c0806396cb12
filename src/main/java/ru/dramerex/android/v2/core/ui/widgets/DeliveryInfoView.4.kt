/*
 * Renders a two-position delivery/pickup switch and previews of DeliveryInfoView built from sample
 * DeliveryUiData. The switch holds no state of its own: the thumb position and label come from the
 * caller's deliveryType, and a tap only reports the opposite type through onTypeChange, so the
 * caller must pass the new value back for anything to move. The shared values at the end set up an
 * inline 16sp icon slot for text, keyed "alpha", and a 350 ms decelerating float animation spec.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.PI
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.v2.core.ui.theme.AppTheme

// A two-position switch between delivery and pickup with an animated thumb.
@Composable
@Suppress("LongMethod")
fun DeliveryTypeSwitch(
    modifier: Modifier = Modifier,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    deliveryType: DeliveryType,
    background: Color = AppTheme.colors.deliveryInfoSwitchBg,
    onTypeChange: (DeliveryType) -> Unit = {},
) {
    // Used for both the outer clip and the thumb's shadow shape, so their corners have the same
    // rounding.
    val radius = 10f
    // The target is 1f for PICKUP and -1f for anything else, which matches the horizontal bias
    // range used below: -1 is the start edge and 1 is the end edge. The value slides between them
    // over 300 ms whenever deliveryType changes.
    val thumbAnimation by animateFloatAsState(
        targetValue = if (deliveryType == DeliveryType.PICKUP) 1f else -1f,
        animationSpec = tween(durationMillis = 300),
        label = "",
    )
    // The toggle is on when the type is PICKUP. With indication set to null, a tap shows no
    // ripple.
    Box(
        modifier = modifier
            .toggleable(
                value = deliveryType == DeliveryType.PICKUP,
                interactionSource = source,
                indication = null,
                role = Role.Switch,
                onValueChange = remember(deliveryType, onTypeChange) {
                    {
                        // The Boolean passed to onValueChange is ignored, and the current type is
                        // flipped instead: DELIVERY becomes PICKUP, and every other value becomes
                        // DELIVERY. Remembering this lambda keyed on deliveryType and onTypeChange
                        // rebuilds it whenever either one changes, so it never flips a stale
                        // value.
                        onTypeChange(
                            if (deliveryType == DeliveryType.DELIVERY) {
                                DeliveryType.PICKUP
                            } else {
                                DeliveryType.DELIVERY
                            },
                        )
                    }
                },
            )
            .wrapContentSize(align = Alignment.Center)
            .fillMaxWidth()
            .height(36.dp)
            .clip(RoundedCornerShape(radius.dp))
            .background(background)
            .padding(2.dp),
    ) {
        // Both labels get weight 1f, so each takes exactly half the track, with 6dp of spacing
        // between them.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = DeliveryType.DELIVERY.toUiValue(),
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.redesignPrimaryText,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = AppTheme.typography.suisseSubheadMedium,
            )
            Text(
                text = DeliveryType.PICKUP.toUiValue(),
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.redesignPrimaryText,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = AppTheme.typography.suisseSubheadMedium,
            )
        }
        // Placed after the Row in the same Box, so it is drawn on top and the thumb covers
        // whichever label is currently selected.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Half the width matches one label's slot. As the bias moves from -1 to 1, the thumb
            // slides from the start half to the end half, passing the centre at bias 0.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(0.5f)
                    .padding(1.dp)
                    .align(BiasAlignment.Horizontal(thumbAnimation))
                    .shadow(4.dp, RoundedCornerShape(radius.dp))
                    .background(AppTheme.colors.deliveryInfoViewBg),
                contentAlignment = Alignment.Center,
            ) {
                // Shows the current type at once, while the thumb is still sliding toward it.
                Text(
                    text = deliveryType.toUiValue(),
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseSubheadMedium,
                )
            }
        }
    }
}

/**
 * Clamps the value to the range 0 to 1 and multiplies it by 2π. For example, 0.25 becomes about
 * 1.571, and -3 clamps to 0.
 */
private val Float.radians get() = (PI * 2f * (this.coerceIn(0f, 1f))).toFloat()

/**
 * Shows a single pickup card with a sample address and arrival time.
 */
@Preview
@Composable
private fun DeliveryInfoViewPreview() = PreviewCoffee {
    DeliveryInfoView(
        data = DeliveryUiData(
            deliveryType = DeliveryType.PICKUP,
            address = "1 Примерная улица, 000000, Город",
            eta = "10 минут",
        ),
    )
}

/**
 * Stacks the delivery, pickup and null-type cases. The null case has an empty eta.
 */
@Preview
@Composable
private fun DeliveryInfoViewPreview2() = PreviewCoffee {
    Column {
        DeliveryInfoView(
            data = DeliveryUiData(
                deliveryType = DeliveryType.DELIVERY,
                address = "1 Примерная улица, 000000, Город",
                eta = "60 минут",
            ),
        )
        DeliveryInfoView(
            data = DeliveryUiData(
                deliveryType = DeliveryType.PICKUP,
                address = "1 Примерная улица, 000000, Город",
                eta = "60 минут",
            ),
        )

        DeliveryInfoView(
            data = DeliveryUiData(
                deliveryType = null,
                address = "Выбрать адрес",
                eta = "",
            ),
        )
    }
}

/**
 * A 350 ms spec whose easing starts fast and slows down toward the end.
 */
private val animationSpec = tween<Float>(durationMillis = 350, easing = LinearOutSlowInEasing)

/**
 * Receives the inline content's alternate text and passes it as the key to regularPainterResource.
 * The icon has no content description.
 */
private val alphaInlineBlock: @Composable (String) -> Unit = { tag ->
    Icon(painter = regularPainterResource(tag), contentDescription = null)
}

/**
 * The "alpha" key must match the id that the text uses for its inline content. The 16sp square
 * slot is vertically centred on the text line.
 */
private val operationHoursTextInlineContent = mapOf(
    "alpha" to InlineTextContent(
        placeholder = Placeholder(
            width = 16.sp,
            height = 16.sp,
            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
        ),
        children = alphaInlineBlock,
    ),
)

private val operationHoursValue = "<icon:history>"
