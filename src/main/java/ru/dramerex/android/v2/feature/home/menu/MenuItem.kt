/*
 * Draws one entry of the home menu by its item type: tiles (regular, cart, group), the loyalty
 * code row, the stories carousel, the urgent message or gate reminder, the active orders with the
 * orders waiting for a rating, the promo code card, the new dishes block and the order presets.
 * Data comes from the view model's state; clicks go to the callbacks or the view model. An item of
 * unknown type draws nothing.
 */
package ru.dramerex.android.v2.feature.home.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.HomeMenuItem
import ru.dramerex.android.service.dto.HomeMenuItemSize
import ru.dramerex.android.service.dto.HomeMenuItemType
import ru.dramerex.android.v2.feature.dashboard.menu.stories.StoriesCarousel
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.StoriesLoadingStub
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrdersView
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.OrderRateItem
import ru.dramerex.android.v2.feature.home.menu.ext.getCartItemsCount
import ru.dramerex.android.v2.feature.home.menu.ext.getCartType
import ru.dramerex.android.v2.feature.home.menu.widgets.CartMenuItem
import ru.dramerex.android.v2.feature.home.menu.widgets.GateReminderMenuItem
import ru.dramerex.android.v2.feature.home.menu.widgets.GroupMenuItem
import ru.dramerex.android.v2.feature.home.menu.widgets.LoyaltyCodeMenuItem
import ru.dramerex.android.v2.feature.home.menu.widgets.NewDishesItems
import ru.dramerex.android.v2.feature.home.menu.widgets.RegularMenuItem
import ru.dramerex.android.v2.feature.home.menu.widgets.UrgentMessageMenuItem
import ru.dramerex.android.v2.feature.home.menu.widgets.UsePromoCodeItem
import ru.dramerex.android.v2.feature.order.history.OrderPresetsItem

/**
 * Picks one widget by item.itemType. Every callback defaults to a no-op, so a caller wires only
 * those its item types use. groupSize reaches only the regular, chat and cart tiles and is null
 * unless a caller passes it.
 */
