/*
 * Backs the booking success sheet with Compose-observed state that is replaced through copy on
 * every change, so each update triggers recomposition. mountData must run first: it looks up the
 * restaurant by the reservation's department number, maps it into a pick model and stores a
 * formatted description. The calendar, share and call actions then read only from that state, so
 * calling them earlier yields blank names, addresses and times. Errors reported through onError
 * stay in state.error until onErrorDialogDismissed clears them.
 */
package ru.dramerex.android.v2.feature.restaurant.book

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.converters.DateParser
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantMapper
import ru.dramerex.android.service.dto.book.ReservationResponse
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener

class BookingSuccessBottomSheetViewModel @Inject constructor(
    private val restaurantMapper: RestaurantMapper,
    private val storageService: StorageService,
    private val dateParser: DateParser,
    private val resourcesWrapper: ResourcesWrapper
) : ViewModel(), ErrorListener {

    var state by mutableStateOf(BookingSuccessBottomSheetState())

    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    fun onErrorDialogDismissed() {
        state = state.copy(error = null)
    }

    /**
     * If no stored restaurant matches the department number, restaurant and its pick model stay
     * null, and the actions fall back to empty text.
     */
    fun mountData(response: ReservationResponse) {
        val restaurant = storageService.getRestaurantById(response.departmentNumber)
        val restaurantPickModel = restaurant?.let {
            restaurantMapper.map(it, CartType.REGULAR)
        }
        state = state.copy(
            response = response,
            restaurant = restaurant,
            restaurantPickModel = restaurantPickModel,
            description = buildDescription(response)
        )
    }

    /**
     * Returns an empty string when the date cannot be parsed or anything throws, so a bad
     * reservation never breaks the sheet. Date and time are always rendered in Moscow time,
     * whatever the device zone. For example, a timestamp of 5 March 16:30 UTC gives "5 марта,
     * 19:30" followed by the guest phrase.
     */
    fun buildDescription(response: ReservationResponse) = try {
        val dateStr = response.date
        val count = response.guestCount
        val millis = dateParser.parseDateToMilliseconds(dateStr)
        if (millis != null) {
            val formatter = DateTimeFormatter.ofPattern("d MMMM", Locale.forLanguageTag("ru"))
            val monthDay = Instant.ofEpochMilli(millis)
                .atZone(ZoneId.of("Europe/Moscow"))
                .format(formatter)
            val timeFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.forLanguageTag("ru"))
            val time = Instant.ofEpochMilli(millis)
                .atZone(ZoneId.of("Europe/Moscow"))
                .format(timeFormatter)
            // A missing guest count drops the whole persons part, leaving only date and time.
            // Otherwise the plural resource is chosen by count and then filled with count via
            // String.format.
            val persons = if (count != null) {
                val p = resourcesWrapper.getQuantityString(R.plurals.person_count, count)
                val formatted = String.format(p, count)
                ", $formatted"
            } else ""
            "$monthDay, $time$persons"
        } else ""
    } catch (_: Throwable) {
        ""
    }

    /**
     * Opens the calendar app's insert screen, prefilled from state. Any failure, such as no app
     * handling the intent, goes through onError so the error dialog shows.
     */
    fun addEventToCalendar(context: Context) {
        try {
            val eventTitle = "Бронирование стола"
            val eventDescription = "Бронь в ресторане «${state.restaurantPickModel?.restaurantName.orEmpty()}»"
            val eventLocation = "Адрес: ${state.restaurantPickModel?.address.orEmpty()}"
            // Null when there is no response or its date fails to parse.
            val startTimeMillis = state.response?.date?.let { dateParser.parseDateToMilliseconds(it) }
            val intent = Intent(Intent.ACTION_INSERT).apply {
                data = CalendarContract.Events.CONTENT_URI
                putExtra(CalendarContract.Events.TITLE, eventTitle)
                putExtra(CalendarContract.Events.DESCRIPTION, eventDescription)
                putExtra(CalendarContract.Events.EVENT_LOCATION, eventLocation)
                putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTimeMillis)
                putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
            }
            context.startActivity(intent)
        } catch (_: Throwable) {
            onError("Не удалось открыть приложение «Календарь»")
        }
    }

    /**
     * Builds a plain-text summary and offers it through the system share chooser. Failures are
     * swallowed silently here, unlike in addEventToCalendar.
     */
    fun shareMessage(context: Context) {
        try {
            val restaurantName = state.restaurantPickModel?.restaurantName.orEmpty()
            val millis = dateParser.parseDateToMilliseconds(state.response?.date)
            // Formats in the device's default time zone, so this date and time can differ from the
            // Moscow-based description on devices set to another zone.
            val date = millis?.let {
                Instant.ofEpochMilli(it)
                    .atZone(ZoneId.systemDefault())
                    .format(
                        DateTimeFormatter.ofPattern("d MMMM yyyy 'года'", Locale.forLanguageTag("ru"))
                    )
            }.orEmpty()
            val time = millis?.let {
                Instant.ofEpochMilli(it)
                    .atZone(ZoneId.systemDefault())
                    .format(
                        DateTimeFormatter.ofPattern("HH:mm", Locale.forLanguageTag("ru"))
                    )
            }.orEmpty()
            // A missing guest count is shown as 0.
            val persons = (state.response?.guestCount ?: 0).toString()
            val address = state.restaurantPickModel?.address.orEmpty()
            val text = buildString {
                append("Бронь в ресторане «$restaurantName»")
                append("\nДата: $date")
                append("\nВремя: $time")
                append("\nКоличество персон: $persons")
                append("\nАдрес: $address")
            }
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
            }
            val chooser = Intent.createChooser(intent, "Отправить через")
            context.startActivity(chooser)
        } catch (_: Throwable) {
            //no-op
        }
    }

    fun onMakeCallClicked() {
        state = state.copy(isConfirmCallDialogVisible = true)
    }

    /**
     * Hides the confirm dialog first, so it closes even when no number exists or the call fails.
     * Only the restaurant's first phone number is dialled, and nothing happens when the list is
     * null or empty.
     */
    fun onCallConfirmed(context: Context) {
        try {
            onCallDismissed()
            val contact = state.restaurant?.phoneNumbers?.firstOrNull()
            if (contact != null) {
                context.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:${contact}")))
            }
        } catch (_: Throwable) {
            onError("Не удалось совершить звонок")
        }
    }

    fun onCallDismissed() {
        state = state.copy(isConfirmCallDialogVisible = false)
    }
}
