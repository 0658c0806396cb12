/*
 * Button row content holding a single fixed text label. The label uses body-medium typography and
 * the app color, inside the caller's RowScope.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import ru.dramerex.android.v2.core.ui.theme.AppTheme

internal val OtherRestaurantButtonContent: @Composable RowScope.() -> Unit = {
  Text("Другой ресторан", style =
      AppTheme.typography.suisseBodyMedium, color = AppTheme.colors.appColor)
}
