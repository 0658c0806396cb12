/*
 * Shows the back-arrow vector drawable as a fixed 24 dp decorative icon that has no content
 * description.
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
internal fun BackIcon() {
    // No tint argument is given, so the icon is colored by the enclosing content color.
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_back),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
    )
}
