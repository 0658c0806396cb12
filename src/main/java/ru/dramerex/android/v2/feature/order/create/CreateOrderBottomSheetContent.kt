/*
 * Builds the Compose content of the create-order bottom sheet from one screen-state snapshot. UI
 * callbacks are wired either to the sheet's navigation methods or to its view model. The order
 * screen, the add-card sheet, an optional loading overlay and an optional error overlay are
 * emitted in sequence. Each callback is wrapped in remember, so the same lambda is reused across
 * recompositions until one of its keys changes.
 */
package ru.dramerex.android.v2.feature.order.create

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import ru.dramerex.android.feature.card.create.dialog.PaymentCard
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.feature.card.create.AddPaymentCardBottomSheet

internal class CreateOrderBottomSheetContent(
    private val sheet: CreateOrderBottomSheet,
    private val state: CreateOrderScreenState
) {
    @Composable
    fun Content() {
        CreateOrderScreen(
            viewModel = sheet.viewModel,
            callbacks = CreateOrderScreenCallbacks(
                onCloseClick = remember(state, sheet) {
                    {
                        // Close taps are ignored while loading. Because state is a remember key, a
                        // new snapshot rebuilds this lambda, so it reads the current isLoading
                        // rather than a stale one.
                        if (!state.isLoading) {
                            sheet.dismiss()
                        }
                    }
                },
                onBackClicked = remember(state, sheet) {
                    {
                        // Uses the same loading guard as closing, so the cart cannot open while
                        // state is loading.
                        if (!state.isLoading) {
                            sheet.showCartBottomSheet()
                        }
                    }
                },
                onAddRecipientClicked = remember(sheet) {
                    {
                        sheet.showAddRecipientScreen()
                    }
                },
                onDeliveryInfoClicked = remember(sheet) {
                    {
                        sheet.showDeliverySelectionActivity()
                    }
                },
                onReselectPaymentTypeClicked = remember(sheet) {
                    {
                        // Once the NSPK result has been shown, the member-picker sheet is
                        // dismissed.
                        sheet.dismissSelectNspkMemberBottomSheet()
                    }
                }
            )
        )

        // Visibility and the card model are read from state. Dismissal and card events are
        // reported to the view model.
        AddPaymentCardBottomSheet(
            isVisible = state.isAddPaymentCardBottomSheetVisible,
            onDismissRequest = remember(sheet) {
                {
                    sheet.viewModel.onAddPaymentCardBottomSheetDismissed()
                }
            },
            model = state.createCardModel,
            onNewCardAdded = remember(sheet) {
                {
                    sheet.viewModel.onNewCardAdded()
                }
            },
            onNewCardForPayWithBindingCreated = remember(sheet) {
                { paymentCard: PaymentCard ->
                    sheet.viewModel.onNewCardForPayWithBindingCreated(paymentCard)
                }
            }
        )

        // Drawn only while loading, with its top corners clipped to 14 dp.
        if (state.isLoading) {
            CfmWidgetProgressIndicatorWithBackground(
                modifier = Modifier.clip(RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp)),
                mode = state.screenMode
            )
        }

        // Shown whenever state carries an error. Its contact action only hides the error dialog
        // through the view model.
        state.error?.let { error ->
            CfmWidgetErrorContent(
                error = error,
                onConfirm = remember(sheet) {
                    {
                        sheet.viewModel.hideErrorDialog()
                    }
                }
            )
        }
    }
}
