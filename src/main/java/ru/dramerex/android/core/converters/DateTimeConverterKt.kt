/*
 * Top-level date helpers compiled into the DateTimeConverterKt class. They format the current
 * Moscow time, return the current moment and turn a Date into a LocalDate.
 */
@file:JvmName("DateTimeConverterKt")

package ru.dramerex.android.core.converters

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/** Возвращает текущее время по московскому часовому поясу */
fun currentTime(): String {
    val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm")
    sdf.setTimeZone(TimeZone.getTimeZone("Europe/Moscow"))
    return sdf.format(Calendar.getInstance().getTime()).toString()
}

/** Возвращает текущее время по московскому часовому поясу в виде [Date] */
fun currentDate(): Date {
    val currentTimeZone = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow"))
    // Calendar.getTime returns a plain instant, so the Moscow zone does not affect the returned
    // Date.
    return currentTimeZone.time
}

fun convertDateToLocalDate(date: Date): LocalDate {
    // The day is taken in the device zone, so near midnight it can differ from the Moscow date.
    return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
}