@Composable
internal fun MenuItem(
    item: HomeMenuItem,
    modifier: Modifier = Modifier,
    menuViewModel: HomeMenuViewModel,
    groupSize: HomeMenuItemSize? = null,
    onItemClick: (HomeMenuItem) -> Unit = {},
    onDishClick: (Dish, String?) -> Unit = { _, _ -> },
    showSignInScreen: (() -> Unit) -> Unit = {},
    onCartClick: (CartType) -> Unit = {},
    onChatClicked: () -> Unit = {},
    onScanQrClicked: () -> Unit = {},
    onShowAllDishesClicked: () -> Unit = {},
    showDeliverySelection: () -> Unit = {},
    onLinkClicked: (String) -> Unit = {},
    onNewOrderPresetClicked: () -> Unit = {},
    onOrderPresetsClicked: () -> Unit = {},
    onOrderPresetClicked: () -> Unit = {},
) {
    // A single read of the view model state feeds every branch below, so all the fields one item
    // uses come from the same state value, including those read later inside click lambdas.
    val state = menuViewModel.state
    when (item.itemType) {
        // These four types share the plain tile and hand the whole item to onItemClick, so the
        // caller has to tell them apart by item.itemType.
        HomeMenuItemType.REGULAR,
        HomeMenuItemType.JoinTheLoyalty,
        HomeMenuItemType.News,
        HomeMenuItemType.ExternalLink -> RegularMenuItem(
            modifier = modifier,
            item = item,
            size = groupSize,
            onClick = { onItemClick(item) },
        )

        // Same tile as above, but the tap goes straight to onChatClicked without the item, so
        // onItemClick never receives a chat entry.
        HomeMenuItemType.Chat -> RegularMenuItem(
            modifier = modifier,
            item = item,
            size = groupSize,
            onClick = onChatClicked,
        )

        // The badge count comes from getCartItemsCount over the shared carts count state. A tap on
        // the tile reports the item. The cart action opens a cart only when getCartType yields a
        // type and does nothing when it is null.
        HomeMenuItemType.CART -> CartMenuItem(
            modifier = modifier,
            item = item,
            size = groupSize,
            itemsCount = item.getCartItemsCount(state.cartsCountState),
            onClick = { onItemClick(item) },
            onCartClicked = { item.getCartType()?.let(onCartClick) },
        )

        // Missing children give an empty group. Scrolling stays on unless horizontalScrolling is
        // explicitly false, so absent properties mean scrollable, while kludge sizing needs an
        // explicit true. The group's own itemSize sizes its children, and only onItemClick and
        // onCartClick are passed down.
        HomeMenuItemType.Group -> GroupMenuItem(
            modifier = modifier,
            items = item.children.orEmpty(),
            menuViewModel = menuViewModel,
            groupItemSize = item.itemSize,
            userScrollEnabled = item.additionalProperties?.horizontalScrolling != false,
            isKludgeSizing = item.additionalProperties?.kludgeSizing == true,
            onClick = onItemClick,
            onCartClicked = onCartClick,
        )

        // Both header buttons follow flags in the state. The chat button shares onChatClicked with
        // the chat tile.
        HomeMenuItemType.LoyaltyCode -> LoyaltyCodeMenuItem(
            modifier = modifier,
            showIconButton = state.showScanQrIcon,
            showChatButton = state.showChatIcon,
            onClick = { onItemClick(item) },
            onIconButtonClick = onScanQrClicked,
            onChatButtonClick = onChatClicked,
        )

        // While stories load, a stub takes the carousel's place, and nothing from state.stories is
        // drawn until isStoriesLoading turns false.
        HomeMenuItemType.Story -> if (state.isStoriesLoading) {
            StoriesLoadingStub(modifier = modifier)
        } else {
            // A story tap only records its id in the view model. Video preview frames go back to
            // the view model keyed by story id. The gate reminder data is passed here as well as
            // to the urgent message slot.
            StoriesCarousel(
                modifier = modifier,
                data = state.stories,
                storiesPreviewScreenshots = state.storiesPreviewScreenshots,
                gateReminder = state.gateReminderData,
                onStoryClick = { menuViewModel.updateStoryIdForShow(it) },
                saveVideoBitmap = { id, bitmap -> menuViewModel.saveStoryVideoPreview(id, bitmap) },
                onMessageLinkClick = onLinkClicked,
            )
        }

        // The urgent message wins; the gate reminder takes its place once it is closed or absent.
        HomeMenuItemType.UrgentMessage -> {
            // Copying the state fields into locals lets the null checks below smart-cast them to
            // non-null values for the widget calls.
            val message = state.urgentMessage
            val gateReminder = state.gateReminderData
            // The message needs both the flag and a non-null message. Closing it asks the view
            // model to hide it.
            if (state.showUrgentMessage && message != null) {
                UrgentMessageMenuItem(
                    message = message,
                    modifier = modifier,
                    onCloseClick = { menuViewModel.hideUrgentMessage() },
                    onLinkClick = onLinkClicked,
                )
            } else if (gateReminder != null) {
                // With no urgent message shown and no gate reminder, this slot draws nothing.
                GateReminderMenuItem(
                    modifier = modifier,
                    data = gateReminder,
                    onCloseClick = { menuViewModel.onGateReminderClosed() },
                )
            }
        }

        // A rating opens the order the same way as the rate button of an active order.
        HomeMenuItemType.CurrentOrders -> Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Active orders always go to ActiveOrdersView. A tap on an order and a tap on its
            // button reach separate view model handlers.
            ActiveOrdersView(
                activeOrders = state.activeOrders,
                onItemClicked = { menuViewModel.onOrderItemClick(it) },
                onItemButtonClicked = { menuViewModel.onOrderButtonClick(it) },
            )
            // The rating row joins the column only when orders wait for a rating. spacedBy puts
            // its 10 dp gap between children, so an empty row would still leave that gap under the
            // active orders.
            if (state.ordersForRate.isNotEmpty()) {
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Each card's lambda captures its own order, so rating a card acts on that
                    // order alone.
                    items(state.ordersForRate) { order ->
                        OrderRateItem(
                            model = order,
                            onRate = { menuViewModel.onOrderButtonClick(order) },
                        )
                    }
                }
            }
        }

        // The image and title come from the item, and the text and button label from
        // additionalProperties. When there are no properties, both of those are null.
        HomeMenuItemType.UsePromoCode -> UsePromoCodeItem(
            imageUrl = item.icon,
            title = item.title,
            subtitle = item.additionalProperties?.description,
            buttonText = item.additionalProperties?.buttonTitle,
            onClick = { onItemClick(item) },
        )

        // Adding a dish needs a signed-in user and a chosen delivery type; otherwise the sign-in
        // or the delivery selection opens first.
        HomeMenuItemType.NewDishes -> NewDishesItems(
            menu = state.menuState,
            title = item.title,
            isLoading = state.isDishesLoading,
            onItemClicked = { dish -> onDishClick(dish, item.title) },
            onItemSecondaryClick = { dish ->
                when {
                    // A signed-out user goes to sign-in first, and the add to cart is passed as
                    // the lambda showSignInScreen receives, so the caller decides when it runs.
                    // This check comes before the delivery-type one.
                    !menuViewModel.isAuthorized() -> showSignInScreen { menuViewModel.addDishToCart(dish, item.title) }
                    // This branch adds no dish. shouldAskDeliveryType is taken from the state
                    // captured at composition, not re-read at click time.
                    state.shouldAskDeliveryType -> showDeliverySelection()
                    else -> menuViewModel.addDishToCart(dish, item.title)
                }
            },
            onDishDetailsClick = { dish -> menuViewModel.addDishItemToCart(dish, item.title) },
            onDishItemModelClick = { model -> menuViewModel.removeDishItemFromCart(model.dish, item.title) },
            onHeaderClick = { menuViewModel.disableZoomAnimation() },
            onAllDishesClick = onShowAllDishesClicked,
        )

        // Presets are drawn only while showOrderPresets is true; otherwise this item emits
        // nothing.
        HomeMenuItemType.TemplateButtons -> if (state.showOrderPresets) {
            // On a preset tap the view model gets the preset id first, then the caller's callback
            // runs without the id.
            OrderPresetsItem(
                modifier = modifier,
                presets = state.orderPresets,
                onFastOrderClick = onOrderPresetsClicked,
                onNewPresetClick = onNewOrderPresetClicked,
                onPresetClicked = { presetId ->
                    menuViewModel.onOrderPresetClicked(presetId)
                    onOrderPresetClicked()
                },
            )
        }

        null -> Unit
    }
}
