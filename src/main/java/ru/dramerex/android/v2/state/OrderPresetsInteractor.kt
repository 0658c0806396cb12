/*
 * Keeps the user's saved order presets and one editable in-progress preset in a single Cubit
 * state, and syncs the saved presets with the server through TemplateService. The saved list loads
 * in the background as soon as the instance is built. Each time the list is replaced, the two
 * presets with the lowest theOrder are pushed to CfmShortcutsManager. Server calls for create,
 * add-items, update and delete return Outcome.Ok or Outcome.Error rather than throwing. The
 * temporary preset is edited only in memory and can be seeded from a loaded preset or from a past
 * order; because presets are looked up in the in-memory list, they must be loaded before they can
 * be selected.
 */
package ru.dramerex.android.v2.state

import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.CartItemModifier
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.service.dto.template.CreatePresetItemRequest
import ru.dramerex.android.service.dto.template.OrderTemplate
import ru.dramerex.android.service.dto.template.OrderTemplateRequest
import ru.dramerex.android.service.dto.template.UpdatePresetRequest
import ru.dramerex.android.service.dto.template.UpdatePresetsRequest
import ru.dramerex.android.v2.core.state.DramerexError
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.Cubit
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.order.preset.OrderPresetItemMapper
import ru.dramerex.android.v2.feature.shortcuts.CfmShortcutsManager
import ru.dramerex.android.v2.service.TemplateService
import ru.dramerex.android.service.dto.AdditionalOptions

