/*
 * Selects which stored special-menu events to show, first by a date window and then optionally by
 * id. An event passes when it starts before today plus the configured pre-order days and ends
 * after today plus its own delay. buildFilterCategories applies this window to the stored list,
 * and filterCategoryByList then narrows the result by ids.
 */
package ru.dramerex.android.v2.feature.specialmenu.filter

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage
import ru.dramerex.android.feature.specialmenu.event.service.SpecialMenuEventResponse

class SpecialMenuCategoriesFilter @Inject constructor(
  private val settingsStorage: SettingStorage,
  private val specialMenuStorage: SpecialMenuStorage,
) {
  fun filter(events: List<SpecialMenuEventResponse>): List<SpecialMenuEventResponse> {
    // Cut-off for start dates: now plus specialMenuMaxDaysForPreOrder days, with the current time
    // of day kept.
    val preOrderDate = Calendar.getInstance()
      .also {
        it.add(
          Calendar.DATE,
          settingsStorage.specialMenuMaxDaysForPreOrder
        )
      }.time

    // Events without an end date are treated as active until this far-off year
    val activeTime = SimpleDateFormat("yyyy", Locale.getDefault()).parse("2099")
    return events
      .filter {
        // Each event shifts the end check by its own delay in days; for example, a delay of 2 with
        // an end one day away drops the event.
        val preFilter = Calendar.getInstance()
          .also { calendar -> calendar.add(Calendar.DATE, it.delay) }.time
        // Strict comparison: with 7 pre-order days, an event starting in 3 days passes, while one
        // starting exactly at the cut-off does not.
        val isInPreFilterRange = it.dataFrom < preOrderDate
        val isInActiveRange = (it.dataTo ?: activeTime) > preFilter
        isInPreFilterRange && isInActiveRange
      }
  }

  fun buildFilterCategories(): List<SpecialMenuEventResponse> {
    val filteredEvents = filter(specialMenuStorage.specialMenuEventList)
    return filteredEvents
  }

  fun filterCategoryByList(
    categories: List<SpecialMenuEventResponse>,
    list: List<Int>
  ): List<SpecialMenuEventResponse> {
    // An empty id list means no id filter; otherwise the input order is kept, and ids in the list
    // that match no event are ignored.
    if (list.isEmpty()) return categories
    return categories.filter {
      list.contains(it.id)
    }
  }
}
