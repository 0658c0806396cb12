/*
 * Composes the last delivery price as one caption-styled line, so its width can be measured to
 * place the text under the last bar.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.deliverycost

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * Content measured to get the width of the delivery price below the last bar.
 */
class LastTextWidthMeasurable(
    private val lastPrice: String
) {
    @Composable
    fun Content() {
        // With softWrap off and maxLines 1, the price never breaks across lines, so the measured
        // width is the full width of the text on one line.
        Text(
            lastPrice,
            modifier = Modifier.padding(vertical = 3.dp),
            softWrap = false,
            maxLines = 1,
            style = AppTheme.typography.suisseCaption.copy(
                fontSize = 12.sp.nonScaledSp,
                lineHeight = 14.sp.nonScaledSp
            )
        )
    }
}
