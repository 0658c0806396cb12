/*
 * Shows and edits the signed-in user's personal data and avatar. The view model's state decides
 * whether a read-only summary or an editable form is shown. A new avatar comes from the camera or
 * the gallery, goes through a crop activity, and is then re-encoded here as a 600×600 JPEG before
 * it is handed to the view model. Three activity-result launchers are chained for this: camera or
 * gallery feeds the crop launcher, and the crop launcher feeds the view model. Loading and error
 * overlays are stacked on top of the content in one root Box.
 */
package ru.dramerex.android.v2.feature.profile.personaldata

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.ripple
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import coil.compose.AsyncImage
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import ru.dramerex.android.R
import ru.dramerex.android.feature.loyalty.date.picker.dialog.DatePickerModel
import ru.dramerex.android.feature.loyalty.sex.picker.domain.UserSex
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetSecondaryButton
import ru.dramerex.android.v2.feature.camera.CameraActivity
import ru.dramerex.android.v2.feature.loyalty.signup.CfmBirthDateSelection
import ru.dramerex.android.v2.feature.loyalty.signup.CfmGenderSelection
import ru.dramerex.android.v2.feature.loyalty.staff.PickPhotoSourcePopup
import ru.dramerex.android.v2.feature.loyalty.staff.StaffImagePlaceholder
import ru.dramerex.android.v2.feature.profile.avatar.CropAvatarActivity
import ru.dramerex.android.v2.feature.profile.avatar.CropAvatarModel
import java.io.ByteArrayOutputStream
import kotlin.math.roundToInt

/**
 * Every button, field and overlay on the screen reads from the single state snapshot and calls
 * back into the view model. The two callbacks let the host react to a birthday tap and to a save.
 */
