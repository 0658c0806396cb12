/*
 * Renders a rounded, bordered card offering to repeat an order for the next day: a row of dish
 * thumbnails, a prompt, the delivery text with a marker icon, and a button that invokes onRepeat.
 * The card measures its own inner width after layout and stores how many thumbnails fit in the
 * count state, so the thumbnail row is filled only from the second composition onward. Dishes that
 * do not fit are summarised by a private indicator tile showing how many are left over. Both the
 * measurement and the tiles use the shared file-level itemSize and itemSpacedBy, so the arithmetic
 * and the drawn sizes stay in step.
 */
package ru.dramerex.android.v2.feature.order.details.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import ru.dramerex.android.R
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.getPrimaryButtonColor
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

@Composable
fun RepeatOrderForTomorrow(
    modifier: Modifier = Modifier,
    dishesImageUrls: List<String>,
    deliveryString: String,
    mode: DramerexMode = DramerexMode.Regular,
    onRepeat: () -> Unit = {}
) {
    val density = LocalDensity.current
    // Stays null until the first layout pass reports a width, and every write to it triggers a
    // recomposition.
    var count: Int? by remember {
        mutableStateOf(null)
    }

    // Number of dish images that fit in a row, leaving one slot for the remaining-dishes indicator
    val onPositioned: (LayoutCoordinates) -> Unit = remember(density) {
        {
            // Dp divided by Dp gives a Float, so toInt truncates it. For example, an inner width
            // of 320dp gives 320 / 58 ≈ 5.5, then 5, and minus one leaves 4 images.
            count = with(
                density
            ) {
                (it.size.width.toDp() / (itemSize + itemSpacedBy)).toInt() - 1
            }
        }
    }

    // onGloballyPositioned comes after padding in the chain, so the width it reports is the
    // content area inside the 20dp padding, which matches the width available to the thumbnail
    // row.
    Column(
        modifier = modifier
            .clip(shape = RoundedCornerShape(30.dp))
            .border(
                border = BorderStroke(
                    width = 1.dp,
                    color = AppTheme.colors.borderPrimary
                ),
                shape = RoundedCornerShape(30.dp)
            )
            .background(color = AppTheme.colors.badgeContainer)
            .padding(20.dp)
            .onGloballyPositioned(onPositioned),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(
            modifier = Modifier
                .heightIn(min = itemSize)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(
                space = itemSpacedBy,
                alignment = Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Nothing is drawn here until count has been measured, so the first frame shows only
            // the indicator.
            count?.let { c ->
                dishesImageUrls.take(c).forEach { url ->
                    AsyncImage(
                        model = url,
                        contentDescription = null,
                        modifier = Modifier
                            .size(itemSize)
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(10.dp)),
                        placeholder = painterResource(id = R.drawable.placeholder_dish),
                        error = painterResource(id = R.drawable.placeholder_dish),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            // A null count is treated as 0, so before measurement the indicator shows the full
            // list size. With 7 URLs and a count of 4, the row shows 4 images and "+ 3". With 4
            // URLs or fewer, no indicator is drawn.
            if (dishesImageUrls.size > (count ?: 0)) {
                RemainingDishesIndicator(
                    fakeIndicatorCount = dishesImageUrls.size - (count ?: 0)
                )
            }
        }
        val textStyle = AppTheme.typography.suisseSubheadNormal.copy(
            lineHeight = 18.sp
        )
        Text(
            text = "Похоже, это ваш частый выбор. Хотите сделать предзаказ на завтра?",
            color = AppTheme.colors.redesignPrimaryText,
            style = textStyle
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_geo_marker),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = AppTheme.colors.redesignPrimaryText,
            )
            Text(
                text = deliveryString,
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.suisseSubheadMedium
            )
        }
        // The button colour comes from the mode, which defaults to Regular. The click is forwarded
        // to onRepeat, which does nothing by default.
        CfmWidgetPrimaryButton(
            text = "Повторить заказ на завтра",
            backgroundColor = mode.getPrimaryButtonColor(),
            shape = RoundedCornerShape(10.dp),
            onClick = { onRepeat() },
            textStyle = AppTheme.typography.suisseSubheadMedium
        )
    }
}

/**
 * Draws a square tile of the same size and corner radius as a dish image, so it lines up with the
 * thumbnails in the row.
 */
@Composable
private fun RemainingDishesIndicator(
    fakeIndicatorCount: Int
) {
    Box(
        modifier = Modifier
            .size(itemSize)
            .aspectRatio(1f)
            .clip(RoundedCornerShape(10.dp))
            .background(
                color = AppTheme.colors.background
            ),
        contentAlignment = Alignment.Center
    ) {
        // The font size and line height are passed through nonScaledSp.
        val textStyle = AppTheme.typography.suisseBodyNormal.copy(
            fontSize = 16.sp.nonScaledSp,
            lineHeight = 23.sp.nonScaledSp
        )

        Text(
            text = "+ $fakeIndicatorCount",
            color = AppTheme.colors.redesignPrimaryText,
            style = textStyle
        )
    }
}

/**
 * Shared by the thumbnail tiles, the indicator tile and the count formula, where every slot is
 * taken as itemSize plus itemSpacedBy, 58dp.
 */
private val itemSize = 54.dp
/**
 * Used both as the row spacing and in the per-slot width used to compute count, so changing it
 * changes how many images fit.
 */
private val itemSpacedBy = 4.dp
