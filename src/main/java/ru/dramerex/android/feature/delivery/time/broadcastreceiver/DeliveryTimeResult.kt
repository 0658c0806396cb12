/*
 * Holds a chosen delivery date and time slot and turns them into the strings that different
 * consumers need. The slot "HH:mm-HH:mm" is split at its hyphen or trimmed by length. The methods
 * expect different date patterns: most parse dd.MM.yyyy, while toDate and toShortDateTimeString
 * parse yyyy-MM-dd.
 */
package ru.dramerex.android.feature.delivery.time.broadcastreceiver

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Класс, описывающий результат выбора времени доставки. Наследуется от сериализуемого интерфейса
 * для того, чтобы эту модель можно было передать через Bundle.
 *
 * @property[date] дата доставки в формате dd.MM.yyyy.
 * @property[time] отрезок времени доставки в формате HH:mm - HH:mm.
 * */
sealed class DeliveryTimeResult(
    val date: String,
    val time: String,
    val isAsap: Boolean
) : Serializable {

    /**
     * Метод для получения даты и времени выбранного интервала доставки.
     *
     * @return Строка вида "dd.MM.yyyy HH:mm"
     * */
    fun format(): String {
        // Keeps only the slot start, so "12.05.2024" with "10:00-11:00" gives "12.05.2024 10:00".
        // A time with no hyphen is kept whole.
        return "$date ${time.substringBefore('-')}"
    }

    fun formatWithT(): String {
        return "${date}T${time.substringBefore('-')}"
    }

    fun dishOrderFormat(): String {
        // dropLast(6) cuts the six-character "-HH:mm" ending, so "10:00-11:00" yields "10:00".
        // This works only when the slot ends in exactly that suffix.
        return "${date}T${String.format(time).dropLast(6)}"
    }

    fun dishSpecialOrderFormat(): String = runCatching {
        val first = SimpleDateFormat("dd.MM.yyyy", Locale("Ru"))
        val second = SimpleDateFormat("yyyy-MM-dd", Locale("Ru"))
        // Any parse failure makes the result an empty string. For example, "12.05.2024" with
        // "10:00-11:00" gives "2024-05-12T10:00".
        val month = second.format(first.parse(date))
        val temp = String.format(time)
        "${month}T${temp.dropLast(6)}"
    }.getOrDefault("")

    fun specialOrderFormat(): String? = runCatching {
        val currentDate = SimpleDateFormat("dd.MM.yyyy", Locale("Ru"))
        // Does the same conversion with a space separator, but a failure yields null instead of an
        // empty string.
        val month = SimpleDateFormat("yyyy-MM-dd", Locale("Ru")).format(currentDate.parse(date)) ?: ""

        "$month ${String.format(time).dropLast(6)}"
    }.getOrNull()


    fun specialOrderDayFormat(): String = runCatching {
        val currentDate = SimpleDateFormat("dd.MM.yyyy", Locale("Ru"))
        val month = SimpleDateFormat("yyyy-MM-dd", Locale("Ru")).format(currentDate.parse(date))
        month
    }.getOrDefault("")


    /**
     * Метод для получения момента окончания выбранного интервала доставки по московскому времени.
     *
     * @return Дата окончания интервала или текущая дата, если разобрать не удалось.
     * */
    fun toDate(): Date {
        // Parses the slot end in Moscow time, so "2024-05-12" with "10:00-11:00" becomes 11:00 on
        // that day. If parsing fails, it returns the current moment.
        return kotlin.runCatching {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale("Ru"))
                .apply { timeZone = TimeZone.getTimeZone("Europe/Moscow") }
                .parse("$date ${time.substringAfter("-")}")
        }.getOrNull() ?: Date()
    }

    /**
     * Метод для получения короткой даты и времени выбранного интервала доставки.
     *
     * @return Строка вида "dd.MM, в HH:mm"
     * */
    fun toShortDateTimeString(): String {
        return kotlin.runCatching {
            // Appends the whole slot, giving "12.05, в 10:00-11:00". If parsing fails, it returns
            // an empty string.
            val fullDate = SimpleDateFormat("yyyy-MM-dd", Locale("Ru"))
                .parse(date)
            val shortDate = SimpleDateFormat("dd.MM", Locale("Ru"))
                .format(fullDate) ?: ""
            "$shortDate, в $time"
        }.getOrDefault("")
    }

    fun toSpecialShortDateTimeString(): String? {
        return kotlin.runCatching {
            val fullDate = SimpleDateFormat("dd.MM.yyyy", Locale("Ru"))
                .parse(date)
            val shortDate = SimpleDateFormat("dd.MM", Locale("Ru"))
                .format(fullDate) ?: ""
            "$shortDate, в $time"
        }.getOrNull()
    }
}
