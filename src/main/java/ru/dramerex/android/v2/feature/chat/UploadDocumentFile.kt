/*
 * Uploads one chat attachment, then chains to the next and finally creates the message. Images go
 * through Compressor, videos through compressVideo, and other types are sent unchanged as an
 * octet-stream body. fileIndexForUpload and filesIdListForUpload track progress over
 * chatState.mediaListForUpload and fileTypesForUpload, whose indices must match.
 */
package ru.dramerex.android.v2.feature.chat

import id.zelory.compressor.Compressor
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.v2.feature.chat.service.ChatCreateMessageRequest
import ru.dramerex.android.v2.feature.chat.service.ChatFileType
import ru.dramerex.android.v2.feature.chat.service.ChatThreadType

private suspend fun ChatViewModel.uploadDocumentFile(
	fileType: ChatFileType,
	file: File
) {
	runCatching {
		val fileForUpload: File = when (fileType) {
			ChatFileType.IMAGE -> {
				Compressor.compress(DramerexApplication.self, file)
			}

			ChatFileType.VIDEO -> {
				compressVideo(file)
			}

			else -> {
				file
			}
		}

		// Loading mode is set only after compression has finished.
		_viewModelModeFlow.value = ChatViewModel.Mode.Loading
		val requestFile: RequestBody = fileForUpload.asRequestBody(
			"application/octet-stream".toMediaTypeOrNull()
		)

		// The original name is kept, with inner dots changed to underscores and the last extension
		// kept: "my.photo.jpg" becomes "my_photo.jpg".
		val fileName: String = if (!file.name.contains('.')) file.name else file.name.substringBeforeLast('.').replace(".", "_") +
			"." +
			file.name.substringAfterLast('.')

		chatService.uploadDocument(
			fileName = fileName,
			fileType = fileType.toString(),
			body = requestFile
		)
	}.onFailure {
		// On any failure the whole batch is abandoned: index and collected IDs reset, sending
		// flags cleared.
		errorHandler.handleError(
			it,
			unknownErrorString = resourcesWrapper.getString(R.string.chat_error_create_message)
		)
		_viewModelModeFlow.value = ChatViewModel.Mode.Error
		fileIndexForUpload = 0
		filesIdListForUpload.clear()
		chatState = chatState.copy(
			textMessageIsLoading = false,
			savedMessageText = chatState.savedMessageText,
			messageText = "",
			imageIsLoading = false
		)
	}.onSuccess {
		filesIdListForUpload.add(it.id)
		_viewModelModeFlow.value = ChatViewModel.Mode.Idle

		// Advancing the index only on success makes each upload start after the previous one
		// returns.
		fileIndexForUpload++

		if (fileIndexForUpload < chatState.mediaListForUpload.size) {
			uploadDocument(
				file = chatState.mediaListForUpload[fileIndexForUpload],
				fileType = chatState.fileTypesForUpload[fileIndexForUpload]
			)
		} else {
			// All files are uploaded, so the message is sent with every collected file ID and the
			// current thread, or a regular thread if none is set.
			clearChatStorage()
			fileIndexForUpload = 0
			createMessage(
				ChatCreateMessageRequest(
					threadType = chatState.currentThread?.threadType ?: ChatThreadType.REGULAR,
					messageText = chatState.savedMessageText,
					threadId = chatState.currentThread?.id,
					files = filesIdListForUpload
				)
			)
		}
	}
}
