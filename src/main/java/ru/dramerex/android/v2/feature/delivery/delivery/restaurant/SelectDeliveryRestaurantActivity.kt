/*
 * Hosts the delivery restaurant picker by reading an optional model from the launching intent and
 * passing its restaurant ids and cart type to the view model, then showing the Compose screen in
 * the app theme. The screen's close callback finishes the activity.
 */
package ru.dramerex.android.v2.feature.delivery.delivery.restaurant

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@AndroidEntryPoint
class SelectDeliveryRestaurantActivity : Hilt_SelectDeliveryRestaurantActivity() {

    private val viewModel by viewModels<SelectDeliveryRestaurantViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Registration with the application object lasts until onDestroy, where the matching
        // unsubscribe call runs.
        DramerexApplication.self.subscribe(this)

        // The safe cast gives null when the extra is missing or of another type, and then no
        // update calls reach the view model.
        val model = intent?.getSerializableExtra(MODEL_KEY) as? SelectDeliveryRestaurantModel
        model?.let { checkModel(it) }

        setContent {
            viewModel.state
            AppTheme {
                SelectDeliveryRestaurantScreen(
                    viewModel = viewModel,
                    onBackClicked = { finish() }
                )
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        DramerexApplication.self.unsubscribe(this)
    }

    private fun checkModel(model: SelectDeliveryRestaurantModel) {
        viewModel.updateDeliveryRestaurantsIds(model.restaurantIds)
        viewModel.updateCartType(model.cartType)
    }

    companion object {

        const val MODEL_KEY = "MODEL_KEY"

        /**
         * Puts the model under MODEL_KEY, which onCreate reads back, so the model must stay
         * Serializable.
         */
        fun startActivity(context: FragmentActivity, model: SelectDeliveryRestaurantModel) {
            val intent = Intent(context, SelectDeliveryRestaurantActivity::class.java)
                .putExtra(MODEL_KEY, model)
            context.startActivity(intent)
        }

    }

}
