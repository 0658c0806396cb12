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
import ru.dramerex.android.v2.feature.loyalty.main.LoyaltyActionItem
import ru.dramerex.android.v2.feature.profile.avatar.CropAvatarActivity
import ru.dramerex.android.v2.feature.profile.avatar.CropAvatarModel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple
import androidx.compose.material3.IconButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ru.dramerex.android.v2.core.ext.nonScaledSp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import ru.dramerex.android.v2.core.ui.theme.cfmFontAgora
import ru.dramerex.android.v2.core.ui.widgets.loadingPlaceholder
import androidx.compose.foundation.layout.heightIn
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.height
import androidx.compose.ui.text.style.TextOverflow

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
                        backgroundColor = AppTheme.colors.loyaltyScreenBg,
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
                    title = state.staffName,
                    subtitle = state.staffRestaurantName,
                    photoUrl = state.avatar,
                    isPhotoLarge = state.isAvatarChangeAllowed,
                    onChooseFromGallery = {
                        pickPhotoLauncher.launch(
                            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        )
                    },
                    onTakePhoto = {
                        cameraLauncher.launch(CameraActivity.getIntent(context))
                    },
                    onDeletePhoto = { viewModel.onDeleteAvatarClicked() },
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
                        numberOfPoints = state.loyaltyPoints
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
                            LoyaltyActionItem(action, { callbacks.onLoyaltyActionClicked(action) })
                        }
                    }

                    // Both actions are forwarded straight to the callbacks.
                    Helpful(
                        modifier = Modifier
                            .padding(
                                top = 30.dp,
                                bottom = 20.dp
                            ),
                        onAccumulateClick = { callbacks.onAccumulatePointsClicked() },
                        onSpendClick = { callbacks.onSpendPointsClicked() })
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
                error = error,
                onConfirm = { viewModel.onErrorDialogDismissed() },
                onDismiss = { viewModel.onErrorDialogDismissed() }
            )
        }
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

/*
 * Renders a staff member's card: a 100 dp circular avatar, a centred title and, when present, a
 * subtitle row with an icon. The avatar box measures its own position to anchor a photo-source
 * popup. Taps on the avatar or its edit button set local state that opens that popup in add or
 * edit mode. Photo actions are not handled here; the caller's callbacks, which default to no-ops,
 * are forwarded unchanged to the popup.
 */
