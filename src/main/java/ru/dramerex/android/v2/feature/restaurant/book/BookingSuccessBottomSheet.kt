/*
 * Shows a full-height bottom sheet confirming a table reservation and offers follow-up actions on
 * it. The composable gets a Hilt view model, hands it the reservation response, and then draws
 * from the view model's state: a fixed thank-you header, a description, an optional restaurant
 * card, three round action buttons and a button back to the home screen. The call button checks
 * the CALL_PHONE permission before asking the view model to start the call flow. The view model's
 * state then shows a confirmation dialog whose buttons report back to it. Any error in that state
 * is drawn as an overlay, and the view model clears it on dismiss.
 */
package ru.dramerex.android.v2.feature.restaurant.book

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ripple
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.book.ReservationResponse
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetAlertDialog
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.feature.delivery.pickup.RestaurantItem

@OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
fun BookingSuccessBottomSheet(
    isVisible: Boolean,
    response: ReservationResponse,
    onDismissRequest: () -> Unit = {},
    onHomeScreenClicked: () -> Unit = {},
) {
    val context = LocalContext.current
    // The permission state is created before the visibility check, so this remembered value stays
    // in composition while the sheet is hidden.
    val callPermissionState = rememberPermissionState(Manifest.permission.CALL_PHONE)

    // When hidden, nothing below runs: no view model lookup, no sheet, and the LaunchedEffect
    // leaves composition.
    if (!isVisible) return

    val bookingSuccessBottomSheetViewModel: BookingSuccessBottomSheetViewModel = hiltViewModel()
    val viewState = bookingSuccessBottomSheetViewModel.state

    // Keyed on the response, so mountData runs when the sheet appears and again for each different
    // response. It also reruns every time the sheet is shown again, because hiding drops the
    // effect.
    LaunchedEffect(response) {
        bookingSuccessBottomSheetViewModel.mountData(response)
    }

    // skipPartiallyExpanded opens the sheet straight to full height. The empty dragHandle draws no
    // handle, and statusBarsPadding keeps the top edge below the status bar.
    ModalBottomSheet(
        modifier = Modifier.statusBarsPadding(),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        onDismissRequest = onDismissRequest,
        containerColor = AppTheme.colors.background,
        dragHandle = {}
    ) {
        // A Box lets the call dialog and the error overlay stack on top of the scrolling column.
        Box(contentAlignment = Alignment.TopStart) {
            // The interop connection hands nested scroll to a View-based parent, while
            // verticalScroll lets tall content scroll inside the sheet.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .nestedScroll(rememberNestedScrollInteropConnection())
                    .verticalScroll(
                        state = rememberScrollState()
                    )
                    .padding(horizontal = AppTheme.dimensions.paddingHorizontal),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The header uses the body style enlarged to 18 with a 22 line height, both passed
                // through nonScaledSp.
                val textStyle = AppTheme.typography.suisseBodyMedium.copy(
                    fontSize = 18.sp.nonScaledSp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 22.sp.nonScaledSp
                )
                // The header is the same for every reservation. Only the description and the
                // restaurant card below come from the view model's state.
                val headerText = "Спасибо! Наш сотрудник свяжется с вами для подтверждения брони"
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 45.dp)
                        .padding(horizontal = 54.dp),
                    text = headerText,
                    style = textStyle,
                    color = AppTheme.colors.redesignPrimaryText,
                    textAlign = TextAlign.Center,
                )

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    text = viewState.description,
                    style = AppTheme.typography.suisseBodyMedium,
                    color = AppTheme.colors.redesignSecondaryText,
                    textAlign = TextAlign.Center,
                )

                // The restaurant card is drawn only when the state holds a pick model. The two
                // trailing booleans are passed positionally as true and false.
                viewState.restaurantPickModel?.let { pickModel ->
                    RestaurantItem(
                        pickModel,
                        Modifier.padding(top = 20.dp),
                        true,
                        false
                    )
                }

                // SpaceAround gives each of the three buttons equal room, with half-size gaps at
                // the row edges.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The context captured from LocalContext is passed so the view model can start
                    // the calendar action.
                    CircleButton(
                        iconRes = R.drawable.ic_calendar,
                        text = "Добавить в\nкалендарь",
                        onClick = { bookingSuccessBottomSheetViewModel.addEventToCalendar(context) },
                    )

                    CircleButton(
                        iconRes = R.drawable.ic_share,
                        text = "Поделиться\nбронью",
                        onClick = { bookingSuccessBottomSheetViewModel.shareMessage(context) },
                    )

                    // If permission is missing, the tap only requests it. Nothing here reacts to
                    // the grant, so the user must tap again to reach onMakeCallClicked.
                    CircleButton(
                        iconRes = R.drawable.ic_call,
                        text = "Позвонить в\nресторан",
                        onClick = {
                            if (callPermissionState.status.isGranted) {
                                bookingSuccessBottomSheetViewModel.onMakeCallClicked()
                            } else {
                                callPermissionState.launchPermissionRequest()
                            }
                        },
                    )
                }

                // The top padding of 30 and the all-round padding of 16 add up, giving 46 above
                // the button and 16 on each side inside the column's own horizontal padding.
                CfmWidgetPrimaryButton(
                    text = "На главную",
                    modifier = Modifier
                        .padding(top = 30.dp)
                        .padding(16.dp)
                        .height(50.dp),
                    shape = RoundedCornerShape(10.dp),
                    onClick = { onHomeScreenClicked() }
                )
            }

            // The view model owns this flag: the confirm handler passes the context to
            // onCallConfirmed, and the dismiss handler calls onCallDismissed.
            if (viewState.isConfirmCallDialogVisible) {
                CfmWidgetAlertDialog(
                    title = stringResource(R.string.personal_data_sign_out_dialog_title),
                    text = stringResource(R.string.restaurant_phone_call_dialog_message),
                    positiveButtonTitle = stringResource(R.string.restaurant_phone_call_dialog_positive),
                    negativeButtonTitle = stringResource(R.string.restaurant_phone_call_dialog_negative),
                    onPositiveButtonClicked = { bookingSuccessBottomSheetViewModel.onCallConfirmed(context) },
                    onNegativeButtonClicked = { bookingSuccessBottomSheetViewModel.onCallDismissed() }
                )
            }

            // A non-null error draws the error content over the sheet until the view model clears
            // it in onErrorDialogDismissed.
            viewState.error?.let { error ->
                CfmWidgetErrorContent(
                    error = error,
                    onConfirm = { bookingSuccessBottomSheetViewModel.onErrorDialogDismissed() },
                    onDismiss = { bookingSuccessBottomSheetViewModel.onErrorDialogDismissed() }
                )
            }
        }
    }
}

