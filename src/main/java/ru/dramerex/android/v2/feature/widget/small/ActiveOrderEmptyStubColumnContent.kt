/*
 * Draws the placeholder column shown when there is no active order. It has three parts: a
 * top-aligned, full-width row with the bonus coin and its fixed number, a caption of up to two
 * lines saying the order status will appear here, and a fixed-size inactive status image. It is
 * invoked inside a column with the ColumnScope. The scope is not used, and only the fontScale
 * captured at construction affects the output, through the caption size.
 */
package ru.dramerex.android.v2.feature.widget.small

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledBy

internal class ActiveOrderEmptyStubColumnContent(
    private val fontScale: Float,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            // Same coin and number as the large widget's empty stub, at fixed sizes.
            Image(
                provider = ImageProvider(R.drawable.coin_dramerex),
                modifier = GlanceModifier.size(34.dp),
                contentDescription = "Бонус",
            )
            Spacer(modifier = GlanceModifier.defaultWeight())
            Text(
                text = "25",
                style = TextStyle(
                    color = ColorProvider(R.color.widget_primary_text),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
        }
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
    }
}
