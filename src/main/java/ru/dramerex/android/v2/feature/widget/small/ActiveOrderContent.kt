/*
 * Lays out the body of the small home-screen widget for an active order as three stacked sections:
 * a header row with the order image and, when a time is set, a time badge; the delivery type with
 * an optional address line; and the order status. All data comes from the AppWidgetActiveOrder
 * given at construction. Every font size is passed through nonScaledBy together with the stored
 * fontScale, so all text sizes are derived the same way. The layout is emitted by the invoke
 * operator, which must run inside a Glance Column.
 */
package ru.dramerex.android.v2.feature.widget.small

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledBy
import ru.dramerex.android.v2.feature.widget.AppWidgetActiveOrder

/**
 * Holds the order, the image string and the fontScale. These are passed on unchanged to the child
 * composables so that each of them renders the same order.
 */
internal class ActiveOrderContent(
    private val order: AppWidgetActiveOrder,
    private val image: String,
    private val fontScale: Float,
) {
    /**
     * As a member extension on ColumnScope, this operator can only be called where both a
     * ColumnScope receiver and this instance are in scope. Its Row and two Columns are therefore
     * stacked vertically inside the caller's column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Only the header Row uses the full width. The weighted spacer needs that width to push
        // the time badge to the trailing edge.
        val columnModifier = GlanceModifier.fillMaxWidth()

        Row(
            modifier = columnModifier.padding(
                start = 0.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = 0.dp,
            ),
            horizontalAlignment = Alignment.Horizontal.Start,
            verticalAlignment = Alignment.Vertical.Top,
        ) {
            // The Row has no start padding, so this 12dp inset alone sets the image's distance
            // from the widget edge. The text sections below use a 16dp inset instead.
            Box(
                modifier = GlanceModifier.padding(
                    start = 12.dp,
                    top = 12.dp,
                    end = 0.dp,
                    bottom = 0.dp,
                )
            ) {
                ActiveOrderImageContent(
                    image = image,
                    order = order,
                    fontScale = fontScale,
                )
            }

            // Takes all the width left between the image and the badge, so the badge ends 16dp
            // from the end edge. With no badge, the spacer simply fills the rest of the row.
            Spacer(GlanceModifier.defaultWeight())

            // A blank time, including one made only of whitespace, drops the whole badge with its
            // background and padding.
            if (order.time.isNotBlank()) {
                Box(
                    modifier = GlanceModifier.padding(
                        start = 6.dp,
                        top = 16.dp,
                        bottom = 0.dp,
                        end = 0.dp
                    )
                ) {
                    // The outer Box offsets the badge from the top; this inner Box draws the
                    // drawable background with 8dp horizontal and 9dp vertical padding around the
                    // time.
                    Box(
                        modifier = GlanceModifier
                            .background(ImageProvider(R.drawable.widget_order_time_bg))
                            .padding(8.dp, 9.dp)
                    ) {
                        ActiveOrderTimeContent(
                            order = order,
                            fontScale = fontScale,
                        )
                    }
                }
            }
        }

        Column(
            modifier = GlanceModifier.padding(
                start = 16.dp,
                top = 4.dp,
                bottom = 0.dp,
                end = 16.dp
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.Horizontal.Start,
        ) {
            // Limited to one line, so a long delivery type is cut off rather than pushing down the
            // sections below it.
            Text(
                text = order.deliveryType,
                style = TextStyle(
                    color = ColorProvider(R.color.widget_primary_text),
                    fontSize = 14.sp.nonScaledBy(fontScale),
                    fontWeight = FontWeight.Medium,
                ),
                maxLines = 1
            )

            // This checks isNotEmpty rather than isNotBlank, so an address made only of spaces
            // still renders the icon row.
            if (order.address.isNotEmpty()) {
                Row(
                    modifier = GlanceModifier
                        .padding(top = 4.dp),
                    horizontalAlignment = Alignment.Horizontal.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Delivery orders show the geo marker and all other orders show the mini logo.
                    // Both icons are tinted with the primary text colour so they match the address
                    // text.
                    Image(
                        provider = ImageProvider(
                            if (order.isDelivery) R.drawable.ic_geo_marker
                            else R.drawable.ic_minilogo
                        ),
                        contentDescription = null,
                        modifier = GlanceModifier.size(10.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(
                            ColorProvider(R.color.widget_primary_text)
                        )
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

        // The 16dp bottom padding here is the only bottom spacing in the layout and closes the
        // widget body.
        Column(
            modifier = GlanceModifier.padding(start = 16.dp, top = 12.dp, bottom = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.Vertical.Top,
            horizontalAlignment = Alignment.Horizontal.Start,
        ) {
            // Gets the order's orderStatus and the delivery flag, and receives no extra modifier.
            ActiveOrderStatus(
                orderStatus = order.orderStatus,
                isDelivery = order.isDelivery,
                modifier = GlanceModifier,
            )
            // Shows the order's status text under the status visual, as a single line at 10sp.
            Text(
                modifier = GlanceModifier.padding(top = 6.dp),
                text = order.status,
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
