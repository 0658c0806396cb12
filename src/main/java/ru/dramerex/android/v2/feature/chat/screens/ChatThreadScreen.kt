/*
 * Renders one chat thread and routes every user action from it to ChatViewModel, whose chatState
 * drives the screen through flags and values that are read while composing. ChatThreadScreen loads
 * the thread if needed and hosts a modal sheet whose content is picked by ChatThreadBottomSheet.
 * It also hosts a full-screen media viewer that shares one ExoPlayer, and a gallery flow in which
 * a picked Uri goes through FilePicker back into chatState and then to the Camera route.
 * getMessageType and ShowDateTitle format list rows, and processLink sends tapped URLs to deeplink
 * handling, order rating or an external viewer.
 */
package ru.dramerex.android.v2.feature.chat.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.DateUtils
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.kbeanie.multipicker.api.FilePicker
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback
import com.kbeanie.multipicker.api.entity.ChosenFile
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import ru.dramerex.android.R
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.dashboard.deeplink.OrderReviewProcessor
import ru.dramerex.android.service.dto.chat.ChatMessage
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.core.android.BackPressHandler
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetAlertDialog
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicator
import ru.dramerex.android.v2.feature.chat.ChatViewModel
import ru.dramerex.android.v2.feature.chat.widgets.ChatThreadBottomSheet
import ru.dramerex.android.v2.feature.chat.widgets.ChatThreadImageBottomSheet
import ru.dramerex.android.v2.feature.chat.widgets.ChatThreadRateOrderBottomSheetContent
import ru.dramerex.android.v2.feature.chat.widgets.MessageTypeInGroup

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
fun ChatThreadScreen(
	navController: NavHostController,
	viewModel: ChatViewModel,
	threadId: Long? = null,
	messageId: Long? = null,
	isFromDeeplink: Boolean = false,
	onClose: () -> Unit = {}
) {
	val chatThread = viewModel.chatState.currentThread

	// Runs once on first composition, so the thread is fetched only when an id was passed and
	// chatState holds no current thread yet; messageId is passed on so the view model can set a
	// scroll target.
	LaunchedEffect(Unit) {
		if (threadId != null && chatThread == null) {
			// load
			viewModel.getThread(threadId, messageIdForScroll = messageId)
		}
	}

	val scope = rememberCoroutineScope()
	val keyboardController = LocalSoftwareKeyboardController.current
	// Only one sheet layout exists, so this value chooses what the sheet shows; Image is just the
	// starting choice.
	var currentBottomSheet by remember { mutableStateOf<ChatThreadBottomSheet>(ChatThreadBottomSheet.Image) }

	// Starts hidden, and skipHalfExpanded makes show() go straight to fully expanded.
	val modalBottomSheetState = rememberModalBottomSheetState(
		initialValue = ModalBottomSheetValue.Hidden,
		confirmValueChange = { false },
		skipHalfExpanded = true
	)

	// The content is switched before the show animation starts, so the sheet opens with the
	// requested content rather than the previous one.
	val openSheet: (ChatThreadBottomSheet) -> Unit = { sheet ->
		currentBottomSheet = sheet
		scope.launch {
			modalBottomSheetState.show()
		}
	}

	// An empty address means no media viewer is open.
	val imageUrlState = remember { mutableStateOf("") }
	var imageUrl by imageUrlState

	val ctx = LocalContext.current

	val isRefreshing = rememberSwipeRefreshState(false)

	val error = viewModel.chatState.error
	// The error content is composed alongside the screen for as long as chatState holds an error;
	// dismissing it clears the error in the view model.
	error?.let {
		CfmWidgetErrorContent(error = it, onConfirm = { viewModel.updateError(null) }, onDismiss = {
			viewModel.updateError(null)
		})
	}

	val singleMessageErrorText = stringResource(id = R.string.chat_max_message_length_error)

	// One player is kept for the whole screen and handed to every ShowMediaScreen, so it outlives
	// each viewer and must be stopped when a viewer closes.
	val player = remember { ExoPlayer.Builder(ctx).build() }
	DisposableEffect(player) {
		onDispose {
			player.release()
		}
	}

	// Closes the open sheet, then the media viewer, then the screen itself
	val onBack = {
		if (modalBottomSheetState.currentValue == ModalBottomSheetValue.Expanded) {
			scope.launch {
				modalBottomSheetState.hide()
			}
			Unit
		} else if (imageUrl.isEmpty()) {
			scope.launch {
				keyboardController?.hide()
				if (isFromDeeplink) {
					onClose()
				} else {
					navController.popBackStack()
				}
			}
		} else {
			// Stopping before clearing imageUrl keeps a video from playing on after its viewer
			// leaves composition.
			player.stop()
			imageUrl = ""
		}
	}

	BackPressHandler {
		onBack()
	}

	val snackbarHostState = remember { androidx.compose.runtime.mutableStateOf(SnackbarHostState()) }
	val filePickerErrorMessage = stringResource(id = R.string.chat_camera_load_from_gallery_error)

	// The cast requires the composition's context to be an Activity and throws ClassCastException
	// otherwise.
	val file_picker = (ctx as Activity).let {
		FilePicker(it).apply {
			setCacheLocation(400)
			setFilePickerCallback(object : FilePickerCallback {
				override fun onFilesChosen(list: List<ChosenFile>) {
					// Only the first chosen file is used. For a successful pick, the part of the
					// MIME type before the slash decides the handling: "video/mp4" gives "video",
					// and "application/pdf" falls through to the toast.
					if (list[0].isSuccess) {
						val chosenFile = list[0]
						when (chosenFile.mimeType.substringBefore('/')) {
							"image" -> {
								viewModel.chatState.imageFromGallery = File(chosenFile.originalPath)
							}

							"video" -> {
								viewModel.chatState.videoFromGallery = File(chosenFile.originalPath)
							}

							else -> {
								Toast.makeText(ctx, filePickerErrorMessage, Toast.LENGTH_LONG).show()
								// Leaves onFilesChosen early, so an unsupported file never reaches
								// the Camera navigation below.
								return
							}
						}
                        navController.navigate("Camera")
					} else {
						// A failed pick is treated as a possible storage-permission problem, which
						// makes the screen compose CheckPermissions on the next pass.
						viewModel.needToCheckStoragePermission(true)
						Toast.makeText(ctx, filePickerErrorMessage, Toast.LENGTH_LONG).show()
					}
				}

				override fun onError(p0: String) {
					viewModel.needToCheckStoragePermission(true)
					Toast.makeText(ctx, filePickerErrorMessage, Toast.LENGTH_LONG).show()
				}
			})
		}
	}

	// A null Uri (the picker was cancelled) is ignored. Otherwise the Uri is wrapped in an
	// Intent's data and handed to FilePicker, which reports back through the callback above.
	val launcherGallery = rememberLauncherForActivityResult(
		ActivityResultContracts.GetContent()
	) { uri ->
		uri?.let {
			val intent = Intent().apply {
				data = uri
			}
			file_picker.submit(intent)
		}
	}

	// Launching is driven by a chatState flag read during composition. The flag is cleared right
	// after a successful launch so that the next recomposition does not open the gallery again.
	if (viewModel.chatState.needToOpenGallery) {
		try {
			launcherGallery.launch("*/*")
			viewModel.openGallery(false)
		} catch (activityNotFoundException: Throwable) {
			viewModel.openGallery(false)
			Toast.makeText(ctx, filePickerErrorMessage, Toast.LENGTH_LONG).show()
		}
	}

	// Takes the first message in the list that carries an order number, fetches that order, and
	// opens the rating sheet in the completion callback. The flag is cleared only when such a
	// message exists.
	LaunchedEffect(chatThread) {
		if (viewModel.chatState.isNeedToOpenOrderReview) {
			val lastMessage = chatThread?.messages?.firstOrNull { it.options?.orderNumber != null }
			lastMessage?.options?.orderNumber?.let { lastAdministratorOrderId ->
				viewModel.getOrderDetails(orderNumber = lastAdministratorOrderId.toString()) {
					openSheet(ChatThreadBottomSheet.RateOrder)
				}
				viewModel.setIsNeedToOpenOrderReview(false)
			}
		}
	}

	if (viewModel.chatState.isNeedToCheckStoragePermission) {
		CheckPermissions(viewModel)
	}

	// Both buttons clear the flag. The positive one opens the system app-details settings page for
	// this package, identified by a "package" scheme Uri built from the activity's package name.
	if (viewModel.chatState.isNeedToShowStoragePermissionAlert)
	{
		val title = stringResource(id = R.string.error_dialog_default_title)
		val message = stringResource(id = R.string.chat_camera_load_from_storage_error)
		val positiveButton = stringResource(id = R.string.chat_camera_load_from_storage_error_positive_button)
		val negativeButton = stringResource(id = R.string.chat_camera_load_from_storage_error_negative_button)
		CfmWidgetAlertDialog(
            title = title,
            text = message,
            positiveButtonTitle = positiveButton,
            negativeButtonTitle = negativeButton,
			onPositiveButtonClicked = {
				viewModel.needToShowStoragePermissionAlert(false)
				val activity = ctx as Activity
				val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
					data = Uri.fromParts("package", activity.packageName, null)
				}
				activity.startActivity(intent)
			},
			onNegativeButtonClicked = {
				viewModel.needToShowStoragePermissionAlert(false)
			}
		)
	}

	val state = rememberLazyListState()
	val positionToScroll = viewModel.chatState.positionToScroll

	// Keyed on both values, so it runs again when either one changes. An explicit positionToScroll
	// always wins over the scroll-to-last request, and nothing scrolls until the thread is loaded.
	LaunchedEffect(viewModel.chatState.isNeedToScrollToLastPosition, positionToScroll) {
        chatThread?.let {
            if (viewModel.chatState.isNeedToScrollToLastPosition && viewModel.chatState.positionToScroll == null) {
                // Scrolls to the index equal to the number of messages in the thread.
                state.scrollToItem(it.messages.size)
            } else if (viewModel.chatState.positionToScroll != null) {
				viewModel.chatState.positionToScroll?.let {
					state.scrollToItem(it)
				}
			}
		}
	}

	// The content padding is discarded. imePadding shrinks the whole scaffold while the keyboard
	// is shown.
	Scaffold(
		Modifier.imePadding(),
		topBar = {
			TopAppBar(
				modifier = Modifier.padding(top = WindowInsets.systemBars.asPaddingValues().calculateTopPadding()),
				backgroundColor = AppTheme.colors.background,
				elevation = 0.dp
			) {
				IconButton(onClick = { onBack() }) {
					Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
				}
			}
		},
		backgroundColor = AppTheme.colors.background
	) { _ ->
		ModalBottomSheetLayout(
			sheetState = modalBottomSheetState,
			sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
			sheetBackgroundColor = AppTheme.colors.background,
			sheetContent = {
				ChatThreadBottomSheetLayout(
					sheet = currentBottomSheet,
					response = viewModel.chatState.orderDetailsForRate,
					model = viewModel,
					onSendRate = {
						scope.launch {
							// The keyboard is hidden and the sheet collapses fully before the
							// Camera route is pushed, because the steps are sequential inside one
							// coroutine.
							keyboardController?.hide()
							modalBottomSheetState.hide()
							navController.navigate("Camera")
						}
					},
					onRate = {
						scope.launch {
							// The hide animation runs in its own coroutine while the gallery is
							// launched at once, without waiting for it.
							modalBottomSheetState.hide()
						}
						launcherGallery.launch("*/*")
					},
					onClose = {
						scope.launch {
							modalBottomSheetState.hide()
						}
					}
				)
			}
		) {
			// Composed with or without a thread in chatState: with none (a new thread, or one still
			// loading) the content shows its placeholders and the composer.
			chatThread.let { thread ->
				ChatThreadScreenSwipeRefreshContent(
					swipeRefreshState = isRefreshing,
					thread = thread,
					viewModel = viewModel,
					coroutineScope = scope,
					openSheet = openSheet,
					messageErrorString = singleMessageErrorText,
					listState = state,
					context = ctx,
					snackbarHostState = snackbarHostState,
					mediaUrlForShowMediaScreen = imageUrlState,
				)()
			}
		}
		// Drawn after the sheet layout in the same content slot, so the media viewer covers the
		// thread while imageUrl is set.
		imageUrl.takeIf { it.isNotEmpty() }?.let {
			ShowMediaScreen(it, player)
		}
	}

	// Composed after the Scaffold rather than passed to it, so snackbars come from this host. The
	// remembered MutableState keeps one SnackbarHostState across recompositions.
	SnackbarHost(snackbarHostState.value) { data ->
		Snackbar(snackbarData = data)
	}
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun CheckPermissions(
	viewModel: ChatViewModel
) {
	// Only the current status is checked here; no permission request is launched. A missing
	// READ_EXTERNAL_STORAGE grant just raises the alert flag that ChatThreadScreen watches.
	val storagePermissionState = rememberPermissionState(
		android.Manifest.permission.READ_EXTERNAL_STORAGE
	)

	if (!storagePermissionState.status.isGranted)
	{
		viewModel.needToShowStoragePermissionAlert(true)
	}
}

