/*
 * Builds the search screen in Jetpack Compose: a query field sits on top, with one lazy list below
 * whose sections are picked from the view model's state. Typed text, history chips and suggestion
 * chips all go back through onSearchStringChanged, and the searchString that comes back in state
 * reseeds the field. Category and dish taps leave the screen through SearchScreenCallbacks. Cart,
 * plus and minus taps on results go to the view model as indices. Error and full-screen loading
 * overlays are drawn over the list inside a shared Box.
 */
package ru.dramerex.android.v2.feature.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.getPrimaryButtonColor
import ru.dramerex.android.service.dto.search.SearchCategory
import ru.dramerex.android.service.dto.toDramerexMode
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.feature.dashboard.menu.MenuPairItem
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MediaMenuItemCallbacks
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MenuTitleItem

/**
 * Root of the screen. It reads the view model's state once per composition and turns each field
 * into a section of the list or an overlay. User actions on the list go either to view model
 * methods, which change state, or to the callback object, which handles navigation and modals. The
 * only modal callbacks are those the view model's onDishCartClicked is given for cart taps.
 */
@Composable
fun SearchScreen(
    viewModel: SearchScreenViewModel,
    callback: SearchScreenCallbacks,
) {
    // Every section condition below reads from this one state object, so the history, suggestions,
    // results and recommendations blocks all agree on the same searchString and results.
    val state = viewModel.state
    // Children of a Box are drawn in declaration order, so the error content and the loading
    // indicator declared after the Column are layered on top of the search UI.
    Box {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The field reports each accepted edit to the view model and shows whatever
            // searchString the state holds. With maxLength 200, longer input is rejected inside
            // SearchTextField before the view model ever sees it.
            SearchTextField(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                searchString = state.searchString,
                onValueChange = viewModel::onSearchStringChanged,
                placeholder = stringResource(R.string.search),
                maxLength = 200,
                mode = state.screenMode,
                onCancel = {
                    callback.onBackClicked.invoke()
                }
            )
            // weight(1f) gives the list all height left under the search field, so the list
            // scrolls while the field stays fixed.
            LazyColumn(
                modifier = Modifier
                    .weight(1f),
            ) {
                // History chips appear only while the query is blank. Typing one non-space
                // character hides them, and clearing the query shows them again if history is not
                // empty.
                if (state.searchString.isBlank() && state.history.isNotEmpty()) {
                    item {
                        History(
                            modifier = Modifier.padding(horizontal = 20.dp),
                            history = state.history,
                            mode = state.screenMode,
                            onItemClicked = viewModel::onSearchStringChanged,
                            onClear = viewModel::onClearHistoryClicked,
                        )
                    }
                }

                // Suggestions are the opposite of history: they show only for a non-blank query.
                // So with a non-empty query the user never sees history and suggestions together.
                if (state.searchString.isNotBlank() && state.suggestions.isNotEmpty()) {
                    item {
                        Suggestions(
                            list = state.suggestions,
                            onSuggestionClicked = viewModel::onSearchStringChanged,
                        )
                    }
                }

                // Categories do not depend on the query. They show whenever the list is non-empty,
                // both before and during a search.
                if (state.categories.isNotEmpty()) {
                    item {
                        Categories(
                            list = state.categories,
                            onCategoryClicked = { category -> category.id?.let(callback.onCategoryClicked) },
                        )
                    }
                }

                // Only one branch of this chain runs. Loading shows only while no results are on
                // screen, so results from an earlier query stay visible during a new search. For
                // example: query "latte" with isSearching true and no results shows the spinner;
                // when the search finishes with none, it shows NothingFound. A blank query with no
                // results and no search running matches no branch, so this area is empty.
                if (state.isSearching && state.searchResults.isEmpty()) {
                    item { LoadingItem(mode = state.screenMode) }
                } else if (state.searchResults.isEmpty() && state.searchString.isNotBlank()) {
                    item { NothingFound() }
                } else if (state.searchResults.isNotEmpty()) {
                    // searchResults adds its items straight into this LazyColumn, not inside a
                    // single item. The Int each callback receives is handed unchanged to the view
                    // model's index-based cart methods.
                    searchResults(
                        searchResults = state.searchResults,
                        onDishClicked = callback.onDishClicked,
                        onCartButtonClicked = { index ->
                            viewModel.onDishCartClicked(
                                sku = index,
                                onDishClicked = { dish ->
                                    callback.onRecommendedDishClicked(dish)
                                },
                                showDeliverySelection = {
                                    callback.onDeliverySelectionClicked()
                                },
                                showSignInScreen = { action ->
                                    callback.showSignInScreen(action)
                                }
                            )
                        },
                        onPlusClicked = { index ->
                            viewModel.addDishItemToCart(index)
                        },
                        onMinusClicked = { index ->
                            viewModel.removeDishItemFromCart(index)
                        },
                    )
                }

                // The condition reduces to "query is blank or there are no results".
                // Recommendations therefore show on the empty screen, under the spinner and under
                // NothingFound, and disappear once any result is present.
                if (
                    state.searchString.isBlank()
                    || (state.searchString.isNotBlank() && state.searchResults.isEmpty())
                ) {
                    item {
                        RecommendedDishes(
                            model = viewModel,
                            onDishClicked = { dish -> callback.onRecommendedDishClicked(dish) },
                        )
                    }
                }
            }
        }

        // When error is set, the error content is drawn over everything. It stays until
        // hideErrorDialog is called through onClose.
        if (state.error != null) {
            CfmWidgetErrorContent(
                error = state.error,
                onConfirm = viewModel::hideErrorDialog,
                onDismiss = viewModel::hideErrorDialog,
            )
        }

        // The full-screen indicator takes its mode from cartType, while the inline LoadingItem
        // uses screenMode. The two spinners can therefore follow different modes.
        if (state.isLoading) {
            CfmWidgetProgressIndicatorWithBackground(mode = state.cartType.toDramerexMode())
        }
    }
}

