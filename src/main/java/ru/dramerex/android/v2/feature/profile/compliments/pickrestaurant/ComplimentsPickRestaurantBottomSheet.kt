/*
 * Shows a full-height modal sheet where the user picks a restaurant for a compliment, reusing the
 * pickup restaurant picker. The caller owns visibility. Back, return and dismiss all go to one
 * callback, while map clicks and the selected restaurant's Int pass straight through.
 */
package ru.dramerex.android.v2.feature.profile.compliments.pickrestaurant

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.feature.delivery.pickup.PickRestaurantView
import ru.dramerex.android.v2.feature.delivery.pickup.PickRestaurantViewModel

@Composable
fun ComplimentsPickRestaurantBottomSheet(
   visible: Boolean,
   onDismissRequest: () -> Unit = {},
   viewModel: PickRestaurantViewModel,
   onMapIconClicked: () -> Unit = {},
   onRestaurantSelected: (Int) -> Unit = {},
) {
   // The sheet state is remembered even while the sheet is hidden
   val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)

   // Hiding removes the sheet from composition instead of animating it closed, so the caller must
   // set visible to false inside onDismissRequest or the sheet stays open.
   if (!visible)
      return

   // With skipPartiallyExpanded set on the state, the sheet opens straight to full height. The
   // empty dragHandle lets the top bar start at the sheet's top edge.
   ModalBottomSheet(
      onDismissRequest = onDismissRequest,
      modifier = Modifier.statusBarsPadding(),
      sheetState = state,
      containerColor = AppTheme.colors.background,
      dragHandle = {},
   ) {
      Column(
         modifier = Modifier.fillMaxSize(),
         verticalArrangement = Arrangement.Top,
         horizontalAlignment = Alignment.Start,
      ) {
         CfmRedesignTopBar(
            modifier = Modifier.padding(top = 6.dp),
            title = "Выберите ресторан",
            onBackClick = onDismissRequest,
         )

         // The compliment cart type tells the shared picker which address kind it is choosing for.
         PickRestaurantView(
            viewModel = viewModel,
            cartType = CartType.COMPLIMENT_IN_RESTAURANT,
            onBack = onDismissRequest,
            onMapButtonClick = onMapIconClicked,
            onRestaurantIndexSelected = onRestaurantSelected,
         )
      }
   }
}
