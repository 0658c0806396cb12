/*
 * Fills a Glance Column with the loading state: a 42dp progress indicator, a 12dp gap, then a
 * centered fixed label. It must be invoked inside a Column, because invoke extends ColumnScope.
 */
package ru.dramerex.android.v2.feature.widget.small

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.layout.Spacer
import androidx.glance.text.TextAlign
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledBy

internal class WidgetLoadingContentColumnContent(
    private val fontScale: Float
) {

    @Composable
    operator fun ColumnScope.invoke() {
        // The indicator uses a literal color value, while the label below takes its color from the
        // widget_primary_text resource.
        CircularProgressIndicator(
            color = ColorProvider(Color(0xFFE1523E)),
            modifier = GlanceModifier.size(42.dp),
        )
        Spacer(GlanceModifier.height(12.dp))
        // fillMaxWidth lets TextAlign.Center center the label across the whole column. The 14sp
        // size is passed through nonScaledBy with fontScale, and with no maxLines set the label
        // may wrap.
        Text(
            text = "Загрузка данных",
            style = TextStyle(
                fontSize = 14.sp.nonScaledBy(fontScale),
                textAlign = TextAlign.Center,
                color = ColorProvider(resId = R.color.widget_primary_text)
            ),
            modifier = GlanceModifier.fillMaxWidth()
        )
    }
}
