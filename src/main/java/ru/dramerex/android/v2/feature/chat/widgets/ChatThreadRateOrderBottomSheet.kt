/*
 * Renders the content of a bottom sheet that asks the user to rate an order with one to five
 * stars. The top-level composable owns the only state, a remembered rating, and passes its value
 * down to RateOrderView, which draws the stars through RateOrderItem and reports clicks back up.
 * The parent then stores the new rating and forwards it to onRateChange. OrderDetailView
 * separately shows the order's item count and a horizontal strip of item pictures. The header
 * button hands the current rating to onSubmit, and that rating may still be zero.
 */
package ru.dramerex.android.v2.feature.chat.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun ChatThreadRateOrderBottomSheetContent(
    orderResponse: OrderResponse,
    onSubmit: (rate: Int) -> Unit = {},
    onRateChange: (rate: Int) -> Unit = {},
) {

    // The rating starts at 0, meaning no star is selected. It lasts only while this composable
    // stays in composition. Because it has no key on orderResponse, a different order shown in the
    // same place keeps the earlier rating.
    val rateState = remember { mutableIntStateOf(0) }

    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The title gets weight 1f, so it takes whatever width the button leaves. A long title is
        // therefore cut to one line with an ellipsis instead of pushing the button out of the row.
        Row(
            modifier = Modifier.padding(
                start = AppTheme.dimensions.paddingChat,
                end = AppTheme.dimensions.paddingChat,
                top = 20.dp,
                bottom = 30.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,

            ) {
            Text(
                text = stringResource(R.string.chat_rate_order_bottomsheet_title),
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.h2.copy(
                    fontSize = 20.sp.nonScaledSp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp.nonScaledSp
                )
            )
            // The state is read when the click happens, so onSubmit gets the latest rating,
            // including 0 if no star was tapped.
            IconButton(
                onClick = {
                    onSubmit(rateState.value)
                }
            ) {
            }

        }

        OrderDetailView(orderResponse)

        // Writing the state first makes the stars recompose with the new value. The caller is then
        // told through onRateChange on every tap, not only on submit.
        RateOrderView(rateState.intValue, true, onRateClicked = {
            rateState.value = it
            onRateChange(it)
        })

        Text(
            text = stringResource(id = R.string.chat_rate_order_bottomsheet_info_text),
            modifier = Modifier
                .padding(
                    start = AppTheme.dimensions.paddingMedium,
                    end = AppTheme.dimensions.paddingMedium,
                    top = 50.dp,
                    bottom = 30.dp
                )
                .align(alignment = Alignment.CenterHorizontally),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.suisseCaption.copy(
                fontSize = 12.sp.nonScaledSp,
                lineHeight = 14.sp.nonScaledSp)
        )

    }

}

/**
 * Draws a stateless row of stars and reports the chosen rating as the star's zero-based index plus
 * one. A star is active when its index is below rateValue. For example, with rateValue 3 the stars
 * at indexes 0, 1 and 2 are active, and tapping the fourth star reports 4. isRateOrderEnabled
 * enables or disables every star together.
 */
@Composable
private fun RateOrderView(
    rateValue: Int,
    isRateOrderEnabled: Boolean,
    onRateClicked: (rate: Int) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = stringResource(R.string.chat_rate_order_bottomsheet_subtitle),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.suisseBodyMedium.copy(
                fontSize = 16.sp.nonScaledSp,
                lineHeight = 23.sp.nonScaledSp
            )
        )


        LazyRow(modifier = Modifier.padding(top = 16.dp)) {
            // The count is fixed at five, so reported ratings run from 1 to 5. A rateValue of 0
            // leaves every star inactive.
            items(5) { index ->
                RateOrderItem(index < rateValue, isRateOrderEnabled, onClick = {
                    onRateClicked(index + 1)
                })
            }
        }
    }
}

/**
 * Draws one star button. isActive chooses the primary color over the secondary text color, and
 * isEnabled is passed to IconButton so a disabled star ignores taps.
 */
@Composable
internal fun RateOrderItem(
    isActive: Boolean,
    isEnabled: Boolean,
    onClick: () -> Unit = {}
) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.padding(5.dp),
        enabled = isEnabled
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_star),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = if (isActive) {
                AppTheme.colors.primary
            } else {
                AppTheme.colors.textSecondary
            }
        )
    }
}


/**
 * Shows the number of items in the order and a horizontally scrolling row of their pictures. The
 * plural resource receives cartSize twice: once to pick the grammatical form and once as the
 * format argument.
 */
@Composable
private fun OrderDetailView(response: OrderResponse) {

    val cartSize = response.items.size
    Column(
        modifier = Modifier.padding(bottom = 60.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(start = AppTheme.dimensions.paddingChat, bottom = 8.dp),
            text = pluralStringResource(id = R.plurals.bottomsheet_cart_size, cartSize, cartSize),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.suisseCaption.copy(
                fontSize = 12.sp.nonScaledSp,
                lineHeight = 14.sp.nonScaledSp
            )
        )

        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            contentPadding = PaddingValues(
                start = AppTheme.dimensions.paddingChat,
                end = AppTheme.dimensions.paddingChat
            )
        ) {
            // Each picture address is built by placing the dish's sku into the %d placeholder of
            // this pattern.
            val urlFormat = "https://images.shop.example/%d/584x396.jpg"
            // Coil loads one image per order item asynchronously. Only the height is fixed, and
            // each image is clipped to corners with a 4 dp radius.
            items(response.items) { item ->
                AsyncImage(
                    model = urlFormat.format(item.dish?.sku),
                    modifier = Modifier
                        .height(68.dp)
                        .clip(
                            RoundedCornerShape(4.dp)
                        ),
                    contentDescription = null
                )
            }
        }

    }

}
