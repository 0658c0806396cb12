/*
 * Renders the bottom sheet body through SheetContent, passing on the fixed dependencies and a
 * handle-click action that expands the scaffold's sheet. The class keeps these dependencies, so
 * the composable entry point only needs the ColumnScope it is called from.
 */
package ru.dramerex.android.v2.feature.dashboard.menu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentActivity
import dev.chrisbanes.haze.HazeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class DashboardSheetContent(
  private val viewModel: DashboardMenuViewModel,
  private val activity: FragmentActivity,
  private val hazeState: HazeState,
  private val callbacks: DashboardMenuCallbacks,
  private val coroutineScope: CoroutineScope,
  private val scaffoldState: BottomSheetScaffoldState,
) {
  @Composable
  operator fun invoke(
    columnScope: ColumnScope,
  ) {
    SheetContent(
      model = viewModel,
      activity = activity,
      hazeState = hazeState,
      callbacks = callbacks,
      expandBottomSheet = remember(coroutineScope, scaffoldState) {
        {
          // expand is a suspend call, so it runs in a coroutine launched from the supplied scope,
          // and the click returns at once.
          coroutineScope.launch {
            scaffoldState.bottomSheetState.expand()
          }
        }
      },
    )
  }
}
