/*
 * Renders one 150 dp square cell of a chat message that carries several media, picked by index
 * from a list of model strings, for use inside a lazy grid. Each cell keeps two remembered flags,
 * loaded and isError, which the image callbacks update. Together they decide the border, whether
 * the image or a dark icon placeholder shows, and whether a progress overlay sits on top. Clicking
 * the cell passes its string to onImageClicked.
 */
package ru.dramerex.android.v2.feature.chat.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * One instance serves every grid index, while each cell's loaded and error state lives in that
 * cell's composition.
 */
class ChatMessageItemWithManyMediasItem(
    private val items: List<String>,
    private val shape: RoundedCornerShape,
    private val onImageClicked: (String) -> Unit,
    private val isLoading: Boolean
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // index must lie within items, or the list lookup throws.
        val item = items[index]
        // remember without keys captures isLoading only at first composition, so a later isLoading
        // value does not reset this flag.
        var loaded by remember { mutableStateOf(!isLoading) }
        // A 2 dp primary border marks a cell that is not yet finished; once loaded is true it
        // becomes a zero-width transparent stroke.
        val border = if (!loaded) {
            BorderStroke(2.dp, AppTheme.colors.primary)
        } else {
            BorderStroke(0.dp, Color.Transparent)
        }
        var isError by remember { mutableStateOf(false) }

        Box(
            modifier = Modifier
                .padding(2.dp)
                .border(border, shape)
                .clickable(onClick = remember(onImageClicked, item) { { onImageClicked(item) } })
                .width(150.dp)
                .height(150.dp),
            contentAlignment = Alignment.Center
        ) {
            // Once an error occurs the image leaves composition, so it is not requested again
            // while isError stays true.
            if (!isError) {
                AsyncImage(
                    model = item,
                    contentDescription = null,
                    modifier = Modifier
                        .clip(shape)
                        .size(150.dp),
                    onSuccess = remember {
                        {
                            // Success also clears any earlier error flag, so the image stays
                            // visible.
                            loaded = true
                            isError = false
                        }
                    },
                    onError = remember { { isError = true } },
                    contentScale = ContentScale.Crop
                )
            }
            // The placeholder fills the whole 150 dp box in a fixed dark grey with a 42 dp icon.
            if (isError) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(shape)
                        .background(Color(0xFF333333)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        ImageVector.vectorResource(R.drawable.ic_chat_video),
                        null,
                        Modifier.size(42.dp),
                        AppTheme.colors.primaryButtonText
                    )
                }
                // A failed media counts as finished so the progress overlay goes away
                loaded = true
            }
            // Declared last inside the centered Box, so this panel draws over the image until
            // loaded becomes true.
            if (!loaded) {
                Box(
                    modifier = Modifier
                        .clip(shape)
                        .background(AppTheme.colors.background)
                        .width(150.dp)
                        .height(150.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(30.dp),
                        color = AppTheme.colors.primary
                    )
                }
            }
        }
    }
}
