/*
 * Draws a themed checkbox and a labelled checkbox row in Compose. CfmCheckBoxItem places a label
 * and a box in a row and passes its checked, enabled, click and mode values to CfmCheckBox, which
 * wraps the material Checkbox. Unless colors are given, cfmDefaultCheckBoxColor picks the checked
 * color by mode.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun CfmCheckBox(
    checked: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
    mode: DramerexMode = DramerexMode.Regular,
    colors: CheckboxColors = cfmDefaultCheckBoxColor(mode = mode)
) {
    // The new value given to onCheckedChange is dropped, so the box changes only when the caller
    // updates checked from onClick.
    Checkbox(
        colors = colors,
        checked = checked,
        modifier = Modifier.padding(
            start = 0.dp,
            top = 0.dp,
            end = 6.dp,
            bottom = 0.dp
        ),
        enabled = enabled,
        interactionSource = null,
        onCheckedChange = {
            if (enabled) {
                // Clicks reach the caller only while enabled is true.
                onClick()
            }
        }
    )
}

/**
 * The default style reads enabled, which is declared before it, so a disabled item's label is
 * drawn at half alpha.
 */
@Composable
fun CfmCheckBoxItem(
    modifier: Modifier = Modifier,
    label: String,
    enabled: Boolean = true,
    style: TextStyle = AppTheme.typography.suisseBodyMedium.copy(
        color = AppTheme.colors.redesignPrimaryText.copy(
            alpha = if (enabled) 1f else 0.5f
        )
    ),
    checked: Boolean,
    onClick: () -> Unit = {},
    mode: DramerexMode = DramerexMode.Regular
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With weight 1 the label fills the spare width, which keeps the checkbox at the row's
        // end.
        Text(
            modifier = Modifier.weight(1f),
            text = label,
            style = style
        )

        CfmCheckBox(
            checked = checked,
            enabled = enabled,
            onClick = onClick,
            mode = mode
        )
    }
}

/**
 * Only BezTarelok gets its own checked color; every other mode uses the app primary, and the
 * unchecked color is always textSecondary.
 */
@Composable
private fun cfmDefaultCheckBoxColor(
    mode: DramerexMode
): CheckboxColors = CheckboxDefaults.colors(
    checkedColor = when (mode) {
        DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
        else -> AppTheme.colors.primary
    },
    uncheckedColor = AppTheme.colors.textSecondary
)