// Staff avatar with a photo source popup, plus a title and an optional subtitle.
@Composable
private fun StaffInfoItem(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    photoUrl: String?,
    isPhotoLarge: Boolean = false,
    onTakePhoto: () -> Unit = {},
    onChooseFromGallery: () -> Unit = {},
    onDeletePhoto: () -> Unit = {}
) {
    // Popup visibility is held only in this composable; the popup clears it through onDismiss, and
    // both tap handlers set it to true.
    var showPopup by remember { mutableStateOf(false) }
    // Starts at zero, so a popup shown before the first layout pass would be anchored at the
    // root's top-left; every placement of the avatar box overwrites it.
    var popupOffset by remember { mutableStateOf(IntOffset.Zero) }
    // Tells the popup whether it was opened from an empty avatar (false) or from the edit button
    // over an existing photo (true). It is always set together with showPopup, so the two stay
    // consistent.
    var isEditMode by remember { mutableStateOf(false) }


    Box(modifier = modifier) {
        // Its visibility depends only on showPopup, and its position comes from popupOffset as
        // measured by the avatar box below.
        PickPhotoSourcePopup(
            visible = showPopup,
            offset = popupOffset,
            showRemove = isEditMode,
            onDismiss = { showPopup = false },
            onTakePhoto = onTakePhoto,
            onPickFromGallery = onChooseFromGallery,
            onRemovePhoto = onDeletePhoto,
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                // Places the popup just below the avatar.
                modifier = Modifier.onGloballyPositioned {
                    val position = it.positionInRoot()
                    // positionInRoot and size are in pixels, so the extra 20 is also pixels, not
                    // dp, and x is always 0. Example: an avatar box at y = 300 px with height 275
                    // px gives y = 595.
                    popupOffset = IntOffset(
                        x = 0,
                        y = (position.y + it.size.height + 20).roundToInt()
                    )
                },
                contentAlignment = Alignment.TopStart
            ) {
                // The placeholder is drawn first, so the photo or the empty-avatar box stacks over
                // it from the top-start corner.
                StaffImagePlaceholder()
                if (photoUrl != null) {
                    // A loaded photo is not clickable itself; the only way to reach the popup is
                    // the edit button, which appears only on large cards.
                    AsyncImage(
                        modifier = Modifier
                            .size(100.dp)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop,
                        model = photoUrl,
                        contentDescription = null,
                    )
                } else {
                    // With no photo, this circle becomes the tap target and opens the popup in add
                    // mode.
                    Box(
                        modifier = Modifier
                            .size(100.dp)
                            .clip(CircleShape)
                            .background(AppTheme.colors.background)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(color = AppTheme.colors.ripple),
                                onClick = {
                                    showPopup = true
                                    isEditMode = false
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // Large cards show a 36 dp plus icon and small cards a 70 dp person icon,
                        // both inside the same 100 dp circle.
                        Icon(
                            modifier = Modifier
                                .size(if (isPhotoLarge) 36.dp else 70.dp),
                            imageVector = ImageVector.vectorResource(
                                id = if (isPhotoLarge) R.drawable.ic_plus_big
                                else R.drawable.ic_person
                            ),
                            contentDescription = null,
                            tint = Color.LightGray,
                        )
                    }
                }
                // Both conditions are required: a large card without a photo shows the plus icon
                // instead, and a small card with a photo gets no edit entry.
                if (isPhotoLarge && photoUrl != null) {
                    // The button is aligned to the avatar box's bottom centre and then shifted 35
                    // dp right and 10 dp down, toward the avatar's lower-right edge.
                    IconButton(
                        onClick = {
                            showPopup = true
                            isEditMode = true
                        },
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .offset(x = 35.dp, y = 10.dp),
                        content = {})
                }
            }
            // The title is always shown, at full width and centred, whatever the photo state.
            Text(
                modifier = Modifier.fillMaxWidth(), text = title,
                color = AppTheme.colors.redesignPrimaryText,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.suisseBodyMedium
                    .copy(
                        fontSize = 16.sp.nonScaledSp,
                        lineHeight = 23.sp.nonScaledSp
                    )
            )

            // A null, empty or whitespace-only subtitle hides the whole row, and the null check
            // lets subtitle be passed as a non-null String below.
            if (!subtitle.isNullOrBlank())
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 30.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(
                        space = 6.dp,
                        alignment = Alignment.CenterHorizontally
                    )
                ) {
                    // The 20 dp icon and the text are kept 6 dp apart and centred as a group
                    // within the row's 30 dp side padding.
                    Icon(
                        modifier = Modifier
                            .size(20.dp),
                        imageVector = ImageVector.vectorResource(R.drawable.ic_restaurant),
                        contentDescription = null,
                        tint = AppTheme.colors.redesignPrimaryText
                    )
                    Text(
                        text = subtitle, color = AppTheme.colors.redesignPrimaryText,
                        style = AppTheme.typography.suisseBodyNormal
                            .copy(
                                fontSize = 16.sp.nonScaledSp,
                                lineHeight = 23.sp.nonScaledSp
                            )
                    )
                }
        }
    }
}

/*
 * Compose pieces for a staff loyalty view: a round 100 dp box with the loading placeholder effect,
 * and a centered block showing a point count as a large number with an icon beside it and a word
 * for points beneath it.
 */
@Composable
fun StaffImagePlaceholder(modifier: Modifier = Modifier) {
	// Size is set before clip so the circle is cut from the 100 dp square; passing true keeps the
	// placeholder effect always on.
	Box(
		modifier = modifier
			.size(100.dp)
			.clip(CircleShape)
			.loadingPlaceholder(true)
	)
}


