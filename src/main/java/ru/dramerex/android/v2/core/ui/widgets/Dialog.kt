/*
 * Shows a modal Compose dialog with a message and up to two optional text buttons, styled from
 * AppTheme. Each button appears only when its title is non-null, and the buttons sit right-aligned
 * with the negative one first. Closing the dialog from outside, by back press or tap-out, calls
 * the same callback as the negative button.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * With both titles null, the dialog shows only text and can only be closed through dismissal,
 * which still calls onNegativeButtonClicked.
 */
@Composable
fun CfmWidgetDialog(
   text: String,
   positiveButtonTitle: String? = null,
   negativeButtonTitle: String? = null,
   onPositiveButtonClicked: () -> Unit = {},
   onNegativeButtonClicked: () -> Unit = {},
) {
   // Dismissing the dialog counts as pressing the negative button
   Dialog(
      onDismissRequest = { onNegativeButtonClicked() },
   ) {
      Column(
         modifier = Modifier
            .background(AppTheme.colors.background)
            .padding(16.dp)
      ) {
         Text(
            text = text,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.caption,
         )
         // End arrangement keeps the buttons at the right edge, and source order makes the
         // positive button the rightmost one.
         Row(
            modifier = Modifier
               .padding(top = 8.dp)
               .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
         ) {
            if (negativeButtonTitle != null) {
               TextButton(
                  onClick = { onNegativeButtonClicked() }
               ) {
                  // uppercase() uses the invariant locale, so titles are upper-cased the same way
                  // whatever the device language.
                  Text(
                     text = negativeButtonTitle.uppercase(),
                     color = AppTheme.colors.primary,
                     style = AppTheme.typography.body1,
                  )
               }
            }
            if (positiveButtonTitle != null) {
               TextButton(
                  onClick = { onPositiveButtonClicked() }
               ) {
                  // Only the positive title gets Medium weight.
                  Text(
                     text = positiveButtonTitle.uppercase(),
                     color = AppTheme.colors.primary,
                     style = AppTheme.typography.body1.copy(
                        fontWeight = FontWeight.Medium
                     ),
                  )
               }
            }
         }
      }
   }
}
