package ru.dramerex.android.v2.feature.cart.replacedish

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import ru.dramerex.android.v2.core.ui.theme.AppTheme

// Drag handle of the replace-dish bottom sheet, tinted with the secondary text color
@OptIn(ExperimentalMaterial3Api::class)
internal val replaceDishDragHandle: @Composable () -> Unit = {
    BottomSheetDefaults.DragHandle(color = AppTheme.colors.redesignSecondaryText)
}