/**
 * Day precision, used for the date titles between message groups.
 */
val sdf = SimpleDateFormat("dd.MM.yyyy", Locale("Ru"))
/**
 * Minute precision: grouping compares formatted strings, so 10:15:05 and 10:15:50 on the same day
 * count as equal, while 10:15:50 and 10:16:02 do not.
 */
private val sdfWithTime = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale("Ru"))

/**
 * A neighbour joins the current message's group only when its formatted minute matches, its
 * direction matches, and the neighbour itself has no files. The current message's own files are
 * never checked.
 */
fun getMessageType(currentMessage: ChatMessage, previousMessage: ChatMessage?, nextMessage: ChatMessage?): MessageTypeInGroup =
	if (previousMessage == null && nextMessage == null) {
		MessageTypeInGroup.SEPARATE
	} else if (previousMessage == null) {
		if (sdfWithTime.format(currentMessage.created) == sdfWithTime.format(nextMessage?.created) &&
			currentMessage.direction == nextMessage?.direction &&
            nextMessage.files.isEmpty()
		) {
			MessageTypeInGroup.FIRST
		} else {
			MessageTypeInGroup.SEPARATE
		}
	} else if (nextMessage == null) {
		if (sdfWithTime.format(currentMessage.created) == sdfWithTime.format(previousMessage.created) &&
			currentMessage.direction == previousMessage.direction &&
            previousMessage.files.isEmpty()
		) {
			MessageTypeInGroup.LAST
		} else {
			MessageTypeInGroup.SEPARATE
		}
	} else { // last + average + first
		when {
			sdfWithTime.format(currentMessage.created) == sdfWithTime.format(previousMessage.created) &&
					sdfWithTime.format(currentMessage.created) == sdfWithTime.format(nextMessage.created) &&
					(currentMessage.direction == previousMessage.direction) &&
					(currentMessage.direction == nextMessage.direction) &&
                    previousMessage.files.isEmpty() && nextMessage.files.isEmpty() -> {
				MessageTypeInGroup.AVERAGE
			} else -> {
				if (sdfWithTime.format(currentMessage.created) == sdfWithTime.format(nextMessage.created)
					&& currentMessage.direction == nextMessage.direction &&
                    nextMessage.files.isEmpty())
				{
					MessageTypeInGroup.FIRST
				} else {
					if (sdfWithTime.format(currentMessage.created) == sdfWithTime.format(previousMessage.created) &&
						currentMessage.direction == previousMessage.direction &&
                        previousMessage.files.isEmpty())
					{
						MessageTypeInGroup.LAST
					}  else {
						MessageTypeInGroup.SEPARATE
					}
				}
			}
		}
	}

