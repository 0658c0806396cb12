/*
 * Shows a modal bottom sheet with a spinner and a fixed status text while a payment operation
 * runs. SbpPaymentInProgressBottomSheet keeps the sheet state and composes the sheet only while
 * isVisible is true. It passes mode down to PaymentInProgressContent, which uses it to choose the
 * spinner color.
 */
package ru.dramerex.android.v2.feature.order.payment.paymentinprogress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun SbpPaymentInProgressBottomSheet(
    isVisible: Boolean,
    mode: DramerexMode = DramerexMode.Regular,
) {
    // Skipping the partially expanded state opens the sheet straight to full height. The state is
    // remembered outside the if block, so it persists while visibility toggles.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden }
    )

    // Only the caller can hide the sheet, by setting isVisible to false.
    if (isVisible) {
        // The empty onDismissRequest ignores dismiss requests, so isVisible stays under caller
        // control. The empty dragHandle removes the handle.
        ModalBottomSheet(
            onDismissRequest = { },
            sheetState = sheetState,
            containerColor = AppTheme.colors.background,
            dragHandle = { }
        ) {
            // navigationBarsPadding keeps the spinner and text above the system navigation bar.
            PaymentInProgressContent(
                modifier = Modifier.navigationBarsPadding(),
                mode = mode
            )
        }
    }
}

@Composable
fun PaymentInProgressContent(
    modifier: Modifier = Modifier,
    mode: DramerexMode = DramerexMode.Regular,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = AppTheme.dimensions.paddingHorizontal,
                top = 50.dp,
                end = AppTheme.dimensions.paddingHorizontal,
                bottom = 80.dp
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(32.dp),
            color = when (mode) {
                DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
                else -> AppTheme.colors.primary
            },
        )
        
        Text(
            text = "Операция выполняется",
            modifier = Modifier.padding(top = 16.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.h3.copy(fontWeight = FontWeight.Bold)
        )
    }
}
