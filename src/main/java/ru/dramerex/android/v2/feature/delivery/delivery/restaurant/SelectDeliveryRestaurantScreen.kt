/*
 * Hosts a two-screen flow for picking a delivery restaurant, a list and a map, both driven by one
 * shared view model and switched through a local navigation controller that starts on the list.
 */
package ru.dramerex.android.v2.feature.delivery.delivery.restaurant

import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

@Composable
fun SelectDeliveryRestaurantScreen(
    viewModel: SelectDeliveryRestaurantViewModel,
    onBackClicked: () -> Unit = {},
) {
    val navController = rememberNavController()

    // Remembered, so the graph lambda is rebuilt only when the view model, controller or back
    // callback changes; both destinations get the same controller and callback.
    val graph: NavGraphBuilder.() -> Unit = remember(viewModel, navController, onBackClicked) {
        {
            composable(route = "List") {
                SelectDeliveryRestaurantListView(
                    viewModel = viewModel,
                    navController = navController,
                    onBackClicked = onBackClicked,
                )
            }
            composable(route = "Map") {
                SelectDeliveryRestaurantMapView(
                    viewModel = viewModel,
                    navController = navController,
                    onBackClicked = onBackClicked,
                )
            }
        }
    }

    // Every transition lasts 200 ms: incoming screens slide in from 1000 px to the right and
    // outgoing ones slide 1000 px to the left, fixed offsets rather than the screen width.
    NavHost(
        navController = navController,
        startDestination = "List",
        enterTransition = {
            slideInHorizontally(animationSpec = tween(200)) { 1000 }
        },
        exitTransition = {
            slideOutHorizontally(animationSpec = tween(200)) { -1000 }
        },
        builder = graph
    )
}