@Composable
fun ShowDateTitle(date: Date)
{
	// DateUtils.isToday compares against the device's current day. Any other date is printed by
	// sdf, e.g. "05.03.2024".
	var title = if (DateUtils.isToday(date.time)) {
		stringResource(id = R.string.notification_item_date_today)
	} else {
		sdf.format(date)
	}
	Column(
		modifier = Modifier
			.fillMaxSize()
			.padding(
				start = AppTheme.dimensions.paddingChat,
				end = AppTheme.dimensions.paddingChat,
				bottom = 10.dp
			),
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		Text(
			text = title,
			color = AppTheme.colors.redesignSecondaryText,
			style = AppTheme.typography.suisseCaption.copy(
				fontSize = 12.sp.nonScaledSp,
				lineHeight = 14.sp.nonScaledSp
			)
		)
	}
}

@Composable
fun ShowMediaScreen(url: String, exoPlayer: ExoPlayer) {
	// isError switches from the image view to the player; isLoadingSuccess hides the progress
	// indicator once either has produced something.
	var isError by remember { mutableStateOf(false) }
	var isLoadingSuccess by remember { mutableStateOf(false) }

	val context = LocalContext.current

	val dataSourceFactory : DataSource.Factory = DefaultDataSource.Factory(context)

	// The URL is loaded into the shared player as a progressive source and prepared before the
	// image outcome is known, so the player view can attach to an already prepared source.
	val videoMediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
		.createMediaSource(MediaItem.fromUri(Uri.parse(url)))
	exoPlayer.setMediaSource(videoMediaSource)
	exoPlayer.prepare()


	Box(
		modifier = Modifier
			.fillMaxSize()
			.background(AppTheme.colors.background),
		contentAlignment = Alignment.Center
	) {
		// Every URL is first tried as an image with Coil. Only a failed load swaps in the video
		// player, so a video URL shows the spinner until Coil reports the error.
		if (!isError) {
			AsyncImage(
				model = url,
				contentDescription = null,
				modifier = Modifier.fillMaxSize(),
				onSuccess = { isLoadingSuccess = true; isError = false },
				onError = { isError = true },
				contentScale = ContentScale.Fit
			)
		}
		if (isError) {
			AndroidView(
				factory = {
					StyledPlayerView(context).apply {
						hideController()
						// Creating the player view counts as a successful load, which removes the
						// progress indicator even before playback starts.
						isLoadingSuccess = true
						player = exoPlayer
					}
				}
			)
		}

		if (!isLoadingSuccess) {
			CfmWidgetProgressIndicator()
		}
	}
}

