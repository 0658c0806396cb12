/*
 * The recipient rows' composables in the form compiled code calls them: their own arguments, then
 * the composer, the changed bits and the defaults mask. RecipientItemContent and
 * AddRecipientItemContent are such compiled code written out by hand; Kotlin source cannot pass a
 * composer to a composable, so each call here hands the composable, wrapped in a composable lambda,
 * the composer and changed bits it was given. The defaults mask is 0 at both callers.
 */
package ru.dramerex.android.v2.feature.order.create

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import ru.dramerex.android.feature.recipient.create.domain.Recipient
import ru.dramerex.android.service.dto.DramerexMode

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
internal fun RecipientItem(
    recipient: Recipient,
    bordered: Boolean,
    loading: Boolean,
    mode: DramerexMode,
    enabled: Boolean,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val content: @Composable () -> Unit = { RecipientItem(recipient, bordered, loading, mode, enabled, onClick) }
    (content as (Composer, Int) -> Unit)(composer, changed)
}

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
internal fun AddRecipientItem(
    height: Dp,
    loading: Boolean,
    mode: DramerexMode,
    enabled: Boolean,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val content: @Composable () -> Unit = { AddRecipientItem(height, loading, mode, enabled, onClick) }
    (content as (Composer, Int) -> Unit)(composer, changed)
}
