/*
 * Builds a titled section of two full-width tappable rows, each of which passes its tap to a
 * callback from the caller. Helpful draws a heading and then stacks two HelpfulItem rows below it,
 * and HelpfulItem lays out a label and a trailing arrow. Both callbacks default to no-ops, so the
 * rows still ripple when tapped but do nothing unless handlers are supplied.
 */
package ru.dramerex.android.v2.feature.loyalty.staff

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/*
 * The "Helpful" section of the staff loyalty screen and the tappable rows
 * shown inside it.
 */

@Composable
private fun Helpful(
    modifier: Modifier = Modifier,
    onAccumulateClick: () -> Unit = {},
    onSpendClick: () -> Unit = {},
) {
    // The caller's modifier is applied before fillMaxWidth, so any padding or offset it carries
    // takes effect first.
    Column(modifier = modifier.fillMaxWidth()) {
        // The heading gets the same horizontal padding that each row applies inside itself, so the
        // title and the row labels line up on the same edges.
        Text(
            text = "Полезное",
            style = AppTheme.typography.h2.copy(
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
            ),
            color = AppTheme.colors.textPrimary,
            modifier = Modifier.padding(
                start = AppTheme.dimensions.paddingHorizontal,
                end = AppTheme.dimensions.paddingHorizontal,
                bottom = 10.dp,
            ),
        )
        // The order of these calls sets the on-screen order, top to bottom: accumulate first, then
        // spend.
        HelpfulItem(
            text = stringResource(R.string.loyalty_dashboard_accumulate_points),
            onClick = onAccumulateClick,
        )
        HelpfulItem(
            text = stringResource(R.string.loyalty_dashboard_spend_points),
            onClick = onSpendClick,
        )
    }
}

@Composable
private fun HelpfulItem(
    text: String,
    onClick: () -> Unit = {},
) {
    // Remembering the interaction source keeps one instance across recompositions, so a press and
    // its ripple are not lost when the row redraws.
    val interactionSource = remember { MutableInteractionSource() }
    // Clickable comes before padding, so the padded margins are part of the tap area too, and the
    // minimum height keeps the target at least 44dp tall even for one line of text.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 44.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    color = Color.Black.copy(alpha = 0.05f),
                ),
                onClick = onClick,
            )
            .padding(horizontal = AppTheme.dimensions.paddingHorizontal),
    ) {
        // Weight 1f gives the label all the width the icon does not use, which pushes the arrow to
        // the end of the row.
        Text(
            text = text,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.suisseBodyMedium.copy(
                fontSize = 16.sp.nonScaledSp,
                lineHeight = 23.sp.nonScaledSp,
            ),
            modifier = Modifier.weight(1f),
        )
        // The arrow has a null description because it is only decorative, and the label carries
        // the row's meaning.
        Icon(
            ImageVector.vectorResource(R.drawable.ic_arrow_right_cfm),
            contentDescription = null,
            tint = AppTheme.colors.textPrimary,
            modifier = Modifier.size(14.dp),
        )
    }
}
