/*
 * Draws a padded row with a fixed heading and an optional chat button that reports taps through
 * onChatClick; the caller controls the button with showChatButton.
 */
package ru.dramerex.android.v2.feature.airports.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.ChatIconButton

@Composable
fun CfmAirportsHeader(
    modifier: Modifier = Modifier,
    showChatButton: Boolean = false,
    onChatClick: () -> Unit = {}
) {

    // The padding is added after the caller's modifier, so it applies inside any size or
    // background the caller set; the 10dp gap only appears when the button is present.
    Row(
        modifier = modifier.padding(
            start = 20.dp,
            top = 10.dp,
            end = 20.dp,
            bottom = 15.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all remaining width, which pushes the chat button to the
        // row's end.
        Text(
            text = "Аэропорты",
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.h1,
            color = Color(0xFFE1523E)
        )

        // With the default false, the row holds only the title and onChatClick is never called.
        if (showChatButton) {
            ChatIconButton(onClick = onChatClick)
        }


    }
}
