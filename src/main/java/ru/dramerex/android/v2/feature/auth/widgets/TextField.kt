/*
 * Draws a bordered single-line text input for auth screens, with an optional label above it and an
 * optional supporting text in the same row, placed before the editable text. The field keeps its
 * own copy of the text, seeded from the caller's value. Each edit is checked for length and,
 * optionally, digits before it updates that copy and is passed to the caller. Rejected edits are
 * dropped, so the field keeps showing the last accepted text.
 */
package ru.dramerex.android.v2.feature.auth.widgets

import android.text.TextUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * The default focusRequester is remembered for this call site, so a caller only needs to pass one
 * when it wants to move focus here itself.
 */
@Composable
fun AuthOutlinedTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: String? = null,
    enabled: Boolean = true,
    maxLength: Int = 0,
    onlyNumeric: Boolean = false,
    supportingText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    focusRequester: FocusRequester = remember { FocusRequester() }
) {
    // Keying remember on value resets the local text whenever the caller passes a different value.
    // Between such changes, it holds the last accepted edit even if the caller never updates
    // value.
    var textFieldValue by remember(value) { mutableStateOf(value) }
    // Padding comes after clip and border in the chain, so the 8dp and 10dp insets sit inside the
    // drawn border.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .border(
                border = BorderStroke(1.dp, color = AppTheme.colors.textFieldBorderColor),
                shape = RoundedCornerShape(10.dp)
            )
            .padding(horizontal = 8.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // Only null hides the label; an empty string still adds a Text row to the column and takes
        // up spacing.
        if (label != null) {
            Text(
                text = label,
                style = AppTheme.typography.suisseSubheadNormal.copy(
                    fontSize = 14.sp.nonScaledSp,
                    lineHeight = 18.sp.nonScaledSp
                ),
                color = AppTheme.colors.textSecondary
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(3.dp)
        ) {
            // Supporting text is drawn left of the input in the same font, color, size and line
            // height as the typed text.
            if (supportingText != null) {
                Text(
                    text = supportingText,
                    style = AppTheme.typography.suisseBodyNormal.copy(
                        color = AppTheme.colors.redesignPrimaryText,
                        fontSize = 16.sp.nonScaledSp,
                        lineHeight = 23.sp.nonScaledSp
                    )
                )
            }

            // Both singleLine and maxLines are set, so the field never wraps or grows vertically.
            BasicTextField(
                value = textFieldValue,
                // Accepts input only within maxLength (0 means unlimited) and, if onlyNumeric, digits only
                onValueChange = { newText ->
                    if (maxLength <= 0 || newText.length <= maxLength) {
                        if (onlyNumeric) {
                            // isDigitsOnly is true for an empty string, so clearing the field is
                            // still accepted. A paste holding any non-digit, such as "12 3", is
                            // rejected whole.
                            if (TextUtils.isDigitsOnly(newText)) {
                                // Local state is set before the callback, so the field shows the
                                // edit even if the caller's handler does nothing.
                                textFieldValue = newText
                                onValueChange(newText)
                            }
                        } else {
                            // Without onlyNumeric, only the length check applies, and both updates
                            // happen in the same order as in the numeric branch.
                            textFieldValue = newText
                            onValueChange(newText)
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                enabled = enabled,
                textStyle = AppTheme.typography.suisseBodyNormal.copy(
                    color = AppTheme.colors.redesignPrimaryText,
                    fontSize = 16.sp.nonScaledSp,
                    lineHeight = 23.sp.nonScaledSp
                ),
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                maxLines = 1,
                visualTransformation = visualTransformation,
                cursorBrush = SolidColor(AppTheme.colors.textPrimary)
            )
        }
    }
}
