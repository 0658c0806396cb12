/*
 * Draws three private parts of an order details screen: a tappable image banner loaded from a URL,
 * a text bubble, and a row showing a name next to a phone number. Each one applies the caller's
 * optional modifier to its outermost layout and takes its colors and text styles from AppTheme.
 */
package ru.dramerex.android.v2.feature.order.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * The image fills the available width and keeps a 348:80 ratio, so at 348dp wide it is 80dp tall.
 * Its corners are clipped to a 20dp radius.
 */
@Composable
private fun GameItem(
    modifier: Modifier = Modifier,
    model: OrderDetailsGameItemModel,
    onClick: () -> Unit = {},
) {
    // remember keeps the same interaction source across recompositions. Because indication is
    // null, a tap calls onClick with no visual feedback.
    val source = remember { MutableInteractionSource() }
    AsyncImage(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(ratio = 348f / 80f)
            .clip(RoundedCornerShape(size = 20.dp))
            .clickable(
                interactionSource = source,
                indication = null,
                onClick = onClick,
            ),
        model = model.imageUrl,
        contentDescription = null,
    )
}

/**
 * A small vector image sits above a rounded box and is tinted the same color as the box. Its 3dp
 * offset moves only where it is drawn, not its layout slot, so it overlaps the top of the box by
 * 3dp and reads as one shape.
 */
@Composable
private fun CommentItem(
    modifier: Modifier = Modifier,
    text: String,
) {
    Column(modifier = modifier) {
        Image(
            modifier = Modifier.padding(start = 12.dp).offset(y = 3.dp),
            imageVector = ImageVector.vectorResource(R.drawable.ic_pipka),
            colorFilter = ColorFilter.tint(AppTheme.colors.badgeContainer),
            contentDescription = null,
        )
        // clip comes before background so the fill gets the 10dp rounded corners. The padding
        // after it sets the space around the text inside the box.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(size = 10.dp))
                .background(color = AppTheme.colors.badgeContainer)
                .padding(horizontal = 14.dp, vertical = 10.dp)
        ) {
            Text(
                text = text,
                color = AppTheme.colors.redesignPrimaryText,
                textAlign = TextAlign.Left,
                style = AppTheme.typography.suisseSubheadNormal,
            )
        }
    }
}

@Composable
private fun RecipientItem(
    modifier: Modifier = Modifier,
    model: OrderDetailsRecipientItemModel,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
    ) {
        // With weight 1f the name takes all width the phone number leaves, so the phone number
        // stays at its natural width on the right edge, 8dp from the name.
        Text(
            modifier = Modifier.weight(weight = 1f),
            text = model.name,
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseBodyMedium,
        )
        Text(
            text = model.phone,
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseBodyNormal,
        )
    }
}
