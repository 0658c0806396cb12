/*
 * Shows a "not enabled" row that opens the dashboard menu when tapped, but only while the shared
 * flag says some address is unavailable.
 */
package ru.dramerex.android.v2.feature.address.pick

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref

internal class BezTarelokNotEnableEntry(
    private val hasUnavailableAddresses: Ref.BooleanRef,
    private val viewModel: ProfileAddressesViewModel,
    private val activity: FragmentActivity,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The flag is a plain Ref read during composition, so changing it does not trigger
        // recomposition by itself.
        if (hasUnavailableAddresses.element) {
            BezTarelokNotEnableItem(
                onOpenRegularMenu = {
                    viewModel.showDashboardMenu(activity)
                },
            )
        }
    }
}
