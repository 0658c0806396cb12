/*
 * Renders a stateless promo-code entry panel whose text, error flag and focus all come from the
 * caller, with every user action reported back through callbacks. Typed input is filtered before
 * it reaches onCodeChange, so the caller's state only ever receives letters, digits, '+' and '-'.
 * The single isError flag drives the border colour, the text colour, whether the apply button is
 * enabled and the message below, all at once. The supplied focusRequester is attached to the text
 * field, so the caller can focus it once the panel is composed.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

// Promo code input block: label, close button, text field, apply button and error text.
@Composable
fun InputPromoCode(
    modifier: Modifier = Modifier,
    pendingPromoCode: String,
    onCodeChange: (String) -> Unit = {},
    isError: Boolean,
    errorText: String = "Неверный промокод",
    focusRequester: FocusRequester,
    onClose: () -> Unit = {},
    onApply: () -> Unit = {},
) {
    // Only the top corners are rounded. Because background comes before imePadding, the background
    // also fills the keyboard inset, so the whole panel lifts above the keyboard without a gap.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(AppTheme.colors.background)
            .imePadding()
            .fillMaxWidth()
            .padding(
                horizontal = AppTheme.dimensions.paddingHorizontal,
                vertical = 12.dp
            ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight takes all the width the close button leaves over, which pins the button
            // to the right edge.
            Text(
                modifier = Modifier.weight(1f),
                text = "Промокод",
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.h2.copy(fontWeight = FontWeight.Bold),
            )
            // The button only invokes onClose; hiding or clearing the panel is up to the caller.
            IconButton(onClick = onClose) {
                Icon(
                    modifier = Modifier.size(24.dp),
                    imageVector = Icons.Default.Clear,
                    tint = AppTheme.colors.textPrimary,
                    contentDescription = "",
                )
            }
        }
        // The 40dp bottom padding keeps space under the error line.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The border turns to the theme error colour while isError is set, and uses a fixed
            // neutral colour otherwise.
            val borderColor = if (isError) {
                AppTheme.colors.error
            } else {
                Color(0xFFCDD4D3)
            }
            // The 16dp top and 4dp bottom padding sit outside the clip and border, so they space
            // the box from its neighbours. The 3dp padding after the border insets the field and
            // button inside the outline.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 4.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .border(1.dp, borderColor, RoundedCornerShape(10.dp))
                    .padding(3.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The field shows pendingPromoCode as given, so nothing appears unless the caller
                // stores what onCodeChange receives. The filter drops everything else, so typing
                // "ab c!1" sends "abc1". isLetter is Unicode-aware, so non-Latin letters pass as
                // well.
                BasicTextField(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 10.dp)
                        .focusRequester(focusRequester),
                    value = pendingPromoCode,
                    onValueChange = {
                        onCodeChange(it.filter { char ->
                            char.isLetter() || char.isDigit() || char == '+' || char == '-'
                        })
                    },
                    textStyle = AppTheme.typography.caption.copy(
                        color = if (isError) Color.Gray else {
                            // While isError is set the entered text is drawn grey instead of the
                            // primary text colour.
                            AppTheme.colors.textPrimary
                        },
                        fontSize = 17.sp
                    ),
                    maxLines = 1,
                    singleLine = true,
                    cursorBrush = SolidColor(AppTheme.colors.textPrimary),
                )
                // The button is enabled only when there is no error and the code is not blank, so
                // "  " leaves it disabled. It also stays disabled while isError remains true,
                // whatever the code.
                CfmWidgetPrimaryButton(
                    title = "Применить",
                    enabled = !isError && pendingPromoCode.isNotBlank(),
                    cornerRadius = RoundedCornerShape(10.dp),
                    expand = true,
                    onClick = onApply,
                )
            }
            // The empty string still reserves three lines, so the panel keeps the same height when
            // the error text appears or disappears.
            Text(
                text = if (isError) errorText else "",
                color = AppTheme.colors.error,
                style = AppTheme.typography.suisseSubheadNormal,
                minLines = 3
            )
        }
    }
}
