/*
 * Renders a scrollable Compose screen, driven by NetworkErrorViewModel's state, that tells the
 * user something went wrong and offers ways to recover. The screen reads viewModel.state during
 * composition. The retry button calls sendRequest and shows isLoading, and needToClose ends the
 * feature through an effect keyed on that flag. On first composition the screen asks the view
 * model to build debug data, which DebugData lists as label/value rows at the bottom. The Telegram
 * button passes the current Context to the view model, and showTelegramErrorDialog controls an
 * alert that clears that flag when dismissed.
 */
package ru.dramerex.android.v2.feature.error.connection

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.getNonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmTelegramButton
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetAlertDialog
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetSecondaryButton

/**
 * Both callbacks default to no-ops, so a caller that omits onFinishFeature gets a screen that
 * never closes itself when needToClose turns true.
 */
@Composable
fun NetworkErrorScreen(
    viewModel: NetworkErrorViewModel,
    onFinishFeature: () -> Unit = {},
    onOpenSite: () -> Unit = {},
) {
    // The effects and widgets below use this local snapshot, except the dialog check, which reads
    // viewModel.state again.
    val state = viewModel.state
    val context = LocalContext.current

    // Keyed on needToClose, so the effect restarts only when the flag changes, not on every
    // recomposition; onFinishFeature fires once each time the flag becomes true.
    LaunchedEffect(state.needToClose) {
        if (state.needToClose) {
            onFinishFeature()
        }
    }

    // With a Unit key this runs once when the screen enters composition; it runs again only if the
    // screen leaves and re-enters composition.
    LaunchedEffect(Unit) {
        viewModel.buildDebugData()
    }

    // The dialog stays visible while the flag is true; its only button calls
    // updateTelegramErrorValue(false), so the dialog disappears once that state change recomposes
    // the screen.
    if (viewModel.state.showTelegramErrorDialog) {
        CfmWidgetAlertDialog(
            title = stringResource(R.string.error_dialog_default_title),
            text = stringResource(R.string.no_tg_message),
            positiveButtonTitle = stringResource(R.string.generic_close),
            onPositiveButtonClicked = {
                viewModel.updateTelegramErrorValue(false)
            },
        )
    }

    val colors = AppTheme.colors
    val scrollState = rememberScrollState()
    // Modifier order matters. systemBarsPadding comes first, so content stays clear of the system
    // bars. verticalScroll comes before the horizontal padding, so the scrollable area spans the
    // full width and the padding applies inside it.
    Column(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxSize()
            .background(color = colors.background)
            .verticalScroll(scrollState)
            .padding(horizontal = 20.dp)
    ) {
        // The null contentDescription marks the image as decorative, and the tint recolours it
        // with the theme's textPrimary.
        Image(
            painter = painterResource(R.drawable.img_surok_za_stolikom),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 40.dp)
                .height(122.dp)
                .width(141.dp),
            colorFilter = ColorFilter.tint(colors.textPrimary)
        )
        // The heading and body use literal strings rather than string resources, so they are not
        // localised like the button labels.
        Text(
            text = "Что–то пошло не так",
            modifier = Modifier.padding(top = 24.dp),
            color = colors.redesignPrimaryText,
            style = AppTheme.typography.suisseBodyMedium.copy(
                fontSize = 24.sp.getNonScaledSp(),
                lineHeight = 28.sp.getNonScaledSp()
            )
        )
        Text(
            text = "Обновите страницу и попробуйте зайти снова. Если это не помогло, проверьте есть " +
                    "ли у приложения доступ в Интернет.\n\nВозможно, сбой произошёл на стороне сервера — мы уже работаем " +
                    "над этим и скоро всё исправим.\n\nВы можете оформить заказ через сайт. Благодарим за понимание!",
            modifier = Modifier.padding(top = 18.dp),
            color = colors.redesignPrimaryText,
            style = AppTheme.typography.suisseBodyNormal.copy(
                fontSize = 16.sp.getNonScaledSp(),
                lineHeight = 23.sp.getNonScaledSp()
            )
        )

        // heightIn caps the button at 52dp; isLoading comes from the same state snapshot that was
        // read at the top.
        CfmWidgetPrimaryButton(
            text = stringResource(R.string.activity_connection_error_button),
            onClick = { viewModel.sendRequest() },
            modifier = Modifier
                .padding(top = 24.dp)
                .heightIn(max = 52.dp),
            loading = state.isLoading,
            shape = RoundedCornerShape(10.dp),
            textStyle = AppTheme.typography.suisseBodyMedium,
        )

        // This button only forwards to onOpenSite and keeps no state of its own.
        CfmWidgetSecondaryButton(
            "Перейти на сайт",
            modifier = Modifier.padding(top = 10.dp, bottom = 8.dp),
            textStyle = AppTheme.typography.suisseBodyMedium,
            onClick = { onOpenSite() },
        )

        // The click hands the view model the Context captured from LocalContext when the screen
        // was composed.
        CfmTelegramButton(
            modifier = Modifier.padding(bottom = 10.dp),
            horizontalArrangement = Arrangement.Center,
            contentPadding = PaddingValues(vertical = 14.dp),
            style = AppTheme.typography.suisseBodyMedium.copy(
                fontSize = 16.sp.getNonScaledSp(),
                lineHeight = 23.sp.getNonScaledSp()
            ),
            cornerRadius = 10.dp,
            onClick = { viewModel.onTelegramButtonClicked(context) }
        )
        // Because this call is placed last inside the scrolling Column, the debug rows appear
        // below all the buttons.
        DebugData(viewModel)
    }
}

/**
 * Every field is rendered even when its string is empty, except operatorName, whose row is dropped
 * entirely when it is null.
 */
@Composable
private fun DebugData(model: NetworkErrorViewModel) {
    val state = model.state
    DebugDataItem("Версия", state.appVersion)
    DebugDataItem("Дата и время", state.dateTime)
    DebugDataItem("IP-адрес", state.ipAddress)
    DebugDataItem("Устройство", state.deviceModel)
    DebugDataItem("Android", state.androidVer)
    DebugDataItem("Тип сети", state.providerType)
    state.operatorName?.let {
        DebugDataItem("Сотовая сеть", it)
    }
    DebugDataItem("VPN", state.isVpnActive)
    DebugDataItem("Hash", state.hash)
}

@Composable
private fun DebugDataItem(
    label: String,
    value: String,
) {
    // The label keeps its natural width while weight(1f) gives the value all the remaining width,
    // right-aligned; a long value wraps within its own column, and Top alignment keeps the label
    // level with the value's first line.
    Row(
        Modifier.padding(vertical = 3.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            color = AppTheme.colors.redesignSecondaryText,
            style = AppTheme.typography.textXS.copy(
                fontSize = 11.sp.getNonScaledSp(),
                lineHeight = 14.sp.getNonScaledSp()
            ),
        )
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.redesignSecondaryText,
            textAlign = TextAlign.Right,
            style = AppTheme.typography.textXS.copy(
                fontSize = 11.sp.getNonScaledSp(),
                lineHeight = 14.sp.getNonScaledSp()
            )
        )
    }
}
