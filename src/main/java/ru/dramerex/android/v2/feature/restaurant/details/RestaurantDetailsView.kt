/*
 * Renders a restaurant's details screen from the view model's state: an image carousel, optional
 * text rows, review and navigation buttons in a scrolling area, and booking and pickup buttons
 * pinned below it. Taps flow either to view model methods (call, booking, review URL, navigation
 * apps) or out through the screen callbacks, and the view model decides what they lead to. One
 * remembered snackbar host is shared by the copy-address and navigation handlers, and each
 * dismisses any visible snackbar before showing its own. Phone calls go through a runtime
 * CALL_PHONE permission check and then a confirmation dialog driven by a state flag.
 */
package ru.dramerex.android.v2.feature.restaurant.details

import android.content.ClipData
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.launch
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetAlertDialog
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.core.ui.widgets.DotsIndicator
import ru.dramerex.android.v2.feature.restaurant.widgets.NavigateToRestaurantButton
import ru.dramerex.android.v2.feature.restaurant.widgets.RestaurantReviewButton

/**
 * Composable for the whole screen; it reads its data from the state on each composition and keeps
 * only UI-local objects (pager, scroll, snackbar, permission and coroutine scope) in
 * remember-style holders.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalPermissionsApi::class)
@Composable
internal fun RestaurantDetailsView(
    modifier: Modifier = Modifier,
    viewModel: RestaurantDetailsScreenViewModel,
    callbacks: RestaurantDetailsScreenCallbacks,
) {
    // Every optional field below is read from this one state object; a field that is null or blank
    // hides its whole row rather than showing an empty line.
    val state = viewModel.state

    // Pager position survives recomposition; the dots indicator reads currentPage from it, so both
    // stay in step with the user's swipe.
    val pagerState = rememberPagerState()

    // Used for the copy-address action, which writes through the platform clipboard behind this
    // Compose wrapper.
    val clipboard = LocalClipboard.current
    // The host is remembered so queued and visible snackbars survive recomposition; only its value
    // is ever read, and both snackbar handlers and the SnackbarHost below use this same instance.
    val snackbarHostState = remember { mutableStateOf(SnackbarHostState()) }
    // Scope tied to this composable's lifetime; showSnackbar suspends, so the click handlers must
    // launch it here rather than call it directly.
    val coroutineScope = rememberCoroutineScope()

    // Tracks the CALL_PHONE grant; the phone row checks it on every tap, so after the user grants
    // it the call flow starts only on the next tap.
    val phonePermissionState = rememberPermissionState(
        android.Manifest.permission.CALL_PHONE
    )
    // Captured here because composition locals cannot be read inside the dialog's confirm lambda;
    // it is handed to onCallConfirmed.
    val context = LocalContext.current


    // Box lets the snackbar host and the dialog be drawn over the content column; later children
    // draw on top.
    Box {
        // Outer column splits the height between the scrolling content and the fixed bottom
        // buttons, and keeps both above the navigation bar.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background)
                .navigationBarsPadding(),
        ) {
            // weight(1f) gives the scroll area whatever height the bottom button column leaves, so
            // those buttons never scroll off screen.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // Wraps the pager so the dots can be aligned over its bottom edge instead of below
                // it.
                Box(
                    modifier = Modifier
                        .padding(
                            bottom = 10.dp,
                        ),
                ) {
                    // One page per image URL; 20dp side padding with 40dp spacing lets each image
                    // sit inset from the screen edges, and the same 2.08 aspect ratio on the pager
                    // and the image keeps the crop consistent.
                    HorizontalPager(
                        count = state.images.size,
                        modifier = Modifier
                            .aspectRatio(2.08f),
                        state = pagerState,
                        itemSpacing = 40.dp,
                        contentPadding = PaddingValues(horizontal = 20.dp),
                        content = { page ->
                            AsyncImage(
                                model = state.images[page],
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(2.08f)
                                    .clip(shape = RoundedCornerShape(20.dp)),
                                placeholder = painterResource(id = R.drawable.placeholder_restaurant),
                                error = painterResource(id = R.drawable.placeholder_restaurant),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    )

                    // Dots only when there are at least two images; with one image there is
                    // nothing to page through, and with zero the pager has no pages.
                    if (state.images.size > 1) {
                        DotsIndicator(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(bottom = 20.dp),
                            totalDots = state.images.size,
                            selectedIndex = pagerState.currentPage,
                        )
                    }
                }

                // Copied to a local so the smart cast from isNullOrBlank applies to a non-null
                // String for Text.
                val name = state.restaurantName
                // A value such as "  " counts as blank and hides the row just like null does.
                if (!name.isNullOrBlank()) {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 20.dp),
                        text = name,
                        style = AppTheme.typography.suisseH3.copy(
                            fontSize = 18.sp.nonScaledSp,
                            lineHeight = 23.sp.nonScaledSp,
                        ),
                        color = AppTheme.colors.redesignPrimaryText,
                    )
                }

                // Address row pairs the text with a copy button; the text takes weight(1f) so a
                // long address wraps instead of pushing the icon off the row.
                val address = state.restaurantAddress
                if (!address.isNullOrBlank()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp)
                            .padding(top = 6.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Fills the remaining row width; the 16dp spacedBy gap separates it from
                        // the copy icon.
                        Text(
                            modifier = Modifier.weight(1f),
                            text = address,
                            style = AppTheme.typography.suisseBodyMedium.copy(
                                fontSize = 16.sp.nonScaledSp,
                                lineHeight = 23.sp.nonScaledSp,
                            ),
                            color = AppTheme.colors.redesignPrimaryText,
                        )
                        // Puts the address on the clipboard synchronously, then shows a short
                        // "address copied" snackbar; dismissing any current snackbar first means
                        // repeated taps replace the message instead of waiting in the host's
                        // queue.
                        IconButton(
                            onClick = {
                                val clip = ClipData.newPlainText(
                                    address,
                                    AnnotatedString(address),
                                )
                                clipboard.nativeClipboard.setPrimaryClip(clip)

                                coroutineScope.launch {
                                    // showSnackbar waits while another snackbar is visible, so
                                    // without this dismiss the confirmation would appear only
                                    // after the previous one timed out.
                                    snackbarHostState.value.currentSnackbarData?.dismiss()
                                    snackbarHostState.value.showSnackbar(
                                        message = "Адрес скопирован",
                                        duration = SnackbarDuration.Short,
                                    )
                                }
                            },
                            content = {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_copy_flavor_order_detail),
                                    contentDescription = null,
                                    tint = AppTheme.colors.redesignSecondaryText,
                                )
                            }
                        )
                    }
                }

                // Subway stations are shown as one ready-made string from state; no formatting
                // happens here.
                val subwayStations = state.subwayStations
                if (!subwayStations.isNullOrBlank()) {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .padding(top = 6.dp),
                        text = subwayStations,
                        style = AppTheme.typography.suisseText18.copy(
                            fontSize = 14.sp.nonScaledSp,
                            lineHeight = 18.sp.nonScaledSp,
                        ),
                        color = AppTheme.colors.redesignPrimaryText,
                    )
                }

                // Working hours get a 10dp top gap, slightly more than the 6dp used by the
                // neighbouring rows.
                val workTime = state.workTime
                if (!workTime.isNullOrBlank()) {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .padding(top = 10.dp),
                        text = workTime,
                        style = AppTheme.typography.suisseText18.copy(
                            fontSize = 14.sp.nonScaledSp,
                            lineHeight = 18.sp.nonScaledSp,
                        ),
                        color = AppTheme.colors.redesignPrimaryText,
                    )
                }

                // Closing time, like the closing reason and the phone, is drawn in the primary
                // color, which sets it apart from the regular text rows.
                val closingTime = state.closingTime
                if (!closingTime.isNullOrBlank()) {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .padding(top = 6.dp),
                        text = closingTime,
                        style = AppTheme.typography.suisseText18.copy(
                            fontSize = 14.sp.nonScaledSp,
                            lineHeight = 18.sp.nonScaledSp,
                        ),
                        color = AppTheme.colors.primary,
                    )
                }

                // The phone row is the only clickable text; its tap either starts the call flow or
                // asks for permission.
                val phone = state.phone
                if (!phone.isNullOrBlank()) {
                    // Interaction source and ripple are created only while the phone row exists,
                    // and remembered so press state is not lost across recompositions.
                    val interactionSource = remember { MutableInteractionSource() }
                    val indication = ripple(
                        color = AppTheme.colors.ripple,
                    )
                    // Modifier order matters: the outer vertical 6dp sits outside the clickable
                    // area, while the inner 20dp/6dp padding sits inside it, so the full-width
                    // ripple and touch target include the text's own inset.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 6.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = indication,
                                onClick = {
                                    if (phonePermissionState.status.isGranted) {
                                        // With permission granted the view model takes over; the
                                        // confirmation dialog below appears only when it sets
                                        // isConfirmCallDialogVisible.
                                        viewModel.onMakeCallClicked()
                                    } else {
                                        // Only requests the permission; the result is not acted on
                                        // here, so the user has to tap the number again once it is
                                        // granted.
                                        phonePermissionState.launchPermissionRequest()
                                    }
                                }
                            )
                            .padding(horizontal = 20.dp, vertical = 6.dp),
                        text = phone,
                        style = AppTheme.typography.suisseText18.copy(
                            fontSize = 14.sp.nonScaledSp,
                            lineHeight = 18.sp.nonScaledSp,
                        ),
                        color = AppTheme.colors.primary,
                    )
                }

                // Read from state.note and shown as a plain comment row under the phone.
                val comment = state.note
                if (!comment.isNullOrBlank()) {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .padding(top = 6.dp),
                        text = comment,
                        style = AppTheme.typography.suisseText18.copy(
                            fontSize = 14.sp.nonScaledSp,
                            lineHeight = 18.sp.nonScaledSp,
                        ),
                        color = AppTheme.colors.redesignPrimaryText,
                    )
                }

                // Shown in the primary color next to the regular text, matching the closing time
                // row.
                val closingReason = state.closingReason
                if (!closingReason.isNullOrBlank()) {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .padding(top = 6.dp),
                        text = closingReason,
                        style = AppTheme.typography.suisseText18.copy(
                            fontSize = 14.sp.nonScaledSp,
                            lineHeight = 18.sp.nonScaledSp,
                        ),
                        color = AppTheme.colors.primary,
                    )
                }

                // Last text row; the buttons follow directly after it inside the scroll area.
                val description = state.description
                if (!description.isNullOrBlank()) {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .padding(top = 6.dp),
                        text = description,
                        style = AppTheme.typography.suisseText18.copy(
                            fontSize = 14.sp.nonScaledSp,
                            lineHeight = 18.sp.nonScaledSp,
                        ),
                        color = AppTheme.colors.redesignPrimaryText,
                    )
                }

                // Tapping does nothing when the view model cannot build a review URL, since the
                // callback is called only with a non-null URL.
                RestaurantReviewButton(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .padding(horizontal = 20.dp),
                    onClick = {
                        val reviewUrl = viewModel.buildReviewUrl()
                        if (null != reviewUrl) {
                            // Opening the URL is left to the screen callbacks; this view only
                            // passes it on.
                            callbacks.onReviewClicked(reviewUrl)
                        }
                    }
                )

                // Paddings stack: vertical 10dp plus bottom 20dp + 10dp gives 10dp above and 40dp
                // below the button, leaving room at the end of the scroll.
                NavigateToRestaurantButton(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .padding(vertical = 10.dp)
                        .padding(bottom = 20.dp + 10.dp),
                    onClick = {
                        val navigationApps = viewModel.getNavigationApps()

                        if (navigationApps.apps.isEmpty()) {
                            // No installed map apps: show a short snackbar instead of calling the
                            // callback, again dismissing any current snackbar so the message is
                            // not queued behind it.
                            coroutineScope.launch {
                                snackbarHostState.value.currentSnackbarData?.dismiss()
                                snackbarHostState.value.showSnackbar(
                                    message = "Нет приложений для открытия карты",
                                    duration = SnackbarDuration.Short,
                                )
                            }
                        } else {
                            // Only a non-empty app list reaches the callback, so the receiver can
                            // always offer a choice.
                            callbacks.onNavigateToRestaurantButtonClicked(navigationApps)
                        }
                    }
                )
            }

            // Pinned area outside the scroll; spacedBy adds 10dp between the buttons only when
            // both are shown.
            Column(
                modifier = Modifier
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // The booking button is always enabled when shown; visibility alone is controlled
                // by state.
                if (state.showBookButton) {
                    CfmWidgetPrimaryButton(
                        text = "Забронировать",
                        enabled = true,
                        shape = RoundedCornerShape(10.dp),
                        onClick = { viewModel.onBookRestaurantClicked() },
                    )
                }
                // Pickup label and enabled flag both come from state, so the button can be visible
                // yet disabled; its click goes out through the callbacks.
                if (state.shouldShowPickupButton) {
                    CfmWidgetPrimaryButton(
                        text = state.pickupButtonLabel,
                        enabled = state.isPickupButtonEnable,
                        shape = RoundedCornerShape(10.dp),
                        backgroundColor = AppTheme.colors.tertiaryButtonBg,
                        textColor = AppTheme.colors.tertiaryButtonText,
                        onClick = { callbacks.onPickupButtonClicked() },
                    )
                }
            }
        }

        // Shared host for both snackbar messages, styled with the theme's snackbar colors; as a
        // later Box child it draws over the content, with no alignment of its own.
        SnackbarHost(
            snackbar = { data ->
                Snackbar(
                    snackbarData = data,
                    backgroundColor = AppTheme.colors.bottomSnackbarBg,
                    contentColor = AppTheme.colors.white,
                )
            },
            hostState = snackbarHostState.value
        )

        // Dialog visibility is owned by the view model; confirming passes the captured context to
        // onCallConfirmed and dismissing calls onCallDismissed, both expected to clear the flag.
        if (state.isConfirmCallDialogVisible) {
            CfmWidgetAlertDialog(
                stringResource(R.string.personal_data_sign_out_dialog_title),
                stringResource(R.string.restaurant_phone_call_dialog_message),
                stringResource(R.string.restaurant_phone_call_dialog_positive),
                stringResource(R.string.restaurant_phone_call_dialog_negative),
                { viewModel.onCallConfirmed(context) },
                { viewModel.onCallDismissed() },
            )
        }
    }
}
