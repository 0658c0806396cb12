/*
 * Draws a single tappable list row that offers starting a new chat thread, built only from theme
 * values and string resources, with no state of its own beyond the remembered click handling. The
 * row holds a ringed circular icon on the left and a two-line text column that takes the remaining
 * width. A tap anywhere on the row, including its padding, runs the caller's onClick and shows a
 * faint black ripple. The default no-op onClick lets the row render, for example in previews,
 * without a handler.
 */
package ru.dramerex.android.v2.feature.chat.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun ChatNewThreadItem(
    onClick: () -> Unit = {}
) {
    // The interaction source is remembered so that press state survives recomposition and the
    // ripple is tied to this one row.
    val interactionSource = remember { MutableInteractionSource() }

    // The ripple is black at 10% alpha, a light darkening of the row while it is pressed.
    val indication = ripple(
        color = Color.Black.copy(alpha = .10f)
    )

    // The wrapper lambda is only recreated when the onClick reference changes, so clickable
    // receives the same instance across ordinary recompositions.
    val actionClick = remember(onClick) { { onClick() } }

    // Clickable comes before padding, so the padded area also reacts to taps.
    Row (
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = actionClick
            )
            .padding(
                start = AppTheme.dimensions.paddingChat,
                end = AppTheme.dimensions.paddingChat,
                top = 10.dp,
                bottom = 10.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 54dp circle has a 2dp ring and a 20dp icon centred inside it, both in the primary
        // colour at half alpha.
        Box(
            modifier = Modifier
                .size(54.dp)
                .border(
                    border = BorderStroke(
                        width = 2.dp,
                        color = AppTheme.colors.primary.copy(alpha = 0.5f)
                    ),
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                modifier = Modifier.size(20.dp),
                imageVector = ImageVector.vectorResource(R.drawable.ic_chat_new_thread),
                contentDescription = null,
                tint = AppTheme.colors.primary.copy(alpha = 0.5f)
            )
        }

        // The weight makes the column fill the width left after the 54dp circle and the 15dp of
        // horizontal padding.
        Column (
            modifier = Modifier
                .padding(start = 10.dp, end = 5.dp)
                .weight(1.0f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both lines keep to one line and end in an ellipsis, and their sizes go through
            // nonScaledSp.
            Text(
                text = stringResource(id = R.string.chat_new_thread_item_title),
                color = AppTheme.colors.redesignPrimaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.suisseBodyMedium.copy(
                    fontSize = 16.sp.nonScaledSp,
                    lineHeight = 23.sp.nonScaledSp,
                ),
            )

            // The 4dp top padding separates the secondary text from the title.
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = stringResource(id = R.string.chat_new_thread_item_text),
                color = AppTheme.colors.redesignSecondaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.suisseText18.copy(
                    fontSize = 14.sp.nonScaledSp,
                    lineHeight = 18.sp.nonScaledSp,
                ),
            )
        }
    }
}
