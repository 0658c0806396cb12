/*
 * Renders parts of the loyalty program screen in Compose. LoyaltyActionItem draws one tappable
 * action tile: an icon square above a centred title, both read from the action's resource ids.
 * BottomSheetContent chooses the bottom sheet body from its type and passes the promo code text,
 * error flag, messages and callbacks to the matching composable. The only state held here is the
 * remembered interaction source, so the caller owns all promo code state.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.v2.core.ext.getNonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * The tile is fixed at 80 dp wide. Long titles wrap below the icon unless singleLine is set, which
 * cuts them to one line with an ellipsis.
 */
@Composable
fun LoyaltyActionItem(
    action: LoyaltyAction,
    onClick: () -> Unit,
    singleLine: Boolean = false,
) {
    // Remembered so the same interaction source survives recomposition and the ripple state is
    // kept.
    val interaction = remember { MutableInteractionSource() }

    // clip comes before clickable, so the ripple stays inside the 20 dp rounded shape and the
    // click covers both the icon and the title.
    Column(
        modifier = Modifier
            .width(80.dp)
            .clip(RoundedCornerShape(20.dp))
            .clickable(
                interactionSource = interaction,
                indication = ripple(
                    color = Color.Black.copy(alpha = 0.1f)
                ),
                onClick = { onClick() }
            ),
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .size(80.dp)
                .background(Color(0xFFF4F2EF)),
            contentAlignment = Alignment.Center
        ) {
            // The title string also serves as the content description, so accessibility services
            // read the same text as the visible label.
            Image(
                painter = painterResource(action.icon),
                contentDescription = stringResource(action.title),
                modifier = Modifier.size(60.dp),
            )
        }

        // Font size and line height pass through getNonScaledSp instead of plain sp. Setting
        // maxLines to Int.MAX_VALUE means the text has no line limit.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 2.dp)
                .padding(bottom = 6.dp),
            text = stringResource(action.title),
            style = AppTheme.typography.suisseBodyNormal.copy(
                fontSize = 12.sp.getNonScaledSp(),
                lineHeight = 14.sp.getNonScaledSp()
            ),
            color = AppTheme.colors.redesignPrimaryText,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (singleLine) 1 else Int.MAX_VALUE
        )
    }
}

@Composable
private fun BottomSheetContent(
    type: LoyaltyProgramBottomSheetType,
    requester: FocusRequester,
    promoCode: String,
    onPromoCodeChange: (String) -> Unit = {},
    isError: Boolean,
    message: String? = null,
    detail: String? = null,
    onApply: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    when (type) {
        // If message is null, the error text falls back to a fixed default string, so the error
        // state always shows some text.
        LoyaltyProgramBottomSheetType.InputPromoCode -> {
            InputPromoCode(
                promoCode = promoCode,
                onValueChange = onPromoCodeChange,
                isError = isError,
                errorText = message ?: "Неверный промокод",
                requester = requester,
                onApply = onApply,
                onCancel = onCancel
            )
        }

        // onApply becomes the click handler in this branch. onCancel and the promo code arguments
        // are not used here.
        LoyaltyProgramBottomSheetType.PromoCodeApplied -> {
            PromoCodeApplied(
                title = message,
                subtitle = detail,
                onClick = onApply
            )
        }
    }
}
