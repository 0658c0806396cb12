/*
 * Returns the cpPublicId of the first open restaurant in AddressStorage that has a non-blank id,
 * or null when none qualifies.
 */
package ru.dramerex.android.v2.feature.card.list

import javax.inject.Inject

import ru.dramerex.android.core.storage.address.AddressStorage

class RestaurantPublicIdExtractor @Inject constructor(
    private val addressStorage: AddressStorage
) {

    /**
     * Находит первый открытый ресторан с cpPublicId
     * 
     * Алгоритм:
     * 1. Получить список ресторанов из AddressStorage
     * 2. Отфильтровать только открытые (closed = false)
     * 3. Найти первый ресторан с непустым cpPublicId
     * 4. Вернуть найденный cpPublicId или null
     * 
     * @return cpPublicId первого подходящего ресторана или null
     */
    fun extract(): String? {
        val restaurants = addressStorage.restaurantsList
        
        return restaurants
            .filter { 
                // Only an explicit false passes this check, so any other closed value skips the
                // restaurant.
                it.closed == false // Открытый (closed = false)
            }
            .firstOrNull { 
                // Whitespace-only ids count as missing, so a non-null result is never blank, and
                // the stored list order decides which restaurant wins.
                !it.cpPublicId.isNullOrBlank() // Есть cpPublicId
            }
            ?.cpPublicId
    }
}
