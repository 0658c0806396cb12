/*
 * Builds a top bar row with a white-tinted logo at the start and, to the right, an optional QR
 * button and an optional chat button. The showQr and showChat flags decide which buttons appear,
 * and the click callbacks default to no-ops, so callers and the preview can omit them.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.widgets.ChatIconButton

/**
 * Custom App Bar.
 */
@Composable
fun DashboardMenuAppBar(
    modifier: Modifier = Modifier,
    showQr: Boolean,
    showChat: Boolean,
    onQrClick: () -> Unit = {},
    onChatClick: () -> Unit = {}
) {
    // heightIn comes before padding, so the 40dp minimum includes the 8dp top and 10dp bottom
    // padding, which leaves at least 22dp for the content.
    Row(
        modifier = modifier
            .heightIn(min = 40.dp)
            .fillMaxWidth()
            .padding(
                start = 13.dp,
                top = 8.dp,
                end = 8.dp,
                bottom = 10.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.logo_dramerex),
            contentDescription = null,
            colorFilter = ColorFilter.tint(Color.White)
        )
        // The weighted spacer takes all leftover width, which pushes the buttons to the end;
        // without it they would sit right after the logo, since the arrangement is Start.
        Spacer(Modifier.weight(1f))
        if (showQr) {
            val interactionSource = remember { MutableInteractionSource() }
            val indication = ripple(
                color = Color.Black.copy(alpha = 0.10f)
            )
            // clip comes before clickable, so the ripple stays inside the 6dp rounded corners,
            // while the 5dp horizontal padding stays outside the tappable area.
            Box(
                modifier = Modifier
                    .padding(horizontal = 5.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = indication,
                        onClick = { onQrClick() }
                    )
            ) {
                // The 10dp padding sits inside the clickable Box, which enlarges the touch and
                // ripple area around the icon.
                Icon(
                    modifier = Modifier.padding(10.dp),
                    painter = painterResource(R.drawable.ic_qr_logo),
                    tint = Color.White,
                    contentDescription = null
                )
            }
        }
        if (showChat) {
            ChatIconButton(tint = Color.White, onClick = onChatClick)
        }
    }
}

@Preview
@Composable
fun DashboardMenuAppBarPreview() {
    // The callbacks are omitted, so taps in the preview do nothing.
    DashboardMenuAppBar(showQr = true, showChat = true)
}
