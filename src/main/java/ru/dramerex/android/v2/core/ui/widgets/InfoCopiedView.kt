/*
 * Renders a small raised card with a copy icon stacked above a centered message, all in one fixed
 * light background and grey tint. The card gives the shadow and rounded shape, and the inner
 * column repeats both so its fill follows the card's corners.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun InfoCopiedView(modifier: Modifier = Modifier, message: String) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFFFAFAFA)
        ),
        elevation = CardDefaults.cardElevation(4.dp)
    ) {
        // Padding comes after background, so the 16 dp inset is filled with the same color.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xFFFAFAFA))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                modifier = Modifier
                    .width(45.dp)
                    .height(52.dp),
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_content_copy),
                contentDescription = null,
                tint = Color(0xFF798180)
            )
            Text(
                text = message,
                color = Color(0xFF798180),
                style = AppTheme.typography.suisseSubheadMedium,
                textAlign = TextAlign.Center
            )
        }
    }
}
