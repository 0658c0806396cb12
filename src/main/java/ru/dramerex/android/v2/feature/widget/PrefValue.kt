/*
 * A sealed interface whose five data-class cases each wrap one int, long, boolean, string or
 * string list.
 */
package ru.dramerex.android.v2.feature.widget

sealed interface PrefValue {
    data class IntVal(val v: Int) : PrefValue
    data class LongVal(val v: Long) : PrefValue
    data class Bool(val v: Boolean) : PrefValue
    data class StringVal(val v: String) : PrefValue
    data class StringList(val v: List<String>) : PrefValue
}