@Composable
private fun StuffPointsItem(
	modifier: Modifier = Modifier,
	numberOfPoints: Int
) {
	// Full width plus horizontal centering keeps the number row and the caption centered on one
	// axis.
	Column(
		modifier = modifier.fillMaxWidth(),
		verticalArrangement = Arrangement.spacedBy(2.dp),
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		// Bottom alignment lines the icon up with the number's bottom edge, and the icon's 10 dp
		// bottom padding lifts it from there.
		Row(
			verticalAlignment = Alignment.Bottom,
			horizontalArrangement = Arrangement.spacedBy(6.dp)
		) {
			// Line height equals font size (52), so the line box fits the digits tightly.
			Text(
				text = numberOfPoints.toString(),
				color = AppTheme.colors.redesignPrimaryText,
				style =  TextStyle(
					fontSize = 52.sp.nonScaledSp,
					fontWeight = FontWeight.Medium,
					fontFamily = cfmFontAgora,
					lineHeight = 52.sp.nonScaledSp,
				)
			)

			Icon(
				imageVector = ImageVector.vectorResource(id = R.drawable.ic_staff_points),
				contentDescription = null,
				modifier = Modifier
					.padding(bottom = 10.dp)
					.size(24.dp),
				tint = AppTheme.colors.primary
			)
		}

		// The plural form follows the locale's rules for numberOfPoints, so 1 and 5 can pick
		// different words; no format arguments are passed.
		Text(
			text = pluralStringResource(id = R.plurals.staff_points, count = numberOfPoints),
			color = AppTheme.colors.redesignSecondaryText,
			style = AppTheme.typography.suisseBodyMedium.copy(
				fontSize = 16.sp.nonScaledSp,
				lineHeight = 23.sp.nonScaledSp,
			)
		)
	}
}

/*
 * Builds a titled section of two full-width tappable rows, each of which passes its tap to a
 * callback from the caller. Helpful draws a heading and then stacks two HelpfulItem rows below it,
 * and HelpfulItem lays out a label and a trailing arrow. Both callbacks default to no-ops, so the
 * rows still ripple when tapped but do nothing unless handlers are supplied.
 */
/*
 * The "Helpful" section of the staff loyalty screen and the tappable rows
 * shown inside it.
 */

@Composable
private fun Helpful(
    modifier: Modifier = Modifier,
    onAccumulateClick: () -> Unit = {},
    onSpendClick: () -> Unit = {},
) {
    // The caller's modifier is applied before fillMaxWidth, so any padding or offset it carries
    // takes effect first.
    Column(modifier = modifier.fillMaxWidth()) {
        // The heading gets the same horizontal padding that each row applies inside itself, so the
        // title and the row labels line up on the same edges.
        Text(
            text = "Полезное",
            style = AppTheme.typography.h2.copy(
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
            ),
            color = AppTheme.colors.textPrimary,
            modifier = Modifier.padding(
                start = AppTheme.dimensions.paddingHorizontal,
                end = AppTheme.dimensions.paddingHorizontal,
                bottom = 10.dp,
            ),
        )
        // The order of these calls sets the on-screen order, top to bottom: accumulate first, then
        // spend.
        HelpfulItem(
            text = stringResource(R.string.loyalty_dashboard_accumulate_points),
            onClick = onAccumulateClick,
        )
        HelpfulItem(
            text = stringResource(R.string.loyalty_dashboard_spend_points),
            onClick = onSpendClick,
        )
    }
}

@Composable
private fun HelpfulItem(
    text: String,
    onClick: () -> Unit = {},
) {
    // Remembering the interaction source keeps one instance across recompositions, so a press and
    // its ripple are not lost when the row redraws.
    val interactionSource = remember { MutableInteractionSource() }
    // Clickable comes before padding, so the padded margins are part of the tap area too, and the
    // minimum height keeps the target at least 44dp tall even for one line of text.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 44.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    color = Color.Black.copy(alpha = 0.05f),
                ),
                onClick = onClick,
            )
            .padding(horizontal = AppTheme.dimensions.paddingHorizontal),
    ) {
        // Weight 1f gives the label all the width the icon does not use, which pushes the arrow to
        // the end of the row.
        Text(
            text = text,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.suisseBodyMedium.copy(
                fontSize = 16.sp.nonScaledSp,
                lineHeight = 23.sp.nonScaledSp,
            ),
            modifier = Modifier.weight(1f),
        )
        // The arrow has a null description because it is only decorative, and the label carries
        // the row's meaning.
        Icon(
            ImageVector.vectorResource(R.drawable.ic_arrow_right_cfm),
            contentDescription = null,
            tint = AppTheme.colors.textPrimary,
            modifier = Modifier.size(14.dp),
        )
    }
}

/*
 * Draws a full-screen staff loyalty panel in which a QR image, or a same-sized placeholder while
 * the bitmap is null, shrinks and slides down as the caller's progress rises. The staff number
 * caption and close button appear only when progress is nearly zero. The caller owns progress,
 * maxOffset and the close callback; this code keeps no state of its own.
 */
