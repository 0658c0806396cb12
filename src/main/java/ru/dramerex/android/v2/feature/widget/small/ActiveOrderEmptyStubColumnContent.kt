/*
 * Draws the placeholder column shown when there is no active order. It has three parts: a
 * top-aligned, full-width row whose children come from a shared singleton lambda, a caption of up
 * to two lines saying the order status will appear here, and a fixed-size inactive status image.
 * It is invoked as a column's content lambda with the ColumnScope, composer and change flags. The
 * scope is not used, and only the fontScale captured at construction affects the output, through
 * the caption size.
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
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledBy

internal class ActiveOrderEmptyStubColumnContent(
    private val fontScale: Float,
) : Function3<ColumnScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // Only source positions are recorded here. Unlike the Function2 content classes, there is
        // no skip check, so the whole body runs on every invocation.
        sourceInformation(composer, "C1016@34699L769,1043@35482L417,1054@35913L312:SmallAppWidget.kt#c95xpn")
        // The tracing calls come in pairs: traceEventStart here must be matched by traceEventEnd
        // at the end of the body, so any early return added between them would need its own end
        // call.
        if (isTraceInProgress()) {
            traceEventStart(
                -231418926,
                changed,
                -1,
                "ru.dramerex.android.v2.feature.widget.small.ActiveOrderEmptyStub.<anonymous>.<anonymous> (SmallAppWidget.kt:1016)",
            )
        }
        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            content = `ComposableSingletons$SmallAppWidgetKt`.`lambda$1977368046`,
        )
        // The 15 dp above and 16 dp below separate the caption from the row and the image. The 14
        // sp size is passed through nonScaledBy with fontScale.
        Text(
            text = "Тут будет статус заказа",
            modifier = GlanceModifier.padding(
                top = 15.dp,
                bottom = 16.dp,
            ),
            style = TextStyle(
                color = ColorProvider(R.color.widget_primary_text),
                fontSize = 14.sp.nonScaledBy(fontScale),
                fontWeight = FontWeight.Medium,
            ),
            maxLines = 2,
        )
        val provider = ImageProvider(R.drawable.img_widget_status_inactive)
        // FillBounds stretches the drawable to exactly 122 by 30 dp, ignoring its own aspect
        // ratio. The null content description marks it as decorative.
        Image(
            provider = provider,
            contentDescription = null,
            modifier = GlanceModifier.width(122.dp).height(30.dp),
            contentScale = ContentScale.FillBounds,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
