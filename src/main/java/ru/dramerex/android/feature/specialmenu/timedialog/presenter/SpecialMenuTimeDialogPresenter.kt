/*
 * Drives the special-menu time dialog. On start it reads the chosen delivery time and the special
 * cart from storage, then pushes three things into the view: a formatted time, an item-count text
 * and the dish images. Button clicks go to the router, which either closes the dialog or opens
 * delivery selection for the special cart with the event id. When a new delivery choice arrives,
 * the whole start sequence runs again, including the base onStart, to refresh the view.
 */
package ru.dramerex.android.feature.specialmenu.timedialog.presenter

import javax.inject.Inject
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.cart.SpecialCartStorage
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage
import ru.dramerex.android.feature.dashboard.fragment.menu.mapper.DashboardMenuCartStateMapper
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.ExactTime
import ru.dramerex.android.feature.order.create.mapper.DeliveryTimeFormatter
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishUrlMapper
import ru.dramerex.android.feature.specialmenu.event.model.SpecialMenuEventModel
import ru.dramerex.android.feature.specialmenu.timedialog.router.SpecialMenuTimeDialogRouter
import ru.dramerex.android.feature.specialmenu.timedialog.view.SpecialMenuTimeDialogView
import ru.dramerex.android.feature.tableorder.order.recyclerview.DishImageModel
import ru.dramerex.android.service.dto.CartItemResponse

class SpecialMenuTimeDialogPresenter @Inject constructor(
    private val specialMenuStorage: SpecialMenuStorage,
    private val deliveryTimeFormatter: DeliveryTimeFormatter,
    private val storage: SpecialCartStorage,
    private val dishUrlMapper: DishUrlMapper,
    private val mapper: DashboardMenuCartStateMapper,
    private val model: SpecialMenuEventModel
): BaseRoutingPresenter<SpecialMenuTimeDialogView, SpecialMenuTimeDialogRouter>() {

    override fun onStart() {
        super.onStart()

        // The stored delivery time must be an ExactTime here; any other result makes the cast
        // throw.
        view.setTimeButtonText(
            deliveryTimeFormatter.formatWithMonth(
                specialMenuStorage.deliveryTimeResult as ExactTime
            )
        )

        // With a null cart, neither the mapper nor the view is called, so the count text keeps its
        // previous value.
        storage.cart
            ?.let(mapper::getText)
            ?.let(view::setItemsCount)

        // Images are submitted only when the cart has at least one item; a null cart or an empty
        // item list leaves the list untouched.
        if (storage.cart?.items.isNullOrEmpty().not()) {
            view.populateDish(map(storage.cart?.items))
        }
    }

    fun onButtonClicked() {
        router.dismissDialog()
    }

    fun onTimeButtonClicked() {
        router.showDeliverySelectionActivity(CartType.SPECIAL, model.id)
    }

    fun onDeliveryTypeReceived() {
        onStart()
    }

    /**
     * Items with no dish are dropped, so three items with one null dish give two images; a null
     * list maps to null.
     */
    private fun map(items: List<CartItemResponse>?) = items?.mapNotNull { item ->
        item.dish?.let { dish ->
            val url = dishUrlMapper.map(dish)

            DishImageModel(url)
        }
    }
}
