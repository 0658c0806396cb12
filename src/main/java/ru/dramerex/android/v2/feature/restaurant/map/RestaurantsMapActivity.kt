/*
 * Hosts the restaurant map screen: it reads a RestaurantMapModel from the launching intent, hands
 * it to the view model, and renders RestaurantsMapScreen inside the app theme. Back clicks finish
 * the activity, while restaurant clicks build a RestaurantDetailsModel from the view model state
 * and open the details screen. The activity subscribes to the application on create and
 * unsubscribes on destroy, so both calls must stay paired.
 */
package ru.dramerex.android.v2.feature.restaurant.map

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.restaurant.details.RestaurantDetailsActivity
import ru.dramerex.android.v2.feature.restaurant.details.RestaurantDetailsModel

@AndroidEntryPoint
class RestaurantsMapActivity : Hilt_RestaurantsMapActivity() {

    val viewModel: RestaurantsMapScreenViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Registration lasts until the matching unsubscribe in onDestroy.
        DramerexApplication.self.subscribe(this)

        // Without the extra, mountData is skipped and the view model keeps its own initial state.
        intent?.getParcelableExtra<RestaurantMapModel>(MODEL_KEY)?.let {
            viewModel.mountData(it)
        }

        setContent {
            AppTheme {
                RestaurantsMapScreen(
                    viewModel = viewModel,
                    callbacks = RestaurantsMapScreenCallbacks(
                        onBackClicked = ::finish,
                        onRestaurantClicked = ::showRestaurantDetails
                    )
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DramerexApplication.self.unsubscribe(this)
    }

    fun showRestaurantDetails(restaurantId: Int) {
        // Carries the map's cart, delivery and menu-scroll settings into the details screen;
        // dishSkuForScroll is carried over unchanged.
        with(viewModel.state) {
            RestaurantDetailsModel(
                restaurantId = restaurantId,
                cartType = cartType,
                deliveryType = deliveryType,
                shouldShowPickupButton = shouldShowPickupButton,
                specialMenuCategoryId = specialMenuCategoryId,
                dishSkuForScroll = dishSkuForScroll
            )
        }.let { RestaurantDetailsActivity.startActivity(this, it) }
    }

    companion object {

        private const val MODEL_KEY = "MODEL_KEY"

        /**
         * This keeps the extra under the same MODEL_KEY that onCreate reads.
         */
        fun startActivity(
            context: FragmentActivity,
            model: RestaurantMapModel
        ) {
            context.startActivity(
                Intent(context, RestaurantsMapActivity::class.java).putExtra(MODEL_KEY, model)
            )
        }
    }
}
