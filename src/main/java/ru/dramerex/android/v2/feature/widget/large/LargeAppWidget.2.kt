/*
 * Glance composables that lay out parts of a large home-screen widget. One row shows the order
 * image block with an optional time badge. A column shows the delivery type and address. Another
 * row shows the status text and a status indicator. A common row shows an image, a fixed label and
 * a search icon. They are RowScope or ColumnScope extensions, so the caller places them inside its
 * own Row or Column and passes one fontScale, which every text size is run through with
 * nonScaledBy. They only read the AppWidgetActiveOrder they are given and keep no state.
 */
package ru.dramerex.android.v2.feature.widget.large

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledBy
import ru.dramerex.android.v2.feature.widget.AppWidgetActiveOrder

/**
 * Puts the order image block at the left, then a weighted spacer pushes the time badge to the
 * right edge of the row.
 */
@Composable
fun RowScope.ActiveOrderRow(order: AppWidgetActiveOrder, image: String, fontScale: Float) {
    Box(modifier = GlanceModifier.padding(start = 12.dp, top = 12.dp)) {
        ActiveOrderBackground(image = image, order = order, fontScale = fontScale)
    }

    // defaultWeight is reachable because this is a RowScope extension; the spacer takes all
    // leftover width.
    Spacer(GlanceModifier.defaultWeight())

    // A blank time (empty or whitespace only) drops the whole badge, so the row holds just the
    // image block and the spacer.
    if (order.time.isNotBlank()) {
        Box(modifier = GlanceModifier.padding(start = 6.dp, top = 16.dp)) {
            // The outer box offsets the badge; the inner box draws the drawable background behind
            // padded text, which gives the badge its shape.
            Box(
                modifier = GlanceModifier
                    .background(ImageProvider(R.drawable.widget_order_time_bg))
                    .padding(horizontal = 13.dp, vertical = 9.dp)
            ) {
                Text(
                    text = order.time,
                    style = TextStyle(
                        color = ColorProvider(R.color.widget_primary_text),
                        fontSize = 10.sp.nonScaledBy(fontScale),
                        fontWeight = FontWeight.Medium
                    ),
                    maxLines = 1
                )

            }
        }
    }
}

/**
 * Always shows the delivery type line; the address line with its icon appears only when there is
 * an address.
 */
@Composable
fun ColumnScope.ActiveOrderDetails(order: AppWidgetActiveOrder, fontScale: Float) {
    Text(
        text = order.deliveryType,
        modifier = GlanceModifier,
        style = TextStyle(
            color = ColorProvider(R.color.widget_primary_text),
            fontSize = 14.sp.nonScaledBy(fontScale),
            fontWeight = FontWeight.Medium
        ),
        maxLines = 1
    )

    // Uses isNotEmpty, unlike the time check above, so an address made only of spaces still shows
    // this row.
    if (order.address.isNotEmpty()) {
        Row(modifier = GlanceModifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            // Delivery orders get the geo marker icon; every other order gets the mini logo.
            val iconRes = when {
                order.isDelivery -> R.drawable.ic_geo_marker
                else -> R.drawable.ic_minilogo
            }

            // The icon is tinted with the same color resource as the text beside it, so the two
            // match.
            Image(
                provider = ImageProvider(iconRes),
                contentDescription = null,
                modifier = GlanceModifier.size(10.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(ColorProvider(R.color.widget_primary_text))
            )

            Text(
                text = order.address,
                modifier = GlanceModifier.padding(start = 4.dp),
                style = TextStyle(
                    color = ColorProvider(R.color.widget_primary_text),
                    fontSize = 10.sp.nonScaledBy(fontScale),
                    fontWeight = FontWeight.Normal
                ),
                maxLines = 1
            )
        }
    }
}

/**
 * The status text takes the remaining width through defaultWeight, so ActiveOrderStatus stays at
 * its own size at the end. maxLines = 1 keeps a long status from growing the row.
 */
@Composable
fun RowScope.ActiveOrderStatusRow(order: AppWidgetActiveOrder, fontScale: Float) {
    Text(
        text = order.status,
        modifier = GlanceModifier.defaultWeight(),
        style = TextStyle(
            color = ColorProvider(R.color.widget_primary_text),
            fontSize = 10.sp.nonScaledBy(fontScale),
            fontWeight = FontWeight.Medium
        ),
        maxLines = 1
    )

    ActiveOrderStatus(status = order.orderStatus, isDelivery = order.isDelivery)
}

/**
 * Depends on no order; only fontScale is needed.
 */
@Composable
fun RowScope.LargeWidgetCommonRow(fontScale: Float) {
    Image(
        provider = ImageProvider(R.drawable.ic_dramerex_rounded),
        contentDescription = null,
        modifier = GlanceModifier.width(24.dp).height(24.dp),
        contentScale = ContentScale.Fit
    )

    // The weighted label fills the space between the two fixed-size images, which keeps the search
    // icon at the right end.
    Text(
        text = "Поиск блюд",
        modifier = GlanceModifier.defaultWeight().padding(horizontal = 8.dp),
        style = TextStyle(
            color = ColorProvider(Color(0xFF798180)),
            fontSize = 12.sp.nonScaledBy(fontScale),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start
        ),
        maxLines = 1
    )

    Image(
        provider = ImageProvider(R.drawable.ic_search_2),
        contentDescription = null,
        modifier = GlanceModifier.width(20.dp).height(20.dp),
        contentScale = ContentScale.Fit
    )
}
