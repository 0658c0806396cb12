/*
 * Renders a modal bottom sheet for picking dish filter tags, grouped under headings, with a header
 * row for reset and close and a save button at the bottom. The sheet keeps no selection state of
 * its own. The caller passes the available groups and the selected tag names, and every tap goes
 * back up through onTagClicked, onResetClicked or onDismissRequest. So the highlighted tags change
 * only when the caller recomposes with a new selected list. DishFiltersBottomSheet composes
 * Header, then one GroupName and GroupTags pair per group, and GroupTags builds one TagItem per
 * tag; the mode value flows down to every piece and picks the colors.
 */
package ru.dramerex.android.v2.feature.filters

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ripple
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.R
import ru.dramerex.android.feature.dashboard.fragment.menu.service.TagGroupResponse
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.getItemBgColor
import ru.dramerex.android.service.dto.getPrimaryButtonColor
import ru.dramerex.android.service.dto.getPrimaryColor
import ru.dramerex.android.v2.core.ext.getNonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

/**
 * Whether the sheet shows depends only on isVisible. Swiping it down, tapping outside it, the
 * close icon and the save button all call the same onDismissRequest, so the caller must set
 * isVisible to false there or the sheet stays on screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DishFiltersBottomSheet(
    isVisible: Boolean,
    availableFilters: List<TagGroupResponse> = emptyList(),
    selectedFilterTags: List<String> = emptyList(),
    mode: DramerexMode = DramerexMode.Regular,
    onDismissRequest: () -> Unit,
    onResetClicked: () -> Unit,
    onTagClicked: (tagName: String) -> Unit,
) {
    // When isVisible is false nothing is composed, so the sheet state below is dropped and created
    // again the next time the sheet is shown.
    if (isVisible) {
        // skipPartiallyExpanded set to true makes the sheet open straight to full height instead
        // of stopping half open.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            modifier = Modifier.statusBarsPadding(),
            sheetState = sheetState,
            containerColor = AppTheme.colors.background,
            dragHandle = { BottomSheetDefaults.DragHandle() },
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The header sits outside the scrolling column, so it stays fixed while a long tag
                // list scrolls beneath it.
                Header(mode = mode, onResetClicked = onResetClicked, onDismissRequest = onDismissRequest)
                // weight(1f) gives the scrolling area all the height left over after the header
                // and the save button, which keeps the button pinned at the bottom; without it a
                // long list would push the button below the sheet.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Groups appear in the order given, each as a heading followed by its tags; an
                    // empty list leaves only the spacer. Tags match by name, so a name that
                    // appears in two groups is highlighted in both once selected.
                    availableFilters.forEach { response ->
                        GroupName(name = response.name)
                        GroupTags(
                            mode = mode,
                            tags = response.tags,
                            selectedTags = selectedFilterTags,
                            onTagSelected = { tag ->
                                onTagClicked(tag)
                            }
                        )
                    }
                    // Leaves a gap so the last row of tags does not sit flush against the save
                    // button.
                    Spacer(modifier = Modifier.height(20.dp))
                }
                // Saving only dismisses the sheet: each tag tap was already reported as it
                // happened, so there is nothing extra to commit here.
                CfmWidgetPrimaryButton(
                    text = "Сохранить",
                    modifier = Modifier.padding(20.dp),
                    backgroundColor = mode.getPrimaryButtonColor(),
                    shape = RoundedCornerShape(10.dp),
                    onClick = onDismissRequest,
                )
            }
        }
    }
}

/**
 * Lays out the title, the reset action and the close icon in one row; the weighted spacer pushes
 * the close icon to the far end.
 */
@Composable
internal fun Header(
    modifier: Modifier = Modifier,
    mode: DramerexMode,
    onResetClicked: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "Фильтры",
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.h2.copy(
                fontSize = 20.sp.getNonScaledSp(),
                fontWeight = FontWeight.Bold,
                lineHeight = 22.sp.getNonScaledSp()
            )
        )
        // Modifier order matters here: clip comes before clickable so the ripple stays inside the
        // rounded corners, and the padding after clickable widens the tappable area around the
        // text.
        Text(
            text = "Сбросить",
            modifier = Modifier
                .padding(start = 12.dp)
                .clip(RoundedCornerShape(10.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = Color.Black.copy(alpha = 0.1f)),
                    onClick = onResetClicked,
                )
                .padding(horizontal = 16.dp, vertical = 8.dp),
            color = mode.getPrimaryColor(),
            style = AppTheme.typography.suisseBodyMedium.copy(
                fontSize = 16.sp.getNonScaledSp(),
                lineHeight = 23.sp.getNonScaledSp()
            )
        )
        Spacer(modifier = Modifier.weight(1f))
        // The close icon calls the same dismiss callback as the save button and the swipe gesture.
        IconButton(onClick = onDismissRequest) {
            Icon(
                modifier = Modifier.size(24.dp),
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_close),
                contentDescription = null,
                tint = mode.getPrimaryColor(),
            )
        }
    }
}

@Composable
internal fun GroupName(
    modifier: Modifier = Modifier,
    name: String,
) {
    // The two padding calls add together: the top and bottom padding separate one group from the
    // next, and the horizontal padding lines the heading up with the tag row below it.
    Text(
        modifier = modifier.padding(
            top = 14.dp,
            bottom = 8.dp,
        ).padding(
            horizontal = AppTheme.dimensions.paddingHorizontal
        ),
        text = name,
        color = AppTheme.colors.redesignPrimaryText,
        style = AppTheme.typography.suisseBodyMedium,
    )
}

/**
 * FlowRow wraps tags onto a new line when a row fills up, with 8 dp gaps both between tags and
 * between lines.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun GroupTags(
    modifier: Modifier = Modifier,
    mode: DramerexMode,
    tags: List<String>,
    selectedTags: List<String>,
    onTagSelected: (tag: String) -> Unit = {},
) {
    FlowRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.dimensions.paddingHorizontal),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        tags.forEach { tag ->
            val isSelected = selectedTags.contains(tag)
            TagItem(tag = tag, isSelected = isSelected, mode = mode, onClick = { onTagSelected(tag) })
        }
    }
}

/**
 * Draws a single tag chip. Clipping comes before the background, so both the fill and the ripple
 * keep the 8 dp rounded corners.
 */
@Composable
private fun TagItem(
    tag: String,
    isSelected: Boolean,
    mode: DramerexMode,
    onClick: () -> Unit = {},
) {
    Text(
        text = tag,
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(if (isSelected) mode.getPrimaryColor() else mode.getItemBgColor())
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = onClick,
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = if (isSelected) Color.White else if (mode == DramerexMode.BezTarelok)
            AppTheme.colors.bezTarelokPrimary else AppTheme.colors.miniButtonText,
        style = AppTheme.typography.suisseSubheadMedium.copy(
            fontSize = 14.sp.getNonScaledSp(),
            lineHeight = 16.sp.getNonScaledSp()
        ),
    )
}
