/*
 * Renders the single-line white label "Повторить заказ" in medium weight at 12 sp, passed through
 * nonScaledBy with the given fontScale, for the 42 dp button in RepeatOrderButton.
 */
package ru.dramerex.android.v2.feature.widget.large

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import ru.dramerex.android.v2.core.ext.nonScaledBy

internal class RepeatOrderButtonText(private val fontScale: Float) {

    @Composable
    operator fun invoke() {
        Text(
            text = "Повторить заказ",
            style = TextStyle(
                color = ColorProvider(Color.White),
                fontSize = 12.sp.nonScaledBy(fontScale),
                fontWeight = FontWeight.Medium
            ),
            maxLines = 1
        )
    }
}
