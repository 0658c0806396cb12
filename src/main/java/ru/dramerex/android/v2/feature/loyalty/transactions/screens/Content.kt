/*
 * Renders the loyalty transaction history from a view model. The list and the mode are collected
 * as Compose state, so any change to either redraws the screen. An empty list in Idle mode shows a
 * placeholder; in every other case a lazy list shows a header and then one tile per record. The
 * tiles share the top-level formatters for date, time and amount, and pick their sign, colour and
 * wording from the amount.
 */
package ru.dramerex.android.v2.feature.loyalty.transactions.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat

import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmPlaceholderText
import ru.dramerex.android.v2.feature.loyalty.transactions.LoyaltyTransactionRecord
import ru.dramerex.android.v2.feature.loyalty.transactions.LoyaltyTransactionsViewModel

/**
 * SimpleDateFormat uses the default locale and time zone, so the date and time shown follow the
 * device settings.
 */
val loyaltyTransactionDateFormat = SimpleDateFormat("dd.MM.yyyy")
val loyaltyTransactionTimeFormat = SimpleDateFormat("HH:mm")
/**
 * Groups digits in threes with a space, and has no fraction part: 1250000 becomes "1 250 000".
 * Negative values keep their minus sign from the format itself.
 */
val loyaltyTransactionAmountFormat = DecimalFormat(
    "#,###,###",
    DecimalFormatSymbols().apply { groupingSeparator = ' ' }
)

@Composable
internal fun LoyaltyTransactionsContent(model: LoyaltyTransactionsViewModel) {
    // Read through .value, not delegated; the screen still recomposes because collectAsState
    // registers the read.
    val loyaltyTransactions = model.loyalty.collectAsState().value
    val mode by model.viewModelMode.collectAsState()
    // Show the placeholder only once loading is finished and nothing came back
    if (loyaltyTransactions.isEmpty() && mode == LoyaltyTransactionsViewModel.Mode.Idle) {
        // Fills the whole screen, so it replaces the list entirely rather than sitting above it.
        CfmPlaceholderText(
            modifier = Modifier.fillMaxSize(),
            title = stringResource(R.string.no_loyalty_trx_title),
            image = ImageVector.vectorResource(R.drawable.img_surok_za_edoy_3),
            body = stringResource(R.string.no_loyalty_trx_details)
        )
    } else {
        // Bottom padding equals the system bar inset, so the last tile can scroll clear of the
        // navigation bar.
        LazyColumn(contentPadding = PaddingValues(bottom = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding())) {
            // The header is the first lazy item and scrolls away together with the tiles.
            item { TransactionsHeader() }
            items(loyaltyTransactions) {
                LoyaltyTransactionTile(record = it)
                // A spacer follows every tile, including the last one.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

@Composable
fun LoyaltyTransactionTile(record: LoyaltyTransactionRecord) {
    // Only positive amounts get an explicit "+"; for negatives the minus comes from the formatter,
    // and zero shows no sign, giving "+300", "-300" and "0".
    val amountPrefix = if (record.amount > 0) "+" else ""
    // Debits use the primary colour; zero and credits use the regular text colour.
    val amountColor = if (record.amount < 0) AppTheme.colors.primary
    else AppTheme.colors.textPrimary
    Column(
        modifier = Modifier.padding(start = 18.dp, end = 18.dp)
    ) {
            Row {
                Text(
                    modifier = Modifier.weight(1f),
                    text = record.appointmentType ?: "",
                    style = AppTheme.typography.suisseBodyMedium.copy(color = AppTheme.colors.redesignPrimaryText,
                        fontSize = 16.sp.nonScaledSp,
                        lineHeight = 23.sp.nonScaledSp)
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = amountPrefix + loyaltyTransactionAmountFormat.format(record.amount),
                    style = AppTheme.typography.suisseBodyMedium.copy(color = amountColor,
                        fontSize = 16.sp.nonScaledSp,
                        lineHeight = 23.sp.nonScaledSp)
                )
            }
            // Copied into a local val so the null check smart-casts for both format calls below.
            val date = record.created
            if (date != null) {
                val dateAsString = loyaltyTransactionDateFormat.format(date)
                val timeAsString = loyaltyTransactionTimeFormat.format(date)
                // The date line is left out entirely when there is no creation date.
                Text(
                    text = stringResource(
                        if (record.amount < 0) {
                            // A negative amount picks the debited wording, and zero or positive
                            // picks credited; both take the date and the time as format arguments.
                            R.string.loyalty_debited
                        } else {
                            R.string.loyalty_credited
                        },
                        dateAsString,
                        timeAsString
                    ),
                    style = AppTheme.typography.suisseSubheadMedium.copy(color = AppTheme.colors.redesignSecondaryText,
                        fontSize = 14.sp.nonScaledSp,
                        lineHeight = 16.sp.nonScaledSp)
                )
            }
            // The expiry line appears only when burnAt is present, and shows the date without the
            // time.
            record.burnAt?.let { burnAt ->
                Text(
                    text = stringResource(
                        R.string.loyalty_espiring_on,
                        loyaltyTransactionDateFormat.format(burnAt)
                    ),
                    style = AppTheme.typography.suisseSubheadMedium.copy(color = AppTheme.colors.redesignSecondaryText,
                        fontSize = 14.sp.nonScaledSp,
                        lineHeight = 16.sp.nonScaledSp)
                )
            }
    }
}
