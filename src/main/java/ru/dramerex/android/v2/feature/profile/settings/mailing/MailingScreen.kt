/*
 * Renders the mailing settings: a master switch for notifications and one switch per mailing the
 * profile lists, each with its title and description. Every change goes to the view model, which
 * stores it and sends it to the server at once.
 */
package ru.dramerex.android.v2.feature.profile.settings.mailing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetAppBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent

@Composable
internal fun MailingScreen(
    viewModel: MailingViewModel,
    onBackPressed: () -> Unit,
) {
    // Runs viewModel.onCreate when the screen enters composition, not on each recomposition. A
    // recreated activity composes anew, so the call repeats on the same surviving view model.
    LaunchedEffect(Unit) {
        viewModel.onCreate()
    }
    // Read again on each recomposition. The callbacks below go through the view model rather than
    // this local value.
    val state = viewModel.state

    // The scaffold padding is applied first, so the rows start below the app bar. The vertical
    // padding added after verticalScroll scrolls together with the rows.
    Scaffold(
        topBar = {
            CfmWidgetAppBar(
                modifier = Modifier.statusBarsPadding(),
                title = "Рассылки",
                elevation = 0.dp,
                onNavigationClick = onBackPressed,
            )
        },
        backgroundColor = AppTheme.colors.background,
    ) { paddings ->
        Column(
            modifier = Modifier
                .padding(paddings)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The master switch drops the value the Switch passes and leaves the new flag to
            // updateNotificationState. The update comes before sendSettings, so the request
            // carries the change.
            MailingSwitchRow(
                title = "Получать уведомления",
                description = null,
                checked = state.isNotificationsEnable,
                enabled = true,
                onCheckedChange = {
                    viewModel.updateNotificationState()
                    viewModel.sendSettings()
                },
            )
            // A mailing without a key cannot be stored, so it is not shown.
            state.notifications.forEach { notification ->
                val key = notification.key ?: return@forEach
                // The checked value is looked up in the view model by key, not taken from the
                // mailing. The row is disabled while the master switch is off but still shows its
                // stored value, and a null title shows as an empty string.
                MailingSwitchRow(
                    title = notification.title.orEmpty(),
                    description = notification.description,
                    checked = viewModel.getNotificationValue(key),
                    enabled = state.isNotificationsEnable,
                    onCheckedChange = { value ->
                        viewModel.updateKey(key, value)
                        viewModel.sendSettings()
                    },
                )
            }
        }
    }

    // Drawn after the Scaffold, so the dialog sits above it; confirming and dismissing both clear
    // the error.
    state.error?.let { error ->
        CfmWidgetErrorContent(
            error = error,
            onConfirm = { viewModel.hideErrorDialog() },
            onDismiss = { viewModel.hideErrorDialog() },
        )
    }
}

/**
 * Holds no state of its own: the Switch moves only when the caller passes a new checked value.
 */
@Composable
private fun MailingSwitchRow(
    title: String,
    description: String?,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.dimensions.paddingHorizontal),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Weight 1 gives the texts all the width the switch leaves, so the switch stays at the end
        // of the row and long text wraps.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.suisseBodyMedium,
            )
            // A null or blank description adds no second Text, so the row has no empty line.
            if (!description.isNullOrBlank()) {
                Text(
                    text = description,
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.suisseSubheadNormal,
                )
            }
        }
        // A disabled Switch ignores taps, so onCheckedChange is not called while it is off.
        Switch(
            checked = checked,
            enabled = enabled,
            onCheckedChange = onCheckedChange,
        )
    }
}
