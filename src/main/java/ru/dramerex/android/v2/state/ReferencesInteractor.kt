/*
 * Keeps an app-wide state of reference lists: restaurants, allergens, categories, special menu
 * events, airports, schedules, NSPK members, tag groups, loyalty levels and stories. A background
 * loop refreshes the nine non-story lists every ten minutes while the app is in the foreground.
 * updateRefs and updateRefsSuspendable fetch all nine at once. Each fetch writes its list and
 * loaded flag into the state and saves the list to its storage. computed derives
 * isFirstLoadSuccessfully from
 * those flags, and stories are loaded on their own path.
 */
package ru.dramerex.android.v2.state

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.dramerex.android.core.android.application.AppLifecycleListener
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.category.CategoryStorage
import ru.dramerex.android.core.storage.dish.DishCardStorage
import ru.dramerex.android.core.storage.refs.RefsStorage
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage
import ru.dramerex.android.core.storage.story.StoriesStorage
import ru.dramerex.android.v2.core.state.Cubit
import ru.dramerex.android.v2.service.PromoService
import ru.dramerex.android.v2.service.RefsService

/**
 * Each update call replaces the state through copy. The Cubit then publishes the new state.
 */
class ReferencesInteractor @Inject constructor(
    private val refsService: RefsService,
    private val specialMenuStorage: SpecialMenuStorage,
    private val addressStorage: AddressStorage,
    private val dishCardStorage: DishCardStorage,
    private val categoriesStorage: CategoryStorage,
    private val refsStorage: RefsStorage,
    private val promoService: PromoService,
    private val storiesStorage: StoriesStorage
) : Cubit<ReferencesState>(ReferencesState(), true) {

    /**
     * This starts at construction time, so the first periodic refresh comes ten minutes after
     * creation, not at once.
     */
    private val lastRunTime = AtomicLong(System.currentTimeMillis())
    /**
     * Ten minutes, which is 600000 ms.
     */
    private val delay: Long = TimeUnit.MINUTES.toMillis(10)

    init {
        // Refreshes the references periodically while the app is in the foreground
        cubitScope.launch(Dispatchers.IO) {
            while (true) {
                // While the app is in the background the loop waits a second between checks
                // instead of spinning.
                if (AppLifecycleListener.isAppInForeground.not()) {
                    delay(1000)
                    continue
                }

                val currentTime = System.currentTimeMillis()
                val lastTime = lastRunTime.get()
                val timeSinceLastRun = currentTime - lastTime

                // For example, if 4 minutes have passed, the else branch waits the remaining 6
                // minutes (360000 ms) and then checks again.
                if (timeSinceLastRun >= delay) {
                    // updateRefs only launches the refresh and returns at once. So the time stored
                    // here is the launch time, and resetLastRunTime stamps it again when the
                    // refresh ends.
                    updateRefs()
                    lastRunTime.set(System.currentTimeMillis())
                } else {
                    val remainingDelay = delay - timeSinceLastRun
                    delay(remainingDelay)
                }
            }
        }
    }

    /**
     * isFirstLoadSuccessfully is true only when all nine flags are true. A single failed fetch (other than
     * loyalty levels) keeps it false until a later refresh succeeds. isStoriesLoaded is not part
     * of it.
     */
    override fun computed(state: ReferencesState): ReferencesState {
        return state.copy(
            isFirstLoadSuccessfully = state.run {
                isRestaurantsLoaded.and(isAllergensLoaded)
                    .and(isCategoriesLoaded)
                    .and(isSpecialMenuEventsLoaded)
                    .and(isAirportRestaurantsLoaded)
                    .and(isRestaurantScheduleLoaded)
                    .and(isNspkMembersLoaded)
                    .and(isTagGroupsLoaded)
                    .and(isLoyaltyLevelsLoaded)
            }
        )
    }

    private fun resetLastRunTime() {
        lastRunTime.set(System.currentTimeMillis())
    }

    /**
     * This is the fire-and-forget form. Calling it also pushes the next periodic refresh ten
     * minutes past the moment it finishes.
     */
    fun updateRefs() {
        cubitScope.launch(Dispatchers.IO) {
            updateRefsSuspendable()
            resetLastRunTime()
        }
    }

    /**
     * coroutineScope makes the nine fetches concurrent children and waits for all of them. Each
     * fetch catches its own failure, so one failing request does not cancel the others.
     */
    suspend fun updateRefsSuspendable() = coroutineScope {
        listOf(
            async { updateRestaurants() },
            async { updateAllergens() },
            async { updateCategories() },
            async { updateSpecialMenuEvents() },
            async { updateAirports() },
            async { updateRestaurantSchedule() },
            async { updateNspkMembers() },
            async { updateTagGroups() },
            async { updateLoyaltyLevels() }
        ).awaitAll()

        // This is written after every fetch has finished, even when some of them failed.
        refsStorage.lastUpdateTime = System.currentTimeMillis()
    }

    private suspend fun updateRestaurants() {
        // On success the state is updated first and the list is then saved to storage. On failure
        // only throwable is set, so the previous list and its loaded flag stay as they were. The
        // other fetches below follow the same pattern.
        runCatching { refsService.getRestaurantList() }.onSuccess { list ->
            update { copy(restaurants = list, isRestaurantsLoaded = true) }
            addressStorage.restaurantsList = list
        }.onFailure { throwable ->
            update { copy(throwable = throwable) }
        }
    }

    private suspend fun updateAllergens() {
        runCatching { refsService.getAllergens() }.onSuccess { list ->
            update { copy(allergens = list, isAllergensLoaded = true) }
            dishCardStorage.setAllergens(list)
        }.onFailure { throwable ->
            update { copy(throwable = throwable) }
        }
    }

    private suspend fun updateCategories() {
        runCatching { refsService.getCategories() }.onSuccess { list ->
            update { copy(categories = list, isCategoriesLoaded = true) }
            categoriesStorage.setCategories(list)
        }.onFailure { throwable ->
            update { copy(throwable = throwable) }
        }
    }

    private suspend fun updateSpecialMenuEvents() {
        runCatching { refsService.getSpecialMenuEvents() }.onSuccess { list ->
            update { copy(specialMenuEvents = list, isSpecialMenuEventsLoaded = true) }
            specialMenuStorage.specialMenuEventList = list
        }.onFailure { throwable ->
            update { copy(throwable = throwable) }
        }
    }

    private suspend fun updateAirports() {
        runCatching { refsService.getAirports() }.onSuccess { list ->
            update { copy(airportRestaurants = list, isAirportRestaurantsLoaded = true) }
            addressStorage.airportRestaurantsList = list
        }.onFailure { throwable ->
            update { copy(throwable = throwable) }
        }
    }

    private suspend fun updateRestaurantSchedule() {
        runCatching { refsService.getRestaurantSchedule() }.onSuccess { list ->
            update { copy(restaurantSchedule = list, isRestaurantScheduleLoaded = true) }
            addressStorage.restaurantScheduleList = list
        }.onFailure { throwable ->
            update { copy(throwable = throwable) }
        }
    }

    private suspend fun updateNspkMembers() {
        runCatching { refsService.getNSPKMembers() }.onSuccess { list ->
            update { copy(nspkMembers = list, isNspkMembersLoaded = true) }
            refsStorage.nspkMembers = list
        }.onFailure { throwable ->
            update { copy(throwable = throwable) }
        }
    }

    private suspend fun updateTagGroups() {
        runCatching { refsService.getTagGroups() }.onSuccess { list ->
            update { copy(tagGroups = list, isTagGroupsLoaded = true) }
            refsStorage.tagGroups = list
        }.onFailure { throwable ->
            update { copy(throwable = throwable) }
        }
    }

    /**
     * Unlike the others, a failure here still marks loyalty levels as loaded, with an empty list,
     * and clears the stored list. So this fetch never holds isFirstLoadSuccessfully at false.
     */
    private suspend fun updateLoyaltyLevels() {
        runCatching { refsService.getLoyaltyLevels() }.onSuccess { list ->
            update { copy(loyaltyLevels = list, isLoyaltyLevelsLoaded = true) }
            refsStorage.loyaltyLevels = list
        }.onFailure { e ->
            update { copy(loyaltyLevels = listOf(), isLoyaltyLevelsLoaded = true, throwable = e) }
            refsStorage.loyaltyLevels = emptyList()
        }
    }

    /**
     * The fetch runs only until the first successful load. Failed attempts leave the flag false,
     * so a later call tries again.
     */
    fun updateStoriesIfNeeded() {
        if (state.isStoriesLoaded.not()) {
            updateStories()
        }
    }

    fun updateStories() {
        cubitScope.launch {
            runCatching {
                // Each story gets its last shown time from storage by id. sortedBy puts null
                // values first, so stories never shown come before shown ones, in order of oldest
                // shown time. A failure here is ignored and does not set throwable.
                promoService.getStories().map {
                    it.copy(shownTime = storiesStorage.lastShownTimes[it.id])
                }.sortedBy { it.shownTime }
            }.onSuccess { list ->
                update { copy(stories = list, isStoriesLoaded = true) }
            }
        }
    }

    /**
     * Re-reads shown times for the stories already in the state and sorts them again, with no
     * network call.
     */
    fun updateStoriesShownTime() {
        val list = state.stories.map {
            it.copy(shownTime = storiesStorage.lastShownTimes[it.id])
        }.sortedBy { it.shownTime }
        update { copy(stories = list) }
    }

    /**
     * Clears the error set by a failed reference fetch.
     */
    fun resetThrowable() {
        update { copy(throwable = null) }
    }

}
