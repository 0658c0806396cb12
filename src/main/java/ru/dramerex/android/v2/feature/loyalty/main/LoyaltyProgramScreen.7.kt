/*
 * Draws a loyalty progress block in Compose from a LoyaltyBloodLustModel. While the model is not
 * finished, it shows a header with a whole-number percentage, a progress bar and a description of
 * the amount remaining, with or without a date. Once finished, it shows a completion message
 * instead. A details button is always drawn last and passes taps to the caller's onClick, which
 * does nothing by default. All state comes from the model, and the composable keeps none of its
 * own.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetMiniButton
import ru.dramerex.android.v2.feature.loyalty.main.model.LoyaltyBloodLustModel

/**
 * Callers update the display by recomposing with a new model.
 */
@Composable
fun BloodlustProgress(model: LoyaltyBloodLustModel, onClick: () -> Unit = {}) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(
                horizontal = AppTheme.dimensions.paddingHorizontal
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The two branches test isFinish and its negation, so each model shows either the
        // in-progress block or the completion text, never both.
        if (!model.isFinish) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the header all the row space left after the percentage text,
                // which pushes the percentage to the row's end.
                Text(
                    stringResource(
                        id = R.string.loyalty_bloodlust_progress_header,
                    ),
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.suisseSubheadMedium
                )
                // progress is read as a fraction: 0.375 times 100 is 37.5, toInt truncates it to
                // 37, and the text shows "37 %". Nothing clamps the value, so 1.2 would show "120
                // %".
                Text(
                    (model.progress * 100).toInt().toString() + " %",
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.suisseBodyMedium
                )
            }
            // The bar reads the same fraction as the percentage text, so the two stay in step.
            // Clipping to the rounded shape rounds the track's ends to match the round stroke cap.
            LinearProgressIndicator(
                progress = model.progress,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .height(8.dp)
                    .clip(RoundedCornerShape(8.dp)),
                color = AppTheme.colors.primary,
                backgroundColor = Color(0xFFE1E8E7),
                strokeCap = StrokeCap.Round
            )
            // Without a date, the shorter resource takes only remain. Otherwise remain and date
            // fill the format arguments in that order, so the resource's placeholders must follow
            // the same order.
            var txt = if (model.date == null) stringResource(
                id = R.string.loyalty_bloodlust_description_date_is_null,
                model.remain
            )
            else {
                stringResource(
                    id = R.string.loyalty_bloodlust_description,
                    model.remain, model.date
                )
            }
            Text(
                txt,
                Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.suisseSubheadNormal
            )
        }
        // Shown only for finished models, with larger top padding because no progress row sits
        // above it.
        if (model.isFinish) {
            Text(
                stringResource(
                    id = R.string.loyalty_bloodlust_complete
                ),
                Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.suisseBodyMedium.copy(fontWeight = FontWeight(600))
            )
        }
        // align centres the button in the otherwise start-aligned column. Its label is a fixed
        // literal rather than a string resource.
        CfmWidgetMiniButton(
            text = "Подробнее",
            style = AppTheme.typography.suisseSubheadMedium,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 6.dp),
            onClick = onClick
        )
    }
}
