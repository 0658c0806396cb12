/*
 * Renders an overflow counter as one line reading "+ " followed by count, so a count of 4 gives "+
 * 4". It uses redesign_primary_text rather than the widget_primary_text colour the other labels
 * here use. Its 12 sp size is passed through nonScaledBy with fontScale.
 */
package ru.dramerex.android.v2.feature.widget.small

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.sp
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledBy

internal class DishCountItemContent(private val count: Int, private val fontScale: Float) :
    Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        sourceInformation(composer, "C703@24072L323:SmallAppWidget.kt#c95xpn")

        // The body is skipped when the low two bits of changed equal 2 and the composer is
        // skipping. Because count is a constructor val, showing a different number requires a new
        // instance.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1907534541,
                changed,
                -1,
                "ru.dramerex.android.v2.feature.widget.small.DishCountItem.<anonymous>.<anonymous> (SmallAppWidget.kt:703)"
            )
        }

        // The count is formatted as it is: 0 shows "+ 0", and a negative value keeps its sign, for
        // example "+ -1".
        Text(
            text = "+ $count",
            style = TextStyle(
                color = ColorProvider(R.color.redesign_primary_text),
                fontSize = 12.sp.nonScaledBy(fontScale),
                fontWeight = FontWeight.Medium,
            ),
            maxLines = 1,
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
