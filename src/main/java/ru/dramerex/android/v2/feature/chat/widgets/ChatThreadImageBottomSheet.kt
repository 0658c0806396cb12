/*
 * Stateless Compose layout for a bottom sheet with a title row that has a close icon, followed by
 * two full-width text buttons. Each click only forwards to its callback, and every callback
 * defaults to a no-op. Nothing is remembered between recompositions, so the caller owns showing
 * and dismissing the sheet and acting on the choice.
 */
package ru.dramerex.android.v2.feature.chat.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * Callbacks are wrapped in lambdas at each click site. A caller that passes nothing gets a sheet
 * whose buttons do nothing.
 */
@Composable
fun ChatThreadImageBottomSheet(
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    onCloseClick: () -> Unit = {}
) {
    // navigationBarsPadding keeps the last button above the system navigation bar. The extra 20dp
    // adds a fixed gap below it.
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Uses paddingChat on both sides, the same value as the buttons' content padding, so the
        // title and the button labels start on one edge.
        Row(
            modifier = Modifier.padding(
                start = AppTheme.dimensions.paddingChat,
                top = 20.dp,
                end = AppTheme.dimensions.paddingChat,
                bottom = 30.dp,
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the title only the width left after the 20dp close button. A long
            // title is therefore cut to one ellipsized line and never pushes the icon out.
            Text(
                text = stringResource(id = R.string.chat_bottomsheet_title),
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.caption.copy(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                ),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
            // Only calls onCloseClick and never hides anything itself.
            IconButton(
                onClick = { onCloseClick.invoke() },
                modifier = Modifier.size(20.dp),
            ) {
                // Color.Unspecified draws the drawable in its own colours instead of tinting it.
                // The null description leaves the icon unlabeled for accessibility services.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            }
        }

        // The button and its Text both fill the width, so the whole row is clickable.
        // TextAlign.Start left-aligns the label instead of centring it.
        TextButton(
            onClick = { onPrimaryClick.invoke() },
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                start = AppTheme.dimensions.paddingChat,
                top = 5.dp,
                end = AppTheme.dimensions.paddingChat,
                bottom = 5.dp,
            ),
        ) {
            // The explicit fontWeight overrides whatever weight bodySecondary carries.
            Text(
                text = stringResource(R.string.chat_bottomsheet_media),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body2,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start
            )
        }

        // Mirrors the primary button's padding and styling, so the two rows look identical apart
        // from their label and callback.
        TextButton(
            onClick = { onSecondaryClick.invoke() },
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                start = AppTheme.dimensions.paddingChat,
                top = 5.dp,
                end = AppTheme.dimensions.paddingChat,
                bottom = 5.dp,
            ),
        ) {
            // Label comes from chat_bottomsheet_camera, and tapping it calls onSecondaryClick.
            Text(
                text = stringResource(R.string.chat_bottomsheet_camera),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body2,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start
            )
        }
    }
}
