/*
 * Adapts the screen's callbacks to SheetContent. The three-argument dish handler is narrowed to
 * two arguments by filling in the special menu category id from the current state. The suspend
 * sheet expansion becomes a plain function that launches on the given scope. All other callbacks
 * are passed through unchanged.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import dev.chrisbanes.haze.HazeState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel

// Sheet content of the bottom sheet scaffold; dish clicks are forwarded with the current special menu category.
@Composable
fun ColumnScope.SpecialMenuScaffoldContent(
    viewModel: SpecialMenuMenuScreenViewModel,
    hazeState: HazeState,
    menuState: SpecialMenuMenuScreenState,
    onDishClicked: (Dish, Int, String?) -> Unit,
    showSignUpScreen: (onSignUpFinished: () -> Unit) -> Unit,
    onBackClicked: () -> Unit,
    onLinkClicked: (url: String) -> Unit,
    onChatClicked: () -> Unit,
    onActiveOrderClicked: (ActiveOrderItemModel) -> Unit,
    coroutineScope: CoroutineScope,
    scaffoldState: BottomSheetScaffoldState
) {
    SheetContent(
        viewModel = viewModel,
        hazeState = hazeState,
        onDishClicked = remember(menuState, onDishClicked) {
            { dish, dishCategoryId ->
                menuState.specialMenuCategoryId?.also {
                    // If specialMenuCategoryId is null, the click is silently dropped. For
                    // example, with an id of 7, a click on a dish in category "x" calls
                    // onDishClicked(dish, 7, "x"). Because the lambda is keyed on menuState, a new
                    // state object rebuilds it with the fresh id.
                    onDishClicked(dish, it, dishCategoryId)
                }
            }
        },
        showSignUpScreen = showSignUpScreen,
        onBackClicked = onBackClicked,
        onLinkClicked = onLinkClicked,
        onChatClicked = onChatClicked,
        onActiveOrderClicked = onActiveOrderClicked,
        expandSheet = remember(coroutineScope, scaffoldState) {
            {
                // expand() suspends until the sheet finishes moving, so it runs in a launched
                // coroutine and the caller returns immediately.
                coroutineScope.launch { scaffoldState.bottomSheetState.expand() }
                // This makes the lambda return Unit rather than the Job returned by launch.
                Unit
            }
        }
    )
}
