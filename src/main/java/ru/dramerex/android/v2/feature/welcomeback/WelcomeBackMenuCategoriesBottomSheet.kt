/*
 * Shows a bottom sheet where the user picks one menu category from a wrapping set of chips, then
 * confirms with a button that reports the chosen category's universal link. The sheet composable
 * owns the selection as local state. It gives each chip an isSelected flag, found by comparing
 * ids, and a click lambda that writes the chip's category back into that state. The confirm button
 * appears only once a selection exists. Each chip shows an icon and a name, and picks its icon by
 * the system dark theme.
 */
package ru.dramerex.android.v2.feature.welcomeback

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.CategoryForScreen
import ru.dramerex.android.v2.core.ext.getNonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.BottomSheetStyles
import ru.dramerex.android.v2.core.ui.widgets.CfmBottomSheet
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

@Composable
fun WelcomeBackMenuCategoriesBottomSheet(
    isVisible: Boolean,
    onDismissRequest: () -> Unit = {},
    items: List<CategoryForScreen>,
    onButtonClicked: (url: String?) -> Unit = {},
) {
    // Null means nothing has been picked yet, which keeps the confirm button hidden. The state is
    // held at this level, outside the sheet, so toggling isVisible while this composable stays
    // composed keeps the last pick when the sheet reopens.
    var selectedCategory by remember { mutableStateOf<CategoryForScreen?>(null) }

    CfmBottomSheet(
        isVisible = isVisible,
        onDismissRequest = onDismissRequest,
        styles = BottomSheetStyles()
    ) {
        // The column takes 70% of the available height. The header keeps its natural height and
        // the chip area gets what is left through weight, so the chip area shrinks by the 90 dp
        // button box once a category is selected.
        Column(
            Modifier
                .fillMaxHeight(0.7f)
                .padding(2.dp)
                .clip(RoundedCornerShape(18.dp))
                .background(AppTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The 45 dp start padding balances the close button's width on the other side, so
                // the centered title sits near the middle of the whole row.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = 45.dp,
                            top = 10.dp
                        ),
                    text = stringResource(R.string.welcome_back_categories_header),
                    color = AppTheme.colors.redesignPrimaryText,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.suisseBodyMedium.copy(
                        fontSize = 16.sp.getNonScaledSp(),
                        lineHeight = 23.sp.getNonScaledSp()
                    )
                )
                // The close button calls the same onDismissRequest that the sheet gets, so callers
                // handle every kind of dismissal in one place.
                IconButton(onClick = onDismissRequest) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "",
                        tint = AppTheme.colors.redesignPrimaryText
                    )
                }
            }

            // Modifier order matters here. Weight gives the scroll a bounded height. The top
            // padding comes before verticalScroll, so it stays fixed and does not scroll away. The
            // horizontal padding comes after it, so it belongs to the scrolled content. Chips wrap
            // into centered rows with 8 dp gaps.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(top = 20.dp)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Selection is matched by id, not by object equality, so a rebuilt item with the
                // same id stays highlighted, and items that share an id highlight together.
                // Tapping the selected chip again leaves it selected; nothing here clears the
                // selection.
                items.forEach { category ->
                    WelcomeBackMenuCategoryItem(
                        item = category,
                        onClick = { selectedCategory = category },
                        isSelected = selectedCategory?.id == category.id
                    )
                }
            }

            // The lambdas return half the content height as the slide offset. For example, the 90
            // dp box starts 45 dp below its place and fades in as it rises.
            AnimatedVisibility(
                visible = selectedCategory != null,
                enter = fadeIn() + slideInVertically { it / 2 },
                exit = fadeOut() + slideOutVertically { it / 2 }
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(90.dp)
                        .padding(horizontal = 16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // A null name is formatted as an empty string. The click lambda reads
                    // selectedCategory when it runs and passes universalLink through unchanged,
                    // null included.
                    CfmWidgetPrimaryButton(
                        text = stringResource(R.string.open_category, selectedCategory?.name ?: ""),
                        onClick = { onButtonClicked(selectedCategory?.universalLink) },
                        modifier = Modifier.heightIn(min = 54.dp),
                        backgroundColor = AppTheme.colors.appColor,
                        shape = RoundedCornerShape(28.dp)
                    )
                }
            }
        }
    }
}

@Composable
fun WelcomeBackMenuCategoryItem(
    item: CategoryForScreen,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // Read during composition, so a system theme change recomposes the chip and swaps its icon
    // source.
    val isSystemInDark = isSystemInDarkTheme()
    // Clip comes before background so the fill is rounded. The border comes after the background
    // so it draws on top. Clickable sits after clip so the ripple stays inside the shape. Padding
    // comes last so the touch area includes it. The bare Modifier in the else branch adds nothing.
    Row(
        modifier = Modifier
            .widthIn(min = 100.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(AppTheme.colors.badgeContainer)
            .then(
                if (isSelected) {
                    Modifier.border(
                        width = 2.dp,
                        color = AppTheme.colors.appColor,
                        shape = RoundedCornerShape(20.dp)
                    )
                } else {
                    Modifier
                }
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    color = AppTheme.colors.ripple
                ),
                onClick = onClick,
            )
            .padding(vertical = 10.dp, horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The same placeholder drawable shows while the image loads and when loading fails. Crop
        // fills the 40 dp square without distortion.
        AsyncImage(
            model = if(isSystemInDark) item.iconDark else item.icon,
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(10.dp)),
            placeholder = painterResource(id = R.drawable.placeholder_dish),
            error = painterResource(id = R.drawable.placeholder_dish),
            contentScale = ContentScale.Crop
        )
        // A null name renders as empty text. The chip has a minimum width but no maximum, so a
        // long name can widen it up to the row's width, then wrap to two lines and end with an
        // ellipsis.
        Text(
            text = item.name ?: "",
            color = AppTheme.colors.redesignPrimaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.suisseBodyMedium.copy(
                fontSize = 16.sp.getNonScaledSp(),
                lineHeight = 23.sp.getNonScaledSp()
            )
        )
    }
}
