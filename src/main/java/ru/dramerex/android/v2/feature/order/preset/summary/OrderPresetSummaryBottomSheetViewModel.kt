/*
 * Backs a bottom sheet that shows the interactor's temporary order preset, lets the user edit its
 * name and description, and saves it remotely. mountData copies the temporary preset into Compose
 * state, and updateScreenState derives the cart rows, formatted total and mode from it; edits only
 * touch the pending fields until save. onSaveButtonClicked checks the name, then either creates a
 * new preset or, when the preset has an id, deletes it and recreates it, in both cases setting
 * delivery details and adding items in order. Errors end up in state.error, and isLoading
 * is set around each save.
 */
package ru.dramerex.android.v2.feature.order.preset.summary

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishUrlMapper
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.toDramerexMode
import ru.dramerex.android.service.dto.template.UpdatePresetRequest
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.cart.widgets.CartItemModel
import ru.dramerex.android.v2.state.OrderPresetsInteractor
import ru.dramerex.android.v2.state.TemporaryOrderPresetItem
import ru.dramerex.android.v2.state.toOrderTemplateRequest

/**
 * Holds the screen state and runs the save sequences in viewModelScope.
 */
class OrderPresetSummaryBottomSheetViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    private val dishUrlMapper: DishUrlMapper,
    private val orderPresetsInteractor: OrderPresetsInteractor,
    private val priceFormatter: PriceFormatter,
    private val resourcesWrapper: ResourcesWrapper,
) : ViewModel(), ErrorListener {

    /**
     * Compose snapshot state: every change reassigns a copy, so the UI recomposes on each
     * assignment.
     */
    var state by mutableStateOf(
        OrderPresetSummaryBottomSheetState()
    )

    init {
        // Registers this as the listener, so the errorHandler.handleError calls below reach
        // onError and show the dialog.
        errorHandler.setErrorListener(this)
    }

    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    fun onErrorDialogDismissed() {
        // A null message is what hides the error dialog.
        state = state.copy(error = null)
    }

    fun updateLoading(value: Boolean) {
        state = state.copy(isLoading = value)
    }

    fun mountData() {
        // Reads the interactor's preset once; later changes there show only after mountData runs
        // again.
        val summaryPreset = orderPresetsInteractor.state.temporaryOrderPreset
        state = state.copy(preset = summaryPreset)
        // updateScreenState resets the pending name and description to the preset's values,
        // replacing any unsaved edits.
        updateScreenState()
    }

    fun onPresetNameChanged(value: String) {
        state = state.copy(pendingPresetName = value)
    }

    fun onPresetDescriptionChanged(value: String) {
        state = state.copy(pendingPresetDescription = value)
    }

    fun updateScreenState() {
        // With no preset this gives no rows, blank name and description, an empty amount and
        // Regular mode.
        val summaryPresetItems = state.preset?.items ?: emptyList()
        val cartItems = summaryPresetItems.map {
            // Each row gets id "0", an empty price text and comments enabled; a missing dish
            // yields a null image, an empty name and sku 0.
            CartItemModel(
                itemId = "0",
                image = it.dish?.let { dish -> dishUrlMapper.map(dish) },
                name = it.dish?.name ?: "",
                additionalAttributes = buildAdditionalOptionsLine(it),
                quantity = it.count,
                price = "",
                comment = it.comment,
                isCommentEnabled = true,
                dishSku = it.dish?.sku ?: 0
            )
        }
        val presetName = state.preset?.name ?: ""
        val presetDescription = state.preset?.description ?: ""
        // The amount is formatted only when present; otherwise the text is empty.
        val summaryPrice = state.preset?.amount?.let(priceFormatter::format) ?: ""
        val mode =
            state.preset?.cartType?.toDramerexMode() ?: DramerexMode.Regular
        state = state.copy(
            pendingPresetName = presetName,
            pendingPresetDescription = presetDescription,
            items = cartItems,
            dishesAmount = summaryPrice,
            screenMode = mode
        )
    }

    /**
     * Builds a row subtitle from the item's modifiers: the first switching option whose sku
     * matches a modifier, on its own line, then the localized title and the matching additional
     * option names. Example: modifiers with skus 5 and 7, switching option 5 named "Oat",
     * additional option 7 named "Syrup" gives "Oat\n<title> Syrup".
     */
    private fun buildAdditionalOptionsLine(item: TemporaryOrderPresetItem): String {
        val modifiers = item.modifiers
        // Modifiers with no matching additional option are dropped; a matching option without a
        // name adds an empty entry.
        val optionItems = modifiers.mapNotNull { modifier ->
            item.dish?.additionalOptions?.firstOrNull {
                it.sku == modifier.sku
            }
        }
        val switchingOptions = item.dish?.switchingOptions?.firstOrNull { option ->
            modifiers.any { it.sku == option.sku }
        }
        // The names are joined with the default ", " separator.
        return buildString {
            switchingOptions?.name?.let { append("$it\n") }
            if (optionItems.isNotEmpty()) {
                append("${resourcesWrapper.getString(R.string.item_cart_additional_attributes_title_text_view)} ")
                append(optionItems.joinToString { option -> option.name ?: "" })
            }
        }.trimEnd()
    }

    /**
     * Creates a remote preset from the local one; onPresetSaved runs only after the items are
     * added.
     */
    private fun createNewPreset(onPresetSaved: () -> Unit = {}) {
        viewModelScope.launch {

            val preset = state.preset ?: return@launch
            // With no preset or no mappable request, the coroutine ends before loading is shown.
            val createRequest = preset.toOrderTemplateRequest() ?: return@launch

            val currentPresetName = state.pendingPresetName
            // A blank description is sent as null; the name is sent as is, since
            // onSaveButtonClicked has already checked it.
            val currentPresetDescription = state.pendingPresetDescription.takeIf {
                it.isNotBlank()
            }
            val newPresetRequest = createRequest.copy(
                name = currentPresetName,
                templateComment = currentPresetDescription
            )
            // The items and pickup point are taken from the request before any network call.
            val orderPresetItems = newPresetRequest.items
            val deliveryFromPk = newPresetRequest.deliveryFrom?.pk

            updateLoading(true)
            // 1. Создаем активный заказ
            val createRemoteOrderResult = orderPresetsInteractor.createPreset(newPresetRequest)

            val createdRemoteOrder = when (createRemoteOrderResult) {
                is Outcome.Ok -> createRemoteOrderResult.value
                is Outcome.Error -> {
                    // If creation fails, the remaining steps are skipped and loading is cleared
                    // here.
                    errorHandler.handleError(createRemoteOrderResult.error)
                    updateLoading(false)
                    return@launch
                }
            }

            // 2. Проставляем метод получения и ресторан
            if (deliveryFromPk != null) {
                val updatePresetBody = UpdatePresetRequest(
                    deliveryType = state.preset?.selectedDeliveryType,
                    restaurantId = deliveryFromPk
                )
                // Runs only when a pickup point is set. Its result is not inspected, so the items
                // step follows either way; a created order without a cart type is treated as
                // REGULAR.
                orderPresetsInteractor.updateOrderPreset(
                    presetId = createdRemoteOrder.id,
                    cartType = createdRemoteOrder.cartType ?: CartType.REGULAR,
                    request = updatePresetBody
                )
            }

            // 3. Добавляем товары в заказ
            val addTemporaryOrderToActiveOrderResult =
                orderPresetsInteractor.addItemsToPreset(orderPresetItems, createdRemoteOrder.id)

            when (addTemporaryOrderToActiveOrderResult) {
                is Outcome.Ok -> {
                    // On success the interactor gets the returned preset before the callback runs;
                    // on error the callback is never called.
                    orderPresetsInteractor.onNewPresetCreated(addTemporaryOrderToActiveOrderResult.value)
                    onPresetSaved()
                }

                is Outcome.Error -> {
                    errorHandler.handleError(addTemporaryOrderToActiveOrderResult.error)
                }
            }
            // Loading is cleared after either outcome of the items step.
            updateLoading(false)
        }
    }

    private fun updateCurrentPreset(onPresetSaved: () -> Unit = {}) {
        // Without a preset or an id nothing is launched; onSaveButtonClicked routes only presets
        // with an id here.
        val localPreset = state.preset ?: return
        val currentPresetId = localPreset.id ?: return

        viewModelScope.launch {
            // Loading is shown before the request is built, so every early return below clears it.
            updateLoading(true)
            // 1. Создаем временный заказ
            val createRequest = localPreset.toOrderTemplateRequest()

            val currentPresetName = state.pendingPresetName
            val currentPresetDescription = state.pendingPresetDescription.takeIf {
                it.isNotBlank()
            }
            // Same name and description rules as in createNewPreset.
            val newPresetRequest = createRequest.copy(
                name = currentPresetName,
                templateComment = currentPresetDescription
            )

            val orderPresetItems = newPresetRequest.items
            val deliveryFromPk = newPresetRequest.deliveryFrom?.pk

            // 2. Удаляем пресет
            val deleteCurrentPresetResult = orderPresetsInteractor.deletePreset(currentPresetId)
            // The old preset is deleted first; if deletion fails, nothing else runs.
            if (deleteCurrentPresetResult is Outcome.Error) {
                errorHandler.handleError(deleteCurrentPresetResult.error)
                updateLoading(false)
                return@launch
            }

            // 3. Создаем активный заказ
            val createRemoteOrderResult = orderPresetsInteractor.createPreset(newPresetRequest)

            // A creation failure here ends the flow after the old preset has already been deleted.
            val createdRemoteOrder = when (createRemoteOrderResult) {
                is Outcome.Ok -> createRemoteOrderResult.value
                is Outcome.Error -> {
                    errorHandler.handleError(createRemoteOrderResult.error)
                    updateLoading(false)
                    return@launch
                }
            }

            // 4. Проставляем метод получения и ресторан
            if (deliveryFromPk != null) {
                val updatePresetBody = UpdatePresetRequest(
                    deliveryType = state.preset?.selectedDeliveryType,
                    restaurantId = deliveryFromPk
                )
                orderPresetsInteractor.updateOrderPreset(
                    presetId = createdRemoteOrder.id,
                    cartType = createdRemoteOrder.cartType ?: CartType.REGULAR,
                    request = updatePresetBody
                )
            }

            // 5. Добавляем товары в заказ
            val addTemporaryOrderToActiveOrderResult =
                orderPresetsInteractor.addItemsToPreset(orderPresetItems, createdRemoteOrder.id)

            // Same completion as in createNewPreset: the interactor is told and the callback runs
            // only when items are added.
            when (addTemporaryOrderToActiveOrderResult) {
                is Outcome.Ok -> {
                    orderPresetsInteractor.onNewPresetCreated(addTemporaryOrderToActiveOrderResult.value)
                    onPresetSaved()
                }

                is Outcome.Error -> {
                    errorHandler.handleError(addTemporaryOrderToActiveOrderResult.error)
                }
            }
            updateLoading(false)
        }
    }

    /**
     * A name that is empty or only whitespace is reported through onError, and no request is sent.
     */
    fun onSaveButtonClicked(onPresetSaved: () -> Unit = {}) {
        if (state.pendingPresetName.isBlank()) {
            onError("Название шаблона не заполнено")
            return
        }

        // A preset without an id is created; one with an id is replaced through delete and
        // recreate.
        if (state.preset?.id == null) {
            createNewPreset {
                onPresetSaved()
            }
        } else {
            updateCurrentPreset {
                onPresetSaved()
            }
        }
    }

}
