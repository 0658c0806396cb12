/*
 * Draws a payment-method picker: a small drag-handle bar, a centred title, a scrollable list of
 * payment options capped at half the screen height, and an optional "new card" row below it.
 * PaymentTypeContent owns the list's scroll state and a snackbar host, and reports through
 * onTopChanged whether the list sits at its very top. Each option row is drawn by PaymentTypeItem
 * and the extra row by NewCardItem. Selection is never stored here: the caller passes selectedType
 * and newCardSelected in and gets clicks back through callbacks, so it must feed the new selection
 * back before any radio button or colour changes.
 */
package ru.dramerex.android.v2.feature.order.payment.paymenttype

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.launch

import ru.dramerex.android.R
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.Card
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.CardWithoutBinding
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeResult
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.SBP
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * Stateless toward its caller apart from scroll position and snackbars; every visible selection
 * comes from the parameters, and mode only picks the accent colour used by the rows.
 */
@Composable
fun PaymentTypeContent(
    items: List<PaymentTypeResult>,
    selectedType: PaymentTypeResult?,
    showNewCard: Boolean,
    newCardSelected: Boolean,
    onItemClick: (PaymentTypeResult) -> Unit,
    onNewCardClick: () -> Unit,
    onTopChanged: (Boolean) -> Unit,
    mode: DramerexMode,
) {
    // Height of the current screen configuration, used below to cap the list at half of it; for
    // example, on an 800dp screen the list grows to at most 400dp and scrolls after that.
    val screenHeight: Dp = LocalConfiguration.current.screenHeightDp.dp

    // Snackbars
    val snackbarHostState: MutableState<SnackbarHostState> = remember { mutableStateOf(SnackbarHostState()) }
    // Scope bound to this composition, so a snackbar coroutine launched from a click is cancelled
    // when the picker leaves the screen.
    val scope = rememberCoroutineScope()

    // List states
    val listState: LazyListState = rememberLazyListState()
    // Wrapped in derivedStateOf so readers recompose only when the Boolean flips, not on every
    // scrolled pixel, and remembered so the same derived instance survives recomposition. Both
    // checks are needed: index 0 with an offset of 12px means the first item is partly scrolled
    // away, which is not the top.
    val isAtTopState: State<Boolean> = remember {
        derivedStateOf {
            listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
        }
    }
    // Reading the value here subscribes this composable to top/not-top changes only.
    val isAtTop: Boolean = isAtTopState.value

    // Restarts only when isAtTop changes, and also runs once on first composition; a fresh list
    // state has index 0 and offset 0, so the caller first hears true.
    LaunchedEffect(isAtTop) { onTopChanged(isAtTopState.value) }

    // Content
    Box(contentAlignment = Alignment.TopStart) {
        // Outer column reserves 30dp at the bottom beneath the list and the new-card row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 30.dp)
        ) {
            Column(
                modifier = Modifier.padding(
                    start = AppTheme.dimensions.paddingHorizontal,
                    end = AppTheme.dimensions.paddingHorizontal,
                    top = 10.dp,
                ),
                verticalArrangement = Arrangement.spacedBy(space = 10.dp),
            ) {
                // Handle
                Box(
                    modifier = Modifier
                        .height(height = 5.dp)
                        .width(width = 50.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color.LightGray.copy(alpha = .4f))
                        .align(alignment = Alignment.CenterHorizontally)
                )

                // Title
                Text(
                    text = "Способ оплаты",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp, bottom = 10.dp),
                    style = AppTheme.typography.h2.copy(fontWeight = FontWeight.Bold),
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                )

                // Items list
                LazyColumn(
                    modifier = Modifier.heightIn(max = screenHeight / 2),
                    state = listState,
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Items are keyed by position because key is null, so state remembered inside
                    // a row, such as its interaction source, stays with the index if the list is
                    // reordered. A row is checked when its item equals selectedType, which relies
                    // on PaymentTypeResult equality; a null selectedType leaves every row
                    // unchecked.
                    items(
                        count = items.size,
                        key = null,
                    ) { index ->
                        val item: PaymentTypeResult = items[index]
                        PaymentTypeItem(
                            result = item,
                            isSelected = item == selectedType,
                            mode = mode,
                            onClick = { onItemClick(item) },
                        )
                    }
                }

                // New card
                if (showNewCard) {
                    // The tap is routed by the caller's newCardSelected flag: only while it is
                    // true does onNewCardClick run, otherwise a snackbar is shown and no callback
                    // fires.
                    NewCardItem(
                        isSelected = newCardSelected,
                        mode = mode,
                        onClick = {
                            if (newCardSelected) {
                                onNewCardClick()
                            } else {
                                // Any snackbar still on screen is dismissed first, so repeated
                                // taps replace the message instead of queueing copies;
                                // showSnackbar then suspends in this coroutine until the short
                                // duration ends.
                                scope.launch {
                                    val state: SnackbarHostState = snackbarHostState.value
                                    state.currentSnackbarData?.dismiss()
                                    state.showSnackbar(
                                        message = "Привязка карты сейчас недоступна\nУже работаем над этим",
                                        duration = SnackbarDuration.Short,
                                    )
                                }
                            }
                        },
                    )
                }
            }
        }

        // Placed as a sibling of the column inside the Box, so snackbars are drawn over the
        // content and pinned to its bottom centre.
        SnackbarHost(
            hostState = snackbarHostState.value,
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }
}

