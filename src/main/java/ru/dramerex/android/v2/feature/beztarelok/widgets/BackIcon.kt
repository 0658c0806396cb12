/*
 * Shows a 24 dp vector icon from resources, decorative for accessibility because its content
 * description is null, and tinted by the current content color by default.
 */
package ru.dramerex.android.v2.feature.beztarelok.widgets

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
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_back),
        contentDescription = null,
        modifier = Modifier.size(24.dp)
    )
}