/**
 * A tappable tile with an icon in a filled circle above a centered caption, used for the sheet's
 * three actions.
 */
@Composable
private fun CircleButton(
    modifier: Modifier = Modifier,
    iconRes: Int,
    text: String,
    onClick: () -> Unit,
) {
    // Remembered so the clickable and its ripple share one interaction source across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    // The clip comes before clickable, so the ripple stays inside the 12dp rounded corners. The
    // padding comes after it, so the padded area also takes taps.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = onClick,
            )
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The clip, size and background together give a 52dp filled circle that centers the 24dp
        // icon.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .size(52.dp)
                .background(color = AppTheme.colors.badgeContainer),
            contentAlignment = Alignment.Center,
        ) {
            // contentDescription is null, so the icon carries no accessibility label of its own.
            Icon(
                modifier = Modifier.size(24.dp),
                imageVector = ImageVector.vectorResource(iconRes),
                contentDescription = null,
                tint = AppTheme.colors.redesignPrimaryText,
            )
        }

        // Callers put "\n" in the label to split it into two centered lines at a fixed 12 size and
        // 14 line height.
        Text(
            text = text,
            color = AppTheme.colors.redesignPrimaryText,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.suisseCaption.copy(
                fontSize = 12.sp.nonScaledSp,
                lineHeight = 14.sp.nonScaledSp,
            ),
        )
    }
}
