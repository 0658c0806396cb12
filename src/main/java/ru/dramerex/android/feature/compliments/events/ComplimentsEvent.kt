/*
 * A closed set of compliments events, with one singleton case.
 */
package ru.dramerex.android.feature.compliments.events

sealed class ComplimentsEvent {

    object BezTarelokCartSelected : ComplimentsEvent()
}