/**
 * Pill-shaped query field with a search icon, a placeholder, a clear button and a trailing Cancel
 * text button. It keeps its own copy of the text for editing but reports every accepted change to
 * onValueChange.
 */
@Composable
private fun SearchTextField(
    modifier: Modifier = Modifier,
    searchString: String,
    onValueChange: (String) -> Unit = {},
    placeholder: String? = null,
    maxLength: Int = 0,
    mode: DramerexMode,
    onCancel: () -> Unit = {}
) {
    // Keying remember on searchString throws away the local text whenever the caller passes a
    // different searchString. A history tap or a clear therefore replaces what is in the field,
    // while typing keeps local and external values equal.
    var text by remember(searchString) { mutableStateOf(searchString) }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier
                .weight(1f)
                .heightIn(50.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(AppTheme.colors.badgeContainer)
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                modifier = Modifier.size(20.dp),
                imageVector = ImageVector.vectorResource(R.drawable.ic_search_2),
                tint = AppTheme.colors.iconGray,
                contentDescription = null,
            )
            Box(
                modifier = Modifier
                    .weight(1f),
            ) {
                // The field and the placeholder Text share one Box, so the placeholder sits under
                // the empty field at the same position and style size.
                BasicTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = text,
                    onValueChange = { newText ->
                        if (maxLength <= 0 || newText.length <= maxLength) {
                            // Reached only when maxLength is zero or negative, meaning no limit,
                            // or when the new text fits. With a limit of 200, an edit or paste
                            // that would make 201 characters is dropped whole, and the field keeps
                            // its previous text.
                            text = newText
                            // The local text is set before notifying, so the field shows the edit
                            // at once without waiting for state to come back.
                            onValueChange.invoke(newText)
                        }
                    },
                    textStyle = AppTheme.typography.suisseBodyNormal.copy(
                        color = AppTheme.colors.redesignPrimaryText,
                        fontSize = 16.sp.nonScaledSp,
                        lineHeight = 23.sp.nonScaledSp,
                    ),
                    singleLine = true,
                    maxLines = 1,
                    cursorBrush = SolidColor(AppTheme.colors.redesignPrimaryText),
                )
                // The placeholder depends on the local text, not searchString, so it returns as
                // soon as the field is emptied.
                if (placeholder != null && text.isEmpty()) {
                    Text(
                        text = placeholder,
                        style = AppTheme.typography.suisseBodyNormal.copy(
                            color = AppTheme.colors.redesignSecondaryText,
                            fontSize = 16.sp.nonScaledSp,
                            lineHeight = 23.sp.nonScaledSp,
                        )
                    )
                }
            }

            // The clear button exists only while there is text. Its interaction source is
            // remembered inside this branch, so it is recreated each time the button reappears.
            if (text.isNotEmpty()) {
                val source = remember { MutableInteractionSource() }
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(30.dp)
                        .clickable(
                            interactionSource = source,
                            indication = ripple(color = AppTheme.colors.ripple),
                        ) {
                            // Clearing only notifies the caller and does not set the local text.
                            // The field empties when the caller passes an empty searchString back
                            // and the remember key resets text.
                            onValueChange.invoke("")
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        modifier = Modifier.size(16.dp),
                        imageVector = ImageVector.vectorResource(R.drawable.ic_close),
                        tint = AppTheme.colors.iconGray,
                        contentDescription = null,
                    )
                }
            }
        }

        // Cancel is coloured by the current mode and only calls onCancel. It does not clear the
        // query itself.
        TextButton(
            text = stringResource(R.string.cancel),
            mode = mode,
            onClick = onCancel,
        )

    }
}

