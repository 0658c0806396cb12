/*
 * The chat icon as a round icon button, for app bars and headers.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun ChatIconButton(
    modifier: Modifier = Modifier,
    tint: Color = AppTheme.colors.primary,
    onClick: () -> Unit = {},
) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(
            painter = painterResource(R.drawable.ic_chat),
            contentDescription = "Чат",
            tint = tint,
        )
    }
}
