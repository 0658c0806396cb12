/*
 * The delete button behind a swiped cart row: a red rounded box with a trash icon that fades in as
 * the row slides toward its revealed state; a tap calls onClick.
 */
package ru.dramerex.android.v2.feature.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.widgets.RevealValue

@Composable
fun DeleteItemBackground(
    modifier: Modifier,
    fraction: Float,
    to: RevealValue,
    onClick: () -> Unit,
) {
    // Fully shown once the row has settled open; while moving it follows the swipe progress.
    val visibleFraction = if (to == RevealValue.Default) 1f - fraction else fraction
    Box(
        modifier = modifier
            .alpha(visibleFraction.coerceIn(0f, 1f))
            .clip(RoundedCornerShape(10.dp))
            .background(Color(0xFFE53935))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_trash),
            contentDescription = null,
            tint = Color.White,
        )
    }
}
