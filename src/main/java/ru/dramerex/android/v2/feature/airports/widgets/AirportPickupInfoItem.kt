/*
 * Draws a tappable, full-width airport pickup card: an airport icon, two lines of text and a right
 * arrow, inside a rounded 10dp border. The first line joins a fixed bold label with the given
 * time, and the second shows the restaurant name. A tap anywhere on the card calls onClick, with a
 * faint black ripple.
 */
package ru.dramerex.android.v2.feature.airports.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun CfmAirportPickupInfoItem(
    modifier: Modifier = Modifier,
    time: String,
    restaurant: String,
    onClick: () -> Unit = {}
) {
    // Two spans with different colors and weights form one string. For time "12:30", the label is
    // bold in the primary color, and "12:30" follows at medium weight in the secondary color.
    val text = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = AppTheme.colors.textPrimary,
                fontWeight = FontWeight.Bold
            )
        ){
            append("Навынос • ")
        }

        withStyle(
            SpanStyle(
                color = AppTheme.colors.textSecondary,
                fontWeight = FontWeight.Medium
            )
        ){
            append(time)
        }
    }

    // remember keeps the same interaction source across recompositions, so an ongoing press ripple
    // is not lost when the card recomposes.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // Modifier order matters here. clip comes before clickable, so the ripple stays inside the
    // rounded corners. padding comes last, so the padded area is still part of the click target
    // and lies inside the border.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = Color.Black.copy(0.1f)),
                onClick = onClick
            )
            .border(
                BorderStroke(
                    2.dp,
                    AppTheme.colors.textFieldBorderColor.copy(alpha = 0.1f)
                ),
                shape = RoundedCornerShape(10.dp)
            )
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null description marks the icon as decorative, so screen readers skip it.
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_airport),
            contentDescription = null
        )

        // weight(1f) gives the text column the width left after the icon and arrow. A long
        // restaurant name therefore shrinks the column instead of pushing the arrow out of the
        // row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = text,
                style = AppTheme.typography.simple
            )

            // The name is limited to one line and cut with an ellipsis, which keeps the card
            // height steady.
            Text(
                text = restaurant,
                color = AppTheme.colors.redesignSecondaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.simpleMedium
            )
        }

        // The arrow has a fixed 8×13dp size and takes the primary text color as its tint.
        Icon(
            contentDescription = "Icon",
            painter = painterResource(id = R.drawable.ic_arrow_right_cfm),
            modifier = Modifier
                .height(13.dp)
                .width(8.dp),
            tint = AppTheme.colors.textPrimary
        )
    }
}
