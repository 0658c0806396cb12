/*
 * Lays out the inside of a column: a centered heading, a smaller centered subtitle, and a
 * full-width 42 dp button that opens the regular menu activity. Every font size goes through
 * nonScaledBy with the fontScale the caller passes in.
 */
package ru.dramerex.android.v2.feature.widget.large

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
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
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledBy
import ru.dramerex.android.v2.feature.widget.AppWidgetNavigation

/**
 * Declared on ColumnScope, so it can only be called inside a Glance Column, which stacks the three
 * children from top to bottom.
 */
@Composable
internal fun ColumnScope.WeMissYouColumnContent(
    fontScale: Float,
) {
    Text(
        text = "Мы соскучились по вам!",
        modifier = GlanceModifier.fillMaxWidth(),
        style = TextStyle(
            color = ColorProvider(R.color.widget_primary_text),
            fontSize = 14.sp.nonScaledBy(fontScale),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        ),
    )
    // The 6 dp top and 12 dp bottom padding separate the subtitle from the heading above and the
    // button below.
    Text(
        text = "Вы давно не делали заказов в приложении",
        modifier = GlanceModifier
            .fillMaxWidth()
            .padding(
                top = 6.dp,
                bottom = 12.dp,
            ),
        style = TextStyle(
            color = ColorProvider(R.color.widget_primary_text),
            fontSize = 11.sp.nonScaledBy(fontScale),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        ),
    )
    // Glance takes click actions rather than lambdas, so the tap is an actionStartActivity built
    // from AppWidgetNavigation.openRegularMenu(), and the drawable background fills the fixed 42
    // dp height.
    Box(
        modifier = GlanceModifier
            .fillMaxWidth()
            .height(42.dp)
            .background(ImageProvider(R.drawable.main_button_enabled_background_v2))
            .clickable(
                onClick = actionStartActivity(
                    AppWidgetNavigation.openRegularMenu(),
                ),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // maxLines = 1 keeps the label on a single row inside the 42 dp box.
        Text(
            text = "Заказать доставку",
            style = TextStyle(
                color = ColorProvider(Color.White),
                fontSize = 11.sp.nonScaledBy(fontScale),
                fontWeight = FontWeight.Medium,
            ),
            maxLines = 1,
        )
    }
}
