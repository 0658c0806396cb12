/*
 * Shows the special-menu vector drawable as a fixed 24 dp icon with no content description, so
 * accessibility services treat it as decorative.
 */
package ru.dramerex.android.v2.feature.specialmenu.widgets

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import ru.dramerex.android.R

@Composable
internal fun SpecialMenuIcon() {
    // No tint is passed, so the icon takes its color from the surrounding content.
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_special_menu),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
    )
}