@Composable
fun PersonalDataScreen(
    viewModel: PersonalDataScreenViewModel,
    onBackPressed: () -> Unit,
    onDateSelected: (DatePickerModel) -> Unit = {},
    onSaveClicked: () -> Unit = {},
) {
    // Read once per recomposition, so every branch below renders from the same snapshot.
    val state = viewModel.state
    val context = LocalContext.current

    // Declared before the camera and gallery launchers because their callbacks call it. A Kotlin
    // local must exist before a lambda can refer to it.
    val cropLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // If the result has no "result_uri" string extra, the callback returns and the avatar
            // is left unchanged.
            val uri = result.data?.getStringExtra("result_uri")
                ?.toUri() ?: return@rememberLauncherForActivityResult
            // The stream is closed by use. A null stream or a null decode result, such as
            // undecodable bytes, ends the callback without reaching the view model.
            val bitmap = context
                .contentResolver.openInputStream(uri)
                ?.use { BitmapFactory.decodeStream(it) }
                ?: return@rememberLauncherForActivityResult
            // The width and height are forced to 600 each, so the aspect ratio is not kept. For
            // example, a 1200×900 source is scaled by 0.5 horizontally and about 0.667 vertically.
            val resized = Bitmap.createScaledBitmap(bitmap, 600, 600, true)
            val stream = ByteArrayOutputStream()
            // JPEG at quality 80 sets the size of the upload. The bytes are collected in memory,
            // and the request body is tagged with the generic octet-stream media type.
            resized.compress(Bitmap.CompressFormat.JPEG, 80, stream)
            viewModel.onNewAvatarReceived(
                stream.toByteArray().toRequestBody("application/octet-stream".toMediaTypeOrNull())
            )
        }
    }

    // Only an OK result continues. The file name is read from the extra keyed "temp_photo.jpg" and
    // is sent to the crop step as a CropAvatarModel.
    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val filename = result.data?.getStringExtra("temp_photo.jpg")
                ?: return@rememberLauncherForActivityResult
            cropLauncher.launch(CropAvatarActivity.getIntent(context, CropAvatarModel(filename)))
        }
    }

    // PickVisualMedia delivers a null uri when the user leaves the picker without choosing. Only a
    // non-null uri is passed, as a string, to the crop step.
    val galleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        uri?.let {
            cropLauncher.launch(CropAvatarActivity.getIntent(context, CropAvatarModel(it.toString())))
        }
    }

    // The Unit key runs mountData once, when this screen enters composition. It does not run again
    // on recomposition, only if the screen leaves and re-enters composition.
    LaunchedEffect(Unit) { viewModel.mountData() }

    // The system-bar and IME insets keep the bottom buttons above the keyboard. Using a Box lets
    // the loading and error overlays be drawn on top of the column.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .imePadding()
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            CfmRedesignTopBar(
                title = "Личные данные",
                onBackClick = { onBackPressed() },
            ) {
                // The edit action appears only outside edit mode. In edit mode, leaving and saving
                // go through the bottom buttons instead.
                if (!state.isEditMode) {
                    IconButton(onClick = { viewModel.onEditClicked() }) {
                        Icon(
                            imageVector = Icons.Default.Edit,
                            contentDescription = null,
                        )
                    }
                } else {
                    // An empty 48dp box fills the action slot so the top bar keeps the same layout
                    // in both modes.
                    Box(modifier = Modifier.size(48.dp))
                }
            }

            // weight(1f) gives the scrollable part all the height left over. This pins the
            // save/cancel column to the bottom, outside the scroll.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(top = 16.dp)
                    .padding(horizontal = AppTheme.dimensions.paddingHorizontal)
            ) {
                // The gallery request is limited to images. Whether a tap does anything depends on
                // editMode and avatarChangeAllowed inside AvatarItem.
                AvatarItem(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 20.dp),
                    avatar = state.user?.avatar,
                    editMode = state.isEditMode,
                    avatarChangeAllowed = state.isAvatarChangeAllowed,
                    onGalleryClick = {
                        galleryLauncher.launch(
                            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        )
                    },
                    onCameraClick = {
                        cameraLauncher.launch(CameraActivity.getIntent(context))
                    },
                    onDeleteClick = {
                        viewModel.onDeleteAvatarClicked()
                    }
                )

                // The read-only branch shows the pending values, not fields from state.user.
                // Whatever the view model currently holds as pending is therefore what the user
                // sees after leaving edit mode.
                Crossfade(targetState = state.isEditMode) { isEditMode ->
                    if (isEditMode) {
                        PersonalDataForm(
                            state = state,
                            onFirstNameChanged = { viewModel.updatePendingFirstName(it) },
                            onLastNameChanged = { viewModel.updatePendingLastName(it) },
                            onMiddleNameChanged = { viewModel.updatePendingMiddleName(it) },
                            onEmailChanged = { viewModel.updatePendingEmail(it) },
                            onGenderChanged = { viewModel.updateGender(it) },
                            onBirthdayClicked = onDateSelected,
                        )
                    } else {
                        PersonalDataInfo(
                            firstName = state.pendingFirstName,
                            lastName = state.pendingLastName,
                            middleName = state.pendingMiddleName,
                            phone = state.phone,
                            email = state.pendingEmail,
                            gender = stringResource(state.gender.stringId),
                            birthDate = state.birthdayDateString.orEmpty(),
                        )
                    }
                }
            }

            // onSaveClicked is passed to the view model as a callback instead of being called
            // here. The host hears about a save only when the view model invokes it.
            if (state.isEditMode) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    CfmWidgetPrimaryButton(
                        text = "Сохранить данные",
                        shape = RoundedCornerShape(10.dp),
                        textStyle = AppTheme.typography.suisseBodyMedium,
                        onClick = { viewModel.onButtonClicked { onSaveClicked() } },
                    )

                    CfmWidgetSecondaryButton(
                        text = "Отмена",
                        textStyle = AppTheme.typography.suisseBodyMedium,
                        onClick = { viewModel.onCancelClicked() },
                    )
                }
            }
        }

        // The overlays are declared after the column in the same Box, so they draw above it. The
        // error dialog comes last and sits above the progress indicator.
        if (state.isLoading) {
            CfmWidgetProgressIndicatorWithBackground()
        }

        state.error?.let {
            CfmWidgetErrorContent(error = it, onConfirm = { viewModel.hideErrorDialog() }, onDismiss = { viewModel.hideErrorDialog() })
        }
    }
}

/**
 * Each field is enabled by state.isEditMode rather than by the Crossfade key. While the form is
 * fading out after edit mode ends, its fields are already shown as disabled.
 */
