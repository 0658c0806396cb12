/*
 * Draws one recipient row of a lazy list. For the given index it takes the recipient from the
 * captured items list and marks it selected by comparing ids with selectedRecipient. It then
 * passes the row, a remembered click handler and the shared flags to RecipientItem. Dirty bits for
 * the scope and index decide whether the body runs or is skipped. The replace groups opened inside
 * must be closed in reverse order.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package ru.dramerex.android.v2.feature.order.create

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import ru.dramerex.android.feature.recipient.create.domain.Recipient
import ru.dramerex.android.service.dto.DramerexMode

class RecipientItemContent(
    private val items: List<Recipient>,
    private val selectedRecipient: Recipient?,
    private val isLoading: Boolean,
    private val mode: DramerexMode,
    private val enabled: Boolean,
    private val onRecipientClicked: (Recipient) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma")
        var dirty = changed
        // When the caller says nothing about the scope (bits 0b110 are zero), the composer is
        // asked: 0b100 marks it changed, 0b010 unchanged.
        if ((changed and 0b110) == 0) {
            dirty = dirty or if (composer.changed(item)) 0b100 else 0b010
        }
        // The same check for index uses bits 0b110000, so an index that differs from the last
        // composition sets 0b100000.
        if ((changed and 0b110000) == 0) {
            dirty = dirty or if (composer.changed(index)) 0b100000 else 0b010000
        }
        // The body runs unless dirty masked by 0b10010011 equals exactly 0b10010010; the low bit
        // is passed separately as the force flag.
        if (composer.shouldExecute((dirty and 0b10010011) != 0b10010010, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    802480018,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            // index must lie within items, or the lookup throws.
            val recipient = items[index]
            composer.startReplaceGroup(2054252787)
            sourceInformation(composer, "C*387@15775L33,381@15513L309:CreateOrderScreen.kt#cb3jfw")
            // A null selectedRecipient selects nothing; otherwise only the ids are compared, so
            // any recipient sharing the selected id shows as selected.
            val isSelected = selectedRecipient != null && recipient.id == selectedRecipient.id

            // Remembered click handler, recreated when the callback or the recipient changes
            composer.startReplaceGroup(-1633490746)
            sourceInformation(composer, "CC(remember):CreateOrderScreen.kt#9igjgp")
            val invalid = composer.changed(onRecipientClicked) or composer.changed(recipient)
            var onClick = composer.rememberedValue()
            // Composer.Empty means nothing was stored yet, so on first composition the lambda is
            // created even when invalid is false.
            if (invalid || onClick === Composer.Empty) {
                onClick = { onRecipientClicked(recipient) }
                composer.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onClickFunction = onClick as Function0<Unit>
            // This closes only the remember group; the enclosing per-item group is closed after
            // RecipientItem.
            composer.endReplaceGroup()

            RecipientItem(
                recipient,
                isSelected,
                isLoading,
                mode,
                enabled,
                onClickFunction,
                composer,
                0,
                0
            )
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

}
