/*
 * Draws a promo card: two tinted copies of one vector card shape are stacked in a Box to form a
 * soft shadow and a filled background, and a Column on top holds an image or placeholder, an
 * optional title and subtitle, and a full-width button. The background height is state that starts
 * at 148 dp. It is reset from the Column's measured height whenever the Column is positioned, so
 * the shape stretches to fit the text. The button passes onClick straight through.
 */
package ru.dramerex.android.v2.feature.home.menu.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.core.ui.widgets.loadingPlaceholder

/**
 * Every parameter has a default, so the card renders even with no data. A null imageUrl shows a
 * loading placeholder, a null title or subtitle drops that line, and a null buttonText gives an
 * empty button label.
 */
@Composable
fun UsePromoCodeItem(
    imageUrl: String? = null,
    title: String? = null,
    backgroundColor: Color = AppTheme.colors.promoCardBg,
    textColor: Color = AppTheme.colors.redesignPrimaryText,
    subtitle: String? = null,
    buttonText: String? = null,
    onClick: () -> Unit = {},
) {
    // This value is reused as the gap between items in the outer Column and the Row, and as the
    // button's corner radius, so changing it affects all three.
    val horizontalSpacing = 10.dp
    val verticalPadding = 12.dp
    val bgShapeHeight = 148.dp

    val density = LocalDensity.current

    // The height is remembered across recompositions and changes only through the
    // onGloballyPositioned callback below. Before that first measurement, 148 dp is drawn.
    var imageHeight by remember { mutableStateOf(bgShapeHeight) }

    Box(modifier = Modifier.padding(horizontal = horizontalSpacing)) {
        // This is the shadow layer, tinted black at 5% alpha and blurred by 8 dp. It is declared
        // first so it draws beneath the card.
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.img_promo_card),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(imageHeight)
                .alpha(0.05f)
                .blur(8.dp),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(Color.Black),
        )

        // The 3 dp padding insets the filled shape inside the shadow's bounds, leaving a thin rim
        // of shadow visible around the card.
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.img_promo_card),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(imageHeight)
                .padding(3.dp),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(backgroundColor),
        )

        // onGloballyPositioned comes after padding in the chain, so it sees the content height
        // without the padding. For example, content measuring 124 dp yields 124 + 12 × 2 = 148 dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp, vertical = verticalPadding)
                .onGloballyPositioned {
                    // The card background follows the measured content height plus its vertical padding
                    imageHeight = with(density) { it.size.height.toDp() + verticalPadding * 2 }
                },
            verticalArrangement = Arrangement.spacedBy(horizontalSpacing),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both branches take the same 58 dp square, so the text column stays in the same
                // place while the image URL is still null.
                if (imageUrl != null) {
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = null,
                        modifier = Modifier.size(58.dp)
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .size(58.dp)
                            .loadingPlaceholder(true)
                    )
                }
                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    if (title != null) {
                        Text(
                            text = title,
                            style = AppTheme.typography.suisseSubheadMedium
                                .copy(fontSize = 16.sp.nonScaledSp),
                            color = textColor,
                        )
                    }
                    if (subtitle != null) {
                        Text(
                            text = subtitle,
                            style = AppTheme.typography.suisseSubheadNormal
                                .copy(fontSize = 14.sp.nonScaledSp),
                            color = textColor,
                        )
                    }
                }
            }
            // The button is always enabled and always shown, even when buttonText is null.
            CfmWidgetPrimaryButton(
                text = buttonText.orEmpty(),
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = AppTheme.colors.activeOrderItemBg,
                textColor = AppTheme.colors.promoCardButtonTextColor,
                enabled = true,
                textStyle = AppTheme.typography.h1.copy(fontSize = 16.sp.nonScaledSp),
                shape = RoundedCornerShape(horizontalSpacing),
            )
        }
    }
}
