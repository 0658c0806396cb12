/*
 * Draws the dish-count label inside an active-order image item as one line of text in the widget's
 * primary text colour, with 6 dp of horizontal padding. Its 8 sp size is adjusted by nonScaledBy
 * with fontScale. The count arrives already formatted as a String, so any prefix or number
 * formatting is the caller's job.
 */
package ru.dramerex.android.v2.feature.widget.small

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledBy

internal class ActiveOrderImageItemContent(
    private val dishCount: String,
    private val fontScale: Float,
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C892@31310L410:SmallAppWidget.kt#c95xpn")
        // When the low two bits of changed equal 2 and the composer is skipping, nothing is
        // emitted and the group keeps its previous output. Both dishCount and fontScale are
        // constructor vals, so a new value needs a new instance.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1861143920,
                changed,
                -1,
                "ru.dramerex.android.v2.feature.widget.small.ActiveOrderImageItem.<anonymous>.<anonymous> (SmallAppWidget.kt:892)",
            )
        }
        val color = ColorProvider(R.color.widget_primary_text)
        Text(
            text = this.dishCount,
            modifier = GlanceModifier.padding(horizontal = 6.dp),
            style = TextStyle(color, 8.sp.nonScaledBy(this.fontScale), FontWeight.Medium),
            maxLines = 1,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
