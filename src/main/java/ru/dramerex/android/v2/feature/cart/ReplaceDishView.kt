/*
 * The tile that offers to replace an unavailable dish in the cart: a rounded box the size the
 * caller gives, with a short label; a tap calls onClick.
 */
package ru.dramerex.android.v2.feature.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun ReplaceDishView(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(AppTheme.colors.badgeContainer)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "Заменить",
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseSubheadMedium,
            textAlign = TextAlign.Center,
        )
    }
}
