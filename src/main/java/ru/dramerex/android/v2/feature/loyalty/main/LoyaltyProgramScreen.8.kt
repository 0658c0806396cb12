/*
 * Renders the loyalty program's FAQ section in Jetpack Compose. FAQ lays out the heading and hands
 * each question to FAQItem, passing a string resource and the caller's click lambda through
 * unchanged. FAQItem holds no state of its own beyond a remembered interaction source. Because
 * every callback defaults to an empty lambda, rows still show a ripple when tapped even if the
 * caller supplies no handler.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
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
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

// FAQ block: a bold title followed by three clickable question rows.
@Composable
private fun FAQ(

    modifier: Modifier = Modifier,

    onAboutClick: () -> Unit = {},

    onAccumulatePointsClick: () -> Unit = {},

    onSpendPointsClick: () -> Unit = {}
) {

    // The caller's modifier is applied first and fillMaxWidth after it, so each row's clickable
    // area spans the full available width.
    Column(modifier = modifier.fillMaxWidth()) {

        // The heading uses the same horizontal padding as the rows, so their text edges line up;
        // the 10dp bottom padding separates it from the first row.
        Text(

            text = stringResource(R.string.loyalty_dashboard_faq),

            modifier = Modifier.padding(

                start = AppTheme.dimensions.paddingHorizontal,

                top = 0.dp,

                end = AppTheme.dimensions.paddingHorizontal,

                bottom = 10.dp
            ),

            color = AppTheme.colors.textPrimary,

            style = AppTheme.typography.h2.copy(fontWeight = FontWeight.Bold)
        )

        // Rows appear top to bottom in call order, and each forwards its callback as given.
        FAQItem(

            text = stringResource(R.string.loyalty_dashboard_about_club),

            onClick = onAboutClick
        )

        FAQItem(

            text = stringResource(R.string.loyalty_dashboard_accumulate_points),

            onClick = onAccumulatePointsClick
        )

        FAQItem(

            text = stringResource(R.string.loyalty_dashboard_spend_points),

            onClick = onSpendPointsClick
        )
    }
}

/**
 * A single tappable row with a label and a trailing arrow.
 */
@Composable
private fun FAQItem(text: String, onClick: () -> Unit = {}) {

    // remember keeps one interaction source across recompositions, so the ripple state is not
    // reset while the row is pressed.
    val interactionSource = remember { MutableInteractionSource() }

    // Padding comes after clickable, so the ripple covers the padded area too. heightIn gives
    // short labels a 44dp minimum, while text that wraps can make the row taller.
    Row(

        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 44.dp)
            .clickable(

                interactionSource = interactionSource,

                indication = ripple(color = Color.Black.copy(alpha = 0.05f)),

                onClick = onClick
            )
            .padding(

                horizontal = AppTheme.dimensions.paddingHorizontal,

                vertical = 0.dp
            ),

        horizontalArrangement = Arrangement.spacedBy(6.dp),

        verticalAlignment = Alignment.CenterVertically
    ) {

        // weight(1f) takes whatever width is left after the 14dp icon and the 6dp gap, so long
        // labels wrap instead of pushing the arrow off the end.
        Text(

            text = text,

            modifier = Modifier.weight(1f),

            color = AppTheme.colors.textPrimary,

            style = AppTheme.typography.suisseBodyMedium
        )

        // contentDescription is null because the arrow is decorative and the label already
        // describes the row.
        Icon(

            imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_right_cfm),

            contentDescription = null,

            modifier = Modifier.size(14.dp),

            tint = AppTheme.colors.textPrimary
        )
    }
}
