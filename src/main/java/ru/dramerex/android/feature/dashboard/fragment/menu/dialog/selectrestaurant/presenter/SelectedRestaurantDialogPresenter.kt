/*
 * Chooses which restaurant dialog the view shows and saves the user's choice of pickup restaurant,
 * delivery address or delivery restaurant. onStart sets the regular or BezTarelok mode and selects
 * a variant from the model. The view then calls the public methods. For regular restaurants these
 * write to AddressStorage and CreateOrderStorage and broadcast through the router; for BezTarelok
 * restaurants they write to BezTarelokStorage and send app events. Every completed choice
 * dismisses the dialog. Choosing a pickup time takes two steps: selectPickupRestaurantInterval
 * remembers the restaurant and opens the time screen, and the result comes back through
 * onDeliveryTimeReceived.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.presenter

import android.content.Intent
import java.io.Serializable
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage
import ru.dramerex.android.core.errorhandler.ErrorHandler
import ru.dramerex.android.core.errorhandler.showError
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage
import ru.dramerex.android.core.storage.cart.CartStorage
import ru.dramerex.android.feature.address.pick.domain.Takeaway
import ru.dramerex.android.feature.address.pick.mapper.AddressMapper
import ru.dramerex.android.feature.beztarelok.delivery.type.events.BezTarelokDeliveryTypeEvent
import ru.dramerex.android.feature.beztarelok.menu.events.BezTarelokMenuEvent
import ru.dramerex.android.feature.cart.service.dto.IntervalResponse
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.model.SelectedRestaurantModel
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.router.SelectedRestaurantDialogRouter
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.view.SelectedRestaurantDialogView
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.ExactTime
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.Restaurant

class SelectedRestaurantDialogPresenter @Inject constructor(
    private val model: SelectedRestaurantModel,
    private val addressStorage: AddressStorage,
    private val cartStorage: CartStorage,
    private val createOrderStorage: CreateOrderStorage,
    private val mapper: AddressMapper,
    private val resourceWrapper: ResourcesWrapper,
    private val bezTarelokStorage: BezTarelokStorage
) : BaseRoutingPresenter<SelectedRestaurantDialogView, SelectedRestaurantDialogRouter>() {

    /**
     * Set to true once a delivery time arrives, so the next onStart dismisses the dialog. Nothing
     * here resets it.
     */
    private var needToClose = false

    /**
     * Position in lastReceivedAddressList chosen by the user. Null means nothing has been picked
     * yet, and selectChangeAddress then shows a warning instead of saving.
     */
    private var pickedId: Int? = null

    /**
     * Stays null until selectPickupRestaurantInterval runs. It tells onDeliveryTimeReceived which
     * restaurant to save.
     */
    private var restaurant: Restaurant? = null

    /**
     * Copy of the last list given to changeDeliveryAddress, so a picked position maps back to the
     * full Address rather than to the mapped display item.
     */
    private val lastReceivedAddressList = mutableListOf<Address>()

    /**
     * Lazy, so the non-cancelable error dialog handler is built only when a warning is first
     * shown.
     */
    private val errorHandler: ErrorHandler by lazy {
        errorHandlerFactory.createDialogErrorHandler(
            contextWrapper = contextWrapper
        )
    }

    override fun onStart() {
        super.onStart()
        if (needToClose) {
            router.dismissDialog()
        }
        // The mode follows the model's restaurant, not any restaurant the user picks later.
        val dramerexMode = if (model.restaurant.isBezTarelok) {
            DramerexMode.BezTarelok
        } else {
            DramerexMode.Regular
        }

        view.setMode(dramerexMode)
        checkModel(model)
    }

    /**
     * Pickup wins: when isPickupRestaurant is true, the address fields are ignored. An open pickup
     * restaurant gets the select dialog, and a closed one gets the closed variant, or the
     * BezTarelok closed variant for a BezTarelok restaurant. Otherwise any non-null addressList,
     * even an empty one, gives the no-delivery dialog; for example, isPickupRestaurant false with
     * an empty list shows that dialog. A null list gives the address-screen dialog.
     */
    private fun checkModel(model: SelectedRestaurantModel) = when {
        model.isPickupRestaurant -> when {
            !model.isPickupRestaurantClose -> view.showSelectPickupRestaurantDialog(model.restaurant)

            !model.restaurant.isBezTarelok -> view.showSelectClosedPickupRestaurantDialog(model.restaurant)

            else -> view.showClosedBezTarelokRestaurantDialog(model.restaurant)
        }

        model.addressList != null -> view.showNoDeliveryRestaurantDialog(
            model.restaurant,
            model.deliveryAddress,
            model.addressList
        )

        else -> view.showDeliveryFromAddressScreenRestaurantDialog(
            model.restaurant,
            model.deliveryAddress,
            model.isAlternativeRestaurant
        )
    }

    fun onCancelButtonClicked() {
        router.dismissDialog()
    }

    /**
     * BezTarelok restaurants are saved to BezTarelokStorage. Regular ones are saved to
     * AddressStorage together with the given delivery time, which may be null.
     */
    fun selectPickupRestaurant(
        restaurant: Restaurant,
        intervals: IntervalResponse? = null,
        deliveryTimeResult: DeliveryTimeResult? = null
    ) {
        if (restaurant.isBezTarelok) {
            saveBezTarelokPickupRestaurant(restaurant)
        } else {
            savePickupRestaurant(
                restaurant = restaurant,
                deliveryTimeResult = deliveryTimeResult
            )
        }

        // Given intervals replace any time saved just above with an exact time built from the
        // first interval of that day. The order matters because savePickupRestaurant also writes
        // the delivery time.
        intervals?.let {
            createOrderStorage.deliveryTimeResult =
                ExactTime(
                    it.day,
                    it.date,
                    it.intervals.first().time,
                    it.intervals.first().isAsap
                )
        }
        // Only regular restaurants broadcast through the router; BezTarelok choices were already
        // announced by app events.
        if (!restaurant.isBezTarelok) {
            router.broadcastSubmit()
        }
        router.dismissDialog()
    }

    /**
     * First step of choosing a pickup time. The restaurant is remembered even when intervals is
     * null, in which case no screen opens.
     */
    fun selectPickupRestaurantInterval(restaurant: Restaurant, intervals: List<IntervalResponse>?) {
        this.restaurant = restaurant

        intervals?.let {
            router.showPickTimeScreen(it, restaurant)
        }
    }

    /**
     * Called from the fragment's broadcast receiver with the time picked on the time screen.
     */
    fun onDeliveryTimeReceived(deliveryTimeResult: DeliveryTimeResult) {
        restaurant?.let {
            savePickupRestaurant(it, deliveryTimeResult)
        }
        needToClose = true
        // If no restaurant was remembered, the DELIVERY_TYPE_KEY extra is null.
        val takeaway = restaurant?.let { Takeaway(it) }
        // setPackage limits the broadcast to receivers inside this app.
        val intent = Intent("SUBMIT_DELIVERY_TYPE")
            .setPackage(DramerexApplication.self.packageName)
            .putExtra("DELIVERY_TYPE_KEY", takeaway as Serializable?)
        contextWrapper.activity.sendBroadcast(intent)
        // Rerunning onStart with needToClose now true dismisses the dialog through the router.
        onStart()
    }

    /**
     * A null deliveryTimeResult is still passed on to createOrderStorage as null.
     */
    private fun savePickupRestaurant(restaurant: Restaurant, deliveryTimeResult: DeliveryTimeResult? = null) {
        addressStorage.deliveryType = DeliveryType.PICKUP
        addressStorage.pickupRestaurant = restaurant
        addressStorage.preferredRestaurantId = restaurant.pk

        createOrderStorage.deliveryTimeResult = deliveryTimeResult
    }

    /**
     * BezTarelok counterpart of savePickupRestaurant. It does not touch createOrderStorage, and it
     * sends the delivery-type-changed and show-menu events.
     */
    private fun saveBezTarelokPickupRestaurant(restaurant: Restaurant) {
        bezTarelokStorage.deliveryType = DeliveryType.PICKUP
        bezTarelokStorage.preferredRestaurantId = restaurant.pk
        bezTarelokStorage.pickupRestaurant = restaurant
        DramerexApplication.self.sendEvent(BezTarelokDeliveryTypeEvent.DeliveryTypeChanged)
        DramerexApplication.self.sendEvent(BezTarelokMenuEvent.ShowBezTarelokMenu)
    }

    /**
     * Replaces the remembered list even when the new one is null, so an earlier list cannot feed a
     * later pick. Each display item is mapped with its position, and that position is the id that
     * selectChangeAddress later uses as an index; for example, with addresses [A, B, C], picking
     * id 1 saves B.
     */
    fun changeDeliveryAddress(addressList: List<Address>?, restaurant: Restaurant) {
        lastReceivedAddressList.clear()
        if (addressList != null) {
            lastReceivedAddressList.addAll(addressList)
        }

        // A null addressList reaches the view as a null list.
        val selectAddressList = addressList?.mapIndexed { index, address ->
            mapper.mapSelectAddress(address, index)
        }

        view.showSelectAddressScreenRestaurantDialog(selectAddressList, restaurant)
    }

    fun onItemPicked(id: Int) {
        pickedId = id
    }

    /**
     * Requires an earlier onItemPicked. Without one, the warning shows and nothing is saved or
     * dismissed.
     */
    fun selectChangeAddress(restaurant: Restaurant) {
        if (pickedId == null) {
            showNoItemSelectedWarning()
            return
        }
        // With three remembered addresses, ids 0 to 2 select an address and any other id yields
        // null.
        val pickedAddress = lastReceivedAddressList.getOrNull(pickedId!!)
        if (restaurant.isBezTarelok) {
            saveBezTarelokDeliveryAddress(pickedAddress, restaurant)
            DramerexApplication.self.sendEvent(BezTarelokDeliveryTypeEvent.DeliveryTypeChanged)
            DramerexApplication.self.sendEvent(BezTarelokMenuEvent.ShowBezTarelokMenu)
        } else {
            saveDeliveryAddress(pickedAddress, restaurant)
            router.broadcastSubmit()
        }

        router.dismissDialog()
    }

    private fun showNoItemSelectedWarning() {
        val noItemSelectedErrorText =
            resourceWrapper.getString(R.string.address_pick_error_no_item_selected)
        errorHandler.showError(noItemSelectedErrorText)
    }

    /**
     * Regular delivery writes both the preferred restaurant id and the preferred delivery
     * restaurant; the BezTarelok version below writes only the id.
     */
    private fun saveDeliveryAddress(pickedAddress: Address?, restaurant: Restaurant) {
        addressStorage.deliveryType = DeliveryType.DELIVERY
        addressStorage.pickedAddress = pickedAddress
        addressStorage.deliveryRestaurant = restaurant
        addressStorage.preferredRestaurantId = restaurant.pk
        addressStorage.preferredDeliveryRestaurant = restaurant
    }

    private fun saveBezTarelokDeliveryAddress(pickedAddress: Address?, restaurant: Restaurant) {
        bezTarelokStorage.deliveryType = DeliveryType.DELIVERY
        bezTarelokStorage.pickedAddress = pickedAddress
        bezTarelokStorage.deliveryRestaurant = restaurant
        bezTarelokStorage.preferredRestaurantId = restaurant.pk
    }

    /**
     * Same save-and-dismiss path as selectChangeAddress, but the address comes straight from the
     * caller and no picked item is required.
     */
    fun saveDelivery(pickedAddress: Address?, restaurant: Restaurant, isAlternativeRestaurant: Boolean?) {
        if (restaurant.isBezTarelok) {
            saveBezTarelokDeliveryAddress(pickedAddress, restaurant)
            DramerexApplication.self.sendEvent(BezTarelokDeliveryTypeEvent.DeliveryTypeChanged)
            DramerexApplication.self.sendEvent(BezTarelokMenuEvent.ShowBezTarelokMenu)
        } else {
            saveDeliveryAddress(pickedAddress, restaurant)
            router.broadcastSubmit()
        }
        router.dismissDialog()
    }
}
