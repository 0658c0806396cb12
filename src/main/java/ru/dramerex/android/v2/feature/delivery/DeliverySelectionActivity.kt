/*
 * Hosts a Compose screen for choosing between delivery to an address and pickup from a restaurant,
 * connecting three view models to navigation into other activities. The launching intent carries a
 * DeliverySelectionModel. onCreate copies its cart type, special category, dish interval and
 * pickup restaurant filter into the view models before the screen is composed. Requests that the
 * view models raise through their state (edit an address, open an interval picker, show the map)
 * are handled by LaunchedEffect blocks, which open the target and then clear the request. Between
 * onCreate and onDestroy the activity is subscribed to the application event bus to receive
 * interval updates.
 */
package ru.dramerex.android.v2.feature.delivery

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.dashboard.events.DashboardEvent
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.dialog.IntervalPickerDialog
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.model.IntervalPickerModel
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.search.DishAvailableInterval
import ru.dramerex.android.service.dto.toDramerexMode
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.feature.address.create.CreateAddressActivity
import ru.dramerex.android.v2.feature.address.create.CreateAddressModel
import ru.dramerex.android.v2.feature.address.create.CreateAddressScreenMode
import ru.dramerex.android.v2.feature.dashboard.menu.events.DashboardMenuEvent
import ru.dramerex.android.v2.feature.delivery.delivery.PickAddressViewModel
import ru.dramerex.android.v2.feature.delivery.delivery.restaurant.SelectDeliveryRestaurantActivity
import ru.dramerex.android.v2.feature.delivery.delivery.restaurant.SelectDeliveryRestaurantModel
import ru.dramerex.android.v2.feature.delivery.map.PickRestaurantOnMapActivity
import ru.dramerex.android.v2.feature.delivery.map.PickRestaurantOnMapModel
import ru.dramerex.android.v2.feature.delivery.pickup.PickRestaurantViewModel

@AndroidEntryPoint
class DeliverySelectionActivity : Hilt_DeliverySelectionActivity() {

    /**
     * Each view model is scoped to this activity through viewModels, so it survives configuration
     * changes and is the same instance the composable screen and the handlers below use.
     */
    private val deliverySelectionViewModel by viewModels<DeliverySelectionViewModel>()
    private val pickAddressViewModel by viewModels<PickAddressViewModel>()
    private val pickRestaurantViewModel by viewModels<PickRestaurantViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Registers this instance so that @Subscribe methods such as
        // onDeliveryInfoUpdatedEventReceivedReceived receive events. The matching unsubscribe is
        // in onDestroy.
        DramerexApplication.self.subscribe(this)

        // A missing extra, or one of another type, gives null. The view models then keep their own
        // defaults, and every later use of model falls back to CartType.REGULAR.
        val model = intent?.getSerializableExtra(MODEL_KEY) as? DeliverySelectionModel
        // Runs before setContent, so the first composition already sees the values pushed into the
        // view models. It runs again whenever the activity is recreated.
        if (model != null) checkModel(model)

