/*
 * A Compose screen that shows categories in a practically endless, slowly self-scrolling list with
 * two categories per row, under a header with a close button. Tapping a category selects it, which
 * reveals a bottom button that hands that category's universal link to the caller. The two
 * coroutines share state: the first records when the list is scrolling and when a scroll last
 * started, and the second reads this every frame to decide whether to advance the list. Selecting
 * anything pauses the auto-scroll for as long as a selection exists.
 */
package ru.dramerex.android.v2.feature.welcomeback

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.CategoryForScreen
import ru.dramerex.android.v2.core.ext.getNonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

@Composable
fun WelcomeBackMenuCategoriesScreen(
    categories: List<CategoryForScreen> = listOf(),
    onBackClick: () -> Unit = {},
    onButtonClicked: (uniLink: String?) -> Unit = {},
) {
    // The selected category, set only by item clicks and never cleared here. Null keeps the bottom
    // button hidden and lets the auto-scroll run.
    var selectedCategory by remember { mutableStateOf<CategoryForScreen?>(null) }

    // The list has Int.MAX_VALUE / 2 rows, so starting at Int.MAX_VALUE / 4 puts the first visible
    // row near the middle. That leaves roughly half a billion rows in either direction before an
    // end is reached.
    val listState = rememberLazyListState(Int.MAX_VALUE / 4)
    var isUserScrolling by remember { mutableStateOf(false) }
    // Wall-clock millis of the last observed scroll. Starting at 0 means the five-second pause
    // check already passes at startup.
    val lastScrollTime = remember { mutableLongStateOf(0L) }

    // Mirrors isScrollInProgress into plain state that the auto-scroll loop can read. Each
    // transition to true stamps lastScrollTime.
    LaunchedEffect(listState) {
        snapshotFlow { listState.isScrollInProgress }.collect { isScrolling ->
            isUserScrolling = isScrolling
            if (isScrolling) {
                lastScrollTime.longValue = System.currentTimeMillis()
            }
        }
    }

    // Auto-scroll loop. It is tied to Unit, so it starts once and runs until the screen leaves
    // composition, which cancels it during a delay.
    LaunchedEffect(Unit) {
        val scrollSpeed = 120f
        val frameDelay = 16L

        // Initial pause before the list starts moving on its own.
        delay(2000)

        while(true) {
            val currentTime = System.currentTimeMillis()

            // Scrolls only when nothing is selected, no scroll is in progress, and more than 5000
            // ms have passed since the last recorded scroll.
            if (selectedCategory == null &&
                !isUserScrolling &&
                (currentTime - lastScrollTime.longValue > 5000)
            ) {
                // Moves 120 / 30 = 4 px per tick. With 16 ms between ticks, that is roughly 4 ×
                // 62.5 = 250 px per second, not counting the time each frame takes to run.
                listState.scrollBy(scrollSpeed / 30f)
            }
            delay(frameDelay)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .statusBarsPadding()
    ){
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 20.dp, top = 20.dp),
                text = stringResource(id = R.string.welcome_back_categories_header),
                style = AppTheme.typography.suisseH3.copy(
                    fontSize = 18.sp.getNonScaledSp(),
                    lineHeight = 24.sp.getNonScaledSp()
                ),
                color = AppTheme.colors.redesignPrimaryText,
                textAlign = TextAlign.Start
            )
            IconButton(onClick = onBackClick) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_x),
                    contentDescription = "Close"
                )
            }
        }
        // weight(1f) gives the list all the height left between the header and the optional button
        // area.
        Box(
            modifier = Modifier.weight(1f)
        ) {
            LazyColumn(
                modifier = Modifier.padding(horizontal = 10.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp),
                state = listState,
            ) {
                // Endless list: each row shows two categories, wrapping around the list
                items(if (categories.isEmpty()) 0 else Int.MAX_VALUE / 2) { wrappedIndex ->

                    val firstIndex = (wrappedIndex * 2) % categories.size
                    // Both indices wrap over the category list. For example, with 5 categories,
                    // row 2 takes indices 4 and 0. With a single category, both are 0, so the row
                    // shows it twice. The largest row index is Int.MAX_VALUE / 2 - 1, so the
                    // doubled index plus 1 still fits in an Int.
                    val secondIndex = (wrappedIndex * 2 + 1) % categories.size

                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(15.dp, Alignment.CenterHorizontally),
                        verticalArrangement = Arrangement.spacedBy(15.dp)
                    ) {
                        val indicesToDraw = listOf(firstIndex, secondIndex)
                        // Selection is matched by equality. Every repeated copy of the chosen
                        // category is highlighted at once.
                        indicesToDraw.forEach { originalIndex ->
                            WelcomeBackMenuCategoryItem(
                                item = categories[originalIndex],
                                isSelected = categories[originalIndex] == selectedCategory,
                                onClick = { selectedCategory = categories[originalIndex] }
                            )
                        }
                    }
                }
            }

            // This box is drawn after the list, so it overlays the top 20% and fades the list out
            // toward the header.
            Box(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.2f)
                    .background(brush = Brush.verticalGradient(listOf(AppTheme.colors.background, AppTheme.colors.background.copy(alpha = 0f))))
            )

            // Mirror of the top fade, anchored to the bottom edge.
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .fillMaxHeight(0.2f)
                    .background(brush = Brush.verticalGradient(listOf(AppTheme.colors.background.copy(alpha = 0f), AppTheme.colors.background)))
            )
        }


        // The button area takes its 90 dp height only while a category is selected, which shrinks
        // the weighted list box above it.
        AnimatedVisibility(
            visible = selectedCategory != null,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(90.dp)
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                // An empty name is substituted if selection is null during the fade-out. The click
                // passes the universal link as-is, which may be null.
                CfmWidgetPrimaryButton(
                    modifier = Modifier.heightIn(min = 54.dp),
                    text = stringResource(R.string.open_category, selectedCategory?.name ?: ""),
                    backgroundColor = AppTheme.colors.appColor,
                    shape = RoundedCornerShape(10.dp),
                    onClick = { onButtonClicked.invoke(selectedCategory?.universalLink) }
                )
            }
        }

    }
}

/**
 * Maps the remainder into the range 0 to n-1 even for negative receivers. For example,
 * (-3).modPositive(5) = (-3 + 5) % 5 = 2. An n of zero throws ArithmeticException.
 */
fun Int.modPositive(n: Int): Int {
    return (this % n + n) % n
}
