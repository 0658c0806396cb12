/*
 * Renders the invite-a-friend loyalty screen from a LoyaltyInviteFriendState snapshot: a QR code
 * or an empty placeholder, the personal code with copy and share actions, invitation statistics,
 * then static how-it-works and rules sections. User actions go to the view model for copying,
 * message building and tracking, and the share text and rules tap go out through caller callbacks.
 * A loading overlay is emitted last.
 */
package ru.dramerex.android.v2.feature.loyalty.invite

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground

/**
 * The context is taken as a parameter because the copy action and its toast both need it.
 */
@Composable
internal fun LoyaltyInviteFriendContent(
    padding: PaddingValues,
    state: LoyaltyInviteFriendState,
    viewModel: LoyaltyInviteFriendViewModel,
    context: Context,
    onReferralRulesClicked: () -> Unit,
    onShareClicked: (String) -> Unit,
) {
    // Only this outer column scrolls. The navigation-bar inset and the caller's padding are
    // applied after the scroll, so they pad the scrolled content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .verticalScroll(rememberScrollState())
            .navigationBarsPadding()
            .padding(padding)
    ) {
        Column(
            modifier = Modifier
                .background(AppTheme.colors.loyaltyScreenBg)
                .padding(horizontal = AppTheme.dimensions.paddingHorizontal),
        ) {
            // With no QR bitmap, the screen shows the state's disabled-program message in its
            // place.
            if (state.qrCode != null) {
                QrPromoCode(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    bitmap = state.qrCode
                )
            } else {
                EmptyPromoCode(state.referralProgramDisabledMessage)
            }

            // A null code hides the title, the description, the code itself, the share button and
            // the statistics, so a disabled program shows only the placeholder and the static
            // sections below.
            if (state.code != null) {
                Text(
                    modifier = Modifier.padding(top = 20.dp),
                    text = "Ваш персональный промокод",
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.h2.copy(fontWeight = FontWeight.Bold)
                )
                Text(
                    modifier = Modifier.padding(top = 5.dp),
                    text = "Покажите QR-код или отправьте ссылку друзьям и получайте баллы и специальные предложения",
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.suisseBodyNormal,
                )
                // A tap copies the code through the view model and then confirms it with a short
                // toast.
                InviteCode(
                    modifier = Modifier.padding(top = 20.dp),
                    code = state.code,
                    onClick = {
                        viewModel.copyText(context)
                        Toast.makeText(context, "Код скопирован", Toast.LENGTH_SHORT)
                            .show()
                    }
                )
                // The message is built from the current state's code. The share is tracked before
                // the text goes to the caller's share handler.
                CfmWidgetPrimaryButton(
                    modifier = Modifier.padding(top = 10.dp),
                    text = "Поделиться",
                    shape = RoundedCornerShape(12.dp),
                    onClick = {
                        val inviteMessage: String = viewModel.buildMessage(state.code)
                        viewModel.trackReferralCodeSharing()
                        onShareClicked(inviteMessage)
                    }
                )
                // Statistics appear only after at least one invitation. For example, invited = 0
                // hides them even if accumulatedPoints is set.
                if (state.invited > 0) {
                    Statistics(
                        modifier = Modifier.padding(top = 25.dp),
                        invitedAmount = state.invited,
                        earnedBonuses = state.accumulatedPoints
                    )
                }
            }
        }
        // These sections show whether or not a code exists.
        HowItWorksView()
        Rules(onReferralRulesClicked)
    }
    // The overlay is emitted after the column and fills the space with the opaque background
    // colour, so in a stacking parent it hides the content while loading.
    if (state.isLoading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
        ) {
            CfmWidgetProgressIndicatorWithBackground()
        }
    }
}
