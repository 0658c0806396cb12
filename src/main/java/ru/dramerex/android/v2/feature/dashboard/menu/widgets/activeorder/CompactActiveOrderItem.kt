/*
 * Renders a horizontally scrolling strip of compact active-order cards, optionally led by a
 * pre-order terms badge. CfmCompactActiveOrdersView builds the LazyRow and gives each card a
 * remembered click callback, passing the haze state and tint color down to CompactActiveOrderItem.
 * Each card sizes itself from the screen width and picks its status text. It then layers a rounded
 * background box under a row of up to three overlapping dish images, two text lines and a status
 * icon. A non-null HazeState switches the card to a translucent tinted look with white text, while
 * null gives a bordered theme background.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import dev.chrisbanes.haze.HazeState
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.order.OrderStatus
import ru.dramerex.android.v2.feature.specialmenu.widgets.OrderTermsBadge

@Composable
fun CfmCompactActiveOrdersView(
    modifier: Modifier = Modifier,
    orders: List<ActiveOrderItemModel>,
    state: HazeState?,
    showOrderTerms: Boolean = false,
    imageAverageColor: Color? = null,
    onOrderTermsClicked: () -> Unit = {},
    onOrderClicked: (ActiveOrderItemModel) -> Unit = {}
) {
    // Nothing is composed when there are no orders and no badge, so the strip takes no space at
    // all.
    if (orders.isEmpty() && !showOrderTerms) return

    val scrollState = rememberLazyListState()
    // The connection overrides none of the interface defaults, so it consumes no scroll itself;
    // remember keeps one instance across recompositions.
    val connection = remember {
        object : NestedScrollConnection {}
    }

    LazyRow(
        state = scrollState,
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp)
            .nestedScroll(connection),
        contentPadding = PaddingValues(start = 10.dp, end = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // When shown, the terms badge is always the first item, ahead of every order.
        if (showOrderTerms) {
            item {
                OrderTermsBadge(
                    label = "Условия предзаказа",
                    onClick = onOrderTermsClicked
                )
            }
        }

        // Each click lambda is remembered per order and callback, so a card receives the same
        // onClick instance until one of them changes.
        items(orders) { order ->
            val onClick = remember(onOrderClicked, order) {
                {
                    onOrderClicked(order)
                }
            }

            CompactActiveOrderItem(
                item = order,
                state = state,
                imageAverageColor = imageAverageColor,
                onClick = onClick
            )
        }
    }
}

@Composable
fun CompactActiveOrderItem(
    item: ActiveOrderItemModel,
    state: HazeState?,
    imageAverageColor: Color? = null,
    onClick: () -> Unit = {},
) {

    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Each card spans the screen less the row's 10dp start and end padding and less a quarter of
    // the screen; on a 400dp screen that is 400 - 20 - 100 = 280dp.
    val itemWidth = screenWidth - 20.dp - (screenWidth / 4)

    // For awaiting-processing, processing or shipped orders, a non-blank orderTime replaces the
    // status text; every other status, including a null response, shows orderStatus.
    val orderStatus = run {
        val status = item.orderResponse?.fulfillmentStatus
        when (status) {
            OrderStatus.AWAITING_PROCESSING,
            OrderStatus.SHIPPED,
            OrderStatus.PROCESSING -> {
                if (item.orderTime.isNotBlank()) {
                    item.orderTime
                }
                else {
                    item.orderStatus
                }
            }
            else -> {
                item.orderStatus
            }
        }
    }

    val currentBadgeColor = imageAverageColor ?: AppTheme.colors.badgeContainer
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // The haze look stacks a translucent gray fill under the badge color at 80% alpha, with no
    // border; without haze the card gets a 1dp rounded border over the theme container color.
    val background = if (state != null) {
        Modifier
            .background(Color(0x70808080))
            .background(currentBadgeColor.copy(alpha = 0.8f))
    } else {
        Modifier
            .border(1.dp, AppTheme.colors.borderPrimary, RoundedCornerShape(40.dp))
            .background(AppTheme.colors.badgeContainer)
    }

    // Intrinsic max height lets the background box below fill exactly the height of the content
    // row; indication = null means taps show no ripple.
    Box(
        modifier = Modifier
            .width(itemWidth)
            .height(IntrinsicSize.Max)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
    ) {
        // Declared before the Row so it is drawn underneath the content.
        Box(
            modifier = Modifier
                .width(itemWidth)
                .fillMaxHeight()
                .clip(RoundedCornerShape(40.dp))
                .then(background)
        )

        Row(
            modifier = Modifier
                .width(itemWidth)
                .clip(RoundedCornerShape(40.dp))
                .padding(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The full URL list is passed, and DishImagesRow keeps only the first three.
            DishImagesRow(item.dishImageUrls, currentBadgeColor)

            // The column takes the remaining width and is shifted left by the same overlap the
            // images use; with three images it moves by -40dp.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 10.dp, end = 4.dp)
                    .offset(x = calculateColumnOffset(item.dishImageUrls.take(3).size))
            ) {
                // A null order number yields an empty string rather than dropping the line, so the
                // status text keeps its position.
                Text(
                    text = if (item.orderNumber != null) "№ ${item.orderNumber}" else "",
                    color = if (state != null) Color.White else AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseCaptionMedium.copy(
                        fontSize = 14.sp.nonScaledSp,
                        lineHeight = 16.sp.nonScaledSp
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    text = orderStatus,
                    color = if (state != null) Color.White.copy(alpha = 0.8f) else AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseCaption.copy(
                        fontSize = 12.sp.nonScaledSp,
                        lineHeight = 14.sp.nonScaledSp
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

            // The icon appears only when both the response and its fulfillment status are
            // non-null.
            item.orderResponse?.fulfillmentStatus?.let { status ->
                OrderStatusIcon(status, if (state != null) Color.White else AppTheme.colors.redesignPrimaryText)
            }
        }
    }
}

@Composable
private fun DishImagesRow(urls: List<String>, color: Color) {
    // With three images the offsets are 0, -20 and -40dp and the z-indices are 1, 0.5 and about
    // 0.33. Offsets do not shrink the Row's measured width, so the trailing gap is closed by
    // calculateColumnOffset.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(1.dp)
    ) {
        // Images overlap to the left; earlier images are drawn on top
        urls.take(3).forEachIndexed { index, url ->
            DishImage(
                modifier = Modifier
                    .offset(x = if (index != 0) -20.dp * index else 0.dp)
                    .zIndex(if (index == 0) 1f else 1f / (index + 1)),
                url = url,
                color = color
            )
        }
    }
}

@Composable
private fun DishImage(
    modifier: Modifier = Modifier,
    url: String,
    color: Color
) {
    // The circular ring is drawn in the card's tint color, so the images blend with the badge
    // background.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .border(2.dp, color, CircleShape)
    ) {
        // The same placeholder drawable is used while loading and on failure, and Crop fills the
        // 32dp circle.
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .size(32.dp),
            placeholder = painterResource(R.drawable.placeholder_dish),
            error = painterResource(R.drawable.placeholder_dish),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
private fun OrderStatusIcon(status: OrderStatus, color: Color = AppTheme.colors.redesignPrimaryText) {
    // The backdrop always uses the primary text color at 10% alpha; only the icon tint follows the
    // color argument.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .size(32.dp)
            .background(AppTheme.colors.redesignPrimaryText.copy(alpha = 0.1f)),
        contentAlignment = Alignment.Center
    ) {
        // status.icon is read as a vector drawable resource id.
        Icon(
            modifier = Modifier.size(18.dp),
            imageVector = ImageVector.vectorResource(status.icon),
            contentDescription = null,
            tint = color
        )
    }
}

// Shifts the text column left to compensate for the overlapping dish images
private fun calculateColumnOffset(imageNumber: Int): Dp {
    // Zero or one image needs no shift, and each image beyond the first adds 20dp; for example,
    // two images give -20dp.
    return if (imageNumber == 0 || imageNumber == 1) 0.dp else (-20).dp * (imageNumber - 1)
}
