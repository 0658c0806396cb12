/*
 * Shows a pull hint for the staff loyalty code: a down arrow above a caption, shown and hidden by
 * AnimatedVisibility, with a remembered vertical offset that springs the column back into place
 * each time it appears.
 */
package ru.dramerex.android.v2.feature.loyalty.staff

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

// Hint asking to pull to show the code; it slides in from above each time it becomes visible.
@Composable
private fun StaffLoyaltyQrCodeHint(
    modifier: Modifier = Modifier,
    isVisible: Boolean
) {
    val offsetY = remember { Animatable(0f) }
    LaunchedEffect(isVisible) {
        // Hiding runs no animation and leaves the offset where it was; AnimatedVisibility handles
        // the exit.
        if (isVisible.not()) return@LaunchedEffect

        // LaunchedEffect is keyed on isVisible, so each false-to-true change cancels any running
        // bounce and restarts from 50 pixels above the resting position.
        offsetY.snapTo(-50f)
        // Damping 0.3 with stiffness 50 gives a slow spring that overshoots past 0 several times
        // before settling.
        offsetY.animateTo(
            targetValue = 0f,
            animationSpec = spring(
                dampingRatio = 0.3f,
                stiffness = 50f
            )
        )
    }

    AnimatedVisibility(visible = isVisible) {
        // The offset lambda reads the Animatable during layout, so each animation frame moves the
        // column without recomposing it.
        Column(
            modifier = modifier
                .offset { IntOffset(0, offsetY.value.roundToInt()) }
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimensions.paddingHorizontal),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription makes the arrow decorative for accessibility; the caption
            // carries the message.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_down),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppTheme.colors.redesignPrimaryText
            )
            Text(
                text = "Потяните, чтобы показать код",
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.suisseCaption.copy(
                    fontSize = 12.sp.nonScaledSp,
                    lineHeight = 14.sp.nonScaledSp
                )
            )
        }
    }
}
