/*
 * Renders the add-recipient row of a lazy list. Each time the item content runs, it reads the
 * current height from the shared MutableState and hands it, together with the loading, mode and
 * enabled flags and the plus callback, to AddRecipientItem. Trace events wrap the call when
 * tracing is on.
 */
package ru.dramerex.android.v2.feature.order.create

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.Dp
import ru.dramerex.android.service.dto.DramerexMode

internal class AddRecipientItemContent(
    private val isLoading: Boolean,
    private val mode: DramerexMode,
    private val enabled: Boolean,
    private val onPlusClicked: () -> Unit,
    private val height: MutableState<Dp>
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        sourceInformation(composer, "C392@15861L207:CreateOrderScreen.kt#cb3jfw")
        // Skipped only when nothing changed and the composer allows skipping
        if (((changed and 0b10001) != 0b10000 || !composer.skipping)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    498363976,
                    changed,
                    -1,
                    "ru.dramerex.android.v2.feature.order.create.RecipientsView.<anonymous>.<anonymous>.<anonymous> (CreateOrderScreen.kt:392)"
                )
            }

            // Reading height.value during composition subscribes this row to that state, so a
            // later write to it recomposes the row.
            AddRecipientItem(
                height.value,
                isLoading,
                mode,
                enabled,
                onPlusClicked,
                composer,
                0,
                0
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping leaves this group's earlier output in place without calling
            // AddRecipientItem again.
            composer.skipToGroupEnd()
        }
    }

}