// Image
@Composable
fun ChatThreadBottomSheetLayout(
	sheet: ChatThreadBottomSheet,
	response: OrderResponse? = null,
	model: ChatViewModel,
	onSendRate: () -> Unit = {},
	onRate: () -> Unit = {},
	onClose: () -> Unit = { }
) {
	// RateOrder renders nothing until the order response has been loaded into chatState.
	when (sheet) {
		ChatThreadBottomSheet.Image -> {
			ChatThreadImageBottomSheet(onSendRate, onRate, onClose)
		}
		ChatThreadBottomSheet.RateOrder -> {
			response?.let {
				ChatThreadRateOrderBottomSheetContent(orderResponse = it, onSubmit = { rating ->
					if (rating > 0) {
						model.rateOrder(response.orderNumber.toString(), rating)
					}
					onClose()
				})
			}
		}
	}
}

/**
 * handleDeeplink returns a processor or null. OrderReviewProcessor fetches the order and then
 * calls openSheet, any other processor goes through the dashboard deeplink intent, and null falls
 * back to an external ACTION_VIEW.
 */
fun processLink(url: String, context: Context, viewModel: ChatViewModel, openSheet: () -> Unit = {}, showErrorMessage: (String) -> Unit = {}) {
	val deepLinkProcessor = viewModel.handleDeeplink(url)
    deepLinkProcessor?.let { deeplinkProcessor ->
		if (deeplinkProcessor is OrderReviewProcessor) {
			viewModel.getOrderDetails(orderNumber = deeplinkProcessor.orderNumber) {
				openSheet()
			}
		} else {
			openDeeplink(url = url, context = context)
		}
	} ?: run {
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
		// Any Throwable from startActivity, such as a missing app for the URL scheme, becomes a
		// localized message passed to the caller's showErrorMessage.
		try {
			context.startActivity(i)
		} catch (e: Throwable) {
			showErrorMessage(context.getString(R.string.chat_message_url_error))
		}
	}
}

fun openDeeplink(url: String, context: Context) {
	// Deeplinks are always sent through DashboardActivity's intent factory, so routing is decided
	// there and not by this screen.
	context.startActivity(DashboardActivity.createDeeplinkIntent(context, Uri.parse(url)))
}