/**
 * Shows the "history" heading with a clear action, then the past queries as tappable chips.
 * Tapping a chip passes its exact text to onItemClicked, which on this screen makes it the new
 * query.
 */
@Composable
internal fun History(
    modifier: Modifier = Modifier,
    history: List<String>,
    mode: DramerexMode,
    onItemClicked: (String) -> Unit = {},
    onClear: () -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier
                    .weight(1f),
                text = stringResource(R.string.history),
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.suisseBodyMedium.copy(
                    fontSize = 16.sp.nonScaledSp,
                    lineHeight = 23.sp.nonScaledSp,
                ),
            )
            TextButton(
                text = stringResource(R.string.clear),
                style = AppTheme.typography.suisseCaptionMedium.copy(
                    fontSize = 12.sp.nonScaledSp,
                    lineHeight = 14.sp.nonScaledSp,
                ),
                mode = mode,
                onClick = onClear,
            )
        }
        // FlowRow wraps chips onto new lines when a row fills up. Long histories grow the item
        // vertically instead of scrolling sideways, unlike Suggestions.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            history.forEach { item ->
                SearchHint(
                    text = item,
                    onClick = { onItemClicked(item) },
                )
            }
        }
    }
}

/**
 * Small clickable label with a rounded ripple area, used for Cancel and Clear. The default style
 * is used unless a caller passes a smaller one, as History does.
 */
@Composable
private fun TextButton(
    text: String,
    style: TextStyle = AppTheme.typography.suisseSubheadMedium.copy(
        fontSize = 14.sp.nonScaledSp,
        lineHeight = 16.sp.nonScaledSp,
    ),
    mode: DramerexMode,
    onClick: () -> Unit = {}
) {
    val source = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .clickable(
                interactionSource = source,
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = onClick
            )
            .padding(horizontal = 5.dp, vertical = 10.dp),
    ) {
        // The label colour comes from mode.getPrimaryButtonColor(), so these buttons follow the
        // screen mode rather than a fixed theme colour.
        Text(
            text = text,
            color = mode.getPrimaryButtonColor(),
            maxLines = 1,
            style = style,
        )
    }
}

/**
 * Rounded chip used by both History and Suggestions. The ripple is clipped to the same 20.dp
 * rounded shape as the background.
 */
@Composable
internal fun SearchHint(
    text: String,
    onClick: () -> Unit = {},
) {
    val source = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp))
            .background(color = AppTheme.colors.badgeContainer)
            .clickable(
                interactionSource = source,
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = onClick,
            )
            .padding(horizontal = 14.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.suisseText16.copy(
                fontSize = 14.sp.nonScaledSp,
                lineHeight = 16.sp.nonScaledSp,
            ),
        )
    }
}

/**
 * Heading plus a horizontal strip of category cards. A tap hands the tapped SearchCategory to
 * onCategoryClicked, which SearchScreen forwards to navigation.
 */
