/*
 * A text button of the sign-in sheets, such as "send the code again". While a countdown runs,
 * the remaining time is shown after the text and the caller keeps the button disabled.
 */
package ru.dramerex.android.v2.feature.auth.widgets

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun CfmAuthTextButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    counterTime: String? = null,
    onClick: () -> Unit = {},
) {
    TextButton(
        modifier = modifier.padding(horizontal = 10.dp),
        enabled = enabled,
        onClick = onClick,
    ) {
        Text(
            text = counterTime?.let { "$text ($it)" } ?: text,
            color = if (enabled) AppTheme.colors.primary else AppTheme.colors.redesignSecondaryText,
            style = AppTheme.typography.suisseBodyNormal.copy(
                fontSize = 16.sp.nonScaledSp,
                lineHeight = 23.sp.nonScaledSp,
            ),
        )
    }
}
