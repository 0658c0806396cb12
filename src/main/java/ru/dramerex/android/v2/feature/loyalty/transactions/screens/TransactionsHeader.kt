/*
 * The heading above the list of loyalty transactions; it scrolls away with the list.
 */
package ru.dramerex.android.v2.feature.loyalty.transactions.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * Takes no parameters, so text, colour and style are fixed. The horizontal padding comes from the
 * theme dimension, which lines the heading up with other content padded by the same value across
 * the full width.
 */
@Composable
internal fun TransactionsHeader() {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.dimensions.paddingHorizontal, vertical = 16.dp),
        text = "Начисления и списания баллов",
        color = AppTheme.colors.redesignSecondaryText,
        style = AppTheme.typography.suisseSubheadMedium,
    )
}
