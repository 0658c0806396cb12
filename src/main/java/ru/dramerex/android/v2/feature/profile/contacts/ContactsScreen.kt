/*
 * Renders the profile contacts screen as a Scaffold with an app bar, a scrollable column of
 * contact rows, and two dialogs driven by flags on viewModel.state. Every tap is forwarded to a
 * ContactsViewModel method along with the current Context. The screen itself holds only UI state:
 * the scaffold state, a snackbar host state and a coroutine scope. The copy icons show a short
 * snackbar through a SnackbarHost that sits outside the Scaffold. ContactItem is the shared row
 * layout: a label and text column, plus an optional trailing icon that has its own click handler.
 */
package ru.dramerex.android.v2.feature.profile.contacts

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetAppBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetDialog
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

@Composable
internal fun ContactsScreen(
    viewModel: ContactsViewModel,
    onBackPressed: () -> Unit,
) {
    // The context is captured during composition and reused inside the click lambdas.
    // stringResource is composable and cannot be called from a coroutine, so the snackbar message
    // is read with ctx.getString instead.
    val ctx = LocalContext.current
    val scaffoldState: ScaffoldState = rememberScaffoldState()
    // The host state is remembered, so the same instance survives recomposition. It is the state
    // shown by the SnackbarHost at the end of this function, not scaffoldState.snackbarHostState.
    val snackbarState = remember { mutableStateOf(SnackbarHostState()) }
    // Coroutines launched from click handlers run in this composition-bound scope and are
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // The dialog is composed only while the flag is true. Both buttons clear the flag, so it
    // disappears on the next recomposition. The positive button clears the flag first and then
    // calls makePhoneCall.
    if (viewModel.state.showPhoneCallDialog) {
        CfmWidgetDialog(
            text = stringResource(R.string.contacts_wanna_call),
            positiveButtonTitle = stringResource(R.string.restaurant_phone_call_dialog_positive),
            negativeButtonTitle = stringResource(R.string.restaurant_phone_call_dialog_negative),
            onPositiveButtonClicked = {
                viewModel.updatePhoneCallDialogValue(false)
                viewModel.makePhoneCall(ctx)
            },
            onNegativeButtonClicked = {
                viewModel.updatePhoneCallDialogValue(false)
            }
        )
    }

    // This dialog has a single button, and its only effect is to clear the flag.
    if (viewModel.state.showNoTelegramDialog) {
        CfmWidgetDialog(
            text = stringResource(R.string.no_tg_message),
            positiveButtonTitle = stringResource(R.string.generic_close),
            onPositiveButtonClicked = {
                viewModel.updateNoTelegramValue(false)
            }
        )
    }

    // statusBarsPadding keeps the app bar below the status bar. The navigation icon callback just
    // forwards to onBackPressed.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            CfmWidgetAppBar(
                modifier = Modifier.statusBarsPadding(),
                title = stringResource(R.string.contacts_toolbar_title),
                elevation = 0.dp,
                onNavigationClick = { onBackPressed() }
            )
        },
        backgroundColor = AppTheme.colors.background
    ) { innerPadding ->
        // navigationBarsPadding keeps the last row above the system navigation bar when the column
        // is scrolled to the end. Rows are spaced 10dp apart.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()
                .padding(top = 10.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The chat button is composed only when isChatEnable is true. When it is false, the
            // phone row becomes the first item.
            if (viewModel.state.isChatEnable) {
                CfmWidgetPrimaryButton(
                    text = stringResource(R.string.contacts_chat_button),
                    onClick = {
                        viewModel.openChat(ctx)
                    },
                    modifier = Modifier.padding(16.dp)
                )
            }

            // Tapping the row calls onPhoneActionButtonClicked rather than makePhoneCall directly.
            // The call itself only happens from the dialog's positive button. The copy icon copies
            // the text and then shows the snackbar.
            ContactItem(
                label = stringResource(R.string.contacts_phone_title),
                text = stringResource(R.string.contacts_phone),
                icon = R.drawable.ic_content_copy,
                iconTint = AppTheme.colors.textSecondary,
                onClick = {
                    viewModel.onPhoneActionButtonClicked(ctx)
                },
                onIconClick = {
                    viewModel.onCopyPhoneClicked(ctx)
                    scope.launch {
                        // showSnackbar suspends until its snackbar is dismissed, and later calls
                        // wait their turn. Dismissing the current snackbar first means repeated
                        // copy taps replace the message instead of queueing it.
                        snackbarState.value.currentSnackbarData?.dismiss()
                        snackbarState.value.showSnackbar(
                            message = ctx.getString(R.string.contacts_text_copied),
                            duration = SnackbarDuration.Short
                        )
                    }
                }
            )

            ContactItem(
                label = stringResource(R.string.contacts_email_title),
                text = stringResource(R.string.contacts_email),
                icon = R.drawable.ic_content_copy,
                iconTint = AppTheme.colors.textSecondary,
                onClick = {
                    viewModel.makeEmail(ctx)
                },
                onIconClick = {
                    viewModel.onCopyEmailClicked(ctx)
                    scope.launch {
                        snackbarState.value.currentSnackbarData?.dismiss()
                        snackbarState.value.showSnackbar(
                            message = ctx.getString(R.string.contacts_text_copied),
                            duration = SnackbarDuration.Short
                        )
                    }
                }
            )

            // The icon is null, so no image is drawn and the empty onIconClick is never reached.
            // Only a tap on the row does anything.
            ContactItem(
                label = stringResource(R.string.contacts_website_title),
                text = stringResource(R.string.contacts_website),
                icon = null,
                onClick = {
                    viewModel.visitWebsite(ctx)
                },
                onIconClick = {}
            )

            // The label is null, so only the main text is shown. Both the row and the icon open
            // Telegram. The extra 16dp top padding adds to the column's 10dp spacing.
            ContactItem(
                label = null,
                text = stringResource(R.string.contacts_tg_action),
                icon = R.drawable.ic_telegram,
                onClick = {
                    viewModel.onOpenTelegram(ctx)
                },
                onIconClick = {
                    viewModel.onOpenTelegram(ctx)
                },
                modifier = Modifier.padding(top = 16.dp)
            )
        }
    }

    // The host is composed after the Scaffold rather than inside it. Snackbars shown through
    // snackbarState appear here.
    SnackbarHost(hostState = snackbarState.value) {
        Snackbar(snackbarData = it)
    }
}

