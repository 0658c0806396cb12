/*
 * Hosts the screen for picking a restaurant on a map and connects it to its view model. onCreate
 * reads the launch model from the intent, pushes its fields into the view model, then sets the
 * Compose content. A LaunchedEffect watches the view model's interval picker request and turns it
 * into a dialog. Interval updates from the event bus flow back into the view model until onDestroy
 * unregisters the activity.
 */
package ru.dramerex.android.v2.feature.delivery.map

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.dialog.IntervalPickerDialog
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.model.IntervalPickerModel
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.dashboard.menu.events.DashboardMenuEvent

@AndroidEntryPoint
class PickRestaurantOnMapActivity : Hilt_PickRestaurantOnMapActivity() {
    private val viewModel: PickRestaurantOnMapViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // Registers this activity so that the @Subscribe handler below receives events; onDestroy
        // undoes it.
        DramerexApplication.self.subscribe(this)

        // If the extra is missing or of another type, nothing is pushed and the view model keeps
        // its own values. This also runs again whenever the activity is recreated.
        intent?.getSerializableExtra(MODEL_KEY)
            ?.let { it as? PickRestaurantOnMapModel }
            ?.let(::checkModel)

        setContent {
            val state = viewModel.state

            AppTheme {
                // The first callback closes only this screen; the second uses finishAffinity to
                // close every activity below it in the task with the same affinity.
                PickRestaurantOnMapScreen(
                    viewModel,
                    { finish() },
                    { finishAffinity() }
                )
            }

            // Shows the picker once per requested model, then clears the request
            LaunchedEffect(state.intervalPickerModel) {
                state.intervalPickerModel?.let {
                    showIntervalPicker(it)

                    // Clearing the request lets a later, equal model change the effect key again,
                    // so the dialog shows again. Without this, a recreated activity would reopen
                    // the dialog.
                    viewModel.resetIntervalPickerModel()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DramerexApplication.self.unsubscribe(this)
    }

    /**
     * Cart type and filtered ids are always pushed, even an empty list. Null category or interval
     * values are skipped, which leaves the view model's current values in place.
     */
    private fun checkModel(model: PickRestaurantOnMapModel) {
        viewModel.updateCartType(model.cartType)
        model.specialCategoryId?.let {
            viewModel.updateSpecialCategoryId(it)
        }
        model.dishAvailableInterval?.let {
            viewModel.updateDishAvailableInterval(it)
        }
        viewModel.updateFilteredRestaurantIds(model.filteredRestaurantIds)
    }

    private fun showIntervalPicker(model: IntervalPickerModel) {
        IntervalPickerDialog.newInstance(model)
            .show(supportFragmentManager)
    }

    /**
     * With ThreadMode.MAIN the handler runs on the main thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeliveryInfoUpdatedEventReceivedReceived(event: DashboardMenuEvent.IntervalUpdated) {
        viewModel.updateDeliveryTimeResult(event.deliveryTimeResult)
    }

    companion object {
        const val MODEL_KEY = "MODEL_KEY"

        /**
         * The model travels as a Serializable extra under MODEL_KEY, which is the key onCreate
         * reads it back from.
         */
        fun startActivity(context: FragmentActivity, model: PickRestaurantOnMapModel) {
            context.startActivity(
                Intent(
                    context,
                    PickRestaurantOnMapActivity::class.java
                )
                    .putExtra(MODEL_KEY, model)
            )
        }
    }
}
