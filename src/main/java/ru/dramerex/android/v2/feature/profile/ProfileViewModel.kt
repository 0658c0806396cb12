/*
 * Keeps the Compose state of the profile screen and changes it as orders, profile and chat data
 * arrive or the user acts. The init block starts two long-running collectors: one for order state,
 * which feeds active orders and orders to rate, and one for profile state. mountData fills the
 * screen from the stored profile, or fetches it when none is stored, and onResume refreshes the
 * compliment badge, chat stats and review orders. Every change replaces the single state value
 * with a modified copy, so the most recent write wins. Logout clears the push token, calls the
 * server and, only if that call succeeds, resets the cached state and runs the restart callback.
 */
package ru.dramerex.android.v2.feature.profile

import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.build.BuildWrapper
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper
import ru.dramerex.android.core.auth.TokenStorage
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.chat.ChatStorage
import ru.dramerex.android.feature.order.details.formatter.UserNameFormatter
import ru.dramerex.android.feature.push.ActiveOrderNotification
import ru.dramerex.android.service.dto.LogoutRequest
import ru.dramerex.android.service.dto.ReviewOrderResponse
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.service.dto.user.UpdateProfileRequest
import ru.dramerex.android.service.dto.user.User
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.chat.service.ChatStatsResponse
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderMapper
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsOrderBottomSheetStateMapper
import ru.dramerex.android.v2.feature.widget.WidgetNetworkUpdateWorker
import ru.dramerex.android.v2.service.ChatService
import ru.dramerex.android.v2.service.OrderService
import ru.dramerex.android.v2.service.ProfileService
import ru.dramerex.android.v2.state.LoyaltyInteractor
import ru.dramerex.android.v2.state.OrderPresetsInteractor
import ru.dramerex.android.v2.state.OrdersInteractor
import ru.dramerex.android.v2.state.ProfileInteractor
import ru.dramerex.android.v2.state.ReferencesInteractor
import ru.dramerex.android.v2.state.SettingsInteractor

