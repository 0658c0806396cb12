/*
 * The button bar under a map of restaurants: a full-width bar on the secondary background with
 * one primary button carrying the caller's label. Its enabled flag goes straight to the button.
 */
package ru.dramerex.android.v2.feature.delivery.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

@Composable
fun SelectRestaurantButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.secondaryBackground)
            .padding(20.dp),
    ) {
        CfmWidgetPrimaryButton(
            text = text,
            enabled = enabled,
            shape = RoundedCornerShape(10.dp),
            onClick = onClick,
        )
    }
}
