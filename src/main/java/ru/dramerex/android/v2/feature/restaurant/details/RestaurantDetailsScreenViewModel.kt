/*
 * Backs the restaurant details screen with one Compose state object that every method replaces
 * through copy. moundData stores the screen settings from the model, looks the restaurant up in
 * the stored regular and airport lists and fills the display texts through
 * RestaurantsListScreenItemMapper, so the details read like the list row of the same restaurant.
 * The call, booking and booking-success flags drive the dialog and the sheets, and the pickup
 * button stores the restaurant by its kind before the screen is left for the matching menu.
 */
package ru.dramerex.android.v2.feature.restaurant.details

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.auth.TokenStorage
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.bottomsheet.SelectNavigationAppModel
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.generator.NavigationApp
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantPhotoUrlMapper
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantWorkTimeMapper
import ru.dramerex.android.service.dto.book.ReservationResponse
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.feature.restaurant.list.RestaurantsListScreenItemMapper

class RestaurantDetailsScreenViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    private val storageService: StorageService,
    private val urlMapper: RestaurantPhotoUrlMapper,
    private val restaurantWorkTimeMapper: RestaurantWorkTimeMapper,
    private val resourcesWrapper: ResourcesWrapper,
    private val restaurantCloseTimeMapper: RestaurantCloseTimeMapper,
    private val addressStorage: AddressStorage,
    private val tokenStorage: TokenStorage,
    private val profileStorage: ProfileStorage,
    private val restaurantsListScreenItemMapper: RestaurantsListScreenItemMapper,
) : ViewModel(), ErrorListener {

    var state by mutableStateOf(RestaurantDetailsScreenState())

    init {
        errorHandler.setErrorListener(this)
    }

    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    /**
     * The settings are stored first, because the texts below are built for this cart and delivery
     * type. An id found in neither stored list leaves the restaurant and its texts empty.
     */
    fun moundData(model: RestaurantDetailsModel) {
        state = state.copy(
            cartType = model.cartType,
            deliveryType = model.deliveryType,
            forceShowMenu = model.forceShowMenu,
            shouldShowPickupButton = model.shouldShowPickupButton,
            specialMenuCategoryId = model.specialMenuCategoryId,
            dishSkuForScroll = model.dishSkuForScroll,
        )
        val restaurant = storageService.getRestaurantById(model.restaurantId)
            ?: storageService.getAirportRestaurantById(model.restaurantId)
            ?: return
        val item = restaurantsListScreenItemMapper.map(
            restaurant = restaurant,
            cartType = state.cartType,
            date = state.date,
            shouldShowMiniButton = model.shouldShowPickupButton,
            selectedDeliveryType = state.deliveryType,
        )
        // A blank text becomes null, so the screen leaves its row out.
        state = state.copy(
            restaurant = restaurant,
            images = urlMapper.map(restaurant),
            restaurantName = item.name.ifBlank { null },
            restaurantAddress = item.address.ifBlank { null },
            subwayStations = restaurant.subwayStations?.joinToString(", ")?.ifBlank { null },
            workTime = item.workTime.ifBlank { null },
            closingTime = item.closingTime.ifBlank { null },
            phone = restaurant.phoneNumbers?.firstOrNull(),
            note = restaurant.comment?.ifBlank { null },
            isClosed = item.isClosed,
            closingReason = item.closingReason.ifBlank { null },
            description = restaurant.description?.ifBlank { null },
            showBookButton = item.isBookButtonVisible,
            pickupButtonLabel = item.buttonLabel,
            // The button stays visible for a closed restaurant but cannot be pressed.
            isPickupButtonEnable = item.isButtonVisible,
        )
    }

    fun isAuthorized(): Boolean = tokenStorage.isTokenAvailable()

    fun closeErrorDialog() {
        state = state.copy(error = null)
    }

    /**
     * The review page of the restaurant on the website, tagged with the user's hash when a profile
     * is stored. Null without a restaurant slug, so the button does nothing then.
     */
    fun buildReviewUrl(): String? {
        val slug = state.restaurant?.slug?.takeIf { it.isNotBlank() } ?: return null
        val userHash = profileStorage.profile?.usernameHash
        return Uri.parse("https://website.example/restaurants/$slug/review/").buildUpon()
            .apply { if (!userHash.isNullOrBlank()) appendQueryParameter("user", userHash) }
            .build()
            .toString()
    }

    /**
     * The navigation apps installed on the device, in the order NavigationApp lists them, with the
     * restaurant's coordinates. Without a restaurant the list is empty.
     */
    fun getNavigationApps(): SelectNavigationAppModel {
        val restaurant = state.restaurant
            ?: return SelectNavigationAppModel(apps = emptyList(), latitude = 0.0, longitude = 0.0)
        val packageManager = DramerexApplication.self.packageManager
        val apps = NavigationApp.values().filter { app ->
            try {
                packageManager.getPackageInfo(app.packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
        return SelectNavigationAppModel(apps = apps, latitude = restaurant.lat, longitude = restaurant.lon)
    }

    fun onMakeCallClicked() {
        state = state.copy(isConfirmCallDialogVisible = true)
    }

    /**
     * Hides the dialog first; a missing phone, or a device that cannot dial, leaves it at that.
     */
    fun onCallConfirmed(context: Context) {
        onCallDismissed()
        val phone = state.phone ?: return
        runCatching {
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
        }
    }

    fun onCallDismissed() {
        state = state.copy(isConfirmCallDialogVisible = false)
    }

    fun onBookRestaurantClicked() {
        state = state.copy(isBookBottomSheetVisible = true)
    }

    fun onRestaurantBookingBottomSheetDismissed() {
        state = state.copy(isBookBottomSheetVisible = false)
    }

    fun onBookingSuccess(response: ReservationResponse) {
        // One copy closes the booking sheet and opens the success sheet, so both are never open.
        state = state.copy(
            isBookBottomSheetVisible = false,
            reservationResponse = response,
            isBookingSuccessBottomSheetVisible = true,
        )
    }

    fun onBookingSuccessBottomSheetDismissed() {
        state = state.copy(isBookingSuccessBottomSheetVisible = false)
    }

    fun onForcedMenuShow() {
        state = state.copy(forceShowMenu = false)
    }

    /**
     * Stores the restaurant by its kind and opens the matching menu, checked in order: airport,
     * bez tarelok, a special menu category, and otherwise the regular menu.
     */
    fun onPickupButtonClicked(
        showAirportsDialog: () -> Unit,
        showBezTarelokDialog: () -> Unit,
        showRegularMenu: () -> Unit,
        showSpecialMenu: () -> Unit,
    ) {
        val restaurant = state.restaurant ?: return
        when {
            restaurant.isAirport -> {
                storageService.storeAirportRestaurant(restaurant)
                showAirportsDialog()
            }

            restaurant.isBezTarelok -> {
                storageService.storeBezTarelokPickupRestaurant(restaurant)
                showBezTarelokDialog()
            }

            state.specialMenuCategoryId != null -> {
                storageService.storeSpecialMenuRestaurant(restaurant)
                showSpecialMenu()
            }

            else -> {
                storageService.storeRegularRestaurant(restaurant)
                showRegularMenu()
            }
        }
    }
}
