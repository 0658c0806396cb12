/*
 * Runs a restaurant table-booking bottom sheet. It keeps one immutable state object in Compose
 * state and replaces it with a copy each time the user picks a time, a party size, a name, a phone
 * number or a note. mountData must run first: it seeds the form from the current profile and
 * builds time slots from the reservation settings. onBookClicked checks the name and a
 * ten-character phone, builds a ReservationRequest and sends it on viewModelScope, with the
 * loading flag set around the call. Validation errors, network failures and other handled errors
 * all end up in errorMessage until the dialog is dismissed.
 */
package ru.dramerex.android.v2.feature.restaurant.book

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.dramerex.android.core.converters.DateParser
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.service.dto.IntervalResponse
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.ExactTime
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantMapper
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.service.dto.book.ReservationRequest
import ru.dramerex.android.service.dto.book.ReservationResponse
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.feature.restaurant.intervals.RestaurantTimeIntervalsGenerator
import ru.dramerex.android.v2.service.ProfileService
import ru.dramerex.android.v2.state.ProfileInteractor
import ru.dramerex.android.v2.state.SettingsInteractor

class RestaurantBookingViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    private val restaurantMapper: RestaurantMapper,
    private val profileInteractor: ProfileInteractor,
    private val profileService: ProfileService,
    private val restaurantTimeIntervalsGenerator: RestaurantTimeIntervalsGenerator,
    private val settingsInteractor: SettingsInteractor,
) : ViewModel(), ErrorListener {

    /**
     * Backing Compose state, so each write through state replaces the whole object and readers of
     * it recompose.
     */
    private val stateHolder = mutableStateOf(RestaurantBookingBottomSheetState())
    /**
     * Every handler writes by copy, so fields not named in a copy keep their earlier values.
     */
    var state: RestaurantBookingBottomSheetState
        get() = stateHolder.value
        set(value) {
            stateHolder.value = value
        }

    init {
        // Registration lets failures passed to errorHandler.handleError in onBookClicked come back
        // through onError as errorMessage.
        errorHandler.setErrorListener(this)
    }

    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    fun onErrorDialogDismissed() {
        state = state.copy(error = null)
    }

    fun updateLoading(value: Boolean) {
        state = state.copy(isLoading = value)
    }

    /**
     * Resets the form for the given restaurant: it clears the time, the person count and the note,
     * and sets isIntervalPickerExpanded to true so the time picker opens.
     */
    fun mountData(restaurant: Restaurant) {
        val restaurantViewItem = restaurantMapper.map(restaurant, CartType.REGULAR)
        val profile = profileInteractor.state.profile
        // The phone field keeps the profile user name without a leading "+7", which matches the
        // ten-character check and the re-added prefix in onBookClicked.
        state = state.copy(
            restaurant = restaurant,
            restaurantPickModel = restaurantViewItem,
            bookingTimeResult = null,
            personCount = null,
            name = profile?.firstName ?: "",
            phone = profile?.userName?.removePrefix("+7") ?: "",
            bookingIntervals = generateIntervals(restaurant),
            note = "",
            isIntervalPickerExpanded = true,
            bookingTimeString = buildBookingTimeString(),
        )
    }

    /**
     * Slots run from midnight today to midnight reservationDays later in the Moscow zone.
     */
    fun generateIntervals(restaurant: Restaurant): List<IntervalResponse> {
        val zoneId = ZoneId.of("Europe/Moscow")
        // If settings are absent, this uses 0 days, empty from/to strings and a 15-minute step.
        val reservationDays = (settingsInteractor.state.settings?.tableReservationDays ?: 0).toLong()
        val reservationFrom = settingsInteractor.state.settings?.tableReservationFrom ?: ""
        val reservationTo = settingsInteractor.state.settings?.tableReservationTo ?: ""
        val deliveryTimeInterval = settingsInteractor.state.settings?.deliveryTimeInterval ?: 15

        val fromDate = Date.from(
            LocalDate.now(zoneId)
                .atTime(0, 0)
                .atZone(zoneId)
                .toInstant(),
        )

        // With reservationDays = 3, toDate is midnight three days after fromDate, and with 0 both
        // bounds are the same instant.
        val toDate = Date.from(
            LocalDate.now(zoneId)
                .plusDays(reservationDays)
                .atTime(0, 0)
                .atZone(zoneId)
                .toInstant(),
        )

        // Any exception from the generator gives an empty slot list instead of propagating to
        // mountData.
        return try {
            restaurantTimeIntervalsGenerator.generateTimeIntervals(
                restaurant = restaurant,
                startDate = fromDate,
                endDate = toDate,
                generationStartTime = reservationFrom,
                generationEndTime = reservationTo,
                intervalMinutes = deliveryTimeInterval,
            )
        } catch (_: Throwable) {
            emptyList()
        }
    }

    /**
     * Choosing a time sets isIntervalPickerExpanded to false, which closes the picker, and
     * onBookingTimePickerClicked sets it back to true.
     */
    fun onBookingDateChanged(value: ExactTime) {
        state = state.copy(bookingTimeResult = value, isIntervalPickerExpanded = false)
    }

    fun onPersonCountSelected(value: Int) {
        state = state.copy(personCount = value)
    }

    fun onNameChanged(value: String) {
        state = state.copy(name = value)
    }

    fun onPhoneChanged(value: String) {
        state = state.copy(phone = value)
    }

    fun onNoteChanged(value: String) {
        state = state.copy(note = value)
    }

    fun onBookingTimePickerClicked() {
        state = state.copy(isIntervalPickerExpanded = true)
    }

    fun onBookClicked(onBookingSuccess: (ReservationResponse) -> Unit = {}) {
        val name = state.name

        // Validation failures go straight to onError, bypassing the error handler, and return
        // before any request is built.
        if (name.isBlank()) {
            onError("Имя пользователя обязательно для оформления брони")
            return
        }

        val phone = state.phone

        // Only the length is checked, not whether the characters are digits.
        if (phone.isBlank() || phone.length != 10) {
            onError("Введите корректный номер телефона")
            return
        }

        // If no restaurant has been mounted, the click returns silently and shows no error.
        val restaurantId = state.restaurant?.pk ?: return

        // With no time chosen, or when formatting returns null, bookingTime is an empty string,
        // and a missing person count is sent as 0.
        val request = ReservationRequest(
            departmentNumber = restaurantId,
            phoneNumber = "+7$phone",
            name = name,
            reason = null,
            date = state.bookingTimeResult?.let { formatReservationTime(it) } ?: "",
            guestCount = state.personCount ?: 0,
            comment = state.note,
        )

        // On success the callback runs before the state is reset to its defaults, which also
        // clears the restaurant and the form. On failure the handler routes the error to onError.
        // In both cases the loading flag is cleared after runCatching.
        viewModelScope.launch {
            runCatching {
                updateLoading(true)
                profileService.createReservation(request)
            }.onSuccess {
                onBookingSuccess(it)
                state = RestaurantBookingBottomSheetState()
            }.onFailure {
                errorHandler.handleError(it)
            }

            updateLoading(false)
        }
    }

    /**
     * Rewrites the date from the dd.MM.yyyy pattern to yyyy-MM-dd and appends the time text
     * unchanged, separated by a space. A parse exception gives null.
     */
    private fun formatReservationTime(
        deliveryTimeResult: DeliveryTimeResult,
    ): String? {
        return try {
            val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.forLanguageTag("ru"))
            val outputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.forLanguageTag("ru"))
            val date = dateFormat.parse(deliveryTimeResult.date)
            val formattedDate = date?.let { outputDateFormat.format(it) } ?: ""
            "$formattedDate ${deliveryTimeResult.time}"
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Turns the configured from/to reservation times into an HH:mm hint line. Any exception gives
     * an empty string, so no hint appears.
     */
    private fun buildBookingTimeString(): String {
        return try {
            val formatter = DateTimeFormatter.ofPattern("HH:mm")
            val reservationFrom = settingsInteractor.state.settings?.tableReservationFrom ?: ""
            val reservationTo = settingsInteractor.state.settings?.tableReservationTo ?: ""
            val fromTime = DateParser().parseZonedDateTime(reservationFrom)?.let {
                formatter.format(it)
            }
            val toTime = DateParser().parseZonedDateTime(reservationTo)?.let {
                formatter.format(it)
            }

            // Both bounds must parse, and if either is missing the hint is empty.
            if (fromTime != null && toTime != null) {
                "Бронирование доступно с $fromTime до $toTime"
            } else {
                ""
            }
        } catch (_: Throwable) {
            ""
        }
    }
}
