/*
 * Turns the menu screen's bottom-sheet content into a callable composable object. Invoking it
 * renders SheetContent with the stored view model, haze state and click callbacks. It also passes
 * an expand action built from the held coroutine scope and scaffold state. Expansion runs in a
 * launched coroutine because expanding the sheet is a suspending call.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import dev.chrisbanes.haze.HazeState
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel

/**
 * Opt-in is required because BottomSheetScaffoldState is experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class BezTarelokMenuSheetLambda(
	private val viewModel: BezTarelokMenuScreenViewModel,
	private val hazeState: HazeState,
	private val onDishClicked: (Pair<Dish, String>) -> Unit,
	private val showSignUpScreen: (() -> Unit) -> Unit,
	private val coroutineScope: CoroutineScope,
	private val scaffoldState: BottomSheetScaffoldState,
	private val onChatClicked: () -> Unit,
	private val onActiveOrderClicked: (ActiveOrderItemModel) -> Unit,
	private val onSearchClicked: () -> Unit,
) {
	@Composable
	operator fun invoke(bottomSheetScope: ColumnScope) {
		val scope = coroutineScope
		val sheetState = scaffoldState
		// Keyed on scope and sheet state, so SheetContent receives the same callback instance
		// across recompositions until either one changes.
		val onExpandSheet = remember<() -> Unit>(scope, sheetState) {
			{ expandSheet(scope, sheetState) }
		}
		SheetContent(viewModel, hazeState, onDishClicked, showSignUpScreen, onExpandSheet, onChatClicked, onActiveOrderClicked, onSearchClicked)
	}

	companion object {
		private fun expandSheet(scope: CoroutineScope, state: BottomSheetScaffoldState) {
			// EmptyCoroutineContext adds nothing, so the coroutine runs in the held scope's own
			// context and is cancelled with it.
			scope.launch(EmptyCoroutineContext) {
				state.bottomSheetState.expand()
			}
		}
	}
}
