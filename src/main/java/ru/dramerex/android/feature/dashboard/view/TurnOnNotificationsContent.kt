/*
 * Shows the notifications prompt bottom sheet from the view's visibility flag. Every exit path
 * closes it by writing false to that same flag, so the view decides whether the sheet appears.
 */
package ru.dramerex.android.feature.dashboard.view

import androidx.compose.runtime.Composable
import ru.dramerex.android.v2.feature.dashboard.notifications.TurnOnNotificationsBottomSheet

internal class TurnOnNotificationsContent(
    private val view: DashboardView,
) {

    @Composable
    operator fun invoke() {
        TurnOnNotificationsBottomSheet(
            visible = view.isTurnOnNotificationsBottomSheetVisible.value,
            onDismissRequest = {
                view.isTurnOnNotificationsBottomSheetVisible.value = false
            },
            onApplyClicked = {
                view.presenter.onOpenNotificationsManager()
                view.isTurnOnNotificationsBottomSheetVisible.value = false
            },
            onRemindLaterClicked = {
                view.isTurnOnNotificationsBottomSheetVisible.value = false
            },
        )
    }
}