// Staff loyalty QR code card: the code image (or a placeholder), the staff number and the close button.
// The code scales up and moves as the progress goes from 1 to 0.
@Composable
private fun StaffLoyaltyQrCode(
    modifier: Modifier = Modifier,
    bitmap: Bitmap?,
    staffNumber: String,
    progress: Float,
    screenHeightDp: Dp,
    onDragEnd: () -> Unit = {},
) {
    // Inverts progress so that progress 1 selects the start values (small, lower) and progress 0
    // selects the stop values (full size, raised).
    val offsetProgress = 1f - progress
    // Example with maxOffset 200dp: progress 1 gives an offset of 50dp down, and progress 0 gives
    // -50dp, which is 50dp up. A negative stop value lifts the code above its resting spot.
    val qrOffsetYDp = lerp(
        start = 50f,
        stop = -(screenHeightDp / 4).value,
        fraction = offsetProgress
    )
    // At progress 1 the code draws at half size, and at progress 0 it draws at full size.
    val qrScale = lerp(
        start = 0.5f,
        stop = 1f,
        fraction = offsetProgress
    )

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.badgeContainer),
    ) {
        // Weight 1 gives this box all the height the button leaves free. Bottom alignment keeps
        // the code resting just above the button.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.BottomCenter,
        ) {

            // The offset only moves where the column is drawn. Its measured position and the space
            // it takes stay the same.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .offset(y = qrOffsetYDp.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.Bottom),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (bitmap != null) {
                    // The scale is set in graphicsLayer before size, so it shrinks only the
                    // drawing around its centre. Layout still reserves the full 245dp square, and
                    // the clip is applied after size.
                    Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier
                            .graphicsLayer(scaleX = qrScale, scaleY = qrScale)
                            .size(245.dp)
                            .clip(RoundedCornerShape(30.dp)),
                    )
                } else {
                    // The placeholder uses the same scale, size and corner radius as the image, so
                    // the layout does not jump when the bitmap arrives.
                    Box(
                        modifier = Modifier
                            .graphicsLayer(scaleX = qrScale, scaleY = qrScale)
                            .size(245.dp)
                            .clip(RoundedCornerShape(30.dp))
                            .background(AppTheme.colors.background),
                    )
                }

                // This uses the same progress < 0.1 test as the close button, so the caption and
                // the button appear and hide together.
                AnimatedVisibility(visible = (progress < 0.1f)) {
                    Column(
                        modifier = Modifier
                            .widthIn(min = 245.dp)
                            .clip(RoundedCornerShape(20.dp))
                            .background(AppTheme.colors.background)
                            .padding(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(2.dp)
                    ) {
                        Text(
                            text = staffNumber,
                            color = AppTheme.colors.redesignPrimaryText,
                            style = AppTheme.typography.suisseBodyNormal.copy(
                                fontSize = 16.sp.nonScaledSp,
                                lineHeight = 23.sp.nonScaledSp,
                            )
                        )

                        Text(
                            text = "Staff–номер",
                            color = AppTheme.colors.redesignSecondaryText,
                            style = AppTheme.typography.suisseCaption.copy(
                                fontSize = 12.sp.nonScaledSp,
                                lineHeight = 14.sp.nonScaledSp,
                            )
                        )
                    }
                }
            }
        }

        // The button sits outside the weighted box. When it hides, the box gains its height and
        // the QR code shifts lower on screen.
        AnimatedVisibility(visible = (progress < 0.1f)) {
            CfmWidgetPrimaryButton(
                text = "Закрыть",
                onClick = onDragEnd,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                shape = RoundedCornerShape(10.dp),
            )
        }
    }
}

/*
 * Shows a pull hint for the staff loyalty code: a down arrow above a caption, shown and hidden by
 * AnimatedVisibility, with a remembered vertical offset that springs the column back into place
 * each time it appears.
 */
