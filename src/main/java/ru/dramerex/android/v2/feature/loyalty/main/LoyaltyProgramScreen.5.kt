/*
 * Renders one loyalty level block for the loyalty program screen from a LoyaltyLevelModel: a
 * header row with the current and next level texts, an optional progress bar, and one line of
 * supporting text. Each part depends only on the model's fields, so what shows is decided wholly
 * by which of them are null or set.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.loyalty.main.model.LoyaltyLevelModel

@Composable
private fun LoyaltyLevel(
    modifier: Modifier = Modifier,
    model: LoyaltyLevelModel,
) {
    // The 8dp spacing applies only between children that are actually emitted, so a missing
    // progress bar or description leaves no empty gap.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.dimensions.paddingHorizontal),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Both texts use weight(1f), so each gets half of the width left after the 10dp gap; a
        // long label wraps within its half instead of pushing the other off screen.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(
                text = model.levelText,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.suisseSubheadMedium,
            )

            Text(
                text = model.nextLevelText,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textSecondary,
                textAlign = TextAlign.End,
                style = AppTheme.typography.suisseBodyNormal.copy(fontSize = 12.sp),
            )
        }

        // A null progress omits the bar entirely rather than showing an empty track; otherwise
        // progress is read as a fraction, so 0.25 fills a quarter of the width.
        model.progress?.let { progress ->
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .clip(RoundedCornerShape(8.dp)),
                color = AppTheme.colors.primary,
                backgroundColor = Color(0xFFE1E8E7),
                strokeCap = StrokeCap.Round,
            )
        }

        // The completion text takes precedence over the regular level description.
        model.levelCompleteDescription?.let { description ->
            Text(
                text = description,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.suisseBodyMedium.copy(
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                ),
            )
        } ?: run {
            // The elvis branch runs only when levelCompleteDescription is null, because let
            // returns the non-null result of Text; even then descriptionText appears only while
            // shouldShowDescription is true, so both texts can be absent.
            if (model.shouldShowDescription) {
                Text(
                    text = model.descriptionText,
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.suisseBodyNormal.copy(fontSize = 12.sp),
                )
            }
        }
    }
}
