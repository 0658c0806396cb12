/*
 * Builds the call to action for the large widget: a centred two-line prompt above a full-width 42
 * dp button. The button has a drawable background and takes its label from RepeatOrderButtonText.
 * Tapping it starts the activity that AppWidgetNavigation.showOrderDetails describes for this
 * order's number. Both texts use the same fontScale, so the prompt and the label keep their
 * relative sizes.
 */
package ru.dramerex.android.v2.feature.widget.large

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ImageProvider
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.TextAlign
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledBy
import ru.dramerex.android.v2.feature.widget.AppWidgetNavigation
import ru.dramerex.android.v2.feature.widget.AppWidgetRepeatOrder

internal class RepeatOrderButton(
    private val fontScale: Float,
    private val order: AppWidgetRepeatOrder
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The embedded newline splits the prompt over two lines. TextAlign.Center together with
        // fillMaxWidth centres each line, and the 12 dp bottom padding separates the prompt from
        // the button.
        Text(
            text = "Cделать предзаказ\n на завтра?",
            modifier = GlanceModifier.fillMaxWidth().padding(bottom = 12.dp),
            style = TextStyle(
                color = ColorProvider(R.color.widget_primary_text),
                fontSize = 14.sp.nonScaledBy(fontScale),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        )
        Box(
            modifier = GlanceModifier
                .fillMaxWidth()
                .height(42.dp)
                .background(imageProvider = ImageProvider(R.drawable.main_button_enabled_background_v2))
                .clickable(
                    actionStartActivity(
                        AppWidgetNavigation.showOrderDetails(order.orderNumber)
                    )
                ),
            contentAlignment = Alignment.Center
        ) {
            RepeatOrderButtonText(fontScale)()
        }
    }
}
