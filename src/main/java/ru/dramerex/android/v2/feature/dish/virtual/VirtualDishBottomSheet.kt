/*
 * Shows a modal bottom sheet telling the user a dish can't be ordered yet, with the dish picture
 * from the model, a fixed message and a confirm button. The caller owns visibility: the sheet is
 * composed only while visible is true. Both the button and the sheet's own dismissal only call the
 * supplied lambdas, so the caller must set visible to false to hide it.
 */
package ru.dramerex.android.v2.feature.dish.virtual

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VirtualDishBottomSheet(
    visible: Boolean,
    model: VirtualDishBottomSheetModel,
    onCloseClicked: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
) {

    // Returning before rememberModalBottomSheetState drops the sheet state while hidden, so each
    // show starts with fresh state.
    if (!visible) return

    // skipPartiallyExpanded opens the sheet straight to full height, with no half-open stop.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // The empty dragHandle draws no handle bar, and the outer padding keeps the rounded sheet off
    // the screen edges and the navigation bar.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .navigationBarsPadding()
            .padding(5.dp),
        sheetState = sheetState,
        shape = RoundedCornerShape(44.dp),
        containerColor = AppTheme.colors.background,
        dragHandle = {},
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A null or failed image shows the same placeholder drawable used while loading, and
            // the 2:1 box is filled by cropping.
            AsyncImage(
                model = model.image,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2f)
                    .clip(RoundedCornerShape(28.dp)),
                placeholder = painterResource(id = R.drawable.placeholder_dish),
                error = painterResource(id = R.drawable.placeholder_dish),
                contentScale = ContentScale.Crop
            )

            Text(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
                text = "На данный момент блюдо недоступно для заказа — мы дорабатываем рецептуру",
                color = AppTheme.colors.redesignPrimaryText,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.suisseSubheadNormal
            )

            // The button doesn't close the sheet itself, and onCloseClicked defaults to doing
            // nothing.
            CfmWidgetPrimaryButton(
                text = "Хорошо",
                backgroundColor = AppTheme.colors.activeOrderItemBg,
                textColor = AppTheme.colors.primary,
                shape = RoundedCornerShape(28.dp),
                onClick = onCloseClicked
            )

        }

    }
}
