/*
 * Holds one composable lambda that draws the special menu category screen's top bar, pushed below
 * the status bar with an extra 10 dp and titled with the event string resource.
 */
package ru.dramerex.android.v2.feature.specialmenu.category

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar

/**
 * Because the lambda is a val in an object, it is built once and the same instance is reused on
 * every call.
 */
object `ComposableSingletons$SpecialMenuSelectCategoryScreenKt` {
  // Top bar of the special menu category selection screen
  internal val `lambda$97831689`: @Composable () -> Unit = {
    CfmRedesignTopBar(
      modifier =
        Modifier.statusBarsPadding().padding(top = 10.dp),
      title = stringResource(R.string.special_menu_event_title),
      false,
    )
  }
}
