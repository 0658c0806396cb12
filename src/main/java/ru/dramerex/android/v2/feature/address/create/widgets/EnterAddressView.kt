/*
 * Shows a full-screen address entry screen: a top bar, an address text field and a scrolling list
 * of suggested addresses, all read from CreateAddressViewModel.state. User actions go straight
 * back to the view model: closing calls closeEnterAddressView, typing calls
 * updatePendingAddressWithSuggestion, and tapping a suggestion calls selectSuggestedAddress. The
 * cart type drives both the field's border colour and the per-suggestion availability note. Focus
 * is requested once after the screen is first composed.
 */
package ru.dramerex.android.v2.feature.address.create.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlin.runCatching

import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetTextField
import ru.dramerex.android.v2.feature.address.create.CreateAddressViewModel

@Composable
fun EnterAddressView(viewModel: CreateAddressViewModel) {
    // Remembered so the same requester survives recompositions; it is attached to the text field
    // below before the effect asks for focus.
    val addressFocusRequester = remember { FocusRequester() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .systemBarsPadding()
            .imePadding(),
    ) {
        CfmRedesignTopBar(
            modifier = Modifier,
            title = "Адрес доставки",
            onBackClick = { viewModel.closeEnterAddressView() },
        )
        val cartType = viewModel.state.cartType
        // Any cart type other than BEZ_TARELOK falls through to the app's primary colour.
        val fieldColor = when (cartType) {
            CartType.BEZ_TARELOK -> AppTheme.colors.bezTarelokPrimary
            else -> AppTheme.colors.primary
        }
        CfmWidgetTextField(
            placeholder = "Введите адрес",
            value = viewModel.state.pendingAddress,
            onValueChange = { viewModel.updatePendingAddressWithSuggestion(it) },
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 30.dp)
                .focusRequester(addressFocusRequester),
            showClearButton = true,
            color = fieldColor,
            textStyle = AppTheme.typography.suisseBodyNormal.copy(color = AppTheme.colors.redesignPrimaryText),
        )
        Suggestions(viewModel)
    }

    // Keyed on Unit, so it runs once when the screen enters composition, not on every
    // recomposition; any exception from requestFocus is discarded, leaving the screen usable
    // without focus.
    LaunchedEffect(Unit) {
        runCatching { addressFocusRequester.requestFocus() }
    }
}

@Composable
private fun Suggestions(model: CreateAddressViewModel) {
    val state = model.state
    LazyColumn(Modifier.fillMaxSize()) {
        items(
            state.suggestedAddresses
        ) { delivery ->
            SuggestionItem(
                text = delivery.answer,
                unavailable = state.cartType == CartType.BEZ_TARELOK && !delivery.data.isBezTarelokEnabled,
            ) { model.selectSuggestedAddress(delivery) }
        }
    }
}

@Composable
internal fun SuggestionItem(text: String, unavailable: Boolean = false, onClick: () -> Unit = {}) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                onClick = onClick,
                indication = ripple()
            )
            .padding(horizontal = 16.dp, vertical = 10.dp)
    ) {
        Text(
            text = text,
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseBodyMedium,
        )
        // The note only changes what is shown; the click handler above stays attached, so an
        // unavailable suggestion can still be selected.
        if (unavailable) {
            Text(
                text = "Недоступно для Bez Tarelok",
                modifier = Modifier.padding(top = 3.dp),
                color = AppTheme.colors.bezTarelokPrimary,
                style = AppTheme.typography.title.copy(fontSize = 12.sp),
            )
        }
    }
}
