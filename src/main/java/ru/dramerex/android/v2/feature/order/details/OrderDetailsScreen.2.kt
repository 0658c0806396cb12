/*
 * Builds private pieces of an order details screen with Jetpack Compose: a blank placeholder that
 * fills its space, a top bar with a fixed title and a close button, and a header row showing the
 * order number next to a tappable copy icon. The pieces share no state. Each caller supplies its
 * own data and callbacks, and the callbacks default to doing nothing.
 */
package ru.dramerex.android.v2.feature.order.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmTopBarCloseButton

/**
 * Draws nothing but still takes up all the space its parent allows, so it can stand in for content
 * without the layout collapsing.
 */
@Composable
private fun EmptyView() {
    Box(
        modifier = Modifier
            .fillMaxSize()
    )
}

@Composable
private fun OrderDetailsTopBar(
    mode: DramerexMode,
    onCloseClicked: () -> Unit = {}
) {
    // The back button is hidden, so the trailing close button is the only way out of this bar;
    // mode is passed through to that button.
    CfmRedesignTopBar(
        title = "Информация о заказе",
        showBackButton = false,
        trailing = {
            CfmTopBarCloseButton(
                mode = mode,
                onClose = onCloseClicked
            )
        }
    )
}

@Composable
private fun OrderNumberHeader(
    modifier: Modifier = Modifier,
    orderId: String,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // The id is appended to a fixed prefix as given, so an orderId of "123" shows as "Заказ
        // №123".
        val orderName = "Заказ №" + orderId

        Text(
            text = orderName,
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseBodyNormal
        )
        // Clip comes before clickable, so the ripple stays inside the 4dp rounded corners. Padding
        // comes after it, so the 6dp side padding is part of the tappable area.
        Box(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(4.dp))
                .clickable(
                    onClick = onClick,
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        color = AppTheme.colors.ripple
                    )
                )
                .padding(horizontal = 6.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                modifier = Modifier.size(20.dp),
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_copy_buffer),
                contentDescription = null,
                tint = AppTheme.colors.redesignPrimaryText,
            )
        }
    }
}
