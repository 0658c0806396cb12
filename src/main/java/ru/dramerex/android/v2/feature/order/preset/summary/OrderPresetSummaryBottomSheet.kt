/*
 * Shows a full-screen bottom sheet where the user names and describes an order preset, reviews its
 * dishes and saves it. All displayed values come from the Hilt-provided view model's state, and
 * edits flow back through its handlers. The view model reloads its data whenever the sheet's
 * visibility changes, and it drives saving, loading and error display. Inside the sheet a Box
 * stacks the form, then a loading overlay, then an error overlay, so later layers cover earlier
 * ones.
 */
package ru.dramerex.android.v2.feature.order.preset.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ru.dramerex.android.service.dto.getPrimaryButtonColor
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmBottomSheet
import ru.dramerex.android.v2.core.ui.widgets.CfmCustomDragHandle
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.core.ui.widgets.CfmOutlinedTextFieldWithHeader
import ru.dramerex.android.v2.core.ui.widgets.CfmScreenItemHeader
import ru.dramerex.android.v2.core.ui.widgets.CfmTitleValueItem
import ru.dramerex.android.v2.feature.order.details.OrderItems

@Composable
fun OrderPresetSummaryBottomSheet(
    isVisible: Boolean,
    onBackClicked: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
    onPresetSaved: () -> Unit = {},
) {
    // The view model is scoped to the nearest ViewModelStoreOwner, so its state survives
    // recomposition and repeated openings of the sheet within that owner.
    val viewModel: OrderPresetSummaryBottomSheetViewModel = hiltViewModel()
    val state = viewModel.state

    // Keyed on isVisible, so mountData runs on first composition and again on every change of
    // visibility, when the sheet hides as well as when it opens.
    LaunchedEffect(key1 = isVisible) {
        viewModel.mountData()
    }

    // Back in the top bar calls onBackClicked, not onDismissRequest, so the caller decides whether
    // back closes the sheet.
    CfmBottomSheet(
        isVisible = isVisible,
        onDismissRequest = onDismissRequest,
        fullScreen = true,
    ) {
        Box {
            // imePadding lifts the form above the soft keyboard; clip comes before background so
            // the fill takes the rounded top corners.
            Column(
                Modifier
                    .imePadding()
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .background(color = AppTheme.colors.background)
            ) {
                // BS drag handle
                CfmCustomDragHandle(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(vertical = 10.dp),
                    color = AppTheme.colors.redesignSecondaryText.copy(alpha = 0.4f),
                )

                CfmRedesignTopBar(
                    title = "Быстрый заказ",
                    onBackClick = { onBackClicked() },
                )

                // This weighted column takes the height left after the drag handle and top bar.
                Column(
                    modifier = Modifier
                        .weight(1f),
                ) {
                    // The second weight lets only this part scroll, keeping the divider and save
                    // button pinned at the bottom even with many items.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .verticalScroll(rememberScrollState())
                            .padding(top = 12.dp)
                            .padding(horizontal = 20.dp),
                    ) {
                        // ImeAction.Next lets the keyboard move on to the description field.
                        CfmOutlinedTextFieldWithHeader(
                            modifier = Modifier.fillMaxWidth(),
                            value = state.pendingPresetName,
                            onValueChange = viewModel::onPresetNameChanged,
                            header = "Название",
                            singleLine = true,
                            maxLines = 1,
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                        )

                        // Like the name field, this is one line, so a long description stays in
                        // one scrolling line rather than wrapping.
                        CfmOutlinedTextFieldWithHeader(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 15.dp),
                            value = state.pendingPresetDescription,
                            onValueChange = viewModel::onPresetDescriptionChanged,
                            header = "Описание",
                            maxLines = 1,
                            singleLine = true,
                        )

                        CfmScreenItemHeader(
                            modifier = Modifier.padding(top = 20.dp),
                            text = "Состав заказа",
                        )

                        // Each item gets its own wrapper column, so the 10 dp gap between items
                        // comes from each wrapper's top padding.
                        state.items.forEach { item ->
                            Column(
                                modifier = Modifier.padding(top = 10.dp),
                                verticalArrangement = Arrangement.spacedBy(10.dp),
                            ) {
                                OrderItems(item = item)
                            }
                        }

                        // The bottom padding of 30 dp keeps the total off the divider when the
                        // list is scrolled to its end.
                        CfmTitleValueItem(
                            modifier = Modifier.padding(top = 20.dp, bottom = 30.dp),
                            title = "Блюда в заказе",
                            value = state.dishesAmount,
                            titleStyle = AppTheme.typography.suisseBodyMedium,
                            valueStyle = AppTheme.typography.suisseBodyMedium,
                        )
                    }

                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 1.dp,
                        color = AppTheme.colors.horizontalDivider,
                    )

                    // The sheet never calls onPresetSaved itself; it hands it to the view model as
                    // a callback, so the caller hears of a save only when the view model invokes
                    // it.
                    CfmWidgetPrimaryButton(
                        modifier = Modifier.padding(20.dp),
                        shape = RoundedCornerShape(10.dp),
                        enabled = state.isSaveButtonEnabled,
                        text = "Сохранить",
                        backgroundColor = state.screenMode.getPrimaryButtonColor(),
                        onClick = { viewModel.onSaveButtonClicked { onPresetSaved() } },
                    )
                }
            }

            // The indicator is drawn after the form in the Box, so it covers it, and it uses the
            // same top corner clip to match the sheet shape.
            if (state.isLoading) {
                CfmWidgetProgressIndicatorWithBackground(
                    modifier = Modifier
                        .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
                    mode = state.screenMode,
                )
            }

            // A non-null error covers everything else; dismissing it goes through the view model,
            // which decides when to clear it.
            state.error?.let { error ->
                CfmWidgetErrorContent(
                    error = error,
                    onConfirm = { viewModel.onErrorDialogDismissed() },
                )
            }
        }
    }
}
