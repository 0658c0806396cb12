/*
 * Renders a bottom-sheet body that tells the user delivery to the given address is unavailable,
 * with the address picked out in the theme's primary color inside an otherwise primary-text
 * sentence. Below the text it stacks actions to change the address, switch to pickup and, when
 * showChatButton is true, ask for help in chat. Each button only passes its click to the matching
 * callback, and every callback does nothing by default.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.bottomsheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetSecondaryButton
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetSecondaryChatButton

@Composable
fun AddressNotAvailableForDeliveryBottomSheet(
    address: String,
    modifier: Modifier = Modifier,
    showChatButton: Boolean,
    onChangeAddress: () -> Unit = {},
    onPickUp: () -> Unit = {},
    onChatHelp: () -> Unit = {}
) {
    Column(modifier) {
        Text(
            text = buildAnnotatedString {
                withStyle(SpanStyle(color = AppTheme.colors.textPrimary)) {
                    append("Заказ на адрес")
                }
                append(" ")
                // Only the address span takes the primary color. Its own leading and trailing
                // spaces, plus the single spaces appended around it, leave two spaces on each side
                // of the address.
                withStyle(SpanStyle(color = AppTheme.colors.primary)) {
                    append(" $address ")
                }
                append(" ")
                withStyle(SpanStyle(color = AppTheme.colors.textPrimary)) {
                    append("недоступен. Измените адрес доставки или напишите в чат за помощью")
                }
            },
            modifier = Modifier
                .padding(
                    top = 10.dp, bottom = 16.dp
                ),
            style = AppTheme.typography.simpleMedium.copy(
                fontSize = 20.sp
            )
        )

        CfmWidgetPrimaryButton(
            text = "Изменить адрес",
            onClick = onChangeAddress
        )

        CfmWidgetSecondaryButton(
            text = "Заберу заказ сам",
            onClick = onPickUp
        )

        // When showChatButton is false, the sheet ends at the pickup button.
        if (showChatButton) {
            CfmWidgetSecondaryChatButton(
                text = "Помощь в чате",
                onClick = onChatHelp
            )
        }
    }
}
