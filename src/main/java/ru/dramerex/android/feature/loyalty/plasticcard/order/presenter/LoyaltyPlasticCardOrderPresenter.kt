/*
 * Drives a dialog where the user types a name and picks a restaurant before ordering a plastic
 * loyalty card. Picking a restaurant first needs fine location permission; after that, mapData
 * rebuilds wholeList from stored restaurants and schedules, updateLocation asks for the last known
 * location, and onLocationProvided fills in distances, sorts the list and opens the selection
 * dialog. The chosen restaurant comes back through onRestaurantReceived, and together with the
 * typed name it decides whether the view's button is enabled. createCard sends the name and the
 * restaurant pk to the loyalty service in a main-thread coroutine, shows progress while it runs
 * and passes failures to a non-cancelable dialog error handler.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.order.presenter

import android.app.Activity
import android.content.Context
import android.location.Location

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.core.android.permissions.PermissionWrapper
import ru.dramerex.android.core.errorhandler.ErrorHandler
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.loyalty.dashboard.fragments.privileges.broadcast.LoyaltyLevelBroadcastReceiver
import ru.dramerex.android.feature.loyalty.plasticcard.order.interactor.LoyaltyPlasticCardOrderInteractor
import ru.dramerex.android.feature.loyalty.plasticcard.order.router.LoyaltyPlasticCardOrderRouter
import ru.dramerex.android.feature.loyalty.plasticcard.order.service.LoyaltyPlasticCardRequest
import ru.dramerex.android.feature.loyalty.plasticcard.order.view.LoyaltyPlasticCardOrderView
import ru.dramerex.android.feature.loyalty.plasticcard.restaurant.dialog.PlasticCardRestaurantListModel
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantDistanceMapper
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantLocationMapper
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantMapper
import ru.dramerex.android.feature.restaurant.pick.recyclerview.item.RestaurantItemModel
import ru.dramerex.android.feature.restaurant.pick.service.RestaurantScheduleResponse
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.v2.service.LoyaltyService

class LoyaltyPlasticCardOrderPresenter @Inject constructor(
	private val interactor: LoyaltyPlasticCardOrderInteractor,
	private val mapper: RestaurantMapper,
	private val distanceMapper: RestaurantDistanceMapper,
	private val locationTextMapper: RestaurantLocationMapper,
	private val permissionWrapper: PermissionWrapper,
	private val addressStorage: AddressStorage,
	private val loyaltyService: LoyaltyService,
) : BaseRoutingPresenter<LoyaltyPlasticCardOrderView, LoyaltyPlasticCardOrderRouter>() {

	private lateinit var fusedLocationClient: FusedLocationProviderClient
	private var location: Location? = null
	private var restaurant: Restaurant? = null
	/**
	 * One instance is reused across calls: mapData clears and refills it, onLocationProvided
	 * changes its items in place, and each dialog model wraps this same list.
	 */
	private val wholeList = mutableListOf<RestaurantItemModel>()
	/**
	 * Read once at construction, then reloaded from storage on every mapData.
	 */
	private var schedule: List<RestaurantScheduleResponse> = addressStorage.restaurantScheduleList
	private var name: String = ""

	/**
	 * SupervisorJob keeps one failed launch from cancelling the scope; any uncaught exception is
	 * only printed.
	 */
	private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, exception ->
		exception.printStackTrace()
	})

	/**
	 * Created on the first error, so the factory and contextWrapper are only read at that point.
	 */
	private val errorHandler: ErrorHandler by lazy { errorHandlerFactory.createDialogErrorHandler(contextWrapper, shouldCloseActivity = false) }

	override fun onDestroy() {
		coroutineScope.cancel()
		super.onDestroy()
		// Sent on every destroy, whether or not a card was created.
		LoyaltyLevelBroadcastReceiver.broadcast(contextWrapper.activity as Context)
	}

	fun onRestaurantClicked() {
		// Without permission, only the request is made; the list is built later in
		// onRequestPermissionsResult.
		if (permissionWrapper.isFineLocationPermissionGrant(contextWrapper).not()) {
			permissionWrapper.requestFineLocationPermission(contextWrapper)
			return
		}

		mapData()
	}

	fun onCancelButtonClicked() {
		router.dismissDialog()
	}

	private fun updateLocation() {
		try {
			// Если в активити нет гугл сервисов для определения геолокации, упа дать нельзя
			fusedLocationClient = LocationServices.getFusedLocationProviderClient(contextWrapper.activity as Activity)
			// Only a success listener is attached, so a failed task opens no dialog.
			fusedLocationClient.lastLocation.addOnSuccessListener(::onLocationProvided)
		} catch (exception: Exception) {
			// If getting the client throws, the dialog still opens, with the list as mapData built
			// it.
			router.showLoyaltyPlasticCardRestaurantSelectionDialog(PlasticCardRestaurantListModel(wholeList))
		}
	}

	private fun onLocationProvided(location: Location?) {
		// Kept so that the next mapData passes it to the mapper.
		this.location = location

		if (wholeList.isNotEmpty()) {
			// A null location leaves distances unset and the list in storage order.
			location?.let {
				wholeList.forEach { item ->
					item.distance = distanceMapper.map(item.restaurant, it)
					item.locationText = locationTextMapper.map(item.distance)
				}

				if (wholeList.size > 1) {
					// Ascending, so restaurants at 3 km and 1 km are listed with the 1 km one
					// first.
					wholeList.sortBy { item -> item.distance }
				}
			}
		}
		router.showLoyaltyPlasticCardRestaurantSelectionDialog(PlasticCardRestaurantListModel(wholeList))
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)

		// Runs whatever the request code or grant result, so a refusal still leads to the list.
		mapData()
	}

	private fun mapData() {
		val list = addressStorage.restaurantsList
		schedule = addressStorage.restaurantScheduleList

		val wholeRestList = list
			.map { restaurant -> mapper.map(restaurant, shouldShowMiniButton = true, schedule = schedule, location = location, null, false, CartType.REGULAR, null) }

		wholeList.clear()
		wholeList.addAll(wholeRestList)

		updateLocation()
	}

	fun onRestaurantReceived(restaurant: Restaurant) {
		this.restaurant = restaurant
		restaurant.name?.let { view.populateRestaurantView(it) }
		setOrderButtonEnable()
	}

	fun onNameTextInput(text: String) {
		this.name = text
		setOrderButtonEnable()
	}

	private fun setOrderButtonEnable() {
		// Both are needed; for example, a selected restaurant with an empty name keeps the button
		// disabled.
		if (name.isNotEmpty() && restaurant != null) {
			view.setCancelButtonEnable(true)
		} else {
			view.setCancelButtonEnable(false)
		}
	}

	fun createCard() {
		// Does nothing if no restaurant is selected or its pk is null.
		restaurant?.pk?.let { restaurantPk ->
			val loyaltyPlasticCardRequest = LoyaltyPlasticCardRequest(name, restaurantPk)

			coroutineScope.launch {
				try {
					view.showProgress()
					loyaltyService.createCart(loyaltyPlasticCardRequest)
					// The field is read again after the suspend call, so the restaurant shown is
					// whichever is selected at that moment.
					restaurant?.let { view.showSuccessContainer(it) }
				} catch (throwable: Throwable) {
					if (throwable is CancellationException) throw throwable
					errorHandler.handleError(throwable)
				} finally {
					// Runs after both success and failure, so progress never stays visible; skipped
					// once the presenter is destroyed.
					if (isActive) view.hideProgress()
				}
			}
		}
	}
}
