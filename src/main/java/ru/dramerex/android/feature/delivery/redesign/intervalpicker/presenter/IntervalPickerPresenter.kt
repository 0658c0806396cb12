/*
 * Drives the delivery-time picker dialog. On start it turns model.entities into a row of day
 * chips, optionally led by a closest-time chip, then restores or picks a day and builds that day's
 * radio group of intervals. Day ids are used as indices into model.entities, so the closest-time
 * chip with id -2 selects no day and clears the interval list. Tapping a day and then an interval
 * updates selectedDay, selectedIntervalId and currentInterval, which onButtonClicked turns into a
 * DeliveryTimeResult. That result is stored for airport restaurants, then sent as application
 * events and as a broadcast limited to the app's package before the dialog closes.
 */
package ru.dramerex.android.feature.delivery.redesign.intervalpicker.presenter

import android.content.Intent

import io.reactivex.Single

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.core.errorhandler.showError
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.rx.SimpleSingleObserver
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.airport.AirportStorage
import ru.dramerex.android.feature.airports.list.events.AirportRestaurantTimeResultEvent
import ru.dramerex.android.feature.cart.service.dto.IntervalResponse
import ru.dramerex.android.feature.cart.service.dto.provideClosestDate
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.mapper.IntervalPickerDayMapper
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.model.IntervalPickerModel
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.recyclerview.IntervalDayViewModel
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.router.IntervalPickerRouter
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.view.IntervalPickerView
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.ClosestTime
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.ExactTime
import ru.dramerex.android.feature.delivery.time.mapper.DeliveryTimeMapper
import ru.dramerex.android.feature.dish.details.recyclerview.item.radiogroup.RadioGroupItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.events.DashboardMenuEvent

