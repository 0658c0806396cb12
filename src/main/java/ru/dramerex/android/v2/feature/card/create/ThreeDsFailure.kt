/*
 * Failed 3-D Secure outcome; error is null when no message is given.
 */
package ru.dramerex.android.v2.feature.card.create

data class ThreeDsFailure(val error: String?) : ThreeDsResult
