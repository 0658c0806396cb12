/*
 * Shows caller-supplied text, centred, inside an elevated card with rounded corners that spans the
 * available width minus fixed margins.
 */
package ru.dramerex.android.v2.feature.beztarelok.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
internal fun ClosedRestaurantInformation(
    modifier: Modifier = Modifier,
    text: String,
) {
    // The caller's modifier comes first, then fillMaxWidth and padding. The padding sits outside
    // the card, so the card is 56 dp narrower than its parent and leaves 20 dp below.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 28.dp, end = 28.dp, bottom = 20.dp),
        shape = RoundedCornerShape(10.dp),
        elevation = 6.dp,
    ) {
        // The background is applied before the 12 dp padding, so the colour also fills the padded
        // area, and the card clips it to the 10 dp corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.bezTarelokClosedRestaurantInformationBg)
                .padding(12.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = text,
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body1,
            )
        }
    }
}
