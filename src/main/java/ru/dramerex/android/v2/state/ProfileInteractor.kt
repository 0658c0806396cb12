/*
 * Holds the signed-in user's profile, favourite dishes, delivery addresses and upcoming
 * loyalty-point expirations as a single state, loading them from the profile and address services.
 * Every profile-returning call copies the result into the state and, through saveProfileInStorage,
 * into profile and passcode storage, so the rest of the app reads the same user. A background
 * coroutine started in init refreshes the profile and favourites while the app is in the
 * foreground. The shared timestamp lastRunTime is moved forward by each user-driven profile
 * update, so a refresh the user just caused pushes the next periodic one ten minutes away.
 */
package ru.dramerex.android.v2.state

import java.net.URI
import java.util.concurrent.atomic.AtomicLong

import io.sentry.Sentry
import io.sentry.protocol.User as SentryUser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.RequestBody

import retrofit2.HttpException

import ru.dramerex.android.core.android.application.AppLifecycleListener
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper
import ru.dramerex.android.core.android.vibration.VibrationWrapper
import ru.dramerex.android.core.auth.TokenStorage
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.dish.PreferredDishesStorage
import ru.dramerex.android.feature.dish.details.service.PreferredDishRequest
import ru.dramerex.android.feature.passcode.scan.service.UpdatePasscodeRequest
import ru.dramerex.android.feature.passcode.storage.PasscodeStorage
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.user.UpdatePersonalDataRequest
import ru.dramerex.android.service.dto.user.User
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder
import ru.dramerex.android.v2.core.state.DramerexError
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.DramerexUnknownError
import ru.dramerex.android.v2.core.state.Cubit
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.profile.settings.mailing.service.UserNotificationRequest
import ru.dramerex.android.v2.service.AddressService
import ru.dramerex.android.v2.service.ProfileService