class ProfileViewModel @Inject constructor(
    private val buildWrapper: BuildWrapper,
    private val errorHandler: ComposeErrorHandler,
    private val profileStorage: ProfileStorage,
    private val userNameFormatter: UserNameFormatter,
    private val chatService: ChatService,
    private val chatStorage: ChatStorage,
    private val activeOrderMapper: ActiveOrderMapper,
    private val profileInteractor: ProfileInteractor,
    private val orderService: OrderService,
    private val tokenStorage: TokenStorage,
    private val profileService: ProfileService,
    private val sharedPreferencesWrapper: SharedPreferencesWrapper,
    private val activeOrderNotification: ActiveOrderNotification,
    private val ordersInteractor: OrdersInteractor,
    private val complimentsOrderBottomSheetStateMapper: ComplimentsOrderBottomSheetStateMapper,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val orderPresetsInteractor: OrderPresetsInteractor,
    private val analytics: AnalyticsActions,
    private val referencesInteractor: ReferencesInteractor,
) : ViewModel(), ErrorListener {
    /**
     * Only replaced, never mutated: each update calls copy on the current value and assigns the
     * result, which makes Compose readers recompose.
     */
    var state by mutableStateOf(ProfileScreenState())

    init {
        // Registers this instance so the handler can report messages through onError, which places
        // them in error for the dialog.
        errorHandler.setErrorListener(this)

        viewModelScope.launch {
            // Filled from the current snapshot first, so the order lists do not depend on the
            // stream emitting before the screen is drawn.
            val initialState = ordersInteractor.state
            state = state.copy(
                activeOrders = activeOrderMapper.buildItemsFromOrdersState(initialState),
                ordersForRate = initialState.itemsForRate,
            )

            // collect does not return while the stream is open, so it lives in its own coroutine
            // and ends only when viewModelScope is cancelled.
            ordersInteractor.stream().collect {
                state = state.copy(
                    activeOrders = activeOrderMapper.buildItemsFromOrdersState(it),
                    ordersForRate = it.itemsForRate,
                )
            }
        }
        viewModelScope.launch {
            // Emissions with a null profile are ignored and leave the last shown values; unlike
            // onProfileReceived, this path does not touch isChatEnabled.
            profileInteractor.stream().collect { profileState ->
                profileState.profile?.let { profile ->
                    state = state.copy(
                        profile = profile,
                        userName = userNameFormatter.formatName(profile),
                        userPhone = profile.userName,
                        userEmail = profile.email.orEmpty(),
                        avatar = profile.avatar
                    )
                }
            }
        }
    }

    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    fun hideErrorDialog() {
        state = state.copy(error = null)
    }

    private fun showLoading() {
        state = state.copy(isScreenLoading = true)
    }

    private fun hideLoading() {
        state = state.copy(isScreenLoading = false)
    }

    /**
     * With a stored profile the screen is filled without a network call; otherwise only the build
     * flag is set and getUserProfile fetches the profile.
     */
    fun mountData() {
        val storedProfile = profileStorage.profile
        if (storedProfile != null) {
            state = state.copy(
                isStagingBuild = buildWrapper.isStagingBuild,
                isProfileLoading = false,
                profile = storedProfile,
                userName = userNameFormatter.formatName(storedProfile),
                userPhone = storedProfile.userName,
                userEmail = storedProfile.email.orEmpty(),
                avatar = storedProfile.avatar,
                isChatEnabled = storedProfile.isChatEnabled ?: false,
            )
        } else {
            state = state.copy(isStagingBuild = buildWrapper.isStagingBuild)

            getUserProfile()
        }
    }

    private fun getUserProfile() {
        // Set before launching, so the screen sees the fetching flag at once rather than after the
        // coroutine starts.
        state = state.copy(isProfileLoading = true)
        viewModelScope.launch {
            updateUserProfileSuspendable()
        }
    }

    /**
     * Shared by getUserProfile and onRefreshScreenState. On error the fetching flag is cleared but
     * the profile fields keep their earlier values.
     */
    private suspend fun updateUserProfileSuspendable() {
        when (val outcome = profileInteractor.updateProfile()) {
            is Outcome.Ok -> onProfileReceived(outcome.value)
            is Outcome.Error -> {
                errorHandler.handleError(outcome.error)
                state = state.copy(isProfileLoading = false)
            }
        }
    }

    /**
     * A null isChatEnabled becomes false and a null email becomes an empty string, so the state
     * never carries null for either.
     */
    fun onProfileReceived(user: User) {
        state = state.copy(
            isProfileLoading = false,
            profile = user,
            userName = userNameFormatter.formatName(user),
            userPhone = user.userName,
            userEmail = user.email.orEmpty(),
            avatar = user.avatar,
            isChatEnabled = user.isChatEnabled ?: false,
        )
    }

    private fun getReviewOrders() {
        ordersInteractor.updateReviewOrders()
    }

    fun onResume() {
        // Recomputed from stored compliments on every resume; for example, two active compliments
        // give the badge text "2".
        val complimentsBadgeCount: String? = getComplimentsBadgeCount()
        state = state.copy(complimentsBadgeCount = complimentsBadgeCount)

        getChatStats()

        getReviewOrders()
    }

    /**
     * Runs its steps in order in one coroutine; isLoading is cleared only after
     * updateUserProfileSuspendable returns, whether it succeeded or not.
     */
    fun onRefreshScreenState() {
        viewModelScope.launch {
            state = state.copy(isScreenLoading = true)

            ordersInteractor.updateActiveOrders()
            ordersInteractor.updateUnpaidOrders()
            getReviewOrders()
            updateUserProfileSuspendable()
            state = state.copy(isScreenLoading = false)
        }
    }

    private fun getComplimentsBadgeCount(): String? {
        val count = profileStorage.compliments.count {
            it.active
        }

        // A count of zero gives null rather than "0", so no badge is shown.
        return if (count > 0) {
            count.toString()
        } else null
    }

    private fun getChatStats() {
        viewModelScope.launch {
            // Failures are dropped without an error message, and the chat badge keeps its previous
            // value.
            runCatching {
                chatService.getStat()
            }.onSuccess { response ->
                onChatStatsReceived(response)
            }
        }
    }

    private fun onChatStatsReceived(chatStatsResponse: ChatStatsResponse) {
        // A null unread count skips the storage write and the broadcast. Any exception from the
        // conversion, the write or the broadcast is caught and ignored.
        chatStatsResponse.unreadMessages?.let { unreadMessages ->
            runCatching {
                chatStorage.setUnreadMessages(unreadMessages.toInt())
                // setPackage limits delivery to receivers in this app's own package.
                val intent = Intent("CHAT_STATS_KEY")
                    .setPackage(DramerexApplication.self.packageName)
                DramerexApplication.self.sendBroadcast(intent)
            }
        }
    }

    fun updateChatBadge() {
        val numberOfUnreadMessages = chatStorage.getUnreadMessages()

        // Zero or a negative count clears the badge; for example, 5 unread messages give "5" and 0
        // gives null.
        state = if (numberOfUnreadMessages > 0) {
            state.copy(unreadMessagesCount = numberOfUnreadMessages.toString())
        } else {
            state.copy(unreadMessagesCount = null)
        }
    }

    fun logout(
        restart: () -> Unit,
    ) {
        // The token is copied into the request before it is cleared locally, so it is cleared even
        // when the server call fails.
        viewModelScope.launch(Dispatchers.Main) {
            runCatching {
                showLoading()
                val tokenRequest = LogoutRequest(
                    tokenStorage.getFcmToken()
                )
                tokenStorage.setFcmToken(null)
                profileService.logout(tokenRequest)
            }.onSuccess {
                // Runs only after the server logout succeeds, and restart is invoked after the
                // caches are cleared and loading is hidden.
                resetStates()

                hideLoading()
                restart.invoke()
            }.onFailure {
                hideLoading()
                errorHandler.handleError(it)
            }
        }
    }

    /**
     * clear all cache related to profile
     */
    private suspend fun resetStates() {
        // Preferences are cleared before references are reloaded. The widget update is enqueued
        // last, after every interactor has been reset.
        ordersInteractor.clearState()

        sharedPreferencesWrapper.clear()

        referencesInteractor.updateRefsSuspendable()

        activeOrderNotification.cancelActiveOrderNotification()
        loyaltyInteractor.resetState()
        profileInteractor.resetState()
        settingsInteractor.resetState()
        orderPresetsInteractor.resetState()
        WidgetNetworkUpdateWorker.enqueue(DramerexApplication.self)
    }

    fun onComplimentInRestaurantClicked(item: ActiveOrderItemModel) {
        // Items without an orderResponse are ignored. The local value named state hides the
        // property, so the property is reached through this@ProfileViewModel.
        val orderResponse = item.orderResponse ?: return

        val state = complimentsOrderBottomSheetStateMapper.map(orderResponse)

        this@ProfileViewModel.state = this@ProfileViewModel.state.copy(
            complimentInRestaurantBottomSheetState = state,
        )
    }

    fun onComplimentBottomSheetDismissed() {
        this@ProfileViewModel.state = state.copy(complimentInRestaurantBottomSheetState = null)
    }

    /**
     * The default callback does nothing. Errors go to the handler rather than being thrown, so
     * isLoading is cleared on both paths.
     */
    fun onRateOrderItemClicked(
        orderNumber: String,
        onOrderReceived: (OrderResponse) -> Unit = {},
    ) {
        viewModelScope.launch {
            state = state.copy(isScreenLoading = true)

            val result = runCatching {
                orderService.getReviewOrder(orderNumber)
            }

            result.onSuccess { order ->
                onOrderReceived.invoke(order)
            }
            result.exceptionOrNull()?.let { exception ->
                errorHandler.handleError(exception)
            }
            state = state.copy(isScreenLoading = false)
        }
    }

    /**
     * Maps one item per response and keeps the input order; an empty list gives an empty list.
     */
    fun buildOrdersForRate(orders: List<ReviewOrderResponse>): List<ActiveOrderItemModel> {
        return orders.map {
            activeOrderMapper.mapReviewOrder(it)
        }
    }

    fun onOrderReviewValueChanged() {
        // Toggles the current setting, and a missing profile counts as disabled. For example, true
        // sends false, and a null profile sends true.
        val isEnabled = !(state.profile?.isOrderReviewEnable ?: false)
        val profileRequest = UpdateProfileRequest(isEnabled)
        viewModelScope.launch {
            state = state.copy(isScreenLoading = true)

            val result = runCatching {
                profileService.updateProfile(profileRequest)
            }
            result.onSuccess { profileResponse ->
                onProfileReceived(profileResponse)
                // After the profile is updated, review orders are fetched again so the rate list
                // reflects the new setting.
                ordersInteractor.forceUpdateReviewOrders()
            }
            result.exceptionOrNull()?.let { exception ->
                errorHandler.handleError(exception)
            }
            state = state.copy(isScreenLoading = false)
        }
    }

    fun trackOpenAddressesList() {
        // Tags the event with the Profile section so the analytics record where the address list
        // was opened from.
        analytics.trackOpenAddressesScreen(AppSection.Profile.toAnalyticValue())
    }
}
