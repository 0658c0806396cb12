/*
 * Renders the profile tab: the user's avatar, name, phone and e-mail, the active orders and the
 * orders waiting for a rating, then one row per section the profile leads to, and sign-out. It
 * fills itself from ProfileViewModel when it enters composition, refreshes the badges on every
 * resume and reloads everything on a pull. Every tap goes to the callbacks.
 */
package ru.dramerex.android.v2.feature.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import coil.compose.AsyncImage
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel

/**
 * state is the view model itself: the screen reads its state and calls its loading functions.
 */
@Composable
internal fun ProfileScreen(
    state: ProfileViewModel,
    callbacks: ProfileScreenCallbacks,
) {
    // This is read on every recomposition, so all the rows below follow the view model's latest
    // state.
    val screenState = state.state
    val lifecycleOwner = LocalLifecycleOwner.current

    // Because the effect is keyed on Unit, mountData runs once when the screen enters composition,
    // not on each recomposition. It runs again only if the screen leaves composition and comes
    // back.
    LaunchedEffect(Unit) {
        state.mountData()
    }

    // Badges and the orders to rate are refreshed each time the screen comes back to the front.
    DisposableEffect(lifecycleOwner) {
        // Only ON_RESUME is handled. If the owner is already resumed, addObserver delivers
        // ON_RESUME at once, so onResume also runs right after the first composition.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) state.onResume()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The returned value is this effect's result. Compose disposes it when lifecycleOwner
        // changes or the screen leaves composition.
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }

    // A pull calls onRefreshScreenState on the view model. The refreshing flag is remembered from
    // false and is not bound to any screen state.
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing = false),
        onRefresh = { state.onRefreshScreenState() },
        indicator = `ComposableSingletons$ProfileScreenKt`.`lambda$1253622822`,
    ) {
        // The column scrolls as a whole, which also gives SwipeRefresh the nested scroll it reacts
        // to. Every row is composed at once, not lazily.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .statusBarsPadding()
                .verticalScroll(rememberScrollState()),
        ) {
            // Tapping the header leads to the same place as the personal data row below.
            ProfileHeader(screenState, onClick = callbacks.onPersonalDataClicked)

            // Active orders and orders to rate share one tap callback. An empty list adds nothing,
            // not even padding, because OrdersRow returns early.
            OrdersRow(screenState.activeOrders, callbacks.onActiveItemClicked)
            OrdersRow(screenState.ordersForRate, callbacks.onActiveItemClicked)

            // The chat row exists only when chat is enabled. Its badge is unreadMessagesCount as
            // given, and null shows no badge.
            if (screenState.isChatEnabled) {
                ProfileItem("Чат с поддержкой", screenState.unreadMessagesCount, callbacks.onChatClicked)
            }
            ProfileItem("История заказов", null, callbacks.onOrdersHistoryClicked)
            ProfileItem("Мои баллы", null, callbacks.onMyPointsClicked)
            ProfileItem("Способы оплаты", null, callbacks.onPaymentMethodsClicked)
            ProfileItem("Мои адреса", null, callbacks.onAddressListClicked)
            // Only the chat and compliments rows pass a badge. Every other row passes null, so it
            // has none.
            ProfileItem("Комплименты", screenState.complimentsBadgeCount, callbacks.onComplimentsClicked)
            ProfileItem("Личные данные", null, callbacks.onPersonalDataClicked)
            ProfileItem("Рассылки", null, callbacks.onMailingClicked)
            ProfileItem("Получатели", null, callbacks.onRecipientsClicked)
            ProfileItem("Любимые блюда", null, callbacks.onFavoriteDishesClicked)
            ProfileItem("О программе лояльности", null, callbacks.onAboutLoyaltyClicked)
            ProfileItem("Зоны доставки", null, callbacks.onDeliveryClicked)
            ProfileItem("Контакты", null, callbacks.onContactsClicked)
            ProfileItem("О приложении", null, callbacks.onAboutAppClicked)
            // The testing row appears only when the state marks the build as staging.
            if (screenState.isStagingBuild) {
                ProfileItem("Тестирование", null, callbacks.onTestingClicked)
            }
            // Switching it sends the opposite of the stored setting to the server.
            screenState.profile?.let { profile ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.dimensions.paddingHorizontal, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The label takes the remaining width through weight, which pushes the switch
                    // to the row's end.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = "Оценивать заказы",
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.suisseBodyNormal,
                    )
                    // The switch is on only when isOrderReviewEnable is exactly true, so null
                    // counts as off. The new value the switch offers is ignored.
                    Switch(
                        checked = profile.isOrderReviewEnable == true,
                        onCheckedChange = { state.onOrderReviewValueChanged() },
                    )
                }
            }
            // Sign-out is always the last row. When a profile is loaded it comes after the review
            // switch.
            ProfileItem("Выйти", null, callbacks.onLogoutClicked)
        }
    }
}