// Hint asking to pull to show the code; it slides in from above each time it becomes visible.
@Composable
private fun StaffLoyaltyQrCodeHint(
    modifier: Modifier = Modifier,
    isVisible: Boolean
) {
    val offsetY = remember { Animatable(0f) }
    LaunchedEffect(isVisible) {
        // Hiding runs no animation and leaves the offset where it was; AnimatedVisibility handles
        // the exit.
        if (isVisible.not()) return@LaunchedEffect

        // LaunchedEffect is keyed on isVisible, so each false-to-true change cancels any running
        // bounce and restarts from 50 pixels above the resting position.
        offsetY.snapTo(-50f)
        // Damping 0.3 with stiffness 50 gives a slow spring that overshoots past 0 several times
        // before settling.
        offsetY.animateTo(
            targetValue = 0f,
            animationSpec = spring(
                dampingRatio = 0.3f,
                stiffness = 50f
            )
        )
    }

    AnimatedVisibility(visible = isVisible) {
        // The offset lambda reads the Animatable during layout, so each animation frame moves the
        // column without recomposing it.
        Column(
            modifier = modifier
                .offset { IntOffset(0, offsetY.value.roundToInt()) }
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimensions.paddingHorizontal),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription makes the arrow decorative for accessibility; the caption
            // carries the message.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_down),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppTheme.colors.redesignPrimaryText
            )
            Text(
                text = "Потяните, чтобы показать код",
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.suisseCaption.copy(
                    fontSize = 12.sp.nonScaledSp,
                    lineHeight = 14.sp.nonScaledSp
                )
            )
        }
    }
}

/*
 * Shows a popup menu of photo sources: take a new photo, pick an existing one and, optionally,
 * remove the current photo. The caller owns all state: it decides visibility and the vertical
 * position. Each entry invokes its callback and then onDismiss, so the caller hides the menu
 * through visible.
 */
@Composable
fun PickPhotoSourcePopup(
    visible: Boolean,
    offset: IntOffset,
    showRemove: Boolean = true,
    onDismiss: () -> Unit = {},
    onTakePhoto: () -> Unit = {},
    onPickFromGallery: () -> Unit = {},
    onRemovePhoto: () -> Unit = {},
) {
    // Returning before Popup leaves it out of composition entirely, so setting visible to false is
    // enough to close it.
    if (!visible) return
    Popup(
        popupPositionProvider = object : PopupPositionProvider {
            // anchorBounds and layoutDirection are ignored, and only offset.y is used, so the
            // caller's x has no effect. Integer division centres the card: a 1080 px window with
            // 780 px of content gives x = 150. Content wider than the window gives a negative x.
            override fun calculatePosition(
                anchorBounds: IntRect,
                windowSize: IntSize,
                layoutDirection: LayoutDirection,
                popupContentSize: IntSize,
            ): IntOffset {
                // Centre horizontace v okně, ne pod tlačítkem.
                val x = (windowSize.width - popupContentSize.width) / 2
                return IntOffset(
                    x = x,
                    y = offset.y,
                )
            }
        },
        onDismissRequest = onDismiss,
    ) {
        // The popup's card: gallery, camera and, when showRemove is set, delete rows.
        PickPhotoSourcePopupCard(
            onGalleryClicked = onPickFromGallery,
            onDismiss = onDismiss,
            onCameraClicked = onTakePhoto,
            showDeleteItem = showRemove,
            onDeleteClicked = onRemovePhoto,
        )()
    }
}

/*
 * Builds a rounded, tappable row that shows an icon and a one-line title in one shared tint color,
 * with a ripple on press, plus a small float interpolation helper.
 */
// A tappable photo-source row with an icon and a single-line title.
@Composable
internal fun PickPhotoSourceItem(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconRes: Int,
    tint: Color = AppTheme.colors.redesignPrimaryText,
    onClick: () -> Unit = {},
) {
    // Remembered so the same interaction source survives recomposition and the ripple keeps its
    // press state.
    val interactionSource = remember { MutableInteractionSource() }

    // Modifier order matters: clip comes before clickable so the ripple stays inside the rounded
    // corners, and padding comes after it so the padded area is still part of the touch target.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = onClick,
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has a fixed 28 by 22 dp box and a null content description, so it is treated as
        // decorative next to the title.
        Icon(
            modifier = Modifier
                .width(28.dp)
                .height(22.dp),
            imageVector = ImageVector.vectorResource(iconRes),
            contentDescription = null,
            tint = tint,
        )

        // Font size and line height both go through nonScaledSp, and a long title stays on one
        // line, cut off with an ellipsis.
        Text(
            text = text,
            color = tint,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.suisseBodyNormal.copy(
                fontSize = 17.sp.nonScaledSp,
                lineHeight = 20.sp.nonScaledSp,
            )
        )
    }
}

// Linear interpolation between start and stop.
private fun lerp(start: Float, stop: Float, fraction: Float): Float {
    // The fraction is not clamped, so with start 10 and stop 20, a fraction of 0.25 gives 12.5 and
    // a fraction of 1.5 gives 25.
    return start * (1 - fraction) + stop * fraction
}