@Composable
internal fun Categories(
    modifier: Modifier = Modifier,
    list: List<SearchCategory>,
    onCategoryClicked: (SearchCategory) -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 20.dp),
            text = stringResource(R.string.go_to_category),
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseBodyMedium.copy(
                fontSize = 16.sp,
                lineHeight = 23.sp,
            ),
        )
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 5.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
        ) {
            // Items are built by index, and each click reads list[index] from the same list that
            // drew the card, so the callback gets that card's category.
            items(list.size) { index ->
                CategoryItem(
                    category = list[index],
                    onClick = { onCategoryClicked(list[index]) },
                )
            }
        }
    }
}

/**
 * Fixed 120×80 card with the category name at the top start and an optional image at the bottom
 * end.
 */
@Composable
internal fun CategoryItem(
    category: SearchCategory,
    onClick: () -> Unit = {},
) {
    // In dark theme iconDark is preferred, falling back to icon when it is null. In light theme
    // only icon is used. If the chosen value is null, the card shows no image.
    val icon = if (isSystemInDarkTheme()) {
        category.iconDark ?: category.icon
    } else {
        category.icon
    }
    val source = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .width(120.dp)
            .height(80.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(color = AppTheme.colors.badgeContainer)
            .clickable(
                interactionSource = source,
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = onClick
            )
    ) {
        if (icon != null) {
            // Only the bottom-end corner is rounded, at 20.dp, matching the card's own corner, so
            // the image sits flush in that corner.
            AsyncImage(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .width(45.dp)
                    .aspectRatio(1.0f)
                    .clip(RoundedCornerShape(topEnd = 0.dp, topStart = 0.dp, bottomEnd = 20.dp, bottomStart = 0.dp)),
                model = icon,
                contentScale = ContentScale.Crop,
                contentDescription = null,
            )
        }
        // A null name leaves the card without text. Card size does not change, because width and
        // height are fixed.
        category.name?.let { name ->
            Text(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 10.dp, top = 10.dp, end = 3.dp),
                text = name,
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.suisseCaption.copy(
                    fontSize = 12.sp.nonScaledSp,
                    lineHeight = 14.sp.nonScaledSp,
                )
            )
        }
    }
}

/**
 * Extension on LazyListScope, so results become separate rows of the caller's LazyColumn. Only
 * visible rows are composed, and no second scrolling container is nested.
 */
internal fun LazyListScope.searchResults(
    searchResults: List<MenuItem>,
    onDishClicked: (String) -> Unit = {},
    onCartButtonClicked: (Int) -> Unit = {},
    onPlusClicked: (Int) -> Unit = {},
    onMinusClicked: (Int) -> Unit = {},
) {
    // A 10.dp spacer is always emitted first, so even a single result adds two items to the list.
    item {
        Spacer(modifier = Modifier.height(10.dp))
    }
    items(
        count = searchResults.size,
    ) { index ->
        val item = searchResults[index]
        // Only DishPairItem entries are drawn. Any other MenuItem type still takes a list slot but
        // draws nothing.
        if (item is MenuItem.DishPairItem) {
            MenuPairItem(
                item = item,
                // Search cards carry a stub dish with only its sku, so the sku is what goes on.
                callbacks = MediaMenuItemCallbacks(
                    onItemClicked = { dish -> onDishClicked(dish.sku.toString()) },
                    onCartClicked = { dish -> onCartButtonClicked(dish.sku) },
                    onPlusClicked = { dish -> onPlusClicked(dish.sku) },
                    onMinusClicked = { model -> onMinusClicked(model.dish.sku) },
                ),
            )
        }
    }
}

/**
 * Centered empty-results message: an image, a bold title and a hint line, all in the secondary
 * text colour.
 */
