/*
 * A one-line hint bar: an icon and a title on a coloured background, with a close button at the
 * end that reports to closeClicked.
 */
package ru.dramerex.android.v2.feature.loyalty.staff

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * Holds no state, so the caller shows it and must remove it in closeClicked. The caller's modifier
 * comes before background and padding, so any outer padding it sets lies outside the coloured
 * area.
 */
@Composable
internal fun Hint(
    modifier: Modifier = Modifier,
    title: String,
    titleColor: Color,
    icon: @Composable () -> Unit,
    hintHorizontalPadding: Dp,
    closeClicked: () -> Unit,
    backgroundColor: Color,
) {
    Row(
        modifier = modifier
            .background(backgroundColor)
            .padding(horizontal = hintHorizontalPadding, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon()
        // Weight 1 gives the title all the width left after the icon, spacing and button, so a
        // long title wraps instead of pushing the close button out of the row.
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            color = titleColor,
            style = AppTheme.typography.suisseSubheadMedium,
        )
        IconButton(modifier = Modifier.size(24.dp), onClick = closeClicked) {
            // The cross takes the title colour and has no content description, so accessibility
            // services get no label for the close button.
            Icon(imageVector = Icons.Filled.Close, contentDescription = null, tint = titleColor)
        }
    }
}
