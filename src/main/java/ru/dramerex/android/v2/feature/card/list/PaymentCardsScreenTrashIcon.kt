/*
 * Draws the trash vector drawable as a 20 dp icon, tinted with the theme's primary color.
 */
package ru.dramerex.android.v2.feature.card.list

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun PaymentCardsScreenTrashIcon() {
    // contentDescription is null, so accessibility services skip the icon, and any label must come
    // from the element that contains it.
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_trash),
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = AppTheme.colors.primary,
    )
}
