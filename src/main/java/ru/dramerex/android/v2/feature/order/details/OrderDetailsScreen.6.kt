/*
 * Two private composables draw notices for the order details screen. The first is a centered line
 * of text for a cancelled order. The second is a rounded hint row that pairs a text with an image.
 * Each takes an optional modifier from the caller and fills its width.
 */
package ru.dramerex.android.v2.feature.order.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.getNonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
private fun ExpiredOrderText(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so fillMaxWidth is always applied after whatever the
    // caller passes.
    Text(
        text = stringResource(id = R.string.cancelled_order_text),
        modifier = modifier.fillMaxWidth(),
        color = AppTheme.colors.redesignPrimaryText,
        style = AppTheme.typography.suisseBodyMedium,
        textAlign = TextAlign.Center
    )
}

@Composable
private fun GateHint(modifier: Modifier = Modifier) {
    // Clip comes before background, so the badge colour is cut to the 20dp corners; the padding is
    // 14dp at the start and 5dp on the other sides.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(AppTheme.colors.badgeContainer)
            .padding(start = 14.dp, top = 5.dp, end = 5.dp, bottom = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights 0.6 and 0.4 split the width left after the row padding, so the text gets three
        // fifths and the image box two fifths.
        Text(
            text = "Курьеру может понадобиться пропуск — оформите его заранее",
            modifier = Modifier
                .weight(0.6f),
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseText16.copy(
                fontSize = 14.sp.getNonScaledSp(),
                lineHeight = 16.sp.getNonScaledSp(),
            )
        )
        Box(
            modifier = Modifier
                .weight(0.4f)
                .padding(start = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The child's align(BottomCenter) overrides the box's TopStart contentAlignment. At
            // 68dp plus 5dp of vertical padding on each side, the row is at least 78dp tall unless
            // the text is taller.
            Image(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .size(68.dp),
                painter = painterResource(id = R.drawable.img_gate),
                contentDescription = null,
            )
        }
    }
}