/**
 * Lays out one contact row: a full-width clickable row with a faint black ripple, a text column
 * that takes the remaining width, and an optional 24dp icon pinned to the end. The icon is
 * clickable separately, so tapping it runs onIconClick instead of the row's onClick. A null label
 * hides the label line, a null icon hides the image, and a null iconTint leaves the icon untinted.
 */
@Composable
private fun ContactItem(
    modifier: Modifier = Modifier,
    label: String?,
    text: String,
    icon: Int?,
    iconTint: Color? = null,
    onClick: () -> Unit,
    onIconClick: () -> Unit,
) {
    // Padding is applied after clickable, so the ripple and the touch area cover the padded 16dp
    // by 10dp margins as well.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.Black.copy(alpha = 0.1f)),
                onClick = { onClick() }
            )
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight of 1f makes the text column fill the width left over by the icon. This keeps
        // the icon at the row's end even when the text is short.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            if (label != null) {
                Text(
                    text = label,
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.body1.copy(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
            Text(
                text = text,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body1.copy(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }

        // The icon's clickable has no indication, so tapping it shows no ripple. Because it is the
        // inner clickable, it handles the tap before the row does.
        icon?.let {
            Image(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onIconClick() }
                    ),
                contentScale = ContentScale.Crop,
                colorFilter = iconTint?.let { ColorFilter.tint(it) }
            )
        }
    }
}
