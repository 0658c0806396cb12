/*
 * Shows a bottom sheet saying that registering the SBP payment link failed, with a retry button
 * and a button to pick another payment method. SBPPaymentErrorBottomSheet wraps
 * SBPPaymentErrorContent in a Material3 ModalBottomSheet that is composed only while visible is
 * true. The content only renders text and buttons and forwards each click to the caller's lambda.
 * Visibility belongs to the caller, so the caller decides when the sheet goes away after a dismiss
 * or a button press.
 */
package ru.dramerex.android.v2.feature.order.payment.sbppaymenterror

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

@Composable
fun SBPPaymentErrorBottomSheet(
    visible: Boolean,
    onDismissRequest: () -> Unit = {},
    onRepeatClick: () -> Unit,
    onSelectPaymentTypeClick: () -> Unit,
) {
    // skipPartiallyExpanded opens the sheet straight to full height, with no half-height stop. The
    // state is remembered outside the if, so it persists while visible toggles.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Setting visible to false removes the sheet from composition. With the default no-op
    // onDismissRequest, only this flag hides it.
    if (visible) {
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            sheetState = state,
            containerColor = AppTheme.colors.background,
            // The content draws its own drag handle
            dragHandle = {}
        ) {
            // navigationBarsPadding keeps the buttons above the system navigation bar, because the
            // sheet content reaches the screen's bottom edge.
            SBPPaymentErrorContent(
                modifier = Modifier.navigationBarsPadding(),
                onRepeatClick = onRepeatClick,
                onSelectPaymentTypeClick = onSelectPaymentTypeClick
            )
        }
    }
}

@Composable
fun SBPPaymentErrorContent(
    modifier: Modifier = Modifier,
    onRepeatClick: () -> Unit,
    onSelectPaymentTypeClick: () -> Unit,
) {
    // The 10dp top padding separates the handle drawn below from the sheet's top edge.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 50 by 5 dp pill in translucent light gray is the drag handle that replaces the default
        // one.
        Box(
            modifier = Modifier
                .height(5.dp)
                .width(50.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(Color.LightGray.copy(alpha = 0.4f))
                .align(alignment = Alignment.CenterHorizontally)
        )
        // The title is padded on all sides, so its 20dp bottom padding also forms the gap above
        // the hint text.
        Text(
            modifier = Modifier.padding(20.dp),
            text = "Ошибка регистрации ссылки для оплаты СБП",
            style = AppTheme.typography.h2.copy(
                fontWeight = FontWeight.Bold,
                lineHeight = 22.sp,
            ),
            color = AppTheme.colors.textPrimary
        )
        // Only horizontal padding here, since the title already supplies the space above.
        Text(
            modifier = Modifier.padding(horizontal = 20.dp),
            text = "Попробуйте ещё раз или выберите другой способ оплаты",
            style = AppTheme.typography.simpleMedium.copy(
                lineHeight = 20.sp
            ),
            color = AppTheme.colors.textPrimary
        )
        // Padding is applied after fillMaxWidth, so it adds 20dp of space above the line and keeps
        // the line full width.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            color = Color.LightGray,
            thickness = 1.dp
        )
        // The buttons stack with 10dp between them inside 20dp padding, with retry first.
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The retry button uses the filled mini-button background, which sets it apart as the
            // main action.
            CfmWidgetPrimaryButton(
                text = "Попробовать ещё раз",
                backgroundColor = AppTheme.colors.miniButtonBackground,
                textColor = AppTheme.colors.primary,
                shape = RoundedCornerShape(6.dp),
                onClick = onRepeatClick
            )
            // The alternative button uses the sheet's own background color, so it reads as the
            // secondary choice.
            CfmWidgetPrimaryButton(
                text = "Выбрать другой способ оплаты",
                backgroundColor = AppTheme.colors.background,
                textColor = AppTheme.colors.primary,
                shape = RoundedCornerShape(6.dp),
                onClick = onSelectPaymentTypeClick
            )
        }
    }
}
