/*
 * Renders the staff loyalty screen: a scrollable page with the employee's info, avatar, points,
 * loyalty actions and a club button, under a QR code panel that slides in from the top. One
 * Animatable offset drives both layers. The panel is drawn at offsetY and the page at
 * screenHeightPx + offsetY, so lowering the panel pushes the page down by the same amount. A
 * pointer handler opens the panel after a short downward pull while the page is scrolled to the
 * top, and it lets the finger drag the panel while it is on screen. Avatar changes pass through a
 * chain of activity launchers: gallery or camera, then cropping, then JPEG encoding and upload
 * through the view model.
 */
package ru.dramerex.android.v2.feature.loyalty.staff

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import java.io.ByteArrayOutputStream

import kotlin.math.roundToInt

import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.feature.camera.CameraActivity
import ru.dramerex.android.v2.feature.profile.avatar.CropAvatarActivity
import ru.dramerex.android.v2.feature.profile.avatar.CropAvatarModel

/**
 * Callers supply the view model that owns the data and the actions, plus callbacks for events
 * handled outside the screen: QR open and close, point actions, loyalty actions and the club link.
 */
@Composable
internal fun StaffLoyaltyScreen(
    viewModel: StaffLoyaltyScreenViewModel,
    callbacks: StaffLoyaltyScreenCallbacks,
) {
    // Every UI read and every click lambda below uses this state value taken during composition.
    val state = viewModel.state
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Высота экрана в dp и в пикселях
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp
    // This is the full distance the panel travels. For example, 800dp at density 2.75 gives
    // 2200px.
    val screenHeightPx = with(density) { screenHeightDp.toPx() }
    // Смещение от 0 до -screenHeightPx. При -screenHeightPx код полностью ушёл за верхнюю границу
    val offsetY = remember { Animatable(-screenHeightPx) }
    // Downward pull that must build up before a hidden panel opens. At density 2.75, 24dp is 66px.
    val dragStepPx = with(density) { 24.dp.toPx() }
    // Shared by the content Column's verticalScroll and the isAtTop check, so scrolling the page
    // down turns off the pull-to-open gesture.
    val scrollState = rememberScrollState()
    // Перетаскивать можно только когда скролл находится наверху
    val isAtTop = scrollState.value == 0
    // Код считается открытым, пока смещение не меньше -200 пикселей
    val isOpenedState = remember { derivedStateOf { offsetY.value >= -200f } }
    // Доля скрытия кода: 0 — код полностью показан, 1 — код ушёл за верхнюю границу экрана
    val progress = (-offsetY.value / screenHeightPx).coerceIn(0f, 1f)
    // This is the last step of the avatar chain. It receives the crop screen's result, reads the
    // cropped image's URI from the "result_uri" extra, re-encodes the image and hands the bytes to
    // the view model.
    val avatarUploadLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Without this extra the result is dropped and nothing is uploaded.
                val uri = result.data?.getStringExtra("result_uri")?.let { Uri.parse(it) }
                    ?: return@rememberLauncherForActivityResult
                // If the stream cannot be opened or the data does not decode to a bitmap, the
                // callback returns without an upload.
                val bitmap = context.contentResolver.openInputStream(uri)
                    ?.use { BitmapFactory.decodeStream(it) }
                    ?: return@rememberLauncherForActivityResult
                // Аватар отправляется в виде JPEG 600x600
                val stream = ByteArrayOutputStream()
                // Scales to exactly 600 by 600 with filtering, then compresses at quality 80 into
                // the in-memory stream.
                Bitmap.createScaledBitmap(bitmap, 600, 600, true)
                    .compress(Bitmap.CompressFormat.JPEG, 80, stream)
                // The body is the raw JPEG bytes tagged with the image/jpeg media type.
                val body = stream.toByteArray().toRequestBody("image/jpeg".toMediaTypeOrNull())
                viewModel.onNewAvatarReceived(body)
            }
        }
    )
    // Opens the system picker for images only. A null URI means the user cancelled, and then
    // nothing happens. Otherwise the URI string goes to the crop screen, whose result comes back
    // through avatarUploadLauncher.
    val pickPhotoLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
        onResult = { uri ->
            if (uri != null) {
                val intent = CropAvatarActivity.getIntent(
                    context,
                    CropAvatarModel(uri.toString())
                )
                avatarUploadLauncher.launch(intent)
            }
        }
    )
    // Handles the result of CameraActivity. A file path read from the result extras is sent to the
    // same crop screen. A cancelled result or a missing path ends the flow here.
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val filePath =
                    result.data?.getStringExtra("temp_photo.jpg")
                if (filePath != null) {
                    val intent = CropAvatarActivity.getIntent(
                        context,
                        CropAvatarModel(filePath)
                    )
                    avatarUploadLauncher.launch(intent)
                }
            }
        }
    )

    // Keyed on Unit, so it runs once when the screen enters composition and asks the view model to
    // refresh its data.
    LaunchedEffect(Unit) {
        viewModel.updateState()
    }
    val isQrCodeOpened by isOpenedState

    // Also runs on first composition with the initial value. The offset starts at -screenHeightPx,
    // so the first call is onStaffLoyaltyQrCodeClosed. After that it runs once per flip of the
    // threshold.
    LaunchedEffect(isQrCodeOpened) {
        if (isQrCodeOpened) {
            callbacks.onStaffLoyaltyQrCodeOpened()
        } else {
            callbacks.onStaffLoyaltyQrCodeClosed()
        }
    }
    // Runs on first composition and whenever the flag changes. When the flag is false, the panel
    // is reset to hidden and slides down to fully shown. When the flag is true, this effect does
    // nothing.
    LaunchedEffect(state.forceHideStaffLoyaltyQrCode) {
        // Показываем код, если он не должен быть скрыт принудительно
        if (!state.forceHideStaffLoyaltyQrCode) {
            // The animation runs in the screen's coroutine scope, not the effect's own. A restart
            // of the effect therefore does not cancel a slide already in progress.
            coroutineScope.launch {
                offsetY.snapTo(-screenHeightPx)
                offsetY.animateTo(0f)
            }
            // Reported at once, before the slide animation finishes.
            viewModel.onStaffLoyaltyQrCodeVisibilityChanged(true)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(
                if (state.staffNumber.isNullOrBlank() || !isAtTop) {
                    Modifier
                } else {
                    Modifier.pointerInput(Unit) {
                        // Пока код виден (offset > -screenHeight), перехватываем все жесты.
                        // Иначе протягивание вниз дальше dragStepPx открывает код
                        awaitEachGesture {
                            // Declared inside awaitEachGesture, so the total resets for every new
                            // touch.
                            var totalDrag = 0f
                            // Makes sure the open animation starts at most once per gesture,
                            // however long the pull goes on.
                            var handledDrag = false
                            while (true) {
                                val event = awaitPointerEvent()
                                // When no pointer is pressed, the finger was lifted. The loop ends
                                // and awaitEachGesture waits for the next touch.
                                val change = event.changes.firstOrNull { it.pressed } ?: break
                                val delta = change.positionChange()
                                // True whenever any part of the panel is on screen, including
                                // during the open animation.
                                val isClinging = offsetY.value > -screenHeightPx

                                when {
                                    // The panel follows the finger, clamped to the range from
                                    // -screenHeightPx to 0. For example, an offset of -300 with a
                                    // delta of -50 becomes -350. Consuming the change keeps the
                                    // page from scrolling under the panel. snapTo stops any
                                    // running animation, so grabbing the panel mid-slide takes it
                                    // over.
                                    isClinging -> {
                                        change.consume()
                                        val newOffset = offsetY.value + delta.y
                                        coroutineScope.launch {
                                            offsetY.snapTo(newOffset.coerceIn(-screenHeightPx, 0f))
                                        }
                                    }

                                    // Only downward movement counts toward the total while the
                                    // panel is hidden. Upward moves are ignored rather than
                                    // subtracted. With dragStepPx at 66, three moves of 30px
                                    // trigger the opening on the third.
                                    delta.y > 0 -> {
                                        totalDrag += delta.y
                                        if (!handledDrag && totalDrag > dragStepPx) {
                                            handledDrag = true
                                            change.consume()
                                            // Resets the panel to hidden, then slides it down with
                                            // a starting velocity of 1200 pixels per second. Later
                                            // events in the same gesture see isClinging as true
                                            // and drag the panel directly.
                                            coroutineScope.launch {
                                                offsetY.snapTo(-screenHeightPx)
                                                launch {
                                                    offsetY.animateTo(
                                                        targetValue = 0f,
                                                        initialVelocity = 1200f,
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
    ) {
        // The page sits exactly one screen height below its place when the panel is fully shown
        // (offset 0) and at its normal place when the panel is hidden. The offset lambda reads
        // offsetY during layout.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.loyaltyScreenBg)
                .windowInsetsPadding(WindowInsets.statusBars)
                .offset { IntOffset(0, (screenHeightPx + offsetY.value).roundToInt()) }
        ) {
            // Fades the hint in only while the view model allows it and the page is at the top,
            // which is when a pull can open the code.
            Crossfade(
                targetState = state.staffLoyaltyQrCodeHintVisible && isAtTop,
                label = "",
            ) { isHint ->
                if (isHint) {
                    // Closing the hint does nothing here. Visibility depends only on the state
                    // flag and the scroll position.
                    Hint(
                        modifier = Modifier.fillMaxWidth(),
                        title = stringResource(R.string.staff_loyalty_qr_code_hint),
                        titleColor = AppTheme.colors.white,
                        icon = {
                            Icon(
                                modifier = Modifier.size(24.dp),
                                painter = painterResource(R.drawable.ic_qr_code),
                                contentDescription = "",
                                tint = Color.White
                            )
                        },
                        hintHorizontalPadding = 20.dp,
                        closeClicked = {},
                        backgroundColor = AppTheme.colors.loyaltyScreenScrolledHeader,
                    )
                }
            }
            // Основной контент экрана сотрудника
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState),
            ) {

                // The gallery and camera actions start the launcher chains above. Deletion is
                // handled by the view model.
                StaffInfoItem(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 25.dp, bottom = 35.dp),
                    staffName = state.staffName,
                    restaurantName = state.staffRestaurantName,
                    avatar = state.avatar,
                    changeAvatarAllowed = state.isAvatarChangeAllowed,
                    uploadAvatarFromGallery = {
                        pickPhotoLauncher.launch(
                            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        )
                    },
                    uploadAvatarFromCamera = {
                        cameraLauncher.launch(CameraActivity.getIntent(context))
                    },
                    onDeleteAvatar = { viewModel.onDeleteAvatarClicked() },
                )
                // A rounded sheet on the main background that holds the points, the actions and
                // the help block.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp))
                        .background(AppTheme.colors.background)
                        .padding(top = 25.dp)
                ) {
                    StuffPointsItem(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        loyaltyPoints = state.loyaltyPoints
                    )

                    // Scrolls horizontally inside the vertical scroll. Items are identified by
                    // position, since no key is given.
                    LazyRow(
                        modifier = Modifier
                            .padding(top = 25.dp),
                        contentPadding = PaddingValues(horizontal = AppTheme.dimensions.paddingHorizontal),
                        horizontalArrangement = Arrangement.spacedBy(15.dp)
                    ) {
                        items(state.loyaltyActions) { action ->
                            LoyaltyActionItem(action, callbacks)
                        }
                    }

                    // Both actions are forwarded straight to the callbacks.
                    Helpful(
                        modifier = Modifier
                            .padding(
                                top = 30.dp,
                                bottom = 20.dp
                            ),
                        onAccumulatePoints = { callbacks.onAccumulatePointsClicked() },
                        onSpendPoints = { callbacks.onSpendPointsClicked() })
                }
            }
            // Lies outside the scrolling Column, which takes the remaining height through
            // weight(1f), so the button stays pinned at the bottom of the page layer.
            Column(modifier = Modifier.background(AppTheme.colors.background)) {

                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.loyaltyHorizontalDivider,
                )
                // A tap does nothing when loyaltyClubUrl is null. Otherwise the open is logged
                // first, and then the URL is passed to the callback.
                CfmWidgetPrimaryButton(
                    text = stringResource(R.string.loyalty_dashboard_club_button),
                    modifier = Modifier.padding(
                        horizontal = 20.dp,
                        vertical = 10.dp
                    ),
                    shape = RoundedCornerShape(12.dp),
                    onClick = {
                        state.loyaltyClubUrl?.let {
                            viewModel.logOpenClub()
                            callbacks.onDramerexClubClicked(it)
                        }
                    }
                )
            }
        }

        val staffLoyaltyQrCodeBitmap = state.qrCode
        // Drawn after the page in the Box, so the panel covers it. Its offset is offsetY itself.
        // When a drag ends, the panel animates back to fully hidden.
        StaffLoyaltyQrCode(
            modifier = Modifier
                .offset { IntOffset(0, offsetY.value.roundToInt()) },
            bitmap = staffLoyaltyQrCodeBitmap,
            staffNumber = state.staffNumber.orEmpty(),
            progress = progress,
            screenHeightDp = screenHeightDp,
            onDragEnd = {
                coroutineScope.launch { offsetY.animateTo(-screenHeightPx) }
            },
        )
        // Drawn after the panel, so the loading indicator covers both layers.
        if (state.isLoading) {
            CfmWidgetProgressIndicatorWithBackground()
        }
        // An error overlay is shown while state.error is set. Dismissing it reports back to the
        // view model.
        state.error?.let { error ->
            CfmWidgetErrorContent(
                errorContent = error,
                onDismiss = { viewModel.onErrorDialogDismissed() }
            )
        }
    }
}

/**
 * Both plural lookups use loyaltyPoints as the quantity that picks the grammatical form. The first
 * one fills the title's format argument.
 */
@Composable
private fun StuffPointsItem(modifier: Modifier, loyaltyPoints: Int) {
    Column(
        modifier = modifier
            .background(
                color = AppTheme.colors.paleGrey,
            )
            .padding(horizontal = 12.dp, vertical = 24.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(
            text = stringResource(
                R.string.staff_loyalty_stuff_points_title,
                pluralStringResource(
                    R.plurals.common_point_plurals,
                    loyaltyPoints,
                )
            ),
            style = AppTheme.typography.bodyMedium.copy(
                color = AppTheme.colors.black2
            ),
        )
        Text(
            text = pluralStringResource(R.plurals.staff_loyalty_stuff_points, loyaltyPoints),
            style = AppTheme.typography.h4Medium
        )
    }
}

/**
 * Shows the panel alone, with no bitmap, a fixed 1000dp screen height and progress 0, meaning
 * fully shown.
 */
@Preview
@Composable
private fun QrCode() {
    StaffLoyaltyQrCode(
        modifier = Modifier.offset(),
        bitmap = null,
        staffNumber = "123",
        onDragEnd = {},
        screenHeightDp = 1000.dp,
        progress = 0f
    )
}
