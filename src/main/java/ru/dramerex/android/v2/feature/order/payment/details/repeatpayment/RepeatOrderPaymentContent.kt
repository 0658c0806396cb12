/*
 * Draws a confirmation panel that asks whether to repeat a payment and warns that a payment
 * already made in a banking app may still be awaiting bank confirmation. The composable holds no
 * state: it stacks a small handle bar, a title with an explanation, a divider and two buttons.
 * Taps go straight to the two callbacks, so the caller owns retrying and dismissing. Both
 * callbacks default to no-ops, so an unwired call renders normally but does nothing on tap.
 */
package ru.dramerex.android.v2.feature.order.payment.details.repeatpayment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetSecondaryButton

@Composable
fun RepeatOrderPaymentContent(
    onRepeatClick: () -> Unit = {},
    onCancelClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A 50×5 dp translucent grey rounded bar that centres itself with align, overriding the
        // outer column's Start alignment for this child only.
        Box(
            modifier = Modifier
                .height(5.dp)
                .width(50.dp)
                .clip(shape = RoundedCornerShape(4.dp))
                .background(Color.LightGray.copy(alpha = 0.4f))
                .align(alignment = Alignment.CenterHorizontally)
        )

        // Only the inner columns get the theme's horizontal padding, so the text is inset while
        // the divider below can run edge to edge.
        Column(
            modifier = Modifier
                .padding(horizontal = AppTheme.dimensions.paddingHorizontal),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Точно повторить оплату?",
                style = AppTheme.typography.h3.copy(fontWeight = FontWeight.Bold),
                modifier = Modifier.padding(top = 10.dp),
                color = AppTheme.colors.textPrimary,
            )

            Text(
                text = "Если Вы уже произвели успешную оплату в приложении банка, подождите немного, скоро мы получим подтверждение оплаты от Вашего банка",
                style = AppTheme.typography.simpleMedium,
                color = AppTheme.colors.textPrimary,
            )
        }

        // Spans the full width because the outer column has vertical padding only; the 30 dp top
        // padding sets the text block apart from the buttons.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp, bottom = 20.dp),
            color = Color.LightGray,
            thickness = 1.dp,
            startIndent = 0.dp,
        )

        Column(
            modifier = Modifier
                .padding(horizontal = AppTheme.dimensions.paddingHorizontal),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Each button only invokes its callback; nothing here hides the panel, so closing it
            // after either tap is up to the caller.
            CfmWidgetPrimaryButton(
                text = "Повторить оплату",
                shape = RoundedCornerShape(8.dp),
                onClick = onRepeatClick,
            )
            CfmWidgetSecondaryButton(text = "Отмена", onClick = onCancelClick)
        }
    }
}
