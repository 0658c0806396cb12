/*
 * Provides a shared empty row-content lambda for slots that show nothing.
 */
package ru.dramerex.android.v2.core.ui.camera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsCapturePictureButtonKt {
    internal val rowContent: @Composable RowScope.() -> Unit = {}
}