@Singleton
class OrderPresetsInteractor(
    private val templateService: TemplateService,
    private val shortcutsManager: CfmShortcutsManager,
    private val storageService: StorageService,
    private val orderPresetItemMapper: OrderPresetItemMapper,
) : Cubit<OrderPresetsState>(OrderPresetsState(), true) {

    /**
     * The first load starts during construction, so the list fills without any caller asking for
     * it.
     */
    init {
        updatePresets()
    }

    /**
     * Clears the shortcuts too, so launcher entries do not outlive the emptied list.
     */
    fun resetState() {
        update {
            it.copy(
                currentOrderPreset = null,
                temporaryOrderPreset = TemporaryOrderPreset(),
                presets = emptyList(),
            )
        }
        updateWidgets(presets = emptyList())
        updateShortcuts(presets = emptyList())
    }

    fun updatePresets() {
        // Returns at once; the fetch runs on the IO dispatcher inside cubitScope.
        cubitScope.launch(Dispatchers.IO) { updatePresetsSuspendable() }
    }

    suspend fun updatePresetsSuspendable() {
        // A failed fetch is swallowed by runCatching, leaving the previous list and shortcuts
        // untouched.
        runCatching { templateService.getOrderPresets() }.onSuccess {
            update { state -> state.copy(presets = it) }
            updateShortcuts(it)
            updateWidgets(it)
        }
    }

    /**
     * Example: presets with theOrder 3, 1 and 2 give the ids of the ones ordered 1 and 2, each
     * mapped to its name, with a null name sent as "". A list with fewer than two presets passes
     * all of them.
     */
    private fun updateShortcuts(presets: List<OrderTemplate>) {
        shortcutsManager.updateShortcuts(
            presets.sortedBy { it.theOrder }.take(2).associate { it.id to (it.name ?: "") }
        )
    }

    private fun updateWidgets(presets: List<OrderTemplate>) {
    }

    /**
     * Only talks to the server. State is untouched here; onNewPresetCreated is what puts a created
     * preset into the list.
     */
    suspend fun createPreset(request: OrderTemplateRequest): Outcome<OrderTemplate, DramerexError> {
        return try {
            val result = templateService.createOrderPreset(orderPreset = request)
            Outcome.Ok(result)
        } catch (e: Throwable) {
            Outcome.Error(DramerexExpectedError(e))
        }
    }

    suspend fun addItemsToPreset(
        items: List<CreatePresetItemRequest>,
        presetId: Int,
    ): Outcome<OrderTemplate, DramerexError> {
        return try {
            // Ids are sent to the service as strings. Local state is not changed, so the caller
            // must apply the returned template itself.
            val result = templateService.addItemToOrderPreset(id = presetId.toString(), items = items)
            Outcome.Ok(result)
        } catch (e: Throwable) {
            Outcome.Error(DramerexExpectedError(e))
        }
    }

    suspend fun updateOrderPreset(
        presetId: Int,
        cartType: CartType,
        request: UpdatePresetRequest,
    ): Outcome<OrderTemplate, DramerexError> {
        // As with the other server calls, any Throwable becomes Outcome.Error and state stays as
        // it was.
        return try {
            val result = templateService.updateOrderPreset(
                id = presetId.toString(),
                cartType = cartType.toString(),
                orderPreset = request
            )
            Outcome.Ok(result)
        } catch (e: Throwable) {
            Outcome.Error(DramerexExpectedError(e))
        }
    }

    /**
     * Null, empty and whitespace-only comments all become "", so they count as the same comment
     * when items are matched.
     */
    private fun normalizeComment(comment: String?): String {
        return comment?.takeIf { !it.isBlank() } ?: ""
    }

    /**
     * Adds delta to the matching line, or creates a line when delta is positive, then recomputes
     * the amount. Example: a line with count 2 and delta -1 gives count 1, while delta -2 removes
     * the line. A delta of zero or less with no matching line changes nothing.
     */
    fun updateTemporaryPresetItem(
        sku: Int,
        dish: Dish,
        modifiers: List<CartItemModifier> = listOf(),
        comment: String? = null,
        delta: Int,
    ) {
        val orderPreset = state.temporaryOrderPreset
        val items = orderPreset.items

        // A line matches on sku, on equal modifier lists (List equality, so order matters) and on
        // the normalized comment.
        val index = items.indexOfFirst {
            it.sku == sku && it.modifiers == modifiers && normalizeComment(it.comment) == normalizeComment(comment)
        }

        val newItems = if (index >= 0) {
            val item = items[index]
            val newCount = item.count + delta
            items.toMutableList().apply {
                // A count that drops to zero or below removes the line rather than storing a
                // non-positive count.
                if (newCount > 0) this[index] = item.copy(count = newCount) else removeAt(index)
            }
        } else {
            // The new line keeps the caller's raw comment; normalization is used only for
            // matching.
            if (delta > 0) items + TemporaryOrderPresetItem(sku, dish, delta, modifiers, comment) else items
        }

        update { state ->
            state.copy(
                temporaryOrderPreset = state.temporaryOrderPreset.copy(
                    items = newItems,
                    amount = calculateAmount(newItems)
                )
            )
        }
    }

    fun deleteTemporaryPresetItems(items: List<TemporaryOrderPresetItem>) {
        // Set subtraction drops every line equal to any given item, so duplicate equal lines go
        // together.
        val newItems = state.temporaryOrderPreset.items - items.toSet()

        update { state ->
            state.copy(
                temporaryOrderPreset = state.temporaryOrderPreset.copy(
                    items = newItems,
                    amount = calculateAmount(newItems)
                )
            )
        }
    }

    /**
     * Per line: the dish price, plus the price of each additional option whose sku matches a
     * modifier, plus the price of the first switching option matched by any modifier, all times
     * count. Missing dishes, options or prices count as 0. Example: dish 200, one option 50, one
     * switching option 30, count 2 gives (200+50+30)*2 = 560.
     */
    private fun calculateAmount(items: List<TemporaryOrderPresetItem>): Int {
        return items.sumOf {
            ((it.dish?.price ?: 0) +
                    (it.modifiers.mapNotNull { modifier ->
                        it.dish?.additionalOptions?.firstOrNull {
                            it.sku == modifier.sku
                        }
                    }.sumOf { it.price ?: 0 }) +
                    (it.dish?.switchingOptions?.firstOrNull { sv ->
                        it.modifiers.firstOrNull { mod ->
                            mod.sku == sv.sku
                        } != null
                    }?.price ?: 0)) * it.count
        }
    }

    /**
     * Picking an address forces delivery and clears the pickup restaurant; the delivery restaurant
     * is kept.
     */
    fun onAddressSelected(address: Int) {
        update { state ->
            state.copy(
                temporaryOrderPreset = state.temporaryOrderPreset.copy(
                    selectedDeliveryType = DeliveryType.DELIVERY,
                    selectedAddress = address,
                    selectedPickupRestaurant = null
                )
            )
        }
    }

    /**
     * Leaves deliveryType alone; only the cart type follows the restaurant's isBezTarelok flag.
     */
    fun onDeliveryRestaurantSelected(restaurant: Restaurant) {
        update { state ->
            state.copy(
                temporaryOrderPreset = state.temporaryOrderPreset.copy(
                    selectedDeliveryRestaurant = restaurant,
                    cartType = if (restaurant.isBezTarelok) CartType.BEZ_TARELOK else CartType.REGULAR
                )
            )
        }
    }

    /**
     * Pickup clears the address so the preset never holds both an address and a pickup point.
     */
    fun onPickupRestaurantSelected(restaurant: Restaurant) {
        update { state ->
            state.copy(
                temporaryOrderPreset = state.temporaryOrderPreset.copy(
                    selectedDeliveryType = DeliveryType.PICKUP,
                    selectedAddress = null,
                    selectedPickupRestaurant = restaurant,
                    cartType = if (restaurant.isBezTarelok) CartType.BEZ_TARELOK else CartType.REGULAR
                )
            )
        }
    }

    /**
     * Returns null and leaves state unchanged when the id is not in the loaded list.
     */
    fun selectCurrentPreset(presetId: Int): OrderTemplate? {
        val preset = state.presets.firstOrNull { it.id == presetId } ?: return null

        update { state ->
            state.copy(currentOrderPreset = preset)
        }

        return preset
    }

    /**
     * Copies a saved preset into the editable one. deliveryFrom goes only into the slot that
     * matches the delivery type, so any other type leaves both restaurants null. The amount is
     * taken from the preset rather than recalculated, and a missing cartType becomes REGULAR.
     */
    fun selectTemporaryPreset(presetId: Int) {
        val preset = state.presets.firstOrNull { it.id == presetId } ?: return

        val deliveryType = preset.deliveryType

        update { state ->
            state.copy(
                temporaryOrderPreset = TemporaryOrderPreset(
                    id = preset.id,
                    name = preset.name,
                    description = preset.templateComment,
                    items = preset.items?.map {
                        TemporaryOrderPresetItem(
                            sku = it.sku,
                            dish = it.dish,
                            count = it.count,
                            modifiers = it.modifiers,
                            comment = it.comment
                        )
                    } ?: listOf(),
                    selectedDeliveryType = deliveryType,
                    selectedAddress = preset.address,
                    selectedDeliveryRestaurant = preset.deliveryFrom.takeIf { deliveryType == DeliveryType.DELIVERY },
                    selectedPickupRestaurant = preset.deliveryFrom.takeIf { deliveryType == DeliveryType.PICKUP },
                    amount = preset.amount,
                    cartType = preset.cartType ?: CartType.REGULAR,
                    theOrder = preset.theOrder,
                )
            )
        }
    }

    suspend fun deletePreset(presetId: Int): Outcome<Unit, DramerexError> {
        return try {
            // The local list, shortcuts and widgets change only after the server delete returns
            // without throwing.
            templateService.deleteOrderPreset(presetId.toString())
            val newList = state.presets.filter { it.id != presetId }
            update { state ->
                state.copy(presets = newList)
            }
            updateWidgets(newList)
            updateShortcuts(newList)
            Outcome.Ok(Unit)
        } catch (e: Throwable) {
            Outcome.Error(DramerexExpectedError(e))
        }
    }

    fun resetTemporaryPreset() {
        // Unlike resetState, this keeps the saved list and the current preset.
        update {
            state.copy(
                temporaryOrderPreset = TemporaryOrderPreset(),
            )
        }
    }

    fun updatePresetsOrdering(request: UpdatePresetsRequest) {
        // Runs on cubitScope's default dispatcher, not IO. A failure is ignored, and shortcuts are
        // not refreshed after the reorder.
        cubitScope.launch {
            runCatching { templateService.updateOrderPresets(orderPreset = request) }
                .onSuccess {
                    val orderingMap = request.ordering.associate { it.id to it.theOrder }
                    // Example: ordering {5→2, 7→1} puts preset 7 before 5. Presets missing from
                    // the request get 0 and move to the front, in their previous relative order
                    // because the sort is stable.
                    val newList = state.presets.sortedBy { orderingMap[it.id] ?: 0 }
                    update { state ->
                        state.copy(presets = newList)
                    }
                }
        }
    }

    fun onNewPresetCreated(preset: OrderTemplate) {
        // New presets are prepended, so they appear first until the list is reloaded or reordered.
        val newList = listOf(preset) + state.presets
        update { state ->
            state.copy(presets = newList)
        }
        updateWidgets(newList)
        updateShortcuts(newList)
        // The newly created preset also becomes the current one.
        updateCurrentOrderPreset(preset)
    }

    fun updateCurrentOrderPreset(preset: OrderTemplate) {
        update { state ->
            state.copy(currentOrderPreset = preset)
        }
    }

    fun convertOrderToTemporaryPreset(order: OrderResponse) {
        // Compliment-in-restaurant orders become pickup. Otherwise the delivery method comes from
        // the order's delivery info, and DELIVERY is used when that info or its method is missing.
        val deliveryType = when (order.orderType) {
            CartType.COMPLIMENT_IN_RESTAURANT -> DeliveryType.PICKUP
            else -> order.deliveryInfo?.method?.name ?: DeliveryType.DELIVERY
        }

        // A single restaurant lookup by deliveryServiceUnit fills whichever restaurant slot
        // matches the delivery type.
        val restaurant = storageService.getRestaurantById(order.deliveryInfo?.deliveryServiceUnit)

        val items = order.items.map {
            TemporaryOrderPresetItem(
                sku = it.sku,
                dish = it.dish,
                count = it.count,
                modifiers = it.modifiers,
                comment = it.comment
            )
        }

        // No id or name is set, so the result is an unsaved preset. Its amount is recomputed from
        // the dishes rather than taken from the order.
        update {
            it.copy(
                temporaryOrderPreset = TemporaryOrderPreset(
                    items = items,
                    selectedDeliveryType = deliveryType,
                    selectedPickupRestaurant = restaurant.takeIf { deliveryType == DeliveryType.PICKUP },
                    selectedDeliveryRestaurant = restaurant.takeIf { deliveryType == DeliveryType.DELIVERY },
                    amount = calculateAmount(items),
                    cartType = when (order.orderType) {
                        CartType.BEZ_TARELOK -> CartType.BEZ_TARELOK
                        // Compliment orders are BEZ_TARELOK only when the looked-up restaurant is
                        // flagged isBezTarelok. Every order type other than BEZ_TARELOK falls back
                        // to REGULAR.
                        CartType.COMPLIMENT_IN_RESTAURANT -> {
                            if (storageService.getRestaurantById(
                                    order.deliveryInfo?.deliveryServiceUnit
                                )?.isBezTarelok == true
                            ) CartType.BEZ_TARELOK else CartType.REGULAR
                        }
                        else -> CartType.REGULAR
                    },
                    selectedAddress = if (deliveryType == DeliveryType.DELIVERY) order.address else null
                )
            )
        }
    }
}

