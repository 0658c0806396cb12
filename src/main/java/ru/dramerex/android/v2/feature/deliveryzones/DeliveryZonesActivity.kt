/*
 * Hosts the delivery zones feature: the delivery information page first and, from a zone link on
 * it, the map of the zones, both in one navigation host and sharing one view model. Back on the
 * information page closes the activity.
 */
package ru.dramerex.android.v2.feature.deliveryzones

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.deliveryzones.screens.DeliveryZonesInfoScreen
import ru.dramerex.android.v2.feature.deliveryzones.screens.DeliveryZonesMapScreen

@AndroidEntryPoint
class DeliveryZonesActivity : Hilt_DeliveryZonesActivity() {

    private val viewModel by viewModels<DeliveryZonesViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            AppTheme {
                val navController = rememberNavController()
                NavHost(navController = navController, startDestination = INFO_ROUTE) {
                    composable(route = INFO_ROUTE) {
                        DeliveryZonesInfoScreen(
                            viewModel = viewModel,
                            onFinishFeature = { finish() },
                            onShowDeliveryZones = { navController.navigate(MAP_ROUTE) },
                        )
                    }
                    composable(route = MAP_ROUTE) {
                        DeliveryZonesMapScreen(navigator = navController, viewModel = viewModel)
                    }
                }
            }
        }
    }

    companion object {
        private const val INFO_ROUTE = "Info"
        private const val MAP_ROUTE = "Map"

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, DeliveryZonesActivity::class.java))
        }
    }
}