@Composable
internal fun PersonalDataForm(
    state: PersonalDataScreenState,
    onFirstNameChanged: (String) -> Unit = {},
    onLastNameChanged: (String) -> Unit = {},
    onMiddleNameChanged: (String) -> Unit = {},
    onEmailChanged: (String) -> Unit = {},
    onGenderChanged: (UserSex) -> Unit = {},
    onBirthdayClicked: (DatePickerModel) -> Unit = {},
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        ScreenTextField(
            value = state.pendingFirstName,
            onValueChange = onFirstNameChanged,
            label = "Имя",
            enabled = state.isEditMode,
        )

        ScreenTextField(
            value = state.pendingLastName,
            onValueChange = onLastNameChanged,
            label = "Фамилия",
            enabled = state.isEditMode,
        )

        ScreenTextField(
            value = state.pendingMiddleName,
            onValueChange = onMiddleNameChanged,
            label = "Отчество",
            enabled = state.isEditMode,
        )

        // The phone is always disabled and its change handler does nothing, so it cannot be edited
        // even in edit mode.
        ScreenTextField(
            value = state.phone,
            onValueChange = {},
            label = "Телефон",
            enabled = false,
        )

        // Email is the last text field, so its IME action is Done instead of the default Next.
        ScreenTextField(
            value = state.pendingEmail,
            onValueChange = onEmailChanged,
            label = "Email",
            enabled = state.isEditMode,
            options = KeyboardOptions.Default.copy(
                imeAction = ImeAction.Done,
            )
        )

        CfmGenderSelection(
            modifier = Modifier.padding(top = 12.dp),
            gender = state.gender,
            enabled = state.isEditMode,
            onSexSelected = onGenderChanged,
        )

        // A tap is forwarded only when the state carries a datePickerModel. When it is null, the
        // tap does nothing.
        CfmBirthDateSelection(
            birthDate = state.birthdayDateString,
            enabled = state.isEditMode,
            onClick = {
                state.datePickerModel?.let { onBirthdayClicked(it) }
            }
        )
    }
}

/**
 * Shows all seven values as plain label/value pairs with no inputs. The caller supplies the
 * already-formatted gender and date strings.
 */
@Composable
internal fun PersonalDataInfo(
    firstName: String,
    lastName: String,
    middleName: String,
    phone: String,
    email: String,
    gender: String,
    birthDate: String,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(18.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        PersonalDataField(label = "Имя", value = firstName)
        PersonalDataField(label = "Фамилия", value = lastName)
        PersonalDataField(label = "Отчество", value = middleName)
        PersonalDataField(label = "Телефон", value = phone)
        PersonalDataField(label = "Email", value = email)
        PersonalDataField(label = "Пол", value = gender)
        PersonalDataField(label = "Дата рождения", value = birthDate)
    }
}

/**
 * Draws the label in secondary text colour above the value in primary text colour. Font sizes and
 * line heights are fixed explicitly on copies of the theme styles.
 */
@Composable
private fun PersonalDataField(label: String, value: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = label,
            style = AppTheme.typography.suisseText18.copy(
                fontSize = 14.sp.nonScaledSp,
                lineHeight = 18.sp.nonScaledSp,
            ),
            color = AppTheme.colors.redesignSecondaryText,
        )

        Text(
            text = value,
            style = AppTheme.typography.suisseBodyNormal.copy(
                fontSize = 16.sp.nonScaledSp,
                lineHeight = 23.sp.nonScaledSp,
            ),
            color = AppTheme.colors.redesignPrimaryText,
        )
    }
}

/**
 * Enabled and disabled states use the same text, border and label colours, so a disabled field
 * looks like an editable one. maxLines is 1, and the IME action defaults to Next.
 */
@Composable
private fun ScreenTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    enabled: Boolean = true,
    options: KeyboardOptions = KeyboardOptions.Default.copy(
        imeAction = ImeAction.Next,
    ),
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        textStyle = AppTheme.typography.suisseBodyNormal.copy(
            color = AppTheme.colors.redesignPrimaryText
        ),
        label = { Text(label) },
        keyboardOptions = options,
        maxLines = 1,
        shape = RoundedCornerShape(10.dp),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = AppTheme.colors.redesignPrimaryText,
            disabledTextColor = AppTheme.colors.redesignPrimaryText,
            cursorColor = AppTheme.colors.redesignPrimaryText,
            focusedBorderColor = AppTheme.colors.textFieldBorderColor,
            unfocusedBorderColor = AppTheme.colors.textFieldBorderColor,
            disabledBorderColor = AppTheme.colors.textFieldBorderColor,
            focusedLabelColor = AppTheme.colors.textSecondary,
            unfocusedLabelColor = AppTheme.colors.textSecondary,
            disabledLabelColor = AppTheme.colors.textSecondary,
        )
    )
}

/**
 * Opens a pick-source popup that is positioned from the avatar's measured place in the root. Three
 * distinct triggers can open it: the empty circle, the caption under it, and the edit button over
 * an existing avatar.
 */