@Composable
internal fun NothingFound(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(
            horizontal = AppTheme.dimensions.paddingLarge,
            vertical = 30.dp,
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // The vector image is tinted with the same secondary colour as the text below it, whatever
        // colours the drawable holds.
        Image(
            modifier = Modifier
                .size(130.dp)
                .padding(bottom = 16.dp),
            imageVector = ImageVector.vectorResource(R.drawable.img_surok_ruki_za_spinoy_2),
            contentDescription = null,
            colorFilter = ColorFilter.tint(AppTheme.colors.redesignSecondaryText),
        )
        Text(
            modifier = Modifier.padding(bottom = 10.dp),
            text = stringResource(R.string.nothing_found),
            style = AppTheme.typography.h2.copy(
                color = AppTheme.colors.redesignSecondaryText,
                fontSize = 20.sp.nonScaledSp,
                fontWeight = FontWeight.W700,
                lineHeight = 24.sp.nonScaledSp,
            ),
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(R.string.try_another_or_recommendation),
            color = AppTheme.colors.redesignSecondaryText,
            style = AppTheme.typography.suisseBodyNormal.copy(
                fontSize = 16.sp.nonScaledSp,
                lineHeight = 23.sp.nonScaledSp,
            ),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Draws the recommended menu from the view model's recommendedMenuItems as one plain Column. The
 * whole block is a single LazyColumn item, so all of its dishes are composed together.
 * SearchScreen supplies only onDishClicked, so cart, plus and minus keep their empty defaults
 * there.
 */
@Composable
internal fun RecommendedDishes(
    modifier: Modifier = Modifier,
    model: SearchScreenViewModel,
    onDishClicked: (Dish) -> Unit,
    onCartButtonClicked: (Dish) -> Unit = {},
    onMinusClicked: (Dish) -> Unit = {},
    onPlusClicked: (Dish) -> Unit = {},
) {

    // Read from the model itself, not passed in, so this block follows the same state snapshot
    // that SearchScreen reads.
    val items = model.state.recommendedMenuItems

    Column(
        modifier = modifier
            .padding(top = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Nothing is shown unless there is at least one dish to recommend
        if (items.filterIsInstance<MenuItem.DishPairItem>().isNotEmpty()) {
            // Items are drawn in list order. Only CategoryTitleItem and DishPairItem produce UI;
            // other types fall through the when and draw nothing.
            items.forEach { item ->
                when (item) {
                    is MenuItem.CategoryTitleItem -> {
                        // Every title item shows the same fixed "recommend to try" string,
                        // whatever text the title item itself carries.
                        MenuTitleItem(
                            modifier = Modifier
                                .background(AppTheme.colors.background)
                                .padding(
                                    start = 30.dp,
                                    end = AppTheme.dimensions.paddingHorizontal,
                                    bottom = 10.dp,
                                ),
                            name = stringResource(R.string.recommend_try),
                        )
                    }

                    is MenuItem.DishPairItem -> {
                        // The plus callback receives a Dish and passes it on unchanged. The minus
                        // callback receives a wrapper and unwraps its dish field, so both callers
                        // of this widget get plain Dish values.
                        MenuPairItem(
                            modifier = Modifier.background(AppTheme.colors.background),
                            item = item,
                            horizontalPadding = 16.dp,
                            callbacks = MediaMenuItemCallbacks(
                                onItemClicked = onDishClicked,
                                onCartClicked = onCartButtonClicked,
                                onPlusClicked = { dish -> onPlusClicked.invoke(dish) },
                                onMinusClicked = { dishItem -> onMinusClicked.invoke(dishItem.dish) },
                            ),
                        )

                    }
                }
            }
        }
    }
}

/**
 * Horizontal, scrolling strip of suggestion chips. A tap passes the chip's exact text to
 * onSuggestionClicked, which SearchScreen uses as the new query.
 */
@Composable
internal fun Suggestions(
    modifier: Modifier = Modifier,
    list: List<String>,
    onSuggestionClicked: (String) -> Unit = {},
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        items(list.size) { index ->
            SearchHint(
                text = list[index],
                onClick = { onSuggestionClicked(list[index]) },
            )
        }
    }
}

/**
 * Inline spinner shown in the results area while a search runs with nothing to display yet.
 */
@Composable
internal fun LoadingItem(
    mode: DramerexMode? = DramerexMode.Regular,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 40.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            color = when (mode) {
                // Only BezTarelok gets its own colour. Every other mode, including null, uses the
                // primary button colour.
                DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
                else -> AppTheme.colors.primaryButton
            }
        )
    }
}
