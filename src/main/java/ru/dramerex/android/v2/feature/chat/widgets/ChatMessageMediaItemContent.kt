/*
 * Renders one cell of a chat message's image grid. The cell loads the string at the given index
 * with Coil, and a click hands that same string to onImageClicked. Two remembered flags decide
 * what is drawn. A spinner covers the cell until a load finishes. If the load fails, the image is
 * removed and an icon placeholder takes its place. Only the success and error callback objects and
 * the error branch write these flags.
 */
package ru.dramerex.android.v2.feature.chat.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * Holds the grid's model strings, the click callback and the corner shape used by the image,
 * placeholder and spinner.
 */
class ChatMessageMediaItemContent(
    private val items: List<String>,
    private val onImageClicked: (String) -> Unit,
    private val shape: RoundedCornerShape
) {

    /**
     * Called from a lazy grid item with that cell's position in items.
     */
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {

        // index must lie within items, or this throws IndexOutOfBoundsException.
        val file = items[index]

        // Remembered without keys, so the flags stay tied to this composition slot across
        // recompositions, even if a different file arrives at the same index.
        val isLoadedState = remember { mutableStateOf(false) }
        val imageLoadErrorState = remember { mutableStateOf(false) }
        
        // The click lambda is remembered against both callback and file, so a new
        // ChatMessageImageClick is built only when either one changes.
        Box(
            modifier = Modifier
                .clickable(onClick = remember(onImageClicked, file) { ChatMessageImageClick(onImageClicked, file) })
                .width(150.dp)
                .height(150.dp),
            contentAlignment = Alignment.Center
        ) {

            // Once the error flag is set, AsyncImage leaves composition, so this cell stops
            // requesting the image.
            if (!imageLoadErrorState.value) {

                // The image is 149 dp inside a 150 dp box; cropping fills that square whatever the
                // source aspect ratio.
                AsyncImage(
                    model = file,
                    contentDescription = null,
                    modifier = Modifier
                        .clip(shape)
                        .size(149.dp),
                    onSuccess = remember { ChatMessageImageSuccess(isLoadedState, imageLoadErrorState) },
                    onError = remember { ChatMessageImageError(imageLoadErrorState) },
                    contentScale = ContentScale.Crop
                )

            }
            
            if (imageLoadErrorState.value) {
                
                // The placeholder fills the whole cell with a fixed background color and centers
                // the icon.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(shape)
                        .background(Color(0xFF333333)),
                    contentAlignment = Alignment.Center
                ) {
                    
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_chat_video),
                        contentDescription = null,
                        modifier = Modifier.size(42.dp),
                        tint = AppTheme.colors.primaryButtonText
                    )
                    
                }

                // The placeholder replaces the image, so the progress indicator is no longer needed
                isLoadedState.value = true

            }

            // The spinner is drawn last inside the Box, so it sits on top of the image. For
            // example, before either callback fires, both flags are false and only the spinner is
            // visible over the pending image.
            if (!isLoadedState.value) {

                Box(
                    modifier = Modifier
                        .clip(shape)
                        .background(AppTheme.colors.background)
                        .width(150.dp)
                        .height(150.dp),
                    contentAlignment = Alignment.Center
                ) {

                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(30.dp),
                        color = AppTheme.colors.primary
                    )

                }


            }

        }

    }

}