@Composable
private fun ProfileHeader(state: ProfileScreenState, onClick: () -> Unit) {
    // The whole header row is clickable, and the padding is applied inside the click area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = AppTheme.dimensions.paddingHorizontal, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The circle's background shows as a placeholder whenever avatar is null or the image has
        // not loaded.
        Box(
            modifier = Modifier
                .size(64.dp)
                .clip(CircleShape)
                .background(AppTheme.colors.loyaltyScreenBg),
        ) {
            state.avatar?.let {
                // Crop fills the circle whatever the image's proportions, cutting off what
                // overflows.
                AsyncImage(
                    modifier = Modifier.fillMaxSize(),
                    model = it,
                    contentScale = ContentScale.Crop,
                    contentDescription = null,
                )
            }
        }
        // For example, a userName of "  " with loading finished gives "Гость"; a non-blank name is
        // shown as is.
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            // While the profile loads and no name is known yet, a placeholder dash is shown.
            Text(
                text = state.userName?.takeIf { it.isNotBlank() }
                    ?: if (state.isProfileLoading) "—" else "Гость",
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.h2,
            )
            // The phone is shown whenever it is non-null, even if blank. The e-mail below is
            // skipped when blank.
            state.userPhone?.let {
                Text(text = it, color = AppTheme.colors.textSecondary, style = AppTheme.typography.suisseBodyNormal)
            }
            state.userEmail?.takeIf { it.isNotBlank() }?.let {
                Text(text = it, color = AppTheme.colors.textSecondary, style = AppTheme.typography.suisseBodyNormal)
            }
        }
    }
}

@Composable
private fun OrdersRow(items: List<ActiveOrderItemModel>, onClick: (ActiveOrderItemModel) -> Unit) {
    // Returning early before the LazyRow leaves no trace of an empty list in the layout.
    if (items.isEmpty()) return
    LazyRow(
        modifier = Modifier.padding(vertical = 8.dp),
        contentPadding = PaddingValues(horizontal = AppTheme.dimensions.paddingHorizontal),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Both the card and its button lead to the same callback with that item.
        items(items) { item ->
            ActiveOrderItem(
                model = item,
                onClick = { onClick(item) },
                onButtonClick = { onClick(item) },
            )
        }
    }
}

/**
 * One section row; a non-null badge is shown at its end.
 */
@Composable
private fun ProfileItem(title: String, badge: String?, onClick: () -> Unit) {
    Column {
        // The entire row is the tap target, and the padding sits inside the clickable area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = AppTheme.dimensions.paddingHorizontal, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = title,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.suisseBodyMedium,
            )
            // The badge text is drawn as given, so an empty string still shows an empty pill.
            badge?.let {
                Text(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(AppTheme.colors.primary)
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                    text = it,
                    color = AppTheme.colors.background,
                    style = AppTheme.typography.suisseSubheadMedium,
                )
            }
        }
        // Each row, including the last, ends with a divider.
        Divider(color = AppTheme.colors.loyaltyHorizontalDivider)
    }
}
