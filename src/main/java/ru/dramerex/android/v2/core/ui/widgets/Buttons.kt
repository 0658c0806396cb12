/*
 * Builds two clickable Compose rows: a full-width "write us" row with a Telegram icon and
 * fixed-colour text, and a compact cart badge with an icon and an optional item count. A preview
 * renders the badge. Each row remembers its own interaction source and ripple. Each applies clip
 * before clickable so the ripple stays inside the rounded corners. Padding comes after clickable,
 * so the padded area is part of the touch target.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * The caller's modifier is applied first, then fillMaxWidth, so this row always takes the full
 * available width. With the default cornerRadius of 0.dp the clip is a plain rectangle.
 */
@Composable
@Suppress("LongParameterList")
fun CfmTelegramButton(
    modifier: Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    contentPadding: PaddingValues = PaddingValues(horizontal = 20.dp, vertical = 0.dp),
    style: TextStyle = AppTheme.typography.suisseBodyNormal.copy(
        fontSize = 16.sp.nonScaledSp,
        lineHeight = 23.sp.nonScaledSp
    ),
    cornerRadius: Dp = 0.dp,
    onClick: () -> Unit = {}
) {
    // The source is remembered so the same instance survives recomposition and the press state of
    // the ripple is not lost.
    val interaction = remember { MutableInteractionSource() }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(cornerRadius))
            .clickable(
                interactionSource = interaction,
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = onClick
            )
            .padding(contentPadding),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is drawn at a fixed 16dp whatever the vector's own size. It has no content
        // description, so the text alone carries the meaning for accessibility.
        val telegramIcon = ImageVector.vectorResource(id = R.drawable.ic_telegram_new)
        Image(imageVector = telegramIcon, contentDescription = null, modifier = Modifier.size(16.dp))
        // The text colour is a fixed literal rather than a theme colour, so it does not change
        // with the theme.
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = stringResource(id = R.string.write_us),
            color = Color(0xFF229ED9),
            style = style
        )
    }
}


/**
 * The minimum width of 60dp keeps the badge from shrinking to the bare icon when the count is
 * hidden.
 */
@Composable
fun CfmWidgetSmallBadgeButtonWithCart(
    modifier: Modifier = Modifier,
    count: Int,
    onClick: () -> Unit = {}
) {
    val interaction = remember { MutableInteractionSource() }

    Row(
        modifier = modifier
            .widthIn(min = 60.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(AppTheme.colors.primaryButton)
            .clickable(
                interactionSource = interaction,
                indication = ripple(color = Color.Black.copy(alpha = 0.1f)),
                onClick = { onClick() }
            )
            .padding(horizontal = 10.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_cart_bottomsheet),
            contentDescription = null,
            tint = AppTheme.colors.white
        )

        // A count of zero or below shows only the icon. For example, count = 5 shows "5" 10dp
        // after the icon, and maxLines = 1 keeps larger numbers on one line.
        if (count > 0) {
            Text(
                text = count.toString(),
                color = AppTheme.colors.white,
                style = AppTheme.typography.simpleBold,
                modifier = Modifier.padding(start = 10.dp),
                maxLines = 1
            )
        }
    }
}

@Preview
@Composable
fun CfmWidgetSmallBadgeButtonWithCartPreview() {
    // A positive count is used so the preview shows the number branch.
    CfmWidgetSmallBadgeButtonWithCart(count = 5)
}