class IntervalPickerPresenter @Inject constructor(
    private val model: IntervalPickerModel,
    private val resourcesWrapper: ResourcesWrapper,
    private val mapper: IntervalPickerDayMapper,
    private val timeMapper: DeliveryTimeMapper,
    private val airportStorage: AirportStorage
) : BaseRoutingPresenter<IntervalPickerView, IntervalPickerRouter>() {

    companion object {
        /**
         * Added to the restaurant's delivery time in checkFirstInterval to form the threshold for
         * skipping the first interval.
         */
        const val THREE_MINUTES_IN_MILLISECONDS = 180_000
    }

    private var dayList = mutableListOf<IntervalDayViewModel>()
    /**
     * Null when the closest-time chip is active or an id has no matching entity; onButtonClicked
     * then sends the closest date instead of an exact time.
     */
    private var selectedDay: IntervalResponse? = null
    private var radioGroup: RadioGroupItemModel? = null

    /**
     * Its id of -2 can never be an index into model.entities, so pressing it always yields a null
     * selectedDay.
     */
    private val closestTimeItem = IntervalDayViewModel(
        -2,
        resourcesWrapper.getString(R.string.delivery_day_closest_time),
        false
    )

    /**
     * Lazy, because errorHandlerFactory and contextWrapper come from the base presenter and are
     * read only when an error is first shown.
     */
    private val errorHandler by lazy {
        errorHandlerFactory.createDialogErrorHandler(
            contextWrapper = contextWrapper,
            shouldCloseActivity = false
        )
    }

    /**
     * Time text of the chosen interval, seeded from the previous result; initTimePicker uses it to
     * reselect that time when a day is rebuilt.
     */
    private var currentInterval: String? = null
    /**
     * Index into selectedDay.intervals, which onButtonClicked reads back with getOrNull.
     */
    private var selectedIntervalId: Int? = null
    private var skipFirstInterval: Boolean = false

    /**
     * checkFirstInterval and the currentInterval seed must run before initDayPicker, because
     * initTimePicker reads skipFirstInterval and currentInterval.
     */
    override fun onStart() {
        super.onStart()
        view.setText(model.text)
        currentInterval = model.currentState?.time

        if (model.airportMode) {
            checkFirstInterval()
        }

        initToolbarTitle()
        initDayPicker()
    }

    private fun initToolbarTitle() {
        view.setToolbarTitle(
            resourcesWrapper.getString(
                when (model.deliveryType) {
                    DeliveryType.PICKUP -> R.string.dialog_interval_picker_takeaway
                    DeliveryType.DELIVERY -> R.string.dialog_interval_picker_delivery
                    DeliveryType.ON_TABLE -> R.string.delivery_time_toolbar_title_on_table
                }
            )
        )
    }

    private fun initDayPicker() {
        // The closest-time chip is inserted after mapping, so it does not shift the ids of the
        // mapped days.
        dayList = mapper.map(entities = model.entities).toMutableList()
        if (model.shouldAddAsapItem) {
            dayList.add(0, closestTimeItem)
        }

        view.populateDay(dayList)
        model.currentState?.let {
            initializeCurrentDayState(currentState = it)
        } ?: run {
            dayList.firstOrNull()?.isActive = true
            dayList.firstOrNull()?.let {
                onDayPressed(it.id)
            }
        }
    }

    private fun initializeCurrentDayState(currentState: DeliveryTimeResult) {
        // A date not found among the entities falls back to the first chip's id.
        val id = when (currentState) {
            is ClosestTime -> {
                closestTimeItem.id
            }
            is ExactTime -> {
                getExactTimeId(exactTime = currentState)
            }
        } ?: dayList.first().id

        // Only sets the match active; onDayPressed then deactivates every other chip.
        dayList.forEach {
            if (it.id == id) {
                it.isActive = true
            }
        }

        view.updateDayList()
        onDayPressed(id)
    }

    private fun getExactTimeId(exactTime: ExactTime): Int? {
        // The returned index doubles as the day chip id, matching how onDayPressed looks days up.
        val id = model.entities.indexOfFirst { it.date == exactTime.date }
        return if (id != -1) id else null
    }

    fun onDayPressed(id: Int) {
        dayList.forEach { it.isActive = it.id == id }
        view.updateDayList()
        view.scrollToPosition(id)
        selectedDay = model.entities.getOrNull(id)

        selectedDay?.let { day ->
            // Long interval lists are filled in behind a progress view
            if (day.intervals.size > 30) {
                showIntervalsWithProgressView(entities = day)
            } else {
                initTimePicker(entities = day)
            }
        } ?: view.clearRadioGroup()
    }

    private fun showIntervalsWithProgressView(entities: IntervalResponse) {
        // The Single carries no data; it only drives SimpleSingleObserver so the view acts as the
        // progress view while initTimePicker runs in onSuccess.
        Single.just(0).subscribeByDefault(
            SimpleSingleObserver {
                view.loadRadioGroup()
                progressView = view
                onSuccess = {
                    initTimePicker(entities)
                }
            }
        )
    }

    private fun initTimePicker(entities: IntervalResponse) {
        // True only for the first day and only when checkFirstInterval found its first interval
        // too close.
        val skipAsap = model.entities.first().day == entities.day && skipFirstInterval
        radioGroup = timeMapper.map(
            intervals = entities.intervals,
            skipFirstInterval = skipAsap
        )

        radioGroup?.let { item ->
            view.populateRadioGroup(model = item)
            currentInterval.also { interval ->
                if (interval == null) {
                    selectedIntervalId = item.entities.first().id
                    currentInterval = item.entities.first().text
                } else {
                    getIntervalId(currentTime = interval)
                }
            }

            selectedIntervalId?.let {
                view.setSelectedIntervalItemId(index = it)
            }

            view.nestedScrollToPosition()
        }
    }

    private fun getIntervalId(currentTime: String) {
        var position =
            selectedDay?.intervals?.indexOfFirst { interval -> interval.time == currentTime }
        // A time missing from this day's intervals falls back to the id of the first radio entry.
        if (position == -1) {
            position = radioGroup?.entities?.get(0)?.id
        }

        selectedIntervalId = position
    }

    fun onCancelClicked() {
        router.dismissDialog()
    }

    fun onIntervalItemSelected(id: Int) {
        // Ids outside 0..5000 leave the previous selection untouched; the id is also the index
        // that reads the interval's time.
        if (id in 0..5000) {
            selectedIntervalId = id
            currentInterval = selectedDay?.intervals?.get(id)?.time
        }
    }

    fun onButtonClicked() {
        if (selectedIntervalId == null && selectedDay != null) {
            showNoItemSelected()
            return
        }

        // A null day means the closest-time chip is active, so the closest date across all
        // entities is sent and the dialog closes early.
        val received = if (selectedDay == null) {
            broadcast(model.entities.toList().provideClosestDate())
            router.dismissDialog()
            return
        } else {
            val day = selectedDay?.day
            val date = selectedDay?.date
            val intervals = selectedDay?.intervals

            // Any missing piece returns without broadcasting and without dismissing the dialog.
            if (day == null || date == null || intervals == null) return
            val receivedDate = intervals.getOrNull(selectedIntervalId ?: return) ?: return

            ExactTime(
                day = day,
                date = date,
                time = receivedDate.time,
                isAsap = receivedDate.isAsap
            )
        }

        broadcast(received)
        router.dismissDialog()
    }

    private fun broadcast(result: DeliveryTimeResult) {
        // In airport mode a missing restaurant stops everything, so no event or broadcast is sent.
        if (model.airportMode) {
            val restaurant = model.restaurant ?: return

            if (restaurant.isAirport) {
                // Storage is written before the events below are sent.
                airportStorage.preferredRestaurantId = restaurant.pk
                airportStorage.deliveryTimeResult = result
            }

            DramerexApplication.self.sendEvent(AirportRestaurantTimeResultEvent)
        }

        DramerexApplication.self.sendEvent(DashboardMenuEvent.IntervalUpdated(deliveryTimeResult = result))

        // setPackage limits delivery to receivers inside this app; the result is sent as a
        // Serializable extra.
        val intent = Intent("DELIVERY_TIME")
            .setPackage(DramerexApplication.self.packageName)
            .putExtra("DELIVERY_TIME_KEY", result)
        contextWrapper.activity.sendBroadcast(intent)
    }

    private fun showNoItemSelected() {
        errorHandler.showError(
            resourcesWrapper.getString(R.string.delivery_time_error_no_item_selected)
        )
    }

    // Skips the first interval when it starts sooner than the restaurant's delivery time plus three minutes
    private fun checkFirstInterval() {
        // Formatting the current time to HH:mm and parsing it back leaves only the time of day, so
        // it compares directly with the interval time parsed by the same pattern. For example,
        // 12:00 now and a first interval at 12:10 gives 600000 ms; with a 10-minute restaurant
        // delivery time the threshold is 180000 + 600000 = 780000, so the first interval is
        // skipped.
        val sdf = SimpleDateFormat("HH:mm", Locale("Ru"))
        sdf.timeZone = TimeZone.getTimeZone("Europe/Moscow")

        val timeNow = sdf.parse(sdf.format(Calendar.getInstance().time))
            ?.time
            ?: return

        val deliveryTime = model.entities.firstOrNull()
            ?.intervals
            ?.firstOrNull()
            ?.actualData
            ?.let { sdf.parse(it)?.time?.minus(timeNow) }
            ?: return

        if (deliveryTime < THREE_MINUTES_IN_MILLISECONDS + (getDeliveryTime() ?: 0)) {
            skipFirstInterval = true
        }
    }

    /**
     * Converts the restaurant's delivery time from minutes to milliseconds, for example 10 minutes
     * to 600000; it is null when there is no restaurant.
     */
    private fun getDeliveryTime() = model.restaurant
        ?.deliveryTime
        ?.minutes
        ?.times(60000)
}
