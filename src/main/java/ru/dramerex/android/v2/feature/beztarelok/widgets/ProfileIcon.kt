/*
 * Renders a decorative 24 dp vector icon from a drawable resource, with no content description and
 * the default tint taken from the enclosing content color.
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
internal fun ProfileIcon() {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_profile),
        contentDescription = null,
        modifier = Modifier.size(24.dp)
    )
}
