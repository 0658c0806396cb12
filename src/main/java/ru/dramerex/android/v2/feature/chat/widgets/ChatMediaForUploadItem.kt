/*
 * Shows a horizontal strip of the files the user has queued for upload, read from
 * viewModel.chatState. Each file's kind comes from the list fileTypesForUpload at the same
 * position, which picks ImageItem or VideoItem. The tile's delete button sends that position back
 * to viewModel.deleteMediaFromStorage, so the two state lists must stay aligned by index.
 */
package ru.dramerex.android.v2.feature.chat.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import java.io.File
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.chat.ChatViewModel
import ru.dramerex.android.v2.feature.chat.service.ChatFileType

/**
 * Кастомный лейаут для отображения добавленных пользователем медиа-файлов для последующей отправки их на сервер.
 *
 * Это основной компонент, который вызывает два типа функций: ImageItem и VideoItem. Первым аргументом каждой из них
 * является файл, вторым — индекс элемента в списке, который передаётся в callback удаления.
 *
 * Изображения отрисовываются с помощью библиотеки загрузки изображений COIL.
 */
@Composable
fun ChatMediaForUploadItem(
    viewModel: ChatViewModel,
) {
    // The clip comes before the background so the faint 5% tint of the text colour takes the
    // rounded 12dp shape.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 10.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.colors.textPrimary.copy(alpha = 0.05f)),
        contentPadding = PaddingValues(start = 3.dp, end = 3.dp)
    ) {

        // Items are keyed by position only. fileTypesForUpload must have an entry for every file
        // index, or the lookup below fails. After a deletion, the later files shift down one
        // index, and their callbacks pick up the new index on recomposition.
        itemsIndexed(viewModel.chatState.mediaListForUpload) { itemIndex, file ->

            if (viewModel.chatState.fileTypesForUpload[itemIndex] == ChatFileType.IMAGE) {
                // The lambda ignores the Int the tile passes and uses the captured itemIndex. Both
                // hold the same value, so either works.
                ImageItem(
                    file = file,
                    index = itemIndex,
                    onDelete = {
                        viewModel.deleteMediaFromStorage(itemIndex)
                    }
                )
            }

            // The two checks compare against different types, so at most one tile renders per
            // file. A file whose type is neither IMAGE nor VIDEO takes up no tile.
            if (viewModel.chatState.fileTypesForUpload[itemIndex] == ChatFileType.VIDEO) {
                VideoItem(
                    file = file,
                    index = itemIndex,
                    onDelete = {
                        viewModel.deleteMediaFromStorage(itemIndex)
                    }
                )
            }
        }
    }
}

@Composable
private fun ImageItem(
    file: File,
    index: Int,
    onDelete: (Int) -> Unit = {},
) {
    Box(
    ) {
        // Coil loads the local File directly. Padding applied before the clip leaves an 80dp
        // cropped square inside a 90dp footprint.
        AsyncImage(
            model = file,
            contentDescription = null,
            modifier = Modifier
                .padding(5.dp)
                .clip(RoundedCornerShape(12.dp))
                .size(80.dp),
            contentScale = ContentScale.Crop
        )
        // The 10dp inset applies within the 90dp box, so the button sits 5dp inside the image's
        // top-end corner.
        IconButton(
            onClick = { onDelete(index) },
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 10.dp, end = 10.dp)
                .width(20.dp)
                .height(20.dp)
        ) {
        }
    }
}

@Composable
private fun VideoItem(
    file: File,
    index: Int,
    onDelete: (Int) -> Unit = {},
) {
    // Padding, size and clip sit on the outer box here, giving the same 90dp footprint as an image
    // tile.
    Box(
        modifier = Modifier
            .padding(5.dp)
            .size(80.dp)
            .clip(RoundedCornerShape(12.dp))
    ) {
        // A video gets a fixed background colour with a centred icon rather than a frame preview.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xFF333333)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_chat_video),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = AppTheme.colors.primaryButtonText
            )
        }
        // The outer box already carries the 5dp padding, so a 5dp inset places the button at the
        // same spot as on image tiles.
        IconButton(
            onClick = { onDelete(index) },
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 5.dp, end = 5.dp)
                .width(20.dp)
                .height(20.dp)
        ) {
        }
    }
}
