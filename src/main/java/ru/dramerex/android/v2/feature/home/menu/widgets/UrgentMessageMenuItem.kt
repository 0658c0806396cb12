/*
 * Renders a dismissible banner card for the home menu: a fixed-height rounded box with an optional
 * remote background image, markdown text and a close button. GateReminderMenuItem builds an
 * UrgentMessage from reminder data and hands it to UrgentMessageMenuItem, which does all the
 * drawing. Before display, the markdown passes through processMarkdownHeaders, so a leading header
 * shows as bold text in the card's own text style.
 */
package ru.dramerex.android.v2.feature.home.menu.widgets

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import dev.jeziellago.compose.markdowntext.MarkdownText
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.UrgentMessage
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.home.menu.GateReminderData

@Composable
fun GateReminderMenuItem(
    modifier: Modifier = Modifier,
    data: GateReminderData,
    onCloseClick: () -> Unit,
) {
    // The fixed text starts with a header followed by a blank line, which processMarkdownHeaders
    // turns into one bold line; the vehicle number is inserted at the end.
    val urgentMessage = UrgentMessage(
        999,
        null,
        "",
        "### Курьер уже в пути\r\n\r\nЕсли у вашего дома есть шлагбаум — оформите пропуск заранее по номеру ${data.vehicleNumber}",
        null,
        data.imageBg,
        true
    )

    // No link handler is passed, so the default no-op is used and links in this message do
    // nothing.
    UrgentMessageMenuItem(
        message = urgentMessage,
        modifier = modifier,
        onCloseClick = { onCloseClick() }
    )
}

@Composable
fun UrgentMessageMenuItem(
    message: UrgentMessage,
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit,
    onLinkClick: (String) -> Unit = {}
) {
    val configuration = LocalConfiguration.current
    // The card is the screen width minus 80dp, e.g. a 360dp-wide screen gives a 280dp card.
    val size = configuration.screenWidthDp.dp - 40.dp - 40.dp
    // parseColor throws on a malformed string; runCatching turns that into null, and a missing or
    // bad color falls back to white. This one color tints the text, the links and the close icon.
    val textColor = runCatching { message.textColor?.let { Color(AndroidColor.parseColor(it)) } }
        .getOrDefault(null) ?: Color.White

    Box(
        modifier = modifier
            .width(size)
            .height(90.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(AppTheme.colors.baseMenuItemBg)
    ) {
        // The image is drawn first, so it sits behind the Row. FillBounds stretches it to the
        // card's size without keeping its aspect ratio.
        message.bgImage?.let {
            AsyncImage(
                modifier = Modifier.fillMaxSize(),
                model = it,
                contentDescription = null,
                fallback = painterResource(id = R.drawable.img_gate_remainder_bg),
                contentScale = ContentScale.FillBounds,
            )
        }

        Row(
            modifier = Modifier.padding(start = 15.dp, bottom = 5.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // weight(1f) gives the text all the width the close button does not use. Four lines
            // with truncation keep long messages from running past the 90dp height.
            MarkdownText(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 5.dp),
                markdown = processMarkdownHeaders(message.messageMd.orEmpty()),
                style = AppTheme.typography.suisseSubheadNormal.copy(
                    color = textColor,
                    fontSize = 14.sp.nonScaledSp,
                    lineHeight = 16.sp.nonScaledSp
                ),
                linkColor = textColor,
                truncateOnTextOverflow = true,
                maxLines = 4,
                onLinkClicked = { onLinkClick(it) }
            )

            // The remembered source keeps the same ripple state across recompositions.
            val interactionSource = remember { MutableInteractionSource() }

            // Clipping before clickable keeps the ripple round, and the 2dp padding after it
            // widens the tap area to 24dp around the 20dp icon.
            Box(
                modifier = Modifier
                    .padding(top = 10.dp, end = 10.dp)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(color = Color.Black.copy(alpha = 0.1f)),
                        onClick = onCloseClick,
                    )
                    .padding(2.dp)
            ) {
                Icon(
                    modifier = Modifier.size(20.dp),
                    imageVector = ImageVector.vectorResource(R.drawable.ic_cross_redesign),
                    contentDescription = null,
                    tint = textColor
                )
            }
        }
    }
}

// Turns a markdown header at the start of the text into bold text.
fun processMarkdownHeaders(text: String): String {
    // Without the MULTILINE option, ^ matches only at the very start of the text, so at most one
    // header is rewritten. For example, "## Hi\n\nText" becomes "**Hi**\nText", because (\r\n|\n)+
    // consumes both line breaks. A header with no line break after it does not match and is left
    // unchanged.
    val headerRegex = Regex(
        pattern = "^(#{1,6})\\s*(.*?)(\\r\\n|\\n)+",
    )

    return headerRegex.replace(text) { matchResult ->
        val headerText = matchResult.groupValues[2]
        "**$headerText**\n"
    }
}
