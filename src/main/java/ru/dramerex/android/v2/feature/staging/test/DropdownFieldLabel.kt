/*
 * Draws a dropdown field's label in the primary text colour and subhead style, with 14 sp size and
 * 16 sp line height passed through nonScaledSp; as a @Composable () -> Unit it can fill any
 * composable slot.
 */
package ru.dramerex.android.v2.feature.staging.test

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

internal class DropdownFieldLabel(
    private val label: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = label,
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseSubheadNormal.copy(
                fontSize = 14.sp.nonScaledSp,
                lineHeight = 16.sp.nonScaledSp,
            ),
        )
    }
}