        setContent {
            AppTheme {
                val cartType = model?.cartType ?: CartType.REGULAR

                DeliverySelectionScreen(
                    cartType,
                    deliverySelectionViewModel,
                    pickAddressViewModel,
                    pickRestaurantViewModel,
                    { showAddAddressScreen(cartType) },
                    { finish() },
                    { showRegularMenu() },
                    {
                        // The id list is read when the callback fires, not when the screen is
                        // composed, so it uses pickAddressViewModel's current
                        // deliveryRestaurantIds.
                        showSelectDeliveryRestaurantActivity(
                            pickAddressViewModel.state.deliveryRestaurantIds,
                            model?.cartType ?: CartType.REGULAR
                        )
                    }
                )

                // Drawn after the screen inside AppTheme, so the progress overlay covers it for as
                // long as isLoading is true.
                if (pickAddressViewModel.state.isLoading) {
                    CfmWidgetProgressIndicatorWithBackground(mode = pickAddressViewModel.state.cartType.toDramerexMode())
                }
            }

            // The effect restarts whenever addressToEdit changes. Resetting it to null after
            // opening the editor changes the key again, and that run does nothing. The same
            // address therefore opens only once.
            LaunchedEffect(pickAddressViewModel.state.addressToEdit) {
                pickAddressViewModel.state.addressToEdit?.let { address ->
                    showAddAddressScreen(model?.cartType ?: CartType.REGULAR, address)

                    pickAddressViewModel.updateAddressToEdit(null)
                }
            }

            // Same one-shot pattern: a non-null intervalPickerModel opens the dialog, and the
            // reset prevents it from reopening on the next key change.
            LaunchedEffect(pickAddressViewModel.state.intervalPickerModel) {
                pickAddressViewModel.state.intervalPickerModel?.let { model ->
                    showIntervalPicker(model)

                    pickAddressViewModel.resetIntervalPickerModel()
                }
            }

            LaunchedEffect(pickRestaurantViewModel.state.intervalPickerModel) {
                pickRestaurantViewModel.state.intervalPickerModel?.let { model ->
                    showIntervalPicker(model)

                    pickRestaurantViewModel.resetIntervalPickerModel()
                }
            }

            LaunchedEffect(pickRestaurantViewModel.state.showMap) {
                if (pickRestaurantViewModel.state.showMap) {
                    val cartType = model?.cartType ?: CartType.REGULAR

                    showPickRestaurantOnMap(
                        cartType,
                        model?.specialCategoryId,
                        model?.dishAvailableInterval,
                        model?.pickupRestaurantsIds ?: emptyList()
                    )

                    pickRestaurantViewModel.updateMapScreenVisibility(false)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DramerexApplication.self.unsubscribe(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The delivery type switches to PICKUP only when the add-address screen returns RESULT_OK
        // with data and parseResult returns true. Cancelled or false results leave the state
        // unchanged.
        if (requestCode == ADD_ADDRESS_REQUEST_C0DE
            && resultCode == RESULT_OK
            && data != null
            && CreateAddressActivity.parseResult(data)
        ) {
            deliverySelectionViewModel.updateDeliveryType(DeliveryType.PICKUP)
        }
    }

    /**
     * Cart type is set first. Special category and interval are pushed only when non-null, so the
     * view models' existing values stay otherwise. mountData and the restaurant filter follow.
     */
    private fun checkModel(model: DeliverySelectionModel) {
        pickAddressViewModel.updateCartType(model.cartType)
        pickRestaurantViewModel.updateCartType(model.cartType)

        model.specialCategoryId?.let {
            pickAddressViewModel.updateSpecialCategoryId(it)
            pickRestaurantViewModel.updateSpecialCategoryId(it)
        }

        model.dishAvailableInterval?.let { interval ->
            pickAddressViewModel.updateDishAvailableInterval(interval)
            pickRestaurantViewModel.updateDishAvailableInterval(interval)
        }

        deliverySelectionViewModel.mountData(model)

        pickRestaurantViewModel.updateRestaurantFilterIds(model.pickupRestaurantsIds)
    }

    private fun showAddAddressScreen(cartType: CartType, address: Address? = null) {
        // The screen mode is always CreateAddressScreenMode.Add, whether or not an address is
        // passed in.
        val model = CreateAddressModel(cartType, address, CreateAddressScreenMode.Add, true)
        CreateAddressActivity.startActivityForResult(this, model, ADD_ADDRESS_REQUEST_C0DE)
    }

    private fun showIntervalPicker(model: IntervalPickerModel) {
        IntervalPickerDialog.newInstance(model).show(supportFragmentManager)
    }

    private fun showPickRestaurantOnMap(
        cartType: CartType,
        specialCategoryId: Int?,
        dishAvailableInterval: DishAvailableInterval? = null,
        filteredRestaurantIds: List<Int> = listOf()
    ) {
        val model = PickRestaurantOnMapModel(cartType, specialCategoryId, dishAvailableInterval, filteredRestaurantIds)
        PickRestaurantOnMapActivity.startActivity(this, model)
    }

    private fun showRegularMenu() {
        // GlobalScope keeps the coroutine running after this activity is cleared by
        // FLAG_ACTIVITY_CLEAR_TASK. NEW_TASK together with CLEAR_TASK leaves the dashboard as the
        // only activity in the task.
        GlobalScope.launch(Dispatchers.Main) {
            DashboardActivity
                .createIntent(this@DeliverySelectionActivity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .let(::startActivity)

            // Posting waits 400 ms, so ShowRegularMenu goes out only after the dashboard has had
            // that long to start.
            delay(400)
            DramerexApplication.self.sendEvent(DashboardEvent.ShowRegularMenu)
        }
    }

    private fun showSelectDeliveryRestaurantActivity(
        restaurantIds: List<Int>,
        cartType: CartType
    ) {
        val model = SelectDeliveryRestaurantModel(restaurantIds, cartType)
        SelectDeliveryRestaurantActivity.startActivity(this, model)
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so view model state can be updated
     * directly. Both view models receive the same deliveryTimeResult, keeping the address and
     * pickup views consistent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeliveryInfoUpdatedEventReceivedReceived(event: DashboardMenuEvent.IntervalUpdated) {
        pickAddressViewModel.updateDeliveryTimeResult(event.deliveryTimeResult)
        pickRestaurantViewModel.updateDeliveryTimeResult(event.deliveryTimeResult)
    }

    companion object {
        const val MODEL_KEY = "MODEL_KEY"
        const val ADD_ADDRESS_REQUEST_C0DE = 1234

        /**
         * The model is stored as an intent extra and read back with getSerializableExtra, so
         * DeliverySelectionModel has to be Serializable for onCreate to recover it. The
         * FragmentActivity is used only as the starting context.
         */
        fun startActivity(context: FragmentActivity, model: DeliverySelectionModel) {
            val intent = Intent(context, DeliverySelectionActivity::class.java)
                .putExtra(MODEL_KEY, model)
            context.startActivity(intent);
        }
    }
}
