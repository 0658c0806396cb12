/*
 * Compose pieces for a staff loyalty view: a round 100 dp box with the loading placeholder effect,
 * and a centered block showing a point count as a large number with an icon beside it and a word
 * for points beneath it.
 */
package ru.dramerex.android.v2.feature.loyalty.staff

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.theme.cfmFontAgora
import ru.dramerex.android.v2.core.ui.widgets.loadingPlaceholder


@Composable
fun StaffImagePlaceholder(modifier: Modifier = Modifier) {
	// Size is set before clip so the circle is cut from the 100 dp square; passing true keeps the
	// placeholder effect always on.
	Box(
		modifier = modifier
			.size(100.dp)
			.clip(CircleShape)
			.loadingPlaceholder(true)
	)
}


@Composable
private fun StuffPointsItem(
	modifier: Modifier = Modifier,
	numberOfPoints: Int
) {
	// Full width plus horizontal centering keeps the number row and the caption centered on one
	// axis.
	Column(
		modifier = modifier.fillMaxWidth(),
		verticalArrangement = Arrangement.spacedBy(2.dp),
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		// Bottom alignment lines the icon up with the number's bottom edge, and the icon's 10 dp
		// bottom padding lifts it from there.
		Row(
			verticalAlignment = Alignment.Bottom,
			horizontalArrangement = Arrangement.spacedBy(6.dp)
		) {
			// Line height equals font size (52), so the line box fits the digits tightly.
			Text(
				text = numberOfPoints.toString(),
				color = AppTheme.colors.redesignPrimaryText,
				style =  TextStyle(
					fontSize = 52.sp.nonScaledSp,
					fontWeight = FontWeight.Medium,
					fontFamily = cfmFontAgora,
					lineHeight = 52.sp.nonScaledSp,
				)
			)

			Icon(
				imageVector = ImageVector.vectorResource(id = R.drawable.ic_staff_points),
				contentDescription = null,
				modifier = Modifier
					.padding(bottom = 10.dp)
					.size(24.dp),
				tint = AppTheme.colors.primary
			)
		}

		// The plural form follows the locale's rules for numberOfPoints, so 1 and 5 can pick
		// different words; no format arguments are passed.
		Text(
			text = pluralStringResource(id = R.plurals.staff_points, count = numberOfPoints),
			color = AppTheme.colors.redesignSecondaryText,
			style = AppTheme.typography.suisseBodyMedium.copy(
				fontSize = 16.sp.nonScaledSp,
				lineHeight = 23.sp.nonScaledSp,
			)
		)
	}
}
