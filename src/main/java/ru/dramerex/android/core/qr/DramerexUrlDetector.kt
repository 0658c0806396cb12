/*
 * Recognises table-ordering links and turns them into TableOrderData. The check requires the fixed
 * prefix and exactly three path segments, counting the one segment inside the prefix. The last two
 * segments must parse as Long values. isTableOrderUrl simply reports whether parsing succeeded.
 */
package ru.dramerex.android.core.qr

import android.net.Uri

/**
 * Parsing urls like <tableOrderUrlPrefix><restaurantId>/<tableId> for table ordering
 */
object DramerexUrlDetector {
    const val tableOrderUrlPrefix = "https://cafe.example/eat/"

    fun isTableOrderUrl(url: String): Boolean {
        return parseTableOrderUrl(url) != null
    }

    /**
     * For a link made of the prefix followed by "12/5", this yields restaurantId 12 and tableId 5,
     * with the whole link kept as tableString. Any other shape, non-numeric ids or a thrown
     * exception gives null.
     */
    fun parseTableOrderUrl(url: String): TableOrderData? {
        return runCatching {
            if (url.startsWith(tableOrderUrlPrefix)) {
                // Path segments leave out any query string, so a query after the ids does not
                // change the count.
                val segments = Uri.parse(url).pathSegments
                if (segments.size == 3) {
                    val restaurantId = segments[1].toLongOrNull()
                    val tableId = segments[2].toLongOrNull()
                    if (restaurantId != null && tableId != null) {
                        return TableOrderData(
                            restaurantId = restaurantId,
                            tableId = tableId,
                            tableString = url
                        )
                    }
                }
            }
            null
        }.getOrNull()
    }
}
