/*
 * Renders the saved payment cards as a Compose screen driven by one view model state value,
 * sending user actions back to the view model and navigation to the supplied callbacks. Inside one
 * Box it stacks the scrolling card list and optional add button, then a loading overlay, a
 * delete-confirmation dialog and an error panel; later children are drawn on top. Deleting takes
 * two steps: a row's remove icon passes the card id to onDeleteCardClicked, and only the dialog's
 * positive button calls onDeleteCardConfirmed.
 */
package ru.dramerex.android.v2.feature.card.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmPlaceholderText
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetAlertDialog
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.feature.card.create.AddPaymentCardBottomSheet

@Composable
internal fun PaymentCardsScreen(
    viewModel: PaymentCardsScreenViewModel,
    callbacks: PaymentCardsScreenCallbacks,
) {
    // Every visibility decision below comes from this one value, so the screen keeps no UI state
    // of its own apart from the list's scroll position.
    val state = viewModel.state

    // The sheet is always composed and shown or hidden through isVisible. Handlers here and below
    // are wrapped in remember keyed on their captured objects, so the same lambda instance is
    // reused across recompositions until those objects change.
    AddPaymentCardBottomSheet(
        isVisible = state.isAddPaymentCardBottomSheetVisible,
        onDismissRequest = remember(viewModel) {
            { viewModel.onAddPaymentCardBottomSheetDismissed() }
        },
        model = state.createCardModel,
        onNewCardAdded = remember(viewModel) { { viewModel.onNewCartCreated() } },
    )

    // Box children are drawn in declaration order, so the overlays declared after the Column
    // appear above the list and button; systemBarsPadding keeps everything clear of the system
    // bars.
    Box(contentAlignment = Alignment.TopStart, modifier = Modifier
        .fillMaxSize()
        .systemBarsPadding()) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background),
        ) {
            CfmRedesignTopBar(
                title = "\u0421\u043f\u043e\u0441\u043e\u0431\u044b \u043e\u043f\u043b\u0430\u0442\u044b",
                onBackClick = remember(callbacks) {
                    { callbacks.onBackClicked() }
                }
            )
            // weight(1f) gives the list the height left over after the top bar and the optional
            // button, so the button stays pinned below while only the list scrolls.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 16.dp)
                    .padding(horizontal = AppTheme.dimensions.paddingHorizontal)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                if (state.cardItems.isNotEmpty()) {
                    for (item in state.cardItems) {
                        // The remember key includes item, so a changed item gets a fresh lambda
                        // that captures its current id instead of a stale one.
                        CardItem(
                            model = item,
                            onClick = remember(viewModel, item) {
                                { viewModel.onDeleteCardClicked(item.id) }
                            }
                        )
                    }
                } else {
                    // With no cards, the stub appears only once isFirstStateLoaded is true, so an
                    // empty list before the first load shows nothing rather than an empty message.
                    if (state.isFirstStateLoaded) {
                        EmptyStub(modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth())
                    }
                }
            }

            if (state.isAddButtonVisible) {
                CfmWidgetPrimaryButton(
                    text = "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u043a\u0430\u0440\u0442\u0443",
                    modifier = Modifier
                        .padding(all = 16.dp)
                        .height(50.dp),
                    shape = RoundedCornerShape(10.dp),
                    onClick = remember(viewModel, callbacks) {
                        {
                            // The view model receives both creation lambdas, and whichever one it
                            // invokes passes its argument straight to the matching callback, which
                            // keeps navigation in callbacks.
                            viewModel.onAddCardButtonClicked(
                                onUrlsReceived = {
                                    callbacks.onCreateConnPayGwCardClicked(it)
                                },
                                onSberPaymentUrlReceived = {
                                    callbacks.onCreateSberAsyncCardClicked(it)
                                }
                            )
                        }
                    }
                )
            }
        }

        // Declared after the Column, so while loading the indicator covers the list and the add
        // button.
        if (state.isLoading) {
            CfmWidgetProgressIndicatorWithBackground()
        }

        // Confirm calls onDeleteCardConfirmed and dismiss calls onDeleteCardAlertDismissed; the
        // dialog leaves the screen only when the state's isCardDeleteDialogVisible turns false.
        if (state.isCardDeleteDialogVisible) {
            CfmWidgetAlertDialog(
                title = stringResource(id = R.string.profile_card_dialog_title),
                text = stringResource(id = R.string.profile_card_dialog_message),
                positiveButtonTitle = stringResource(id = R.string.profile_card_dialog_positive_button),
                negativeButtonTitle = stringResource(id = R.string.profile_card_dialog_negative_button),
                onPositiveButtonClicked = remember(viewModel) {
                    { viewModel.onDeleteCardConfirmed() }
                },
                onNegativeButtonClicked = remember(viewModel) {
                    { viewModel.onDeleteCardAlertDismissed() }
                },
            )
        }

        // Declared last, so a non-null error is drawn above every other layer; closing it calls
        // hideErrorDialog.
        state.error
            ?.let {
                CfmWidgetErrorContent(
                    error = it,
                    onConfirm = { viewModel.hideErrorDialog() },
                    onDismiss = remember(viewModel) {
                        { viewModel.hideErrorDialog() }
                    })
            }
    }
}

/**
 * One card row: the icon and title both come from model.type's resource ids, the second line is
 * model.number as given, and the trailing button fires onClick, which does nothing by default.
 */
@Composable
private fun CardItem(
    model: PaymentCardItemModel,
    onClick: () -> Unit = {},
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = model.type.iconResId),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = AppTheme.colors.primary
        )
        // weight(1f) lets the text column take the remaining width, which keeps the remove button
        // at the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Text(
                text = stringResource(id = model.type.nameResId),
                style = AppTheme.typography.suisseBodyMedium.copy(
                    fontSize = 16.sp.nonScaledSp,
                    lineHeight = 23.sp.nonScaledSp
                ),
                color = AppTheme.colors.redesignPrimaryText
            )
            Text(
                text = model.number,
                style = AppTheme.typography.suisseText16.copy(
                    fontSize = 14.sp.nonScaledSp,
                    lineHeight = 16.sp.nonScaledSp
                ),
                color = AppTheme.colors.redesignSecondaryText
            )
        }
        IconButton(onClick = onClick) {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_menu_remove_mini),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
        }
    }
}

/**
 * Placeholder for the empty list, built from two string resources and a vector image tinted with
 * the primary text color; the caller sets its size through modifier.
 */
@Composable
private fun EmptyStub(
    modifier: Modifier = Modifier,
) {
    CfmPlaceholderText(
        modifier = modifier,
        title = stringResource(R.string.card_selector_empty_title),
        body = stringResource(R.string.card_selector_empty_text),
        image = ImageVector.vectorResource(R.drawable.img_surok_ruki_za_spinoy_2),
        colorFilter = ColorFilter.tint(AppTheme.colors.redesignPrimaryText)
    )
}
