/*
 * Shows a payment failure message in a modal bottom sheet with two actions: retry the payment or
 * choose another payment method. The caller owns visibility through the show flag. The sheet never
 * changes that flag itself, so the onDismiss callback must clear it for the sheet to disappear.
 * Button colors are derived from the DramerexMode passed in, which defaults to Regular.
 */
package ru.dramerex.android.v2.feature.order.payment.paymenterror

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.getItemBgColor
import ru.dramerex.android.service.dto.getPrimaryColor
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetSecondaryButton

/**
 * Every callback defaults to an empty lambda, so any action the caller leaves out does nothing
 * when tapped.
 */
@Composable
fun PaymentErrorBottomSheet(
    show: Boolean,
    error: String,
    mode: DramerexMode = DramerexMode.Regular,
    onDismiss: () -> Unit = {},
    onRepeatPaymentClicked: () -> Unit = {},
    onSelectPaymentMethodClicked: () -> Unit = {}
) {
    // When show is false nothing is composed and the remembered sheet state is discarded, so each
    // reopening starts from a fresh state.
    if (show) {
        // skipPartiallyExpanded = true makes the sheet open fully expanded rather than stopping at
        // a half-height position.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            containerColor = AppTheme.colors.background
        ) {
            // verticalScroll lets a long error text scroll instead of pushing the buttons off a
            // short screen, and navigationBarsPadding keeps the buttons clear of the system
            // navigation bar.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .navigationBarsPadding()
                    .padding(bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // The error string is shown exactly as given, and an empty string still leaves its
                // row and spacing above the divider.
                Text(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    text = error,
                    style = AppTheme.typography.suisseBodyNormal,
                    color = AppTheme.colors.redesignPrimaryText
                )
                // The divider's 10dp vertical padding adds to the column's 20dp spacing, widening
                // the gap around it.
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                    color = AppTheme.colors.horizontalDivider
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // This is the retry action ("Try again"), and both buttons share a 54dp height
                    // and a 10dp corner radius.
                    CfmWidgetPrimaryButton(
                        text = "Попробовать ещё раз",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(54.dp),
                        backgroundColor = mode.getItemBgColor(),
                        textColor = mode.getPrimaryColor(),
                        shape = RoundedCornerShape(10.dp),
                        onClick = onRepeatPaymentClicked
                    )
                    // This button is rounded by clipping the modifier rather than through a shape
                    // argument, and only its content color follows the mode.
                    CfmWidgetSecondaryButton(
                        text = "Выбрать другой способ оплаты",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(54.dp)
                            .clip(RoundedCornerShape(10.dp)),
                        contentColor = mode.getPrimaryColor(),
                        onClick = onSelectPaymentMethodClicked,
                    )
                }
            }
        }
    }
}