/**
 * One selectable row: an icon, a bold title, an optional second line with the masked card number,
 * and a radio button at the end.
 */
@Composable
private fun PaymentTypeItem(
    result: PaymentTypeResult,
    isSelected: Boolean,
    mode: DramerexMode,
    onClick: () -> Unit,
) {
    val isCard: Boolean = result is Card

    // Title falls back step by step. A Card uses the name of its card type when that type has one,
    // otherwise the payment type title. An SBP entry appends its bank name after a bullet, e.g.
    // title + " • " + bankName. Every other kind shows the payment type title alone.
    val title: String = when (result) {
        is Card -> {
            val cardNameResId: Int? = result.data.cardType?.nameResId
            if (cardNameResId != null) {
                stringResource(id = cardNameResId)
            } else {
                stringResource(id = result.orderPaymentType.titleId)
            }
        }
        is SBP -> {
            val bankName = result.data?.bankName
            if (bankName != null) {
                stringResource(id = result.orderPaymentType.titleId) + " • " + bankName
            } else {
                stringResource(id = result.orderPaymentType.titleId)
            }
        }
        else -> stringResource(id = result.orderPaymentType.titleId)
    }

    // Only a Card can supply a masked number; for any other kind this is null and the second text
    // line is left out.
    val pan: String? = (result as? Card)?.data?.maskedPan

    // BezTarelok mode uses its own primary colour; every other mode uses the app primary.
    // NewCardItem repeats the same choice.
    val accentColor: Color = when (mode) {
        DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
        else -> AppTheme.colors.primary
    }

    // The whole row is clickable with a faint black ripple, and the radio button below calls the
    // same onClick, so tapping either one sends a single selection event upward.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.Black.copy(alpha = .1f)),
                onClick = onClick,
            )
            .padding(all = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A Card shows its card type's icon when one is available and otherwise falls back to the
        // payment type icon; other kinds always use the payment type icon.
        val iconResId: Int = if (result is Card) {
            result.data.cardType?.iconResId ?: result.orderPaymentType.iconId
        } else {
            result.orderPaymentType.iconId
        }

        // Card and CardWithoutBinding icons are tinted with the accent colour; every other icon
        // keeps its own colours because colorFilter stays null.
        Image(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier.size(size = 24.dp),
            colorFilter = if (isCard || result is CardWithoutBinding) {
                ColorFilter.tint(accentColor)
            } else {
                null
            },
        )

        // Weight 1f makes the text column take all the remaining width, which pushes the radio
        // button to the end of the row.
        Column(
            modifier = Modifier
                .weight(weight = 1f)
                .padding(start = 10.dp),
        ) {
            Text(
                text = title,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.caption.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                ),
            )
            if (pan != null) {
                Text(
                    text = pan,
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.caption.copy(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal,
                    ),
                )
            }
        }

        // Checked state mirrors isSelected only; clicking it changes nothing until the caller
        // recomposes this row with a new selection.
        RadioButton(
            selected = isSelected,
            onClick = onClick,
            colors = RadioButtonDefaults.colors(
                selectedColor = accentColor,
                unselectedColor = Color.LightGray,
            )
        )
    }
}

/**
 * Row with no radio button; its selected state is shown only by drawing the label and plus icon in
 * the accent colour instead of secondary text colour.
 */
@Composable
private fun NewCardItem(
    isSelected: Boolean,
    mode: DramerexMode,
    onClick: () -> Unit,
) {
    val accentColor: Color = when (mode) {
        DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
        else -> AppTheme.colors.primary
    }

    // Vertical padding of 18dp gives this row about the same height as a two-line option row above
    // it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.Black.copy(alpha = .1f)),
                onClick = onClick,
            )
            .padding(start = 10.dp, top = 18.dp, end = 10.dp, bottom = 18.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "Новая карта",
            modifier = Modifier
                .weight(weight = 1f)
                .padding(start = 4.dp),
            style = AppTheme.typography.simpleBold,
            color = if (isSelected) accentColor else AppTheme.colors.textSecondary,
        )

        // Icon tint follows the same isSelected rule as the label, so both switch colour together.
        Icon(
            painter = painterResource(R.drawable.ic_plus_circle),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 10.dp)
                .size(size = 22.dp),
            tint = if (isSelected) accentColor else AppTheme.colors.textSecondary,
        )
    }
}