/*
 * Extension functions over TemporaryOrderPreset that count items by sku, note and modifiers, find
 * the last item for a sku, total all item counts, and build an OrderTemplateRequest from the
 * preset. They only read the preset. The counting functions return 0 and the lookup returns null
 * when the preset has no items.
 */
// Sums the counts of items with the given sku, the same note and the same set of modifiers.
fun TemporaryOrderPreset.calculateDishCount(
    sku: Int, additionalOptions: List<AdditionalOptions> = listOf(), note: String = ""
): Int {
    if (items.isEmpty()) return 0
    return items.filter { it.sku == sku }.filter {
        val sameLength = it.modifiers.size == additionalOptions.size
        val sameNote = (it.comment ?: "") == note
        // Together with the size check, every modifier sku of the item must occur among
        // additionalOptions, in any order, so item modifiers [1, 2] match options [2, 1].
        val sameModifiers = it.modifiers.all { modifier ->
            additionalOptions.any { it.sku == modifier.sku }
        }
        sameLength && sameNote && sameModifiers
    }.takeIf {
        it.isNotEmpty()
    }?.map { it.count }?.reduce { first, second -> first + second } ?: 0
}

fun TemporaryOrderPreset.calculateItemCountBySkuCount(sku: Int): Int {
    if (items.isEmpty()) return 0
    // Unlike calculateDishCount, this returns the count of the last matching item only and does
    // not sum all items with that sku.
    return items.filter { it.sku == sku }.takeIf {
        it.isNotEmpty()
    }?.last()?.count ?: 0
}

fun TemporaryOrderPreset.getLastItemBySku(sku: Int): TemporaryOrderPresetItem? {
    if (items.isEmpty()) return null
    return items.lastOrNull { it.sku == sku }
}

fun TemporaryOrderPreset.calculateDishesCount(): Int {
    // The guard is required because reduce throws on an empty list.
    if (items.isEmpty()) return 0
    return items.map { it.count }.reduce { acc, i -> acc + i }
}

fun TemporaryOrderPreset.toOrderTemplateRequest(): OrderTemplateRequest {
    return OrderTemplateRequest(
        cartType = this.cartType,
        items = this.items.map {
            CreatePresetItemRequest(
                sku = it.sku,
                count = it.count,
                modifiers = it.modifiers,
                comment = it.comment,
            )
        },
        amount = this.amount,
        null,
        null,
        false,
        false,
        name = this.name,
        templateComment = this.description,
        null,
        deliveryFrom = when (this.selectedDeliveryType) {
            DeliveryType.PICKUP -> this.selectedPickupRestaurant
            DeliveryType.DELIVERY -> this.selectedDeliveryRestaurant
            else -> null
        },
        address = this.selectedAddress,
        theOrder = this.theOrder
    )
}