class ProfileInteractor(
    private val profileService: ProfileService,
    private val profileStorage: ProfileStorage,
    private val passcodeStorage: PasscodeStorage,
    private val tokenStorage: TokenStorage,
    private val preferredDishesStorage: PreferredDishesStorage,
    private val analytics: AnalyticsActions,
    private val analyticsItemCategoryStringBuilder: AnalyticsItemCategoryStringBuilder,
    private val vibrationWrapper: VibrationWrapper,
    private val addressService: AddressService,
    private val sharedPreferencesWrapper: SharedPreferencesWrapper,
) : Cubit<ProfileState>(ProfileState(), true) {

    /**
     * Time of the last profile refresh, read by the background loop and written from several
     * coroutines, so it is atomic.
     */
    private val lastRunTime = AtomicLong(System.currentTimeMillis())
    private val delay = 600_000L // 10 минут в миллисекундах

    /**
     * Restarts the ten-minute countdown of the periodic refresh from now.
     */
    private fun resetLastRunTime() = lastRunTime.set(System.currentTimeMillis())

    init {
        // Периодически обновляем профиль и избранные блюда, пока приложение на переднем плане
        cubitScope.launch(Dispatchers.IO) {
            while (true) {
                if (AppLifecycleListener.isAppInForeground) {
                    // The wait is measured from the last refresh, not from the start of the loop.
                    // With elapsed equal to 240_000 the loop sleeps for 600_000 - 240_000 =
                    // 360_000 ms.
                    val elapsed = System.currentTimeMillis() - lastRunTime.get()
                    if (elapsed >= delay) {
                        updateProfile()
                        updatePreferredDishes()
                        // updateProfile already resets the timer, but this runs again after
                        // updatePreferredDishes so the next wait starts after both requests
                        // finish.
                        lastRunTime.set(System.currentTimeMillis())
                    } else {
                        delay(delay - elapsed)
                    }
                } else {
                    // Waits a second between checks while the app is in the background.
                    delay(1000)
                }
            }
        }
    }

    /**
     * Outcome.Error wraps any failure, including network errors, so callers never receive a thrown
     * exception.
     */
    suspend fun updateProfile(): Outcome<User, DramerexError> {
        resetLastRunTime()
        return try {
            val profile = profileService.getProfile()
            // This compares against the previous state before the update below replaces it. Sentry
            // is reconfigured on the first load, when the old profile is null, and whenever the
            // user name changes.
            if (profile.userName != state.profile?.userName) {
                updateSentryUser(profile)
            }
            update {
                it.copy(
                    profile = profile,
                    burningPoints = buildBurningPoints(profile),
                )
            }
            // trackUserProfile runs before saveProfileInStorage, so it still sees the stored
            // profile from before this call.
            trackUserProfile(profile)
            saveProfileInStorage(profile)
            Outcome.Ok(profile)
        } catch (e: Throwable) {
            // A 401 response means the session is no longer accepted. All shared preferences and
            // the token are wiped, and the error is still returned to the caller.
            if (e is HttpException && e.code() == 401) {
                sharedPreferencesWrapper.clear()
                tokenStorage.setToken(null)
            }
            Outcome.Error(DramerexExpectedError(e))
        }
    }

    /**
     * The call is fire-and-forget. Its Outcome is discarded, and the profile only reaches callers
     * through the state.
     */
    fun forceUpdateProfileWithDelay(time: Long) {
        cubitScope.launch(Dispatchers.IO) {
            delay(time)
            updateProfile()
        }
    }

    fun forceUpdateProfile() {
        cubitScope.launch(Dispatchers.IO) {
            updateProfile()
        }
    }

    /**
     * Failures are swallowed, leaving the previous favourites in the state and storage. The
     * periodic loop relies on this, because an exception here would end the loop.
     */
    suspend fun updatePreferredDishes() {
        try {
            val preferredDishes = profileService.getPreferredDishes()
            update {
                it.copy(
                    preferredDishes = preferredDishes,
                )
            }
            preferredDishesStorage.setPreferredDishes(preferredDishes)
        } catch (_: Throwable) {

        }
    }

    /**
     * The phone vibrates before the request, so it vibrates even when the deletion fails. The
     * server returns the full remaining favourites list, which replaces the local one.
     */
    suspend fun deleteFromPreferredDishes(sku: Int): Outcome<List<Dish>, DramerexError> {
        return try {
            vibrationWrapper.vibratePhone()
            val preferredDishes = profileService.deleteFromPreferredDishes(sku)
            update {
                it.copy(
                    preferredDishes = preferredDishes,
                )
            }
            preferredDishesStorage.setPreferredDishes(preferredDishes)
            Outcome.Ok(preferredDishes)
        } catch (e: Throwable) {
            Outcome.Error(DramerexExpectedError(e))
        }
    }

    suspend fun addToPreferredDishes(
        dish: Dish,
        cartType: CartType,
        specialMenuCategoryId: Int? = null,
        openFromMenuCategory: String? = null,
    ): Outcome<List<Dish>, DramerexError> {
        return try {
            vibrationWrapper.vibratePhone()
            // The server answers with the whole updated favourites list, not just the added dish.
            val preferredDishes = profileService.addToPreferredDishes(
                PreferredDishRequest(sku = dish.sku)
            )
            update {
                it.copy(
                    preferredDishes = preferredDishes,
                )
            }
            preferredDishesStorage.setPreferredDishes(preferredDishes)
            // Analytics is sent only after the server accepted the dish and the state was updated.
            trackAddToPreferredDishes(
                dish = dish,
                cartType = cartType,
                specialMenuCategoryId = specialMenuCategoryId,
                openFromMenuCategory = openFromMenuCategory,
            )
            Outcome.Ok(preferredDishes)
        } catch (e: Throwable) {
            Outcome.Error(DramerexExpectedError(e))
        }
    }

    suspend fun updatePersonalData(
        request: UpdatePersonalDataRequest,
    ): Outcome<User, DramerexError> {
        resetLastRunTime()
        return try {
            val profile = profileService.updatePersonalData(request)
            update {
                it.copy(profile = profile)
            }
            saveProfileInStorage(profile)
            Outcome.Ok(profile)
        } catch (e: Throwable) {
            Outcome.Error(DramerexExpectedError(e))
        }
    }

    suspend fun updatePasscode(
        request: UpdatePasscodeRequest,
    ): Outcome<User, DramerexError> {
        resetLastRunTime()
        return try {
            val profile = profileService.updatePasscode(request)
            update {
                it.copy(profile = profile)
            }
            saveProfileInStorage(profile)
            Outcome.Ok(profile)
        } catch (e: Throwable) {
            Outcome.Error(DramerexExpectedError(e))
        }
    }

    suspend fun updateNotificationData(
        request: UserNotificationRequest,
    ): Outcome<User, DramerexError> {
        resetLastRunTime()
        return try {
            val profile = profileService.updateNotificationData(request)
            update {
                it.copy(profile = profile)
            }
            saveProfileInStorage(profile)
            Outcome.Ok(profile)
        } catch (e: Throwable) {
            Outcome.Error(DramerexExpectedError(e))
        }
    }

    /**
     * Null chat flags become false and null compliments become an empty list, so storage never
     * holds nulls for these two fields.
     */
    private fun saveProfileInStorage(
        profile: User,
    ) {
        profileStorage.apply {
            this.profile = profile
            this.isChatEnabled = profile.isChatEnabled ?: false
            this.abTestType = profile.abTestType
            this.compliments = profile.loyaltyData.compliments ?: emptyList()
        }
        passcodeStorage.passcode = profile.passcode
    }

    private fun trackAddToPreferredDishes(
        dish: Dish,
        cartType: CartType,
        specialMenuCategoryId: Int?,
        openFromMenuCategory: String? = null,
    ) {
        analytics.trackAddToPreferredDishes(
            dishSku = dish.sku,
            dishName = dish.name,
            category = analyticsItemCategoryStringBuilder.buildCategoryString(
                cartType = cartType,
                specialMenuCategoryId = specialMenuCategoryId,
            ),
            category2 = openFromMenuCategory,
            price = dish.price,
        )
    }

    private fun trackUserProfile(
        profile: User,
    ) = with(profileStorage) {
        // The event is sent when no profile was stored yet or the flag is unset. The flag then
        // stays true, so later refreshes do not repeat it.
        if (this.profile == null || !isSendToAppmetrica) {
            analytics.trackUserProfile(
                userId = profile.id,
                loyalty = profile.loyaltyData.participant,
            )
            isSendToAppmetrica = true
        }
    }

    private fun updateSentryUser(
        profile: User?,
    ) {
        // Failures inside Sentry configuration are discarded so that reporting can never break a
        // profile update.
        runCatching {
            Sentry.configureScope {
                if (profile == null) {
                    it.user = null
                } else {
                    it.user = SentryUser().apply {
                        // Sentry receives the numeric id as a string and only the hashed user
                        // name.
                        id = "${profile.id}"
                        username = profile.usernameHash
                    }
                }
            }
        }
    }

    /**
     * Clears the user-specific parts of the state and the Sentry user. Storage is left untouched
     * here.
     */
    fun resetState() {
        updateSentryUser(null)
        update {
            it.copy(
                profile = null,
                preferredDishes = emptyList(),
                addresses = emptyList(),
                burningPoints = emptyList(),
            )
        }
    }

    /**
     * Turns loyalty transactions into one entry per future expiry day, sorted by date. Blank or
     * unparseable burnAt values are dropped, dates before today are dropped, and today is kept.
     * Amounts on the same day are summed as Long. For example, two transactions expiring on the
     * same day with amounts 50 and 30 produce one entry with count 80.
     */
    fun buildBurningPoints(profile: User): List<BurningLoyaltyPoints> {
        val dateTimeFormatter = java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss")
        val russianShortFormatter =
            java.time.format.DateTimeFormatter.ofPattern("d MMMM", java.util.Locale("ru"))
        val russianFullFormatter =
            java.time.format.DateTimeFormatter.ofPattern("d MMMM yyyy", java.util.Locale("ru"))

        val today = java.time.LocalDate.now()

        return profile.loyaltyData.transactions
            .asSequence()
            .filter { !it.burnAt.isNullOrBlank() }
            .mapNotNull { transaction ->
                try {
                    val date = java.time.LocalDateTime
                        .parse(transaction.burnAt, dateTimeFormatter)
                        .toLocalDate()
                    date to transaction.amount
                } catch (_: Exception) {
                    null
                }
            }
            .filter { (date, _) ->
                !date.isBefore(today)
            }
            .groupBy(
                keySelector = { it.first },
                valueTransform = { it.second.toLong() },
            )
            .entries
            .sortedBy { it.key }
            .mapIndexed { index, entry ->
                val formatter = if (index < 2) {
                    russianShortFormatter
                } else {
                    russianFullFormatter
                }

                BurningLoyaltyPoints(
                    amount = entry.value.sum(),
                    burnAt = entry.key,
                    burnAtStr = entry.key.format(formatter),
                )
            }
            .sortedBy { it.burnAt }
    }

    /**
     * Unlike the other update methods, this writes only the profile field of storage and does not
     * restart the refresh timer.
     */
    suspend fun uploadAvatar(body: RequestBody): Outcome<User, DramerexError> {
        return try {
            val profile = profileService.uploadAvatar(
                body = body,
                fileName = "avatar.jpeg",
            )
            update {
                it.copy(profile = profile)
            }
            profileStorage.profile = profile
            Outcome.Ok(profile)
        } catch (e: Throwable) {
            Outcome.Error(DramerexExpectedError(e))
        }
    }

    suspend fun deleteAvatar(url: String): Outcome<Any, DramerexError> {
        // A URL with no path makes the method fail with an unknown error before any request is
        // sent.
        val fileName = extractFileName(url) ?: return Outcome.Error(DramerexUnknownError())
        return try {
            profileService.deleteAvatar(fileName)
            update {
                it.copy(profile = it.profile?.copy(avatar = null))
            }
            // Storage receives the state profile, which by this point already has the avatar
            // removed.
            profileStorage.profile = state.profile?.copy(avatar = null)
            Outcome.Ok(Unit)
        } catch (e: Throwable) {
            Outcome.Error(DramerexExpectedError(e))
        }
    }

    /**
     * Returns the last path segment, ignoring the query. For example, a URL whose path is
     * /avatars/abc.jpeg yields abc.jpeg.
     */
    fun extractFileName(url: String): String? {
        val path = URI(url).path ?: return null
        return path.substringAfterLast('/')
    }

    /**
     * Unlike the other service calls, this does not catch exceptions, so request failures reach
     * the caller and leave the cached addresses unchanged.
     */
    suspend fun getAddressList(): List<Address> {
        val addressList = addressService.getAddressList()
        update {
            it.copy(addresses = addressList)
        }
        return addressList
    }

    /**
     * Looks only in the addresses cached by getAddressList. It returns null before that method has
     * succeeded or when no address has the id.
     */
    fun getAddressById(id: Int) = state.addresses.find { it.id == id }
}
