/*
 * Renders two pieces of the loyalty screen in Compose. PartnerForm shows a partner image above a
 * WebView that displays the level's confirmation message as HTML. The text colour in that HTML is
 * picked from the current night-mode setting just before the page is loaded. BurningPointsItem
 * draws a rounded, clickable chip showing how many points will expire and when, and forwards taps
 * to the caller.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import android.content.Context
import android.content.res.Configuration
import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.webkit.WebViewFeature
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.LoyaltyLevel
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.state.BurningLoyaltyPoints

// Partner form: a column with an image and a web view that renders the
// level's confirmation message.
@Composable
private fun PartnerForm(
    level: LoyaltyLevel,
) {
    val context = LocalContext.current
    // The raw uiMode bits are read here so they can serve both as a key for the factory and as
    // input to the colour choice below.
    val uiMode = LocalContext.current.resources.configuration.uiMode
    // Holds the HTML text colour, starting as "black". It is only switched to "white" inside the
    // factory, and only when FORCE_DARK is supported.
    var foregroundColor by remember { mutableStateOf("black") }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.img_loyalty_partner),
            contentDescription = null,
        )

        // Keyed on context, uiMode and level, so a new factory lambda is built whenever the theme
        // mode or the shown level changes. It uses the outer context for the colour lookup and the
        // ctx passed in to build the WebView.
        val factory = remember(context, uiMode, level) {
            { ctx: Context ->
                WebView(ctx).apply {
                    setBackgroundColor(context.getColor(R.color.activity_background))
                    // Text color follows the night mode only where the web view supports dark rendering
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                        // Masking keeps only the night bits of uiMode. For example,
                        // UI_MODE_NIGHT_YES selects "white", while NO or UNDEFINED keep "black".
                        when (uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                            Configuration.UI_MODE_NIGHT_NO,
                            Configuration.UI_MODE_NIGHT_UNDEFINED,
                            -> foregroundColor = "black"

                            Configuration.UI_MODE_NIGHT_YES -> foregroundColor = "white"
                        }
                    }
                    // The colour is chosen before this call, so the generated HTML picks it up.
                    // The message goes between font and center tags as it is, with no base or
                    // history URL, and is encoded as "UTF-8".
                    loadDataWithBaseURL(
                        null,
                        level.confirmationScreenShowTypeMessage.let {
                            "<font color='${foregroundColor}'><center>${it}</center></font>"
                        },
                        "text/html",
                        Charsets.UTF_8.name(),
                        null,
                    )
                }
            }
        }
        // The web view spans the column's width and takes the same background as the column behind
        // it.
        AndroidView(factory = factory, modifier = Modifier.fillMaxWidth().background(AppTheme.colors.background))
    }
}

@Composable
private fun BurningPointsItem(
    modifier: Modifier = Modifier,
    points: BurningLoyaltyPoints,
    onClick: () -> Unit = {},
) {
    // Remembered so the press state and ripple keep working across recompositions of this chip.
    val source = remember { MutableInteractionSource() }
    val indication = ripple(color = AppTheme.colors.ripple)

    // The modifiers run in order: clip first, so the background and ripple stay inside the 20dp
    // rounded shape. Padding is applied after clickable, so the padded area also reacts to taps.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(20.dp))
            .background(AppTheme.colors.badgeContainer)
            .clickable(
                interactionSource = source,
                indication = indication,
                onClick = { onClick() },
            )
            .padding(horizontal = 14.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The point amount is shown as plain toString output, with no number formatting.
        Text(
            text = points.amount.toString(),
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseSubheadMedium,
        )
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_gift),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppTheme.colors.primary,
        )
        // A fixed label followed by burnAtStr, which is shown exactly as it was already formatted.
        Text(
            text = "сгорят ${points.burnAtStr}",
            color = AppTheme.colors.redesignSecondaryText,
            style = AppTheme.typography.suisseSubheadMedium,
        )
        // A trailing chevron, tinted like the secondary text, that marks the chip as something
        // that can be tapped.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppTheme.colors.redesignSecondaryText,
        )
    }
}