@Composable
private fun AvatarItem(
    modifier: Modifier = Modifier,
    avatar: String?,
    editMode: Boolean,
    avatarChangeAllowed: Boolean,
    onGalleryClick: () -> Unit = {},
    onCameraClick: () -> Unit = {},
    onDeleteClick: () -> Unit = {}
) {
    // These are local to this composable and hold the popup's visibility, its anchor offset, and
    // whether it draws a background. None of them reach the view model.
    var isPickImageSourcePopupVisible by remember { mutableStateOf(false) }
    var popupPosition by remember { mutableStateOf(IntOffset.Zero) }
    var pickSourcePopupBackgroundVisible by remember { mutableStateOf(false) }

    Box(
        modifier = modifier
            .onGloballyPositioned { layoutCoordinates ->
                // Anchor the popup just below the avatar
                popupPosition = layoutCoordinates.positionInRoot().let {
                    // positionInRoot and size are in pixels, so 20 is a pixel gap. For example,
                    // y=200.6 and height=300 give 520.6, which rounds to 521. x is always 0.
                    IntOffset(
                        x = 0,
                        y = (
                                it.y + layoutCoordinates.size.height + 20
                                ).roundToInt()
                    )
                }
            }
    ) {
        // Always composed, with visibility driven by the flag. Dismissing only clears that flag
        // and leaves the anchor and background flag as they were.
        PickPhotoSourcePopup(
            visible = isPickImageSourcePopupVisible,
            offset = popupPosition,
            showRemove = pickSourcePopupBackgroundVisible,
            onDismiss = {
                isPickImageSourcePopupVisible = false
            },
            onPickFromGallery = onGalleryClick,
            onTakePhoto = onCameraClick,
            onRemovePhoto = onDeleteClick
        )

        // The placeholder is drawn first, and the 100dp circular image is layered on top of it in
        // the Box. The image has no click handler, so changing it goes through the edit button
        // further down.
        if (avatar != null) {
            StaffImagePlaceholder()

            AsyncImage(
                model = avatar,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(100.dp)
                    .clip(CircleShape)
            )
        } else {
            // With no avatar, an empty circle is shown. It is tappable only when editing and
            // changes are allowed. Both the icon choice and its size (36dp plus versus 70dp
            // person) follow the same condition.
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier = Modifier
                        .size(100.dp)
                        .clip(CircleShape)
                        .background(AppTheme.colors.badgeContainer)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(color = AppTheme.colors.ripple),
                            enabled = editMode && avatarChangeAllowed,
                            onClick = {
                                isPickImageSourcePopupVisible = true
                                pickSourcePopupBackgroundVisible = false
                            }
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = if (editMode && avatarChangeAllowed) {
                            ImageVector.vectorResource(id = R.drawable.ic_plus_big)
                        } else {
                            ImageVector.vectorResource(id = R.drawable.ic_person)
                        },
                        contentDescription = null,
                        modifier = Modifier
                            .size(if (editMode && avatarChangeAllowed) 36.dp else 70.dp),
                        tint = Color.LightGray
                    )
                }

                // The caption is another way to open the popup, and it is composed only under the
                // same condition. Like the circle, it opens the popup without its background.
                if (editMode && avatarChangeAllowed) {
                    Text(
                        text = "Изменить фото",
                        modifier = Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(color = AppTheme.colors.ripple),
                                onClick = {
                                    isPickImageSourcePopupVisible = true
                                    pickSourcePopupBackgroundVisible = false
                                }
                            )
                            .padding(horizontal = 12.dp, vertical = 2.dp),
                        color = AppTheme.colors.redesignPrimaryText,
                        style = AppTheme.typography.suisseBodyNormal.copy(
                            fontSize = 16.sp.nonScaledSp,
                            lineHeight = 23.sp.nonScaledSp,
                        ),
                    )
                }

            }
        }

        // Shown only when editing an existing avatar that may be changed. Unlike the other
        // triggers, it sets the background flag to true. The offset moves it 35dp right of and
        // 10dp below the bottom centre of the avatar Box.
        if (editMode && avatar != null && avatarChangeAllowed) {
            IconButton(
                onClick = {
                    isPickImageSourcePopupVisible = true
                    pickSourcePopupBackgroundVisible = true
                },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .offset(x = 35.dp, y = 10.dp)
            ) {
                Icon(
                    imageVector = Icons.Default.Edit,
                    tint = AppTheme.colors.primary,
                    contentDescription = null
                )
            }
        }
    }
}
