/*
 * Renders the favourite dishes screen from the view model's current state: an app bar, a list of
 * dish pairs, and a placeholder text when that list is empty. On entering composition it asks the
 * view model to refresh the favourites once; the screen then recomposes from `viewModel.state`.
 * Dish clicks and the favourite toggle are passed to the view model, and a loading overlay and
 * error dialog are stacked on top of the content.
 */
package ru.dramerex.android.v2.feature.profile.favorite

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity

import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmPlaceholderText
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetAppBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.feature.dashboard.menu.MenuPairItem
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MediaMenuItemCallbacks

@Composable
fun FavoriteDishesScreen(
    viewModel: FavoriteDishesViewModel,
    onBackPressed: () -> Unit,
) {
    val state = viewModel.state
    // The cast requires the screen to be hosted in a `FragmentActivity`; any other context throws
    // a `ClassCastException`. The activity is passed to `showDishScreen` when a dish is clicked.
    val activity = LocalContext.current as FragmentActivity

    // Keyed on `Unit`, so the refresh runs once each time the screen enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(key1 = Unit, block = {
        viewModel.updateFavoriteDishes()
    })

    // Children of the `Box` are drawn in order, so the progress indicator and error dialog
    // declared after the `Column` appear above the list.
    Box(
        Modifier
            .fillMaxSize()
            .navigationBarsPadding()
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
        ) {
            CfmWidgetAppBar(
                modifier = Modifier.statusBarsPadding(),
                title = stringResource(id = R.string.profile_preferred_dishes_tab_title),
                elevation = 0.dp,
                onNavigationClick = { onBackPressed() },
            )

            // The bottom content padding equals the system bars' bottom inset, so the last row can
            // scroll clear of that inset.
            LazyColumn(
                contentPadding = PaddingValues(
                    bottom = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
                ),
            ) {

                val dishPairs = state.listDishPairs

                items(dishPairs) { dishPair ->
                    val item = dishPair as MenuItem.DishPairItem
                    MenuPairItem(
                        item = item,
                        callbacks = MediaMenuItemCallbacks(
                            onItemClicked = { dish -> viewModel.showDishScreen(activity, dish) },
                            onDishZoomedIn = { viewModel.disableZoomAnimation() },
                        ),
                    )
                }
            }

            // The empty-list check uses the same `listDishPairs` as the list above, so the
            // placeholder appears only when there are no rows.
            if(state.listDishPairs.isEmpty()) {
                CfmPlaceholderText(
                    modifier = Modifier.fillMaxSize(),
                    title = "В избранном еще нет блюд",
                    body = "Нажимайте на сердечко на блюде, чтобы добавить их в избранное и иметь быстрый доступ",
                )
            }
        }
        if (state.isLoading) CfmWidgetProgressIndicatorWithBackground()
        // The error dialog shows while `state.error` is non-null. Dismissing it calls
        // `hideErrorDialog`, which is expected to clear that error.
        state.error?.let {
            CfmWidgetErrorContent(it, onConfirm = { viewModel.hideErrorDialog() }, onDismiss = { viewModel.hideErrorDialog() })
        }
    }
}
